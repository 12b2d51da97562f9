/*
 * Processes one image-recognition sync request on a worker thread while holding a distributed lock
 * on the invoice code, the invoice number and the all-electric invoice number. When the recognize
 * service succeeds, it looks up the operated invoice and builds a match map between that invoice
 * entity and the request. It then records the request's business tag against the invoice id and
 * queues a sync trigger on the L2 pool carrying the match map and the caller's headers. Exceptions
 * are recorded on the request entity, and the finally block releases the lock and updates the
 * in-request counter in every case.
 */
package com.calnelor.phoenix.pim.threadpool.callable;

import com.calnelor.phoenix.pim.bean.PimSyncOpType;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncRecognizeRequest;
import com.calnelor.phoenix.pim.common.util.PimRedisUtil;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInReqEntity;
import com.calnelor.phoenix.pim.service.PimBusinessTagService;
import com.calnelor.phoenix.pim.service.PimSyncCommonService;
import com.calnelor.phoenix.pim.service.PimSyncRecognizeService;
import com.calnelor.phoenix.pim.threadpool.ThreadPoolManager;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PimSyncRecognizeCallable implements Callable<Boolean> {

    private Logger logger = LoggerFactory.getLogger(PimSyncRecognizeCallable.class);
    private boolean isMakeUp;
    private PimInvoiceInReqEntity reqEntity;
    private MsPimInvoiceSyncRecognizeRequest recognizeRequest;
    private PimSyncRecognizeService pimSyncRecognizeService;
    private PimRedisUtil pimRedisUtil;
    private PimSyncCommonService pimSyncCommonService;
    private PimBusinessTagService pimBusinessTagService;
    /**
     * The caller's headers are passed both to the recognize service and to the queued trigger, so
     * the same map instance reaches both.
     */
    private Map<String, Object> headers;

    public PimSyncRecognizeCallable(final boolean isMakeUp, final PimInvoiceInReqEntity reqEntity,
            final MsPimInvoiceSyncRecognizeRequest recognizeRequest, final PimSyncRecognizeService pimSyncRecognizeService,
            final PimRedisUtil pimRedisUtil, final PimSyncCommonService pimSyncCommonService,
            final PimBusinessTagService pimBusinessTagService, final Map<String, Object> headers) {
        this.isMakeUp = isMakeUp;
        this.reqEntity = reqEntity;
        this.recognizeRequest = recognizeRequest;
        this.pimSyncRecognizeService = pimSyncRecognizeService;
        this.pimRedisUtil = pimRedisUtil;
        this.pimSyncCommonService = pimSyncCommonService;
        this.pimBusinessTagService = pimBusinessTagService;
        this.headers = headers;
    }

    @Override
    public Boolean call() {
        boolean isSuccess = true;
        // The message id is read once up front and is used only for logging across the lock,
        // success, failure and release paths.
        Long msgId = recognizeRequest.getMsgId();
        String lockKey = pimRedisUtil.getInvoiceLockKey(reqEntity.getInvoiceCode(), reqEntity.getInvoiceNo(), recognizeRequest.getInvoiceMain().getAllElectricInvoiceNo());
        String lockValue = UUID.randomUUID().toString();
        try {
            // The fourth argument is 4 here, against 5 and 8 in the auth and seller-direct
            // callables. All other arguments are the same.
            if (pimRedisUtil.tryGetDistributedLock(lockKey, lockValue, 60000, 4, 5000)) {
                logger.info("影像识别来源消息id:{},获取分布式锁成功", msgId);
                isSuccess = pimSyncRecognizeService.handle(reqEntity, recognizeRequest, isMakeUp, headers);
                if (isSuccess) {
                    // This lookup happens only after a successful handle, so it sees the invoice
                    // state that the recognize service just wrote.
                    PimSyncOpType syncOpType = pimSyncCommonService.getSyncOpType(reqEntity.getReqFrom(), reqEntity.getInvoiceCode(), reqEntity.getInvoiceNo(), recognizeRequest.getInvoiceMain().getAllElectricInvoiceNo());
                    //识别来源，需要判断发票是否一致，取主键id的发票实体
                    Map<String, Object> matchMap = pimSyncRecognizeService.checkRecogMatch(syncOpType.getInvoiceEntity(), recognizeRequest);
                    // The business tag is stored before the trigger is queued, so it is already
                    // set when the trigger is created.
                    pimBusinessTagService.setRecogBusinessTag(syncOpType.getOpInvoiceId(), recognizeRequest.getInvoiceMain().getBusinessTag());
                    // Unlike the auth path, the data type, task id and customer number are passed
                    // as empty strings rather than null.
                    Callable<Boolean> triggerCallable = new PimSyncTriggerCallable(syncOpType.getOpInvoiceId(), pimSyncCommonService,
                            reqEntity.getReqFrom(), matchMap, "", "", "", headers);
                    ThreadPoolManager.submitCustomL2(triggerCallable);
                }
            } else {
                logger.info("影像识别来源消息id:{},获取分布式锁失败", msgId);
            }
        } catch (Exception e) {
            logger.error("影像识别来源消息id:{},获取分布式锁或业务处理异常:{}", msgId, e);
            String errorMsg = e.getMessage();
            // Long messages are cut to 80 characters, so a 200-character message becomes its first
            // 80 characters after the fixed prefix.
            if(errorMsg != null && errorMsg.length() > 80) errorMsg = errorMsg.substring(0,80);
            reqEntity.setProcessRemark("获取分布式锁或业务处理异常:"+errorMsg);
            reqEntity.setProcessStatus(2);
        }finally {
            pimRedisUtil.releaseDistributedLock(lockKey, lockValue);
            logger.info("影像识别来源消息id:{},分布式锁释放结束", msgId);
            // The counter update follows the release and runs even when the lock was not obtained
            // or handling threw.
            pimSyncCommonService.increaseInReqCurrentNum(reqEntity);
        }
        return isSuccess;
    }
}
