// Stand-in for the maker's library com.calnelor.monitor.sdk (MonitorFacade): writes monitoring events as JSON lines to the "monitor" log.
package com.calnelor.monitor.sdk;

import com.alibaba.fastjson.JSON;
import com.calnelor.monitor.sdk.dto.MonitorPoint;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MonitorFacade {

    private static final Logger log = LoggerFactory.getLogger("monitor");

    public void monitor(MonitorPoint point) {
        log.info(JSON.toJSONString(point));
    }
}
