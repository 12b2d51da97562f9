/*
 * Starts a risk-control process for one invoice. startProcessStart loads the invoice and builds a
 * request with the invoice id as business key and the entity as process variables. It then calls
 * BpmClient.startProcess under the purchaser group id. The call's result is only logged; nothing
 * is stored or returned.
 */
package com.calnelor.phoenix.pim.service.audit;

import com.alibaba.fastjson.JSONObject;
import com.calnelor.phoenix.pim.client.ucenter.constract.BpmClient;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 发票风控审核：验真成功的发票推送中台发起风控流程，结果由中台回调(风险项接收)
 */
@Service
public class AuditService {

    private static final Logger logger = LoggerFactory.getLogger(AuditService.class);

    @Autowired
    BpmClient bpmClient;

    @Autowired
    PimInvoiceMainDao pimInvoiceMainDao;

    /**
     * 发起发票风控流程
     */
    public void startProcessStart(Long invoiceId) {
        // A missing invoice is logged and the process is not started.
        PimInvoiceMainEntity invoiceEntity = pimInvoiceMainDao.selectByPrimaryKey(invoiceId);
        if (invoiceEntity == null) {
            logger.info("发起风控流程--未查询到发票信息,invoiceId:{}", invoiceId);
            return;
        }
        JSONObject request = new JSONObject();
        // The business key is the invoice id as text, e.g. 1024 becomes "1024".
        request.put("businessKey", String.valueOf(invoiceId));
        // The variables entry holds the whole entity object rather than a chosen subset of fields.
        request.put("variables", invoiceEntity);
        // String.valueOf turns a null group id into the text "null".
        JSONObject result = bpmClient.startProcess(String.valueOf(invoiceEntity.getPurchaserGroupId()), request);
        logger.info("发起风控流程,invoiceId:{},返回:{}", invoiceId, result);
    }
}
