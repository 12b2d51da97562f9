// Stand-in for the maker's library com.calnelor.monitor.sdk.dto (MonitorPoint): one monitoring event.
package com.calnelor.monitor.sdk.dto;

import java.util.List;
import java.util.Map;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class MonitorPoint {

    private String eventType;

    private String tenantId;

    private boolean success;

    private Map<String, List<String>> indexData;

    private Map<String, String> traceData;

    /**
     * 耗时(毫秒)
     */
    private long interval;

    private long businessTime;
}
