// Stand-in for the maker's library com.calnelor.xlog.core.model (LogContext): log points go to the SLF4J MDC of the current thread.
package com.calnelor.xlog.core.model;

import org.slf4j.MDC;

public final class LogContext {

    private LogContext() {
    }

    public static void setLogPoint(String key, Object value) {
        MDC.put(key, String.valueOf(value));
    }
}
