/*
 * Processes one seller-direct invoicing sync message on a worker thread while holding a
 * distributed lock on the invoice code, the invoice number and the all-electric invoice number.
 * When the seller-direct service succeeds, it resolves the operated invoice and builds a match map
 * against the request's invoice main data. It then queues a sync trigger on the L2 pool and sends
 * the separate seller-info request to the image side. Exceptions are recorded on the request
 * entity, and the finally block releases the lock and updates the in-request counter for every
 * outcome.
 */
package com.calnelor.phoenix.pim.threadpool.callable;

import com.google.common.collect.Maps;
import com.calnelor.phoenix.pim.bean.MsPimInvoiceSyncSellerInfoRequest;
import com.calnelor.phoenix.pim.bean.PimSyncOpType;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerDirectRequest;
import com.calnelor.phoenix.pim.common.util.PimRedisUtil;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInReqEntity;
import com.calnelor.phoenix.pim.service.PimSyncCommonService;
import com.calnelor.phoenix.pim.service.PimSyncSellerDirectService;
import com.calnelor.phoenix.pim.threadpool.ThreadPoolManager;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 说明：发票正常获取分布式锁逻辑执行回调入口
 */
public class PimSyncSellerDirectCallable implements Callable<Boolean> {

    private Logger logger = LoggerFactory.getLogger(PimSyncSellerDirectCallable.class);
    private boolean isMakeUp;
    private PimInvoiceInReqEntity reqEntity;
    private MsPimInvoiceSyncSellerDirectRequest sellerDirectRequest;
    private PimSyncSellerDirectService pimSyncSellerDirectService;
    private PimRedisUtil pimRedisUtil;
    private PimSyncCommonService pimSyncCommonService;
    /**
     * This request is used only after a successful handle, as the payload for sendElectronicImage.
     * It is not part of the locking or matching.
     */
    private MsPimInvoiceSyncSellerInfoRequest syncSellerInfoRequest;

    public PimSyncSellerDirectCallable(boolean isMakeUp, PimInvoiceInReqEntity reqEntity,
            MsPimInvoiceSyncSellerDirectRequest sellerDirectRequest, PimSyncSellerDirectService pimSyncSellerDirectService,
            PimRedisUtil pimRedisUtil, PimSyncCommonService pimSyncCommonService, MsPimInvoiceSyncSellerInfoRequest syncSellerInfoRequest) {
        this.isMakeUp = isMakeUp;
        this.reqEntity = reqEntity;
        this.sellerDirectRequest = sellerDirectRequest;
        this.pimSyncSellerDirectService = pimSyncSellerDirectService;
        this.pimRedisUtil = pimRedisUtil;
        this.pimSyncCommonService = pimSyncCommonService;
        this.syncSellerInfoRequest = syncSellerInfoRequest;
    }

    @Override
    public Boolean call() {
        boolean isSuccess = true;
        // Every log line in call() carries the message id, so a single message can be traced from
        // start to result.
        logger.info("通过线程池处理销方直连开票MQ同步消息开始,msgId:{}", sellerDirectRequest.getMsgId());
        String lockKey = pimRedisUtil.getInvoiceLockKey(reqEntity.getInvoiceCode(), reqEntity.getInvoiceNo(), sellerDirectRequest.getInvoiceMain().getAllElectricInvoiceNo());
        String lockValue = UUID.randomUUID().toString();
        try {
            // The fourth argument is 8 here, the largest of the three sync callables (4 and 5
            // elsewhere). The other arguments are the same.
            if (pimRedisUtil.tryGetDistributedLock(lockKey, lockValue, 60000, 8, 5000)) {
                logger.info("通过线程池处理销方直连开票MQ同步消息,msgId:{},获取分布式锁成功,lockKey:{},lockValue:{}", sellerDirectRequest.getMsgId(), lockKey, lockValue);
                isSuccess = pimSyncSellerDirectService.handle(reqEntity, sellerDirectRequest, isMakeUp);
                if (isSuccess) {
                    String invoiceCode = reqEntity.getInvoiceCode();
                    String invoiceNo = reqEntity.getInvoiceNo();
                    // The operated invoice is looked up only after the handle call succeeds, so it
                    // reflects what this handling stored.
                    PimSyncOpType syncOpType = pimSyncCommonService.getSyncOpType(reqEntity.getReqFrom(), invoiceCode, invoiceNo, sellerDirectRequest.getInvoiceMain().getAllElectricInvoiceNo());
                    //销方直连，需要判断发票是否一致，取主键id的发票实体
                    Map<String, Object> matchMap = pimSyncSellerDirectService.checkDirectMatch(syncOpType.getInvoiceEntity(), sellerDirectRequest.getInvoiceMain());
                    // The trigger gets the match map, empty strings for the data type, task id and
                    // customer number, and a new empty header map, because this path receives no
                    // caller headers.
                    Callable<Boolean> triggerCallable = new PimSyncTriggerCallable(syncOpType.getOpInvoiceId(), pimSyncCommonService,
                            reqEntity.getReqFrom(), matchMap, "", "", "", Maps.newHashMap());
                    ThreadPoolManager.submitCustomL2(triggerCallable);

                    //发送影像处理数据给影像系统
                    pimSyncCommonService.sendElectronicImage(syncSellerInfoRequest);
                }
            } else {
                logger.info("通过线程池处理销方直连开票MQ同步消息,msgId:{},获取分布式锁失败,lockKey:{},lockValue:{}", sellerDirectRequest.getMsgId(), lockKey, lockValue);
            }
        } catch (Exception e) {
            logger.error("通过线程池处理销方直连开票MQ同步消息,msgId:{},获取分布式锁或业务处理异常:{}", sellerDirectRequest.getMsgId(), e);
            String errorMsg = e.getMessage();
            // The exception text is limited to 80 characters; for example, a 95-character message
            // keeps its first 80 before the prefix is added.
            if(errorMsg != null && errorMsg.length() > 80) errorMsg = errorMsg.substring(0,80);
            reqEntity.setProcessRemark("获取分布式锁或业务处理异常:"+errorMsg);
            reqEntity.setProcessStatus(2);
        }finally {
            pimRedisUtil.releaseDistributedLock(lockKey, lockValue);
            logger.info("通过线程池处理销方直连开票MQ同步消息,msgId:{},分布式锁释放结束,lockKey:{},lockValue:{}", sellerDirectRequest.getMsgId(), lockKey, lockValue);
            // The counter is incremented in finally, so every message counts once whether it was
            // locked out, failed, threw or succeeded.
            pimSyncCommonService.increaseInReqCurrentNum(reqEntity);
        }
        // isSuccess stays at its initial true unless the handle call returned false, so the logged
        // value reflects only that call.
        logger.info("通过线程池处理销方直连开票MQ同步消息结束,msgId:{},执行结果：isSuccess:{}", sellerDirectRequest.getMsgId(), isSuccess);
        return isSuccess;
    }
}
