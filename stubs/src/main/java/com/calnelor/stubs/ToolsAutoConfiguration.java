// Registers the beans of the stand-in for the maker's library com.calnelor.phoenix.tools (see META-INF/spring.factories).
package com.calnelor.stubs;

import com.calnelor.phoenix.tools.transaction.TransactionServiceInvoker;
import com.calnelor.phoenix.tools.transaction.TransactionalEventService;
import com.calnelor.phoenix.tools.util.SpringContextUtil;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Configuration(proxyBeanMethods = false)
@Import({SpringContextUtil.class, TransactionServiceInvoker.class, TransactionalEventService.class})
public class ToolsAutoConfiguration {
}
