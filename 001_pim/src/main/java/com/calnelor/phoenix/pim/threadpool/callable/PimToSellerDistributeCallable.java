/*
 * For each invoice loaded from the given ids, it first triggers seller-side collaboration and then
 * sends the invoice to janus with the stored request fields and headers. The two steps have
 * separate try blocks. A failure in one step still lets the other step run, and the loop moves on
 * to the next invoice.
 */
package com.calnelor.phoenix.pim.threadpool.callable;

import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.service.PimSyncCommonService;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 触发协同销项和下发集成Callable
 */
public class PimToSellerDistributeCallable implements Callable<Boolean> {

    private final Logger logger = LoggerFactory.getLogger(PimToSellerDistributeCallable.class);

    private final List<Long> invoiceIds;

    private final PimSyncCommonService pimSyncCommonService;

    private final int reqFrom;

    private final String dataType;

    private final String taskId;

    private final String customerNo;

    private final Map<String, Object> headers;

    public PimToSellerDistributeCallable(List<Long> invoiceIds, PimSyncCommonService pimSyncCommonService, int reqFrom,
                                         String dataType, String taskId, String customerNo, Map<String, Object> headers) {
        this.invoiceIds = invoiceIds;
        this.pimSyncCommonService = pimSyncCommonService;
        this.reqFrom = reqFrom;
        this.dataType = dataType;
        this.taskId = taskId;
        this.customerNo = customerNo;
        this.headers = headers;
    }

    @Override
    public Boolean call() {
        // Becomes false if any step on any invoice throws. If no invoices are loaded, the call
        // returns true.
        boolean isSuccess = true;
        logger.info("PimToSellerDistributeCallable执行开始,invoiceIds:{},reqFrom:{}", invoiceIds, reqFrom);
        // The entities are loaded in one call outside both try blocks, so an exception here
        // escapes call() instead of being logged.
        for (PimInvoiceMainEntity invoiceEntity : pimSyncCommonService.getInvoiceEntityByIds(invoiceIds)) {
            try {
                pimSyncCommonService.triggerInvoiceToSeller(invoiceEntity);
            } catch (Exception e) {
                isSuccess = false;
                logger.error("PimToSellerDistributeCallable触发协同销项异常,发票id:{}", invoiceEntity.getId(), e);
            }
            try {
                pimSyncCommonService.sendJanus(invoiceEntity, reqFrom, dataType, taskId, customerNo, headers);
            } catch (Exception e) {
                isSuccess = false;
                logger.error("PimToSellerDistributeCallable触发下发集成异常,发票id:{}", invoiceEntity.getId(), e);
            }
        }
        logger.info("PimToSellerDistributeCallable执行完毕，执行结果：isSuccess[{}],invoiceIds:{}", isSuccess, invoiceIds);
        return isSuccess;
    }
}
