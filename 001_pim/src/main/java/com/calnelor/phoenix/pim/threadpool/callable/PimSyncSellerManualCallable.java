/*
 * Processes one seller manual-backfill sync request while holding a Redis distributed lock from
 * PimRedisUtil, keyed by the invoice code, number and all-electric invoice number. If handle
 * succeeds, it resolves the invoice to operate on and compares the manual main data with it. It
 * then queues a PimSyncTriggerCallable on the L2 pool and sends the image data. The finally block
 * always releases the lock and increases the request's counter. The call returns the isSuccess
 * flag.
 */
package com.calnelor.phoenix.pim.threadpool.callable;

import com.google.common.collect.Maps;
import com.calnelor.phoenix.pim.bean.MsPimInvoiceSyncSellerInfoRequest;
import com.calnelor.phoenix.pim.bean.PimSyncOpType;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerManualRequest;
import com.calnelor.phoenix.pim.common.util.PimRedisUtil;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInReqEntity;
import com.calnelor.phoenix.pim.service.PimSyncCommonService;
import com.calnelor.phoenix.pim.service.PimSyncSellerManualService;
import com.calnelor.phoenix.pim.threadpool.ThreadPoolManager;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 说明：销方手工回填发票正常获取分布式锁逻辑执行回调入口
 */
public class PimSyncSellerManualCallable implements Callable<Boolean> {

    private Logger logger = LoggerFactory.getLogger(PimSyncSellerManualCallable.class);
    private boolean isMakeUp;
    private PimInvoiceInReqEntity reqEntity;
    private MsPimInvoiceSyncSellerManualRequest sellerManualRequest;
    private PimSyncSellerManualService pimSyncSellerManualService;
    private PimRedisUtil pimRedisUtil;
    private PimSyncCommonService pimSyncCommonService;
    private MsPimInvoiceSyncSellerInfoRequest syncSellerInfoRequest;

    public PimSyncSellerManualCallable(boolean isMakeUp, PimInvoiceInReqEntity reqEntity,
            MsPimInvoiceSyncSellerManualRequest sellerManualRequest, PimSyncSellerManualService pimSyncSellerManualService,
            PimRedisUtil pimRedisUtil, PimSyncCommonService pimSyncCommonService, MsPimInvoiceSyncSellerInfoRequest syncSellerInfoRequest) {
        this.isMakeUp = isMakeUp;
        this.reqEntity = reqEntity;
        this.sellerManualRequest = sellerManualRequest;
        this.pimSyncSellerManualService = pimSyncSellerManualService;
        this.pimRedisUtil = pimRedisUtil;
        this.pimSyncCommonService = pimSyncCommonService;
        this.syncSellerInfoRequest = syncSellerInfoRequest;
    }

    @Override
    public Boolean call() {
        // Initialised to true and overwritten by the result of handle when the lock is obtained.
        boolean isSuccess = true;
        logger.info("通过线程池处理销方手工回填开票MQ同步消息开始,msgId:{}", sellerManualRequest.getMsgId());
        String lockKey = pimRedisUtil.getInvoiceLockKey(reqEntity.getInvoiceCode(), reqEntity.getInvoiceNo(), sellerManualRequest.getInvoiceMain().getAllElectricInvoiceNo());
        // A random UUID per call; the same value is given to releaseDistributedLock so the release
        // refers to this call's acquisition.
        String lockValue = UUID.randomUUID().toString();
        try {
            // The numeric arguments go to PimRedisUtil unchanged. A false result only logs the
            // miss and skips all business work.
            if (pimRedisUtil.tryGetDistributedLock(lockKey, lockValue, 60000, 8, 5000)) {
                logger.info("通过线程池处理销方手工回填开票MQ同步消息,msgId:{},获取分布式锁成功,lockKey:{},lockValue:{}", sellerManualRequest.getMsgId(), lockKey, lockValue);
                isSuccess = pimSyncSellerManualService.handle(reqEntity, sellerManualRequest, isMakeUp);
                if (isSuccess) {
                    String invoiceCode = reqEntity.getInvoiceCode();
                    String invoiceNo = reqEntity.getInvoiceNo();
                    // Resolved only after handle has run, from the request source plus the same
                    // three identifiers used for the lock key.
                    PimSyncOpType syncOpType = pimSyncCommonService.getSyncOpType(reqEntity.getReqFrom(), invoiceCode, invoiceNo, sellerManualRequest.getInvoiceMain().getAllElectricInvoiceNo());
                    //销方手工回填，需要判断发票是否一致，取主键id的发票实体
                    Map<String, Object> matchMap = pimSyncSellerManualService.checkManualMatch(syncOpType.getInvoiceEntity(), sellerManualRequest.getInvoiceMain());
                    Callable<Boolean> triggerCallable = new PimSyncTriggerCallable(syncOpType.getOpInvoiceId(), pimSyncCommonService,
                            reqEntity.getReqFrom(), matchMap, "", "", "", Maps.newHashMap());
                    // Submitted through the TTL-wrapped L2 pool and its Future is discarded. Under
                    // a full queue, CallerRunsPolicy executes the trigger on this thread before
                    // the image data is sent.
                    ThreadPoolManager.submitCustomL2(triggerCallable);

                    //发送影像处理数据给影像系统
                    pimSyncCommonService.sendElectronicImage(syncSellerInfoRequest);
                }
            } else {
                logger.info("通过线程池处理销方手工回填开票MQ同步消息,msgId:{},获取分布式锁失败,lockKey:{},lockValue:{}", sellerManualRequest.getMsgId(), lockKey, lockValue);
            }
        } catch (Exception e) {
            logger.error("通过线程池处理销方手工回填开票MQ同步消息,msgId:{},获取分布式锁或业务处理异常:{}", sellerManualRequest.getMsgId(), e);
            // The remark keeps at most 80 characters of the exception message. A null message
            // shows as "null" after the prefix.
            String errorMsg = e.getMessage();
            if(errorMsg != null && errorMsg.length() > 80) errorMsg = errorMsg.substring(0,80);
            reqEntity.setProcessRemark("获取分布式锁或业务处理异常:"+errorMsg);
            // The entity's status becomes 2 in memory; increaseInReqCurrentNum in finally receives
            // this modified entity.
            reqEntity.setProcessStatus(2);
        }finally {
            // Executes on every path, including a lock miss, and passes this call's own lockValue.
            pimRedisUtil.releaseDistributedLock(lockKey, lockValue);
            logger.info("通过线程池处理销方手工回填开票MQ同步消息,msgId:{},分布式锁释放结束,lockKey:{},lockValue:{}", sellerManualRequest.getMsgId(), lockKey, lockValue);
            // Placed in finally so the counter moves once per call regardless of outcome.
            pimSyncCommonService.increaseInReqCurrentNum(reqEntity);
        }
        logger.info("通过线程池处理销方手工回填开票MQ同步消息结束,msgId:{},执行结果：isSuccess:{}", sellerManualRequest.getMsgId(), isSuccess);
        return isSuccess;
    }
}
