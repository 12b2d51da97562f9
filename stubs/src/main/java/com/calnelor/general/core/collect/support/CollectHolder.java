// Stand-in for the maker's library com.calnelor.general.core.collect.support (CollectHolder): the collect context of the current thread;
// a context handed back with put() is reported as a JSON line to the "collect" log.
package com.calnelor.general.core.collect.support;

import com.alibaba.fastjson.JSON;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class CollectHolder {

    private static final Logger log = LoggerFactory.getLogger("collect");

    private static final ThreadLocal<CollectContext> HOLDER = ThreadLocal.withInitial(CollectContext::new);

    private CollectHolder() {
    }

    public static CollectContext get() {
        return HOLDER.get();
    }

    public static void put(CollectContext context) {
        HOLDER.remove();
        log.info(JSON.toJSONString(context));
    }
}
