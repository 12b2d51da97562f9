/*
 * A java.util.TimerTask that sends a sales bill's cached match request to the matching queue once
 * the bill's caching window has closed. State lives in two Redis keys per sales bill: the bill key
 * marks an open window, and the request key holds the accumulated MatchRequest. The task checks
 * both keys, deletes the request and then sends it as JSON with the given headers.
 */
package com.calnelor.phoenix.pim.common;

import com.calnelor.phoenix.cache.util.RedisUtil;
import com.calnelor.phoenix.match.client.request.MatchRequest;
import com.calnelor.purchaser.common.utils.JsonUtils;
import com.calnelor.xplatmq.rabbit.RabbitmqService;

import java.util.Map;
import java.util.TimerTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 缓存配单定时任务：业务单的缓存窗口结束后，将累积的配单请求一次发送给匹配服务
 */
public class MatchTimerTask extends TimerTask {
    private static final Logger log = LoggerFactory.getLogger(MatchTimerTask.class);

    private final RedisUtil redisUtil;
    private final RabbitmqService rabbitmqService;
    private final Map<String, Object> headers;
    private final String salesBillId;

    public MatchTimerTask(RedisUtil redisUtil, RabbitmqService rabbitmqService, Map<String, Object> headers, String salesBillId) {
        this.redisUtil = redisUtil;
        this.rabbitmqService = rabbitmqService;
        this.headers = headers;
        this.salesBillId = salesBillId;
    }

    @Override
    public void run() {
        // These prefixes must match the keys written by the code that opens the window and stores
        // the request. Both keys end with the sales bill id.
        String matchBillKey = String.format("%s:%s", "phoenix:pim:match:bill", salesBillId);
        String matchBillRequestKey = String.format("%s:%s", "phoenix:pim:match:request", salesBillId);
        try {
            // 缓存窗口未结束(期间又有发票加入)，由后续任务发送
            if (redisUtil.get(matchBillKey) != null) {
                return;
            }
            // The cached object is cast directly, so the key must hold a MatchRequest. Absence
            // means there is nothing left to send for this bill.
            MatchRequest matchRequest = (MatchRequest) redisUtil.get(matchBillRequestKey);
            if (matchRequest == null) {
                return;
            }
            // Deleting before sending makes any later task for the same bill find no request and
            // return.
            redisUtil.del(matchBillRequestKey);
            log.info("缓存配单发送,业务单id:{},发票ids:{}", salesBillId, matchRequest.getInvoiceIds());
            rabbitmqService.send("match.bill.invoice.queue", JsonUtils.writeObjectToJson(matchRequest), headers);
        } catch (Exception e) {
            // Exceptions stop here because one escaping run would end the Timer's thread and every
            // task scheduled on it.
            log.error("缓存配单发送异常,业务单id:{}", salesBillId, e);
        }
    }
}
