/*
 * Turns three invoice events (receive start, receive completed, publish completed) into monitor
 * points and sends each one through the injected MonitorFacade. Spring picks the monitor overload
 * whose parameter type matches the published event. @Async makes the handler run apart from the
 * publishing call. Each point carries an event type made of a fixed prefix plus a suffix taken
 * from the event, the tenant id as text, and an "invoice" index entry. It also sets a success flag
 * that is always true and the current time as business time.
 */
package com.calnelor.phoenix.pim.monitor;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calnelor.monitor.sdk.MonitorFacade;
import com.calnelor.monitor.sdk.dto.MonitorPoint;
import com.calnelor.phoenix.pim.event.PublishInvoiceCompletedEvent;
import com.calnelor.phoenix.pim.event.ReceiveInvoiceCompletedEvent;
import com.calnelor.phoenix.pim.event.ReceiveInvoiceStartEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.RequiredArgsConstructor;
import org.springframework.context.event.EventListener;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;

@Component
@RequiredArgsConstructor
public class MonitorService {


    /**
     * Final, so Lombok's generated constructor takes it and Spring injects it through that
     * constructor.
     */
    private final MonitorFacade monitorFacade;

    /**
     * receive invoice start
     */
    @Async
    @EventListener
    public void monitor(final ReceiveInvoiceStartEvent receiveInvoiceStartEvent) {
        Map<String, List<String>> indexData = Maps.newHashMap();
        // The index holds a one-element list that joins number and code with a comma. For example,
        // number 12345678 and code 0440 give "12345678,0440"; a null part becomes the text "null"
        // through string concatenation.
        indexData.put("invoice", Lists.newArrayList(receiveInvoiceStartEvent.getInvoiceNo() + "," + receiveInvoiceStartEvent.getInvoiceCode()));

        HashMap<String, String> traceData = Maps.newHashMap();
        // Only the start event records trace data: the isPaas flag as the text "true" or "false".
        traceData.put("isPaas", String.valueOf(receiveInvoiceStartEvent.isPaas()));

        // The suffix is the origin's alias, so each origin gets its own event type under the same
        // "pur_receive_start_" prefix.
        MonitorPoint monitor = MonitorPoint.builder()
                .eventType("pur_receive_start_" + receiveInvoiceStartEvent.getOrigin().alias())
                .tenantId(String.valueOf(receiveInvoiceStartEvent.getTenantId()))
                .success(true)
                .indexData(indexData)
                .traceData(traceData)
                .businessTime(System.currentTimeMillis())
                .build();
        monitorFacade.monitor(monitor);
    }

    /**
     * receive invoice completed
     */
    @Async
    @EventListener
    public void monitor(final ReceiveInvoiceCompletedEvent receiveInvoiceCompletedEvent) {
        Map<String, List<String>> indexData = Maps.newHashMap();
        indexData.put("invoice", Lists.newArrayList(receiveInvoiceCompletedEvent.getInvoiceNo() + "," + receiveInvoiceCompletedEvent.getInvoiceCode()));
        // The completion point carries the interval reported by the event in place of trace data.
        MonitorPoint monitor = MonitorPoint.builder()
                .eventType("pur_receive_completed_" + receiveInvoiceCompletedEvent.getOrigin().alias())
                .tenantId(String.valueOf(receiveInvoiceCompletedEvent.getTenantId()))
                .success(true)
                .indexData(indexData)
                .interval(receiveInvoiceCompletedEvent.getInterval())
                .businessTime(System.currentTimeMillis())
                .build();
        monitorFacade.monitor(monitor);
    }

    /**
     * publish invoice completed
     */
    @Async
    @EventListener
    public void monitor(final PublishInvoiceCompletedEvent publishInvoiceCompletedEvent) {
        Map<String, List<String>> indexData = Maps.newHashMap();
        indexData.put("invoice", Lists.newArrayList(publishInvoiceCompletedEvent.getInvoiceNo() + "," + publishInvoiceCompletedEvent.getInvoiceCode()));
        // Here the suffix is the send destination, added by plain string concatenation and not
        // through an alias, so a null destination yields "pur_publish_completed_null".
        MonitorPoint monitor = MonitorPoint.builder()
                .eventType("pur_publish_completed_" + publishInvoiceCompletedEvent.getSendDestination())
                .tenantId(String.valueOf(publishInvoiceCompletedEvent.getTenantId()))
                .success(true)
                .indexData(indexData)
                .interval(publishInvoiceCompletedEvent.getInterval())
                .businessTime(System.currentTimeMillis())
                .build();
        monitorFacade.monitor(monitor);
    }
}
