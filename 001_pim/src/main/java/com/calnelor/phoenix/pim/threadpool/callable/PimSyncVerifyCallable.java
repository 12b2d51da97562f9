/*
 * Handles one incoming verification sync request while holding a Redis lock keyed on the invoice
 * code, invoice number and all-electric invoice number, so the same invoice is not processed by
 * two threads at once. Under the lock, PimSyncVerifyService.handle does the main work. If it
 * succeeds, the target invoice and a verification match map are resolved and a
 * PimSyncTriggerCallable is queued on the L2 pool for the follow-up steps. The lock release and
 * the in-request counter increment run in a finally block, whether the lock was obtained, refused
 * or an exception occurred.
 */
package com.calnelor.phoenix.pim.threadpool.callable;

import com.calnelor.phoenix.pim.bean.PimSyncOpType;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncVerifyRequest;
import com.calnelor.phoenix.pim.common.util.PimRedisUtil;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInReqEntity;
import com.calnelor.phoenix.pim.service.PimSyncCommonService;
import com.calnelor.phoenix.pim.service.PimSyncVerifyService;
import com.calnelor.phoenix.pim.threadpool.ThreadPoolManager;

import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * pim同步验真Callable
 *
 */
public class PimSyncVerifyCallable implements Callable<Boolean>{

    private Logger logger = LoggerFactory.getLogger(PimSyncVerifyCallable.class);
    
    /**
     * Passed to handle as its make-up flag.
     */
    private boolean isMakeUp;
    
    private PimInvoiceInReqEntity reqEntity;
    
    private MsPimInvoiceSyncVerifyRequest verifyRequest;
    
    private PimSyncVerifyService pimSyncVerifyService;
    
    private PimRedisUtil pimRedisUtil;

    private PimSyncCommonService pimSyncCommonService;

    private String taskId;

    private String customerNo;

    private Integer verifyOrig;

    private Map<String, Object> headers;
    
    public PimSyncVerifyCallable(boolean isMakeUp, PimInvoiceInReqEntity reqEntity, MsPimInvoiceSyncVerifyRequest verifyRequest,
                          PimSyncVerifyService pimSyncVerifyService, PimRedisUtil pimRedisUtil, PimSyncCommonService pimSyncCommonService,
                                 String taskId,String customerNo, Integer verifyOrig, Map<String, Object> headers) {
        super();
        this.isMakeUp = isMakeUp;
        this.reqEntity = reqEntity;
        this.verifyRequest = verifyRequest;
        this.pimSyncVerifyService = pimSyncVerifyService;
        this.pimRedisUtil =  pimRedisUtil;
        this.pimSyncCommonService = pimSyncCommonService;
        this.taskId = taskId;
        this.customerNo = customerNo;
        this.verifyOrig = verifyOrig;
        this.headers                  = headers;
    }


    @Override
    public Boolean call() {
        
        boolean isSuccess = true;

        long startTime = System.currentTimeMillis();

        logger.info("通过线程池处理国税验真档同步信息执行开始,reqEntity:{}", reqEntity);

        //增加分布式锁操作，保证同一张发票，同一时间只能处理一张
        String lockKey = pimRedisUtil.getInvoiceLockKey(reqEntity.getInvoiceCode(), reqEntity.getInvoiceNo(), verifyRequest.getInvoiceMain().getAllElectricInvoiceNo());
        // A fresh random value for each call identifies this holder both when taking the lock and
        // when releasing it.
        String lockValue = UUID.randomUUID().toString();

        try {

            // If the lock is not obtained, the request is only logged: no handling or trigger
            // happens, isSuccess stays true, and the finally block still runs.
            if (pimRedisUtil.tryGetDistributedLock(lockKey, lockValue, 60000, 6, 5000L)) {

                logger.info("获取分布式锁成功，lockKey[{}],lockValue[{}]",lockKey,lockValue);

                isSuccess = pimSyncVerifyService.handle(reqEntity,verifyRequest,isMakeUp,headers);

                if( isSuccess ) {

                    String invoiceCode = reqEntity.getInvoiceCode();
                    String invoiceNo   = reqEntity.getInvoiceNo();

                    // Resolves which stored invoice the request maps to; its id and entity feed
                    // the match check and the trigger callable.
                    PimSyncOpType syncOpType = pimSyncCommonService.getSyncOpType(reqEntity.getReqFrom(), invoiceCode, invoiceNo, verifyRequest.getInvoiceMain().getAllElectricInvoiceNo());
                    Map<String,Object> matchMap = pimSyncVerifyService.checkVerifyMatch(syncOpType.getInvoiceEntity(), verifyRequest.getInvoiceMain()    );
                    long veriUserId = verifyRequest.getInvoiceMain().getVeriUserId();
                    // Queued on the L2 pool, so the trigger steps run after this call returns and
                    // after the lock is released. dataType is passed as an empty string.
                    Callable<Boolean> triggerCallable = new PimSyncTriggerCallable(syncOpType.getOpInvoiceId()
                            ,pimSyncCommonService,reqEntity.getReqFrom(),matchMap,"", taskId, customerNo,veriUserId,verifyOrig, headers);
                    ThreadPoolManager.submitCustomL2(triggerCallable);


                }
               
            }else{
                logger.info("获取分布式锁失败，lockKey[{}],lockValue[{}]",lockKey,lockValue);
            }

        }catch (Exception e){

            logger.error("获取分布式锁或业务处理异常",e);

            String errorMsg = e.getMessage();
            // The remark keeps at most the first 80 characters of the message; a null message is
            // appended as the text "null".
            if( !Objects.isNull(errorMsg) && errorMsg.length() > 80 )  errorMsg = errorMsg.substring(0,80);
            reqEntity.setProcessRemark("获取分布式锁或业务处理异常:"+errorMsg);
            // The remark and status 2 are set on the in-memory request entity, which the finally
            // block then passes to increaseInReqCurrentNum.
            reqEntity.setProcessStatus(2);


        }finally {

            pimRedisUtil.releaseDistributedLock(lockKey,lockValue );

            logger.info("分布式锁释放结束，lockKey[{}],lockValue[{}]",lockKey,lockValue);

            pimSyncCommonService.increaseInReqCurrentNum(reqEntity);
        }

        long costTime = System.currentTimeMillis()-startTime;
        logger.info("通过线程池处理国税验真档同步信息执行完毕，执行结果：isSuccess[{}],costTime[{}]",isSuccess,costTime);

        // False only when handle returned false; a caught exception leaves isSuccess at true, and
        // the failure is recorded only on the request entity.
        return isSuccess;
    }


}
