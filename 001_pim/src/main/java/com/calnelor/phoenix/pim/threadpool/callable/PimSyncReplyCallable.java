/*
 * Runs one MQ reply on a pool thread by delegating to handleReply with the stored entity, JSON and
 * make-up flag. Any exception is logged and turned into false, so call does not throw and its
 * Future yields a boolean.
 */
package com.calnelor.phoenix.pim.threadpool.callable;

import com.calnelor.phoenix.pim.repository.model.PimInvoiceInRespEntity;
import com.calnelor.phoenix.pim.service.PimSyncBaseService;

import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * pim同步消息回复Callable
 */
public class PimSyncReplyCallable implements Callable<Boolean> {

    private Logger logger = LoggerFactory.getLogger(PimSyncReplyCallable.class);

    private boolean isMakeUp;

    private PimInvoiceInRespEntity respEntity;

    private String replyJson;

    private PimSyncBaseService handleReplyService;

    public PimSyncReplyCallable(boolean isMakeUp, PimInvoiceInRespEntity respEntity, String replyJson, PimSyncBaseService handleReplyService) {
        this.isMakeUp = isMakeUp;
        this.respEntity = respEntity;
        this.replyJson = replyJson;
        this.handleReplyService = handleReplyService;
    }

    @Override
    public Boolean call() {
        logger.info("通过线程池回复MQ同步消息开始,inRespId:{}", respEntity.getId());
        // Stays false if handleReply throws, so the logged and returned result reports failure.
        boolean isSuccess = false;
        try {
            isSuccess = handleReplyService.handleReply(respEntity, replyJson, isMakeUp);
        } catch (Exception e) {
            logger.error("通过线程池回复MQ同步消息异常,inRespId:{}", respEntity.getId(), e);
        }
        logger.info("通过线程池回复MQ同步消息结束,inRespId:{},执行结果：isSuccess:{}", respEntity.getId(), isSuccess);
        return isSuccess;
    }
}
