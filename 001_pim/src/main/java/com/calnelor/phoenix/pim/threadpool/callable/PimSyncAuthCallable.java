/*
 * Processes one auth sync request on a worker thread while holding a distributed lock from
 * PimRedisUtil, keyed by the invoice code, the invoice number and the all-electric invoice number.
 * Inside the lock it passes the request to the auth service. Only when that service reports
 * success does it resolve the operated invoice and queue a follow-up trigger on the L2 pool,
 * choosing the trigger type by a flag. Exceptions are recorded on the request entity, and the lock
 * release and in-request counter update run last for every outcome.
 */
package com.calnelor.phoenix.pim.threadpool.callable;

import com.google.common.collect.Maps;
import com.calnelor.phoenix.pim.bean.PimSyncOpType;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncAuthRequest;
import com.calnelor.phoenix.pim.common.util.PimRedisUtil;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInReqEntity;
import com.calnelor.phoenix.pim.service.PimAuthSyncCommonService;
import com.calnelor.phoenix.pim.service.PimSyncAuthService;
import com.calnelor.phoenix.pim.service.PimSyncCommonService;
import com.calnelor.phoenix.pim.threadpool.ThreadPoolManager;

import java.util.UUID;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PimSyncAuthCallable implements Callable<Boolean> {

    private Logger logger = LoggerFactory.getLogger(PimSyncAuthCallable.class);
    private boolean isMakeUp;
    private PimInvoiceInReqEntity reqEntity;
    private MsPimInvoiceSyncAuthRequest authRequest;
    private PimSyncAuthService pimSyncAuthService;
    private PimRedisUtil pimRedisUtil;
    private PimSyncCommonService pimSyncCommonService;
    private String dataType;
    private String taskId;
    private String customerNo;
    private boolean authSyncHandleFlag;
    private PimAuthSyncCommonService pimAuthSyncCommonService;

    public PimSyncAuthCallable(boolean isMakeUp, PimInvoiceInReqEntity reqEntity, MsPimInvoiceSyncAuthRequest authRequest,
            PimSyncAuthService pimSyncAuthService, PimRedisUtil pimRedisUtil, PimSyncCommonService pimSyncCommonService,
            String dataType, String taskId, String customerNo, boolean authSyncHandleFlag, PimAuthSyncCommonService pimAuthSyncCommonService) {
        this.isMakeUp = isMakeUp;
        this.reqEntity = reqEntity;
        this.authRequest = authRequest;
        this.pimSyncAuthService = pimSyncAuthService;
        this.pimRedisUtil = pimRedisUtil;
        this.taskId = taskId;
        this.customerNo = customerNo;
        this.pimSyncCommonService = pimSyncCommonService;
        this.dataType = dataType;
        this.authSyncHandleFlag = authSyncHandleFlag;
        this.pimAuthSyncCommonService = pimAuthSyncCommonService;
    }

    @Override
    public Boolean call() {
        boolean isSuccess = true;
        logger.info("通过线程池处理国税底账档同步信息执行开始,reqEntity:{}", reqEntity);
        // The key combines the two request-entity fields with the all-electric number from the
        // request body. Another callable that builds the same three values contends for the same
        // lock.
        String lockKey = pimRedisUtil.getInvoiceLockKey(reqEntity.getInvoiceCode(), reqEntity.getInvoiceNo(), authRequest.getInvoiceMain().getAllElectricInvoiceNo());
        // A fresh random value on each call ties this attempt's acquire and release calls
        // together.
        String lockValue = UUID.randomUUID().toString();
        try {
            // The argument list matches the recognize and seller-direct callables except for the
            // fourth argument, which is 5 here, 4 there and 8 there. If the lock is not obtained,
            // the service is never called and no trigger is queued.
            if (pimRedisUtil.tryGetDistributedLock(lockKey, lockValue, 60000, 5, 5000)) {
                logger.info("获取分布式锁成功，lockKey[{}],lockValue[{}]", lockKey, lockValue);
                isSuccess = pimSyncAuthService.handle(reqEntity, authRequest, isMakeUp);
                if (isSuccess) {
                    String invoiceCode = reqEntity.getInvoiceCode();
                    String invoiceNo = reqEntity.getInvoiceNo();
                    // The operated invoice is resolved again only after the handle call succeeds,
                    // so the trigger gets whichever invoice id the handling produced.
                    PimSyncOpType syncOpType = pimSyncCommonService.getSyncOpType(reqEntity.getReqFrom(), invoiceCode, invoiceNo, authRequest.getInvoiceMain().getAllElectricInvoiceNo());

                    //新逻辑开关关闭时走原有同步触发，否则走底账同步新逻辑
                    if (!authSyncHandleFlag) {
                        // The legacy trigger is given no match map (null) and an empty header map,
                        // and it carries this request's data type, task id and customer number.
                        Callable<Boolean> triggerCallable = new PimSyncTriggerCallable(syncOpType.getOpInvoiceId(), pimSyncCommonService,
                                reqEntity.getReqFrom(), null, dataType, taskId, customerNo, Maps.newHashMap());
                        ThreadPoolManager.submitCustomL2(triggerCallable);
                    } else {
                        logger.info("处理国税底账档同步信息执行新逻辑:{}", syncOpType.getOpInvoiceId());
                        // The auth-specific trigger takes only the invoice id and the three
                        // identifiers, without the request source, match map or headers.
                        Callable<Boolean> triggerCallable = new PimAuthSyncTriggerCallable(syncOpType.getOpInvoiceId(),
                                pimAuthSyncCommonService, dataType, taskId, customerNo);
                        ThreadPoolManager.submitCustomL2(triggerCallable);
                    }

                }
            } else {
                logger.info("获取分布式锁失败，lockKey[{}],lockValue[{}]", lockKey, lockValue);
            }
        } catch (Exception e) {
            logger.error("获取分布式锁或业务处理异常", e);
            String errorMsg = e.getMessage();
            // The remark is capped so that, for example, a 120-character message keeps only its
            // first 80 characters before the prefix is added. A null message is concatenated as
            // the text "null".
            if(errorMsg != null && errorMsg.length() > 80) errorMsg = errorMsg.substring(0,80);
            reqEntity.setProcessRemark("获取分布式锁或业务处理异常:"+errorMsg);
            // The status is set only on the in-memory entity here; whether it is persisted depends
            // on what increaseInReqCurrentNum does with the entity in the finally block.
            reqEntity.setProcessStatus(2);
        }finally {
            pimRedisUtil.releaseDistributedLock(lockKey, lockValue);
            // The counter runs after the release for every path: lock refused, handle failed,
            // exception, or success.
            pimSyncCommonService.increaseInReqCurrentNum(reqEntity);
        }
        return isSuccess;
    }
}
