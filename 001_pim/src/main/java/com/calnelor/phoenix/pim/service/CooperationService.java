/*
 * Pushes a booked invoice to the fund-plan side through the integration queue. The invoice row is
 * loaded by id, serialized whole to JSON with the sales bill creation time added, and sent to the
 * queue named in JanusProperties together with a map of routing properties. The send result is
 * only logged, so a failed send is neither retried nor reported to the caller.
 */
package com.calnelor.phoenix.pim.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnelor.phoenix.pim.common.CooperationTools;
import com.calnelor.phoenix.pim.config.JanusProperties;
import com.calnelor.phoenix.pim.config.PubSubProperties;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.tools.util.NullableUtil;

import java.util.HashMap;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 发票协同下发（集成平台）
 */
@Slf4j
@Service
public class CooperationService {

    /**
     * 发票下发资金计划的消息类型
     */
    private static final String FUNDPLAN_EVENT_TYPE = "purchaserInvoiceFundplanPush";

    @Autowired
    private PimInvoiceMainDao pimInvoiceMainDao;

    @Autowired
    private CooperationTools cooperationTools;

    @Autowired
    private JanusProperties janusProperties;

    @Autowired
    private PubSubProperties pubSubProperties;

    /**
     * 记账后的发票连同业务单创建时间下发资金计划
     */
    public void sendInvoiceToFundplan(Long invoiceId, String salesbillCreateTime) {
        PimInvoiceMainEntity invoiceEntity = pimInvoiceMainDao.selectByPrimaryKey(invoiceId);
        // A missing invoice ends the call with a log line and no message is sent.
        if (invoiceEntity == null) {
            log.info("发票下发资金计划,未查询到发票信息,invoiceId:{}", invoiceId);
            return;
        }
        // fastjson turns the entity's properties into a JSONObject, so the message body carries
        // every invoice field plus salesbillCreateTime.
        JSONObject message = (JSONObject) JSON.toJSON(invoiceEntity);
        message.put("salesbillCreateTime", salesbillCreateTime);

        Map<String, String> properties = new HashMap<>();
        properties.put("businessNo", invoiceEntity.getInvoiceNo());
        // A null purchaser group id becomes an empty string, while the invoice number and tax
        // numbers go in as read.
        properties.put("purchaserGroupId", NullableUtil.toStringValue(invoiceEntity.getPurchaserGroupId(), ""));
        properties.put("purchaserTaxNo", invoiceEntity.getPurchaserTaxNo());
        properties.put("sellerTaxNo", invoiceEntity.getSellerTaxNo());
        properties.put("env", pubSubProperties.getEnv());
        properties.put("eventType", FUNDPLAN_EVENT_TYPE);
        boolean sendFlag = cooperationTools.sendCooperation(janusProperties.getQueueName(), message.toJSONString(), properties);
        log.info("发票下发资金计划,invoiceId:{},业务单创建时间:{},下发结果:{}", invoiceId, salesbillCreateTime, sendFlag);
    }
}
