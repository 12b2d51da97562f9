/*
 * Runs the post-sync processing for one stored invoice as a chain of numbered steps, each calling
 * PimSyncCommonService with the invoice id and, where needed, the loaded invoice record. reqFrom
 * decides which steps run: blacklist tagging, seller-side steps, title checks, origin-file
 * detection, matching, business-type detection and risk checks each apply only to certain origins.
 * Every step has its own try/catch, so a failure is logged and the next step still runs. The
 * record is reloaded before steps that should see fields written by earlier steps. The last step
 * hands the invoice to the seller-distribution callable on another pool, and then an event is
 * published with the total elapsed time.
 */
package com.calnelor.phoenix.pim.threadpool.callable;

import com.calnelor.phoenix.pim.common.enums.PimOriginEnum;
import com.calnelor.phoenix.pim.common.enums.PimStatusEnum;
import com.calnelor.phoenix.pim.event.ReceiveInvoiceCompletedEvent;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.service.PimSyncCommonService;
import com.calnelor.phoenix.pim.threadpool.ThreadPoolManager;
import com.calnelor.phoenix.tools.util.NullableUtil;
import com.calnelor.phoenix.tools.util.SpringContextUtil;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;

import org.apache.commons.collections.MapUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.util.StopWatch;

/**
 * 推送任务触发Callable
 *
 */
public class PimSyncTriggerCallable implements Callable<Boolean> {

    /**
     * Logs start and end, the per-step errors, and, at debug level, the per-step timing table.
     */
    private final Logger              logger                  = LoggerFactory.getLogger(PimSyncTriggerCallable.class);

    private final Long                invoiceId;

    private final int                 reqFrom;

    private final PimSyncCommonService pimSyncCommonService;

    private final Map<String, Object>  matchMap;

    private final  String             dataType;

    private final  String             taskId;

    private final  String             customerNo;

    /**
     * Stays 0 when the shorter constructor is used; it is passed only to the compliance-status
     * step.
     */
    private Long veriUserId=0L;

    /**
     * Stays 0 when the shorter constructor is used; like veriUserId, only the compliance-status
     * step reads it.
     */
    private Integer verifyOrig=0;
    /**
     * Optional request headers; null or empty means tenantCode "" and recogPurchaserOrgId 0 in the
     * org-info step, and the map is passed on unchanged to the distribution callable.
     */
    private final  Map<String, Object> headers;

    /**
     * Used when no verification user or verify origin is known, so veriUserId and verifyOrig keep
     * their default of 0.
     */
    public PimSyncTriggerCallable(Long invoiceId,PimSyncCommonService pimSyncCommonService, int reqFrom, Map<String, Object> matchMap
    , String dataType, String taskId, String customerNo, Map<String, Object> headers) {
        this.invoiceId                = invoiceId;
        this.pimSyncCommonService     = pimSyncCommonService;
        this.reqFrom                  = reqFrom;
        this.matchMap                 = matchMap;
        this.dataType =                dataType;
        this.taskId                   = taskId;
        this.customerNo               = customerNo;
        this.headers                  = headers;
    }

    /**
     * Used from the verification flow, which also supplies the verifying user and verify origin
     * for the compliance-status step.
     */
    public PimSyncTriggerCallable(Long invoiceId,PimSyncCommonService pimSyncCommonService, int reqFrom, Map<String, Object> matchMap
            , String dataType, String taskId, String customerNo,Long veriUserId,Integer verifyOrig, Map<String, Object> headers) {
        this.invoiceId                = invoiceId;
        this.pimSyncCommonService     = pimSyncCommonService;
        this.reqFrom                  = reqFrom;
        this.matchMap                 = matchMap;
        this.dataType =                dataType;
        this.taskId                   = taskId;
        this.customerNo               = customerNo;
        this.veriUserId = veriUserId;
        this.verifyOrig = verifyOrig;
        this.headers                  = headers;
    }

    @Override
    public Boolean call() {

        boolean isSuccess   = true;

        // Loaded once up front; if no record exists, nothing runs, no event is published and the
        // call still reports true.
        PimInvoiceMainEntity invoiceEntity = pimSyncCommonService.getInvoiceEntityById(invoiceId);
        logger.info("PimSyncTriggerCallable执行开始,invoiceId:{}",invoiceId);
        if(Objects.isNull(invoiceEntity)) return true;
        // Each step below is timed as a named task; stop() sits after each try/catch so that every
        // start() is matched even when the step throws, because StopWatch refuses to start a new
        // task while one is running.
        StopWatch stopWatch = new StopWatch("pimSyncTriggerCallableWatch");


        stopWatch.start("主信息税率计算");
        try {

            pimSyncCommonService.triggerMainInvoiceTaxRate(invoiceId,invoiceEntity);
        }catch (Exception e){
            logger.error("PimSyncTriggerCallable触发主信息税率计算异常:{},发票id:{}",e,invoiceId);
        }
        stopWatch.stop();

        stopWatch.start("认证状态计算");
        try {
            pimSyncCommonService.triggerInvoiceAuthStatus(invoiceId,invoiceEntity);
        }catch (Exception e){
            logger.error("PimSyncTriggerCallable触发认证状态计算异常:{},发票id:{}",e,invoiceId);
        }
        stopWatch.stop();

        stopWatch.start("触发获取购销方公司组织信息");
        try {
            String tenantCode="";
            Long recogPurchaserOrgId=0L;
            // MapUtils.isNotEmpty also covers a null map, so a call without headers falls back to
            // the defaults set just above.
            if(MapUtils.isNotEmpty(headers)) {
                tenantCode = NullableUtil.toStringValue(headers.get("tenantCode"), "");
                recogPurchaserOrgId = NullableUtil.toLongValue(headers.get("recogPurchaserOrgId"), 0L);
            }
            pimSyncCommonService.triggerInvoiceOrgInfo(invoiceId,invoiceEntity,customerNo,tenantCode,recogPurchaserOrgId);
        }catch (Exception e){
            logger.error("PimSyncTriggerCallable触发获取购销方组织ID异常:{},发票id:{}",e,invoiceId);
        }
        stopWatch.stop();

        stopWatch.start("触发获取销方客商组织ID");
        try {
            // Reloaded so the supplier-org step reads the record as persisted after the previous
            // steps, not the copy loaded at the start.
            invoiceEntity = pimSyncCommonService.getInvoiceEntityById(invoiceId);
            pimSyncCommonService.triggerInvoiceSupplierOrgId(invoiceId, invoiceEntity);
        }catch (Exception e){
            logger.error("PimSyncTriggerCallable触发获取销方客商组织ID异常:{},发票id:{}",e,invoiceId);
        }
        stopWatch.stop();

        stopWatch.start("触发黑名单标记逻辑");
        try {
            if(PimOriginEnum.VERIFY.code().equals(reqFrom)){
                //验真流入的发票才触发黑名单标记
                pimSyncCommonService.triggerInvoiceBlackListTag(invoiceId);
            }
        }catch (Exception e){
            logger.error("PimSyncTriggerCallable触发发票打黑名单标记异常:{},发票id:{}",e,invoiceId);
        }
        stopWatch.stop();

        stopWatch.start("触发计算销方信息状态");
        try {
            // Fresh read before the seller status step, for the same reason as the earlier reload.
            invoiceEntity = pimSyncCommonService.getInvoiceEntityById(invoiceId);
            pimSyncCommonService.triggerInvoiceSellerSyncStatus(invoiceId, invoiceEntity, reqFrom);
        }catch (Exception e){
            logger.error("PimSyncTriggerCallable触发计算销方信息状态异常:{},发票id:{}",e,invoiceId);
        }
        stopWatch.stop();

        stopWatch.start("触发计算购方信息是否有误");
        try {

            // Title-correctness checking runs for every origin except RECOGNIZE.
            if(reqFrom!=PimOriginEnum.RECOGNIZE.code()){//收票识别不计算
                pimSyncCommonService.triggerInvoiceTitleOkFlag(invoiceId);
            }

        }catch (Exception e){
            logger.error("PimSyncTriggerCallable触发计算抬头是否有误异常:{},发票id:{}",e,invoiceId);
        }
        stopWatch.stop();

        stopWatch.start("触发计算合规状态");
        try {
            // Reloaded again so the compliance calculation sees the seller status and other fields
            // written by the preceding steps.
            invoiceEntity = pimSyncCommonService.getInvoiceEntityById(invoiceId);
            pimSyncCommonService.triggerInvoiceComplianceStatus(invoiceId, invoiceEntity, reqFrom,verifyOrig,veriUserId);
        }catch (Exception e){
            logger.error("PimSyncTriggerCallable触发计算合规状态异常,发票id:{},",invoiceId,e);
        }
        stopWatch.stop();

        stopWatch.start("触发计算源文件类型");
        try {

            if(PimOriginEnum.VERIFY.code().equals(reqFrom)||PimOriginEnum.RECOGNIZE.code().equals(reqFrom)){//验真&收票识别推送过来进行源文件类型判断
                pimSyncCommonService.triggerOriginFile(invoiceId);
            }
        }catch (Exception e){
            logger.error("PimSyncTriggerCallable触发计算源文件类型异常,发票id:{},",invoiceId,e);
        }
        stopWatch.stop();

        stopWatch.start("触发发票匹配");
        try {//非认证来源，或已作废/已红冲的发票进行匹配

            // Matching is skipped only when reqFrom is AUTH and the status is none of CANCELED,
            // BE_RED, BE_PART_RED or ALL_RED. For example, an AUTH invoice with status CANCELED is
            // still matched, and a VERIFY invoice is matched whatever its status. The status comes
            // from the record reloaded for the compliance step.
            if(!(PimOriginEnum.AUTH.code().equals(reqFrom)&&!(PimStatusEnum.CANCELED.code().equals(invoiceEntity.getStatus())|| PimStatusEnum.BE_RED.code().equals(invoiceEntity.getStatus())
                    || PimStatusEnum.BE_PART_RED.code().equals(invoiceEntity.getStatus())||PimStatusEnum.ALL_RED.code().equals(invoiceEntity.getStatus())))){
                pimSyncCommonService.triggerInvoiceMatchNew(invoiceId, matchMap,reqFrom);

            }
        }catch (Exception e){
            logger.error("PimSyncTriggerCallable触发发票匹配异常:{},发票id:{}",e,invoiceId);
        }
        stopWatch.stop();

        stopWatch.start("经营非经营判断");
        try {
            // Only VERIFY and AUTH origins get the business/non-business classification; the
            // business-tag and auth-satisfaction steps that follow run for every origin.
            if(PimOriginEnum.VERIFY.code().equals(reqFrom)||PimOriginEnum.AUTH.code().equals(reqFrom)){
                logger.info("PimSyncTriggerCallable触发经营非经营判断:{},reqFrom:{}",invoiceId,reqFrom);
                pimSyncCommonService.triggerBusinessType(invoiceId);
            }
        }catch (Exception e){
            logger.error("PimSyncTriggerCallable触发经营非经营判断异常:{},发票id:{}",e,invoiceId);
        }
        stopWatch.stop();

        stopWatch.start("业务标签判断");
        try {
            pimSyncCommonService.triggerBusinessTag(invoiceId);
        }catch (Exception e){
            logger.error("PimSyncTriggerCallable触发业务标签判断异常:{},发票id:{}",e,invoiceId);
        }
        stopWatch.stop();

        stopWatch.start("计算发票是否满足认证条件");
        try {
            pimSyncCommonService.triggerCalAuthSatisfyStatus(invoiceId);
        }catch (Exception e){
            logger.error("PimSyncTriggerCallable触发是否满足认证条件判断:{},发票id:{}",e,invoiceId);
        }
        stopWatch.stop();

        stopWatch.start("风控校验");
        try {
            if(PimOriginEnum.VERIFY.code().equals(reqFrom)){//验真来源进行风控校验
                pimSyncCommonService.startProcessStart(invoiceId);
            }
        }catch (Exception e){
            logger.error("验真成功推送基础服务组进行风控校验异常:{},发票id:{}",e,invoiceId);
        }
        stopWatch.stop();

        stopWatch.start("判断发票的租户-供应商记录是否在租户供应商表中");
        try {

            // AUTH origin skips the tenant-supplier check; every other origin passes the current
            // record.
            if(!PimOriginEnum.AUTH.code().equals(reqFrom)){//认证来源不进行判断
                pimSyncCommonService.updateTenantCompany(invoiceEntity);
            }
        }catch (Exception e){
            logger.error("租户供应商表操作发生异常:{},发票id:{}",e,invoiceId);
        }
        stopWatch.stop();


        stopWatch.start("触发协同销项和下发集成");
        try {
            // Wraps the single invoice id in a one-element list for the batch-style distribution
            // callable and submits it to the L1 pool. This call does not wait for it, so errors
            // inside distribution are not logged here.
            PimToSellerDistributeCallable callable = new PimToSellerDistributeCallable(Collections.singletonList(invoiceId), pimSyncCommonService, reqFrom, dataType,
                    taskId, customerNo, headers);
            ThreadPoolManager.submitCustomL1(callable);
        }catch (Exception e){
            logger.error("PimSyncTriggerCallable触发协同销项和下发集成异常:{},发票id:{}",e,invoiceId);
        }
        stopWatch.stop();

        logger.info("PimSyncTriggerCallable执行完毕，执行结果：isSuccess[{}],invoiceId[{}]",isSuccess,invoiceId);
        // The guard avoids building prettyPrint's table unless debug logging is enabled.
        if(logger.isDebugEnabled())
            logger.debug("PimSyncTriggerCallable执行完毕 stopWatch [{}]",stopWatch.prettyPrint());


        // Published after all steps, with the invoice code and number from the latest loaded
        // record, the purchaser group as tenant and the StopWatch total across all steps as the
        // interval.
        SpringContextUtil.getBean(ApplicationEventPublisher.class)
                .publishEvent(ReceiveInvoiceCompletedEvent
                        .builder()
                        .invoiceCode(invoiceEntity.getInvoiceCode())
                        .invoiceNo(invoiceEntity.getInvoiceNo())
                        .tenantId(invoiceEntity.getPurchaserGroupId())
                        .interval(stopWatch.getTotalTimeMillis())
                        .origin(PimOriginEnum.getFromCode(reqFrom))
                        .build());

        return true;
    }


}
