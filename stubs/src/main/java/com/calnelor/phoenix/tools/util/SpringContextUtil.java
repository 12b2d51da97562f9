// Stand-in for the maker's library com.calnelor.phoenix.tools (SpringContextUtil): holds the Spring context for code outside beans.
package com.calnelor.phoenix.tools.util;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public class SpringContextUtil implements ApplicationContextAware {

    private static ApplicationContext context;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        context = applicationContext;
    }

    public static <T> T getBean(Class<T> type) {
        // 上下文自身实现的接口(如 ApplicationEventPublisher)不是容器中的 bean
        return type.isInstance(context) ? type.cast(context) : context.getBean(type);
    }
}
