/*
 * Processes one seller-extract sync request while holding a Redis distributed lock from
 * PimRedisUtil, keyed by the invoice code, number and all-electric invoice number. When handle
 * reports success, it resolves the invoice to operate on and checks the extracted main data
 * against it. It then queues a PimSyncTriggerCallable on the L2 pool and sends the image data. The
 * finally block releases the lock and increases the request's counter whatever the outcome. The
 * call returns the isSuccess flag.
 */
package com.calnelor.phoenix.pim.threadpool.callable;

import com.google.common.collect.Maps;
import com.calnelor.phoenix.pim.bean.MsPimInvoiceSyncSellerInfoRequest;
import com.calnelor.phoenix.pim.bean.PimSyncOpType;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerExtractRequest;
import com.calnelor.phoenix.pim.common.util.PimRedisUtil;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInReqEntity;
import com.calnelor.phoenix.pim.service.PimSyncCommonService;
import com.calnelor.phoenix.pim.service.PimSyncSellerExtractService;
import com.calnelor.phoenix.pim.threadpool.ThreadPoolManager;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 说明：销方抽取发票正常获取分布式锁逻辑执行回调入口
 */
public class PimSyncSellerExtractCallable implements Callable<Boolean> {

    private Logger logger = LoggerFactory.getLogger(PimSyncSellerExtractCallable.class);
    private boolean isMakeUp;
    private PimInvoiceInReqEntity reqEntity;
    private MsPimInvoiceSyncSellerExtractRequest sellerExtractRequest;
    private PimSyncSellerExtractService pimSyncSellerExtractService;
    private PimRedisUtil pimRedisUtil;
    private PimSyncCommonService pimSyncCommonService;
    private MsPimInvoiceSyncSellerInfoRequest syncSellerInfoRequest;

    public PimSyncSellerExtractCallable(boolean isMakeUp, PimInvoiceInReqEntity reqEntity,
            MsPimInvoiceSyncSellerExtractRequest sellerExtractRequest, PimSyncSellerExtractService pimSyncSellerExtractService,
            PimRedisUtil pimRedisUtil, PimSyncCommonService pimSyncCommonService, MsPimInvoiceSyncSellerInfoRequest syncSellerInfoRequest) {
        this.isMakeUp = isMakeUp;
        this.reqEntity = reqEntity;
        this.sellerExtractRequest = sellerExtractRequest;
        this.pimSyncSellerExtractService = pimSyncSellerExtractService;
        this.pimRedisUtil = pimRedisUtil;
        this.pimSyncCommonService = pimSyncCommonService;
        this.syncSellerInfoRequest = syncSellerInfoRequest;
    }

    @Override
    public Boolean call() {
        // Starts true and is replaced by handle's result once the lock is held.
        boolean isSuccess = true;
        logger.info("通过线程池处理销方抽取开票MQ同步消息开始,msgId:{}", sellerExtractRequest.getMsgId());
        String lockKey = pimRedisUtil.getInvoiceLockKey(reqEntity.getInvoiceCode(), reqEntity.getInvoiceNo(), sellerExtractRequest.getInvoiceMain().getAllElectricInvoiceNo());
        // A fresh UUID per call identifies this holder; the same value is handed to
        // releaseDistributedLock in finally.
        String lockValue = UUID.randomUUID().toString();
        try {
            // The numeric arguments are passed to PimRedisUtil as they stand. When it returns
            // false, the request is only logged and handle is not called.
            if (pimRedisUtil.tryGetDistributedLock(lockKey, lockValue, 60000, 8, 5000)) {
                logger.info("通过线程池处理销方抽取开票MQ同步消息,msgId:{},获取分布式锁成功,lockKey:{},lockValue:{}", sellerExtractRequest.getMsgId(), lockKey, lockValue);
                isSuccess = pimSyncSellerExtractService.handle(reqEntity, sellerExtractRequest, isMakeUp);
                if (isSuccess) {
                    String invoiceCode = reqEntity.getInvoiceCode();
                    String invoiceNo = reqEntity.getInvoiceNo();
                    // Resolved after handle has run, using the request source and the same three
                    // invoice identifiers that built the lock key.
                    PimSyncOpType syncOpType = pimSyncCommonService.getSyncOpType(reqEntity.getReqFrom(), invoiceCode, invoiceNo, sellerExtractRequest.getInvoiceMain().getAllElectricInvoiceNo());
                    //销方抽取，需要判断发票是否一致，取主键id的发票实体
                    Map<String, Object> matchMap = pimSyncSellerExtractService.checkExtractMatch(syncOpType.getInvoiceEntity(), sellerExtractRequest.getInvoiceMain());
                    Callable<Boolean> triggerCallable = new PimSyncTriggerCallable(syncOpType.getOpInvoiceId(), pimSyncCommonService,
                            reqEntity.getReqFrom(), matchMap, "", "", "", Maps.newHashMap());
                    // The returned Future is dropped, so trigger results and failures are not seen
                    // here. If the L2 queue and threads are full, CallerRunsPolicy runs the
                    // trigger on this thread.
                    ThreadPoolManager.submitCustomL2(triggerCallable);

                    //发送影像处理数据给影像系统
                    pimSyncCommonService.sendElectronicImage(syncSellerInfoRequest);
                }
            } else {
                logger.info("通过线程池处理销方抽取开票MQ同步消息,msgId:{},获取分布式锁失败,lockKey:{},lockValue:{}", sellerExtractRequest.getMsgId(), lockKey, lockValue);
            }
        } catch (Exception e) {
            logger.error("通过线程池处理销方抽取开票MQ同步消息,msgId:{},获取分布式锁或业务处理异常:{}", sellerExtractRequest.getMsgId(), e);
            // The message is cut to its first 80 characters before going into the remark. A null
            // message is stored as the text "null" after the prefix.
            String errorMsg = e.getMessage();
            if(errorMsg != null && errorMsg.length() > 80) errorMsg = errorMsg.substring(0,80);
            reqEntity.setProcessRemark("获取分布式锁或业务处理异常:"+errorMsg);
            // Sets status 2 on the in-memory entity, which is then handed to
            // increaseInReqCurrentNum in finally.
            reqEntity.setProcessStatus(2);
        }finally {
            // Runs even when the lock was not obtained, using this call's own lockValue.
            pimRedisUtil.releaseDistributedLock(lockKey, lockValue);
            logger.info("通过线程池处理销方抽取开票MQ同步消息,msgId:{},分布式锁释放结束,lockKey:{},lockValue:{}", sellerExtractRequest.getMsgId(), lockKey, lockValue);
            // Because this sits in finally, the counter advances once per call, whether handle
            // succeeded, failed, the lock was missed or an exception was thrown.
            pimSyncCommonService.increaseInReqCurrentNum(reqEntity);
        }
        logger.info("通过线程池处理销方抽取开票MQ同步消息结束,msgId:{},执行结果：isSuccess:{}", sellerExtractRequest.getMsgId(), isSuccess);
        return isSuccess;
    }
}
