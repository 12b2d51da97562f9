/*
 * Runs the post-receipt processing for one authenticated invoice, then hands it off for
 * distribution. The entry method loads the invoice row and runs a fixed sequence of steps, each
 * timed by a StopWatch. Most steps delegate to PimSyncCommonService, and each is wrapped in its
 * own try/catch so one failing step is logged and the rest still run. The three public helpers
 * return a tuple whose first element says whether a field changed. Changed fields are collected
 * into a sparse entity, written in one selective update, and then a callable is queued on a thread
 * pool and a completion event is published.
 */
package com.calnelor.phoenix.pim.service;

import com.google.common.collect.Maps;
import com.calnelor.phoenix.pim.common.enums.PimOriginEnum;
import com.calnelor.phoenix.pim.common.enums.PimSellerSyncStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimStatusEnum;
import com.calnelor.phoenix.pim.common.util.PimCommonTools;
import com.calnelor.phoenix.pim.event.ReceiveInvoiceCompletedEvent;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.threadpool.ThreadPoolManager;
import com.calnelor.phoenix.pim.threadpool.callable.PimToSellerDistributeCallable;

import io.vavr.Tuple;
import io.vavr.Tuple2;
import io.vavr.Tuple3;

import java.util.Collections;
import java.util.Date;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;
import org.springframework.util.StopWatch;

@Service
public class PimAuthSyncCommonService {
    private static final Logger log = LoggerFactory.getLogger(PimAuthSyncCommonService.class);

    @Autowired
    private PimSyncCommonService pimSyncCommonService;

    @Autowired
    private PimExternalService pimExternalService;

    @Autowired
    private PimInvoiceMainDao pimInvoiceMainDao;

    @Autowired
    private ApplicationEventPublisher publisher;

    /**
     * 认证通用逻辑服务
     *
     * @param invoiceId  发票ID
     * @param dataType   数据类型
     * @param taskId     目标taskID
     * @param customerNo 客户编号
     */
    public void authSyncCommonService(final Long invoiceId, final String dataType,
                                      final String taskId, final String customerNo) {

        PimInvoiceMainEntity sourceInvoiceEntity = pimSyncCommonService.getInvoiceEntityById(invoiceId);
        if (Objects.isNull(sourceInvoiceEntity)) {
            return;
        }
        // isNeedUpdate only ever moves from FALSE to TRUE, so the row is written if at least one
        // helper reported a change.
        Boolean isNeedUpdate = Boolean.FALSE;
        // Only the id is set here. Fields are added to this entity only when a helper flags a
        // change, so untouched columns stay null.
        PimInvoiceMainEntity updateInvoiceMain = new PimInvoiceMainEntity();
        updateInvoiceMain.setId(invoiceId);

        String invoiceNo = sourceInvoiceEntity.getInvoiceNo();
        String invoiceCode = sourceInvoiceEntity.getInvoiceCode();
        log.info("authSyncCommonService执行开始,invoiceNo:{},invoiceCode:{}", invoiceNo, invoiceCode);
        StopWatch stopWatch = new StopWatch("authSyncCommonServiceWatch");

        // 主信息 - 税率
        stopWatch.start("主信息税率计算");
        // Unlike the later steps, this call has no try/catch. An exception here ends the method
        // before any update, distribution or event.
        Tuple2<Boolean, String> taxRateResult = getInvoiceTaxRate(sourceInvoiceEntity);
        if (taxRateResult._1) {
            isNeedUpdate = taxRateResult._1;
            updateInvoiceMain.setTaxRate(taxRateResult._2);
        }
        stopWatch.stop();

        // 认证状态
        stopWatch.start("认证状态计算");
        try {
            pimSyncCommonService.triggerInvoiceAuthStatus(invoiceId, sourceInvoiceEntity);
        } catch (Exception e) {
            log.error("authSyncCommonService认证状态计算异常,invoiceNo:{},invoiceCode:{},e:{}", invoiceNo, invoiceCode, e);
        }
        stopWatch.stop();

        // 获取购销方公司组织信息
        stopWatch.start("触发获取购销方公司组织信息");
        try {
            // Passes an empty string and 0L as the last two arguments. Their meaning lies in
            // triggerInvoiceOrgInfo.
            pimSyncCommonService.triggerInvoiceOrgInfo(invoiceId, sourceInvoiceEntity, customerNo, StringUtils.EMPTY, 0L);
        } catch (Exception e) {
            log.error("authSyncCommonService获取购销方组织ID异常,invoiceNo:{},invoiceCode:{},e:{}", invoiceNo, invoiceCode, e);
        }
        stopWatch.stop();

        // 获取销方客商组织信息
        stopWatch.start("触发获取销方客商组织ID");
        try {
            // Re-reads the row so this step works from what the earlier trigger calls stored, not
            // the copy loaded at the start. The tax rate held in updateInvoiceMain is still
            // unsaved at this point.
            sourceInvoiceEntity = pimSyncCommonService.getInvoiceEntityById(invoiceId);
            Tuple3<Boolean, Long, String> supplierOrgResult = triggerInvoiceSupplierOrgId(sourceInvoiceEntity);
            if (supplierOrgResult._1) {
                isNeedUpdate = supplierOrgResult._1;
                updateInvoiceMain.setSellerSupplierOrgId(supplierOrgResult._2);
                updateInvoiceMain.setSellerNo(supplierOrgResult._3);
            }
        } catch (Exception e) {
            log.error("authSyncCommonService获取销方客商组织ID异常,invoiceNo:{},invoiceCode:{},e:{}", invoiceNo, invoiceCode, e);
        }
        stopWatch.stop();

        // 销方信息协同状态
        stopWatch.start("触发计算销方信息状态");
        try {
            // Same reload before the sync-status check. The supplier org id found just above is
            // not yet stored, so the reloaded row still carries the old value.
            sourceInvoiceEntity = pimSyncCommonService.getInvoiceEntityById(invoiceId);
            Tuple2<Boolean, Integer> sellerSyncResult = triggerInvoiceSellerSyncStatus(sourceInvoiceEntity);
            if (sellerSyncResult._1) {
                isNeedUpdate = sellerSyncResult._1;
                updateInvoiceMain.setSellerSyncStatus(sellerSyncResult._2);
            }
        } catch (Exception e) {
            log.error("authSyncCommonService计算销方信息状态异常,invoiceNo:{},invoiceCode:{},e:{}", invoiceNo, invoiceCode, e);
        }
        stopWatch.stop();

        // 购方发票信息是否有误
        stopWatch.start("触发计算购方信息是否有误");
        try {
            pimSyncCommonService.triggerInvoiceTitleOkFlag(invoiceId);
        } catch (Exception e) {
            log.error("authSyncCommonService计算抬头是否有误异常,invoiceNo:{},invoiceCode:{},e:{}", invoiceNo, invoiceCode, e);
        }
        stopWatch.stop();

        // 计算合规状态
        stopWatch.start("触发计算合规状态");
        try {
            // Reloaded again. This entity is also the one whose status decides matching below and
            // whose fields go into the completion event.
            sourceInvoiceEntity = pimSyncCommonService.getInvoiceEntityById(invoiceId);
            pimSyncCommonService.triggerInvoiceComplianceStatus(invoiceId, sourceInvoiceEntity, PimOriginEnum.AUTH.code(), 0,0L);
        } catch (Exception e) {
            log.error("authSyncCommonService计算合规状态异常,invoiceNo:{},invoiceCode:{},e:{}", invoiceNo, invoiceCode, e);
        }
        stopWatch.stop();


        // 作废或红冲的发票触发发票匹配
        stopWatch.start("触发发票匹配");
        try {
            // Matching is triggered only for the four cancelled or red-flushed statuses; any other
            // status skips it. The status checked is the one read by the reload at 139.
            if (PimStatusEnum.CANCELED.code().equals(sourceInvoiceEntity.getStatus())
                    || PimStatusEnum.BE_RED.code().equals(sourceInvoiceEntity.getStatus())
                    || PimStatusEnum.BE_PART_RED.code().equals(sourceInvoiceEntity.getStatus())
                    || PimStatusEnum.ALL_RED.code().equals(sourceInvoiceEntity.getStatus())) {
                pimSyncCommonService.triggerInvoiceMatchNew(invoiceId, null, PimOriginEnum.AUTH.code());
            }
        } catch (Exception e) {
            log.error("authSyncCommonService触发发票匹配异常,invoiceNo:{},invoiceCode:{},e:{}", invoiceNo, invoiceCode, e);
        }
        stopWatch.stop();


        // 经营非经营判断
        stopWatch.start("经营非经营判断");
        try {
            pimSyncCommonService.triggerBusinessType(invoiceId);
        } catch (Exception e) {
            log.error("authSyncCommonService触发经营非经营判断异常,invoiceNo:{},invoiceCode:{},e:{}", invoiceNo, invoiceCode, e);
        }
        stopWatch.stop();

        // 业务标签判断
        stopWatch.start("业务标签判断");
        try {
            pimSyncCommonService.triggerBusinessTag(invoiceId);
        } catch (Exception e) {
            log.error("authSyncCommonService触发业务标签判断异常,invoiceNo:{},invoiceCode:{},e:{}", invoiceNo, invoiceCode, e);
        }
        stopWatch.stop();


        stopWatch.start("计算发票是否满足认证条件");
        try {
            pimSyncCommonService.triggerCalAuthSatisfyStatus(invoiceId);
        } catch (Exception e) {
            log.error("authSyncCommonService触发是否满足认证条件判断,invoiceNo:{},invoiceCode:{},e:{}", invoiceNo, invoiceCode, e);
        }
        stopWatch.stop();


        // Runs outside any stopwatch task, so the write time is not included in the event's
        // interval. The selective update carries the id, the collected fields and the two
        // timestamps.
        if (isNeedUpdate) {
            updateInvoiceMain.setUpdateTime(new Date());
            updateInvoiceMain.setFlushTime(new Date());
            pimInvoiceMainDao.updateByPrimaryKeySelective(updateInvoiceMain);
        }
        stopWatch.start("触发协同销项和下发集成");
        // 触发协同销项和下发集成
        try {
            // Submitted after the update at 193, so the collected fields are already stored when
            // the callable is queued. The catch only sees failures while building or submitting
            // the callable; errors inside the callable happen on a pool thread.
            PimToSellerDistributeCallable callable = new PimToSellerDistributeCallable(Collections.singletonList(invoiceId),
                    pimSyncCommonService, PimOriginEnum.AUTH.code(), dataType, taskId, customerNo, Maps.newHashMap());
            ThreadPoolManager.submitCustomL1(callable);
        } catch (Exception e) {
            log.error("authSyncCommonService触发协同销项和下发集成异常,invoiceNo:{},invoiceCode:{},e:{}", invoiceNo, invoiceCode, e);
        }
        stopWatch.stop();

        if (log.isDebugEnabled()) {
            log.debug("authSyncCommonService执行完毕 stopWatch [{}]", stopWatch.prettyPrint());
        }

        // Published whether or not the individual steps failed. The interval is the total of all
        // stopwatch tasks, and tenantId is taken from the purchaser group id.
        publisher.publishEvent(ReceiveInvoiceCompletedEvent.builder()
                .invoiceCode(sourceInvoiceEntity.getInvoiceCode())
                .invoiceNo(sourceInvoiceEntity.getInvoiceNo())
                .tenantId(sourceInvoiceEntity.getPurchaserGroupId())
                .interval(stopWatch.getTotalTimeMillis())
                .origin(PimOriginEnum.getFromCode(PimOriginEnum.AUTH.code()))
                .build());
    }

    /**
     * 发票主数据表_税率_进方
     * 税率为空时根据税额和不含税金额计算
     */
    public Tuple2<Boolean, String> getInvoiceTaxRate(PimInvoiceMainEntity sourceInvoiceEntity) {
        if (StringUtils.isNotBlank(sourceInvoiceEntity.getTaxRate())) {
            return Tuple.of(Boolean.FALSE, sourceInvoiceEntity.getTaxRate());
        } else {
            String taxRate = PimCommonTools.getTaxRate(sourceInvoiceEntity.getTaxAmount(), sourceInvoiceEntity.getAmountWithoutTax());
            return Tuple.of(Boolean.TRUE, taxRate);
        }
    }

    /**
     * 获取销方客商组织ID
     */
    public Tuple3<Boolean, Long, String> triggerInvoiceSupplierOrgId(final PimInvoiceMainEntity sourceInvoiceEntity) {
        Long sellerSupplierOrgId = sourceInvoiceEntity.getSellerSupplierOrgId();
        Long purchaserGroupId = sourceInvoiceEntity.getPurchaserGroupId();
        String sellerTaxNo = sourceInvoiceEntity.getSellerTaxNo();
        String sellerNo = sourceInvoiceEntity.getSellerNo();
        // Looks up the org only when the invoice has none (0), the purchaser group is known
        // (non-zero) and a seller tax number exists. Otherwise the stored values come back with
        // FALSE.
        if (sellerSupplierOrgId == 0 && purchaserGroupId != 0
                && StringUtils.isNotBlank(sellerTaxNo)) {
            sellerSupplierOrgId = pimExternalService.getSellerSupplierOrgId(purchaserGroupId, sellerTaxNo);
            sellerNo = pimExternalService.getSellerNo(purchaserGroupId, sellerTaxNo);
            // TRUE only when the lookup finds an org. For example, group 12 with a found id of 345
            // gives (TRUE, 345, sellerNo). A lookup result of 0 gives FALSE, so the caller
            // discards the sellerNo fetched alongside it.
            if (sellerSupplierOrgId == 0) {
                return Tuple.of(Boolean.FALSE, sellerSupplierOrgId, sellerNo);
            } else {
                return Tuple.of(Boolean.TRUE, sellerSupplierOrgId, sellerNo);
            }
        } else {
            return Tuple.of(Boolean.FALSE, sellerSupplierOrgId, sellerNo);
        }
    }

    /**
     * 更新销方信息协同状态
     * 仅处理默认状态的发票: 有协同关系为协同数据未到, 否则为未协同
     */
    public Tuple2<Boolean, Integer> triggerInvoiceSellerSyncStatus(final PimInvoiceMainEntity sourceInvoiceEntity) {
        // Acts only on invoices still in the DEFAULT status. Any other status is returned as is
        // with FALSE, so a status once set is never recalculated here.
        if (!PimSellerSyncStatusEnum.DEFAULT.code().equals(sourceInvoiceEntity.getSellerSyncStatus())) {
            return Tuple.of(Boolean.FALSE, sourceInvoiceEntity.getSellerSyncStatus());
        }
        // From DEFAULT the result is always TRUE. An existing coordination between the purchaser
        // and seller group and company gives COORDINATION_NOT_ARRIVED, otherwise NOT_COORDINATION.
        if (pimExternalService.hasCoordination(sourceInvoiceEntity.getPurchaserGroupId(),
                sourceInvoiceEntity.getPurchaserCompanyId(),
                sourceInvoiceEntity.getSellerGroupId(),
                sourceInvoiceEntity.getSellerCompanyId())) {
            return Tuple.of(Boolean.TRUE, PimSellerSyncStatusEnum.COORDINATION_NOT_ARRIVED.code());
        } else {
            return Tuple.of(Boolean.TRUE, PimSellerSyncStatusEnum.NOT_COORDINATION.code());
        }
    }
}
