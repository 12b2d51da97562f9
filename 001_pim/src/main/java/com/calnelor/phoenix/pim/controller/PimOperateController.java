/*
 * Exposes the invoice-pool operation API as a web controller, handing most requests straight to
 * PimOperateService or a few other services. The batch status endpoints (retreat, lose, freeze,
 * charge-up, auth and so on) all go through commonMultiDeal, which applies one operation to each
 * invoice id in turn. For each invoice it records a per-invoice result, counts successes and
 * failures, and recomputes the auth-satisfy status. It then hands the ids that succeeded to an
 * asynchronous seller-distribution task on ThreadPoolManager. Retreat and unRetreat also rewrite
 * the auth status and rerun compliance, and retreat pushes the invoice to logistics.
 */
package com.calnelor.phoenix.pim.controller;

import cn.hutool.json.JSONUtil;

import com.google.common.collect.Maps;
import com.calnelor.phoenix.pim.client.annotation.MSApiV1Pim;
import com.calnelor.phoenix.pim.client.api.PimInvoiceOperateApi;
import com.calnelor.phoenix.pim.client.model.MsBatchUpdateAuthStatusRequest;
import com.calnelor.phoenix.pim.client.model.MsBatchUpdateFieldData;
import com.calnelor.phoenix.pim.client.model.MsBatchUpdateTurnOutRequest;
import com.calnelor.phoenix.pim.client.model.MsCustomFieldAlterRequest;
import com.calnelor.phoenix.pim.client.model.MsCustomsPageRequest;
import com.calnelor.phoenix.pim.client.model.MsCustomsPageResponse;
import com.calnelor.phoenix.pim.client.model.MsGetPimInvoiceByIdsRequest;
import com.calnelor.phoenix.pim.client.model.MsImportModifyPaymentStatusDataRequest;
import com.calnelor.phoenix.pim.client.model.MsInvoiceInfo;
import com.calnelor.phoenix.pim.client.model.MsInvoiceUploadRequest;
import com.calnelor.phoenix.pim.client.model.MsModifyPaymentStatusTemplateResponse;
import com.calnelor.phoenix.pim.client.model.MsPimAbnormalInvoiceDownloadImagesRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceAuthRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceChargeUpRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDealIncomplianceRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDeleteAttachImagesRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDeleteCustomExportRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDownloadAttachImagesRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDownloadCustomExportRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDownloadImagesRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceFreezeRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceLoseRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceMatchRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceModifyBizTagRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceModifyDataOkFlagRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceModifyExtRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceModifyOrgRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceModifyRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceModifyResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceMultiResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceMultiResult;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceOperateResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoicePaymentRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRedRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRetreatRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSaleConfirmRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSaveCustomExportRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceUploadAttachImagesRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceVerifyRequest;
import com.calnelor.phoenix.pim.client.model.MsPimResendInvoiceRequest;
import com.calnelor.phoenix.pim.client.model.MsRiskItemRequest;
import com.calnelor.phoenix.pim.client.model.MsUpdateEffectiveTaxAmountRequest;
import com.calnelor.phoenix.pim.client.model.MsUpdateHangInfoRequest;
import com.calnelor.phoenix.pim.client.model.MsUpdateSellerSyncStatusRequest;
import com.calnelor.phoenix.pim.common.PimConstants;
import com.calnelor.phoenix.pim.common.enums.PimAuthStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimOriginEnum;
import com.calnelor.phoenix.pim.config.PimSettings;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.service.MiddleInvoiceService;
import com.calnelor.phoenix.pim.service.PimOperateService;
import com.calnelor.phoenix.pim.service.PimOperateUploadService;
import com.calnelor.phoenix.pim.service.PimPaymentStatusService;
import com.calnelor.phoenix.pim.service.PimPushLogisticsService;
import com.calnelor.phoenix.pim.service.PimQueryService;
import com.calnelor.phoenix.pim.service.PimSyncCommonService;
import com.calnelor.phoenix.pim.threadpool.ThreadPoolManager;
import com.calnelor.phoenix.pim.threadpool.callable.PimToSellerDistributeCallable;
import com.calnelor.phoenix.tools.enums.ResponseStatusEnum;
import com.calnelor.phoenix.tools.util.NullableUtil;
import com.calnelor.xplatframework.enums.ErrorCodeEnum;
import com.calnelor.xplatframework.model.Response;

import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.compress.utils.Lists;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * The route prefix comes from the MSApiV1Pim annotation, and the request mappings come from the
 * implemented PimInvoiceOperateApi interface, so the handlers below carry no mapping annotations
 * of their own.
 */
@MSApiV1Pim
public class PimOperateController extends com.calnelor.xplatframework.controller.BaseController implements PimInvoiceOperateApi {

  private static final Logger logger = LoggerFactory.getLogger(PimOperateController.class);

  @Autowired
  PimQueryService pimQueryService;

  @Autowired
  PimOperateService pimOperateService;

  /**
   * Used for status recalculation, entity reloads and compliance triggers. It is also passed into
   * every PimToSellerDistributeCallable built here, so the background distribution uses the same
   * service bean.
   */
  @Autowired
  PimSyncCommonService pimSyncCommonService;

  @Autowired
  PimPaymentStatusService pimPaymentStatusService;

  @Value("${hk.groupId}")
  String hkGroupId;

  @Autowired
  PimPushLogisticsService pimPushLogisticsService;

  @Autowired
  PimOperateUploadService pimOperateUploadService;

  /**
   * Supplies the tenant id that downloadImages compares against to decide which service produces
   * the images.
   */
  @Autowired
  PimSettings pimSettings;

  @Autowired
  MiddleInvoiceService middleInvoiceService;

  @Override
  public MsPimInvoiceMultiResponse verify(@ApiParam(value = "parameter", required = true) @RequestBody MsPimInvoiceVerifyRequest request) {
    return pimOperateService.verify(request);
  }

  @Override
  public MsPimInvoiceResponse resendInvoices(
    @ApiParam(value = "request", required = true) @RequestBody MsPimResendInvoiceRequest msPimResendInvoiceRequest) {
    return pimOperateService.resendInvoice(msPimResendInvoiceRequest);
  }

  @Override
  public MsPimInvoiceMultiResponse red(@ApiParam(value = "parameter", required = true) @RequestBody MsPimInvoiceRedRequest request) {
    return new MsPimInvoiceMultiResponse();
  }

  @Override
  public MsPimInvoiceMultiResponse retreat(@ApiParam(value = "parameter", required = true) @RequestBody MsPimInvoiceRetreatRequest request) {
    logger.info("执行发票退票状态更新{}", request);
    // Delegates to the shared batch loop under the "retreat" key, which adds the auth-status,
    // compliance and logistics follow-up for each invoice that retreats successfully.
    return this.commonMultiDeal(request.getInvoiceIds(), request, "retreat");
  }

  @Override
  public MsPimInvoiceResponse riskItem(@RequestBody MsRiskItemRequest request){

    return pimOperateService.riskItem(request);
  }

  @Override
  public MsPimInvoiceMultiResponse unRetreat(@ApiParam(value = "parameter", required = true) @RequestBody MsPimInvoiceRetreatRequest request) {
    logger.info("执行发票取消退票状态更新{}", request);
    return this.commonMultiDeal(request.getInvoiceIds(), request, "unRetreat");
  }

  @Override
  public MsPimInvoiceResponse updateBusinessTag(@RequestBody MsPimInvoiceRequest request) {
    logger.info("updateBusinessTag:{}", JSONUtil.toJsonStr(request));
    // Both the tag update and the success check happen before any side effect. If the service
    // reports anything other than ResponseStatusEnum.SUCCESS, no recalculation or distribution is
    // started and the service response is returned unchanged.
    MsPimInvoiceResponse response = pimOperateService.updateBusinessTag(request, request.getBusinessTag());
    // The code is unboxed with intValue, so a null code in the service response would throw here
    // rather than be treated as failure.
    if (ResponseStatusEnum.SUCCESS.getCode() != response.getCode().intValue()) {
      return response;
    }

    List<Long> invoiceId = Lists.newArrayList();
    for (MsInvoiceInfo invoiceInfo : request.getInvoiceList()) {
      // Recalculation failures are logged and swallowed so that one bad invoice does not stop the
      // remaining ones from being recalculated or added to the distribution list.
      try {
        pimSyncCommonService.triggerCalAuthSatisfyStatus(invoiceInfo.getId());
      } catch (Exception e) {
        logger.warn("updateBusinessTag触发认证条件重算异常", e);
      }
      // Every invoice in the request is collected for distribution, not only those whose
      // recalculation succeeded.
      invoiceId.add(invoiceInfo.getId());
    }

    // The source argument is -1 here, whereas commonMultiDeal passes 0 or the AUTH origin code.
    // The three empty strings and the empty map match the arguments used by the batch path.
    PimToSellerDistributeCallable callable = new PimToSellerDistributeCallable(invoiceId,
        pimSyncCommonService,
        -1,
        "",
        "",
        "",
        Maps.newHashMap());
    // Submission is fire-and-forget: the response is returned without waiting for the distribution
    // task to finish.
    ThreadPoolManager.submitCustomL1(callable);

    return response;
  }

  @Override
  public MsPimInvoiceMultiResponse lose(@ApiParam(value = "parameter", required = true) @RequestBody MsPimInvoiceLoseRequest request) {
    logger.info("执行发票遗失状态更新{}", request);
    return this.commonMultiDeal(request.getInvoiceIds(), request, "lose");
  }

  @Override
  public MsPimInvoiceMultiResponse unLose(@ApiParam(value = "parameter", required = true) @RequestBody MsPimInvoiceLoseRequest request) {
    logger.info("执行发票取消遗失状态更新{}", request);
    return this.commonMultiDeal(request.getInvoiceIds(), request, "unLose");
  }

  @Override
  public MsPimInvoiceMultiResponse freeze(@ApiParam(value = "parameter", required = true) @RequestBody MsPimInvoiceFreezeRequest request) {
    logger.info("执行发票冻结状态更新{}", request);
    // The freeze result codes follow commonMultiDeal's scheme, and only the message is rewritten
    // here. For example, an empty id list comes back as Fail with the message "冻结失败，原因：发票ID列表为空",
    // because the original reason is appended.
    MsPimInvoiceMultiResponse freezeRep = this.commonMultiDeal(request.getInvoiceIds(), request, "freeze");
    if(freezeRep.getCode().equals(Response.OK)){
      freezeRep.setMessage("冻结成功");
    }
    if(freezeRep.getCode().equals(Response.Fail)){
      freezeRep.setMessage("冻结失败，原因："+ freezeRep.getMessage());
    }
    // Code 2 is the partial-success code set at the end of commonMultiDeal.
    if(freezeRep.getCode().equals(2)){
      freezeRep.setMessage("部分冻结成功");
    }
    return freezeRep;
  }

  @Override
  public MsPimInvoiceMultiResponse unFreeze(@ApiParam(value = "parameter", required = true) @RequestBody MsPimInvoiceFreezeRequest request) {
    logger.info("执行发票取消冻结状态更新{}", request);
    return this.commonMultiDeal(request.getInvoiceIds(), request, "unFreeze");
  }

  @Override
  public MsPimInvoiceMultiResponse chargeUp(@ApiParam(value = "parameter", required = true) @RequestBody MsPimInvoiceChargeUpRequest request) {
    logger.info("执行发票记账状态更新{}", request);
    return this.commonMultiDeal(request.getInvoiceIds(), request, "chargeUp");
  }

  @Override
  public MsPimInvoiceMultiResponse payment(
      @ApiParam(value = "parameter", required = true) @RequestBody MsPimInvoicePaymentRequest request) {
    logger.info("执行发票付款状态更新{}", request);
    // Payment updates bypass commonMultiDeal, so this path does no per-invoice auth recalculation
    // or seller distribution in this controller.
    return pimPaymentStatusService.updatePaymentInfo(request);
  }

  @Override
  public MsPimInvoiceMultiResponse saleConfirm(
      @ApiParam(value = "parameter", required = true) @RequestBody MsPimInvoiceSaleConfirmRequest request) {
    logger.info("执行发票核销状态更新{}", request);
    return this.commonMultiDeal(request.getInvoiceIds(), request, "saleConfirm");
  }

  @Override
  public MsPimInvoiceMultiResponse auth(@ApiParam(value = "parameter", required = true) @RequestBody MsPimInvoiceAuthRequest request) {
    logger.info("执行发票认证状态更新{}", request);
    return this.commonMultiDeal(request.getInvoiceIds(), request, "auth");
  }

  @Override
  public MsPimInvoiceMultiResponse batchUpdateAuthStatus(
      @ApiParam(value = "request", required = true) @RequestBody MsBatchUpdateAuthStatusRequest request) {
    return pimOperateService.batchUpdateAuthStatus(request);
  }

  @Override
  public MsPimInvoiceResponse batchUpdateField(
      @ApiParam(value = "request", required = true) @RequestBody MsBatchUpdateFieldData request) {
    return pimOperateService.batchUpdateField(request);
  }

  @Deprecated
  @Override
  public MsPimInvoiceMultiResponse match(@ApiParam(value = "parameter", required = true) @RequestBody MsPimInvoiceMatchRequest request) {
    logger.info("执行发票匹配状态更新{}", request);
    return new MsPimInvoiceMultiResponse();
  }

  @Override
  public MsPimInvoiceMultiResponse dealIncompliance(
    @ApiParam(value = "request", required = true) @RequestBody MsPimInvoiceDealIncomplianceRequest request){
    logger.info("执行不合规发票处理状态更新{}", request);
    return this.commonMultiDeal(request.getInvoiceIds(), request, "dealIncompliance");
  }

  /**
   * Takes the invoice ids, the original request object and a string key that selects the
   * per-invoice operation. The request is cast to the type the chosen operation expects, so a
   * caller must pass a key and request type that match. The key must also be one of the cases
   * below; otherwise the call fails.
   */
  private MsPimInvoiceMultiResponse commonMultiDeal(List<Long> invoiceIdList, Object request, String bussiType) {
    MsPimInvoiceMultiResponse response = new MsPimInvoiceMultiResponse();
    if (CollectionUtils.isEmpty(invoiceIdList)) {
      // An empty or null id list is rejected before any counter, service call or background task
      // is set up.
      return response.code(Response.Fail).message("发票ID列表为空");
    }

    response.setTotalNum(invoiceIdList.size());
    List<MsPimInvoiceMultiResult> resultList = new ArrayList<>();
    MsPimInvoiceMultiResult result;
    List<Long> syncInvoiceIds = Lists.newArrayList();
    int successNum = 0, failNum = 0;

    // Shared across loop iterations and reassigned in the retreat and unRetreat branches. It
    // serves first as a partial update carrying only the auth status, then as the freshly reloaded
    // entity.
    PimInvoiceMainEntity invoiceEntity = null;

    // Only the "auth" branch sets this to the AUTH origin code; every other operation leaves it at
    // 0. The value is passed to the compliance trigger and to the distribution task, and once set
    // it stays set for the rest of the loop.
    int reqFrom = 0;
    for (Long invoiceId : invoiceIdList) {
      result = null;
      // The key is the same for every iteration, so an unsupported key is caught on the first
      // invoice and the call returns before any service call or distribution task runs.
      switch (bussiType) {
        case "auth":
          reqFrom = PimOriginEnum.AUTH.code();
          result = pimOperateService.auth(invoiceId, (MsPimInvoiceAuthRequest) request);
          break;
        case "saleConfirm":
          result = pimOperateService.saleConfirm(invoiceId, (MsPimInvoiceSaleConfirmRequest) request);
          break;
        case "chargeUp":
          result = pimOperateService.chargeUp(invoiceId, (MsPimInvoiceChargeUpRequest) request);
          break;
        case "freeze":
          result = pimOperateService.freeze(invoiceId, (MsPimInvoiceFreezeRequest) request);
          break;
        case "unFreeze":
          result = pimOperateService.unFreeze(invoiceId, (MsPimInvoiceFreezeRequest) request);
          break;
        case "lose":
          result = pimOperateService.lose(invoiceId, (MsPimInvoiceLoseRequest) request);
          break;
        case "unLose":
          result = pimOperateService.unLose(invoiceId, (MsPimInvoiceLoseRequest) request);
          break;
        case "customFieldAlter":
          result = pimOperateService.customFieldAlter(invoiceId, (MsCustomFieldAlterRequest) request);
          break;
        case "integerFieldAlter":
          result = pimOperateService.integerFieldAlter(invoiceId, (MsCustomFieldAlterRequest) request);
          break;
        case "retreat":
          result = pimOperateService.retreat(invoiceId, (MsPimInvoiceRetreatRequest) request);
          // The follow-up steps run only when the retreat itself returned OK. A null or failed
          // result skips to the shared bookkeeping below, where a null result becomes a failure
          // entry.
          if (result == null || !Response.OK.equals(result.getCode())) {
            break;
          }
          // A new entity carrying only the auth status is used as the update payload, so the
          // trigger receives just the NOT_ALLOW value and no other fields.
          invoiceEntity = new PimInvoiceMainEntity();
          invoiceEntity.setAuthStatus(PimAuthStatusEnum.NOT_ALLOW.code());
          pimSyncCommonService.triggerInvoiceAuthStatus(invoiceId, invoiceEntity);
          // The entity is reloaded after the auth update so that the compliance check and the
          // logistics push see the new auth status rather than stale data.
          invoiceEntity = pimSyncCommonService.getInvoiceEntityById(invoiceId);
          pimSyncCommonService.triggerInvoiceComplianceStatus(invoiceId, invoiceEntity, reqFrom, 0, 0L);

          pimPushLogisticsService.triggerInvoiceToLogistics(invoiceEntity);
          break;
        case "unRetreat":
          result = pimOperateService.unRetreat(invoiceId, (MsPimInvoiceRetreatRequest) request);
          // The current record is read before the auth status is changed, because the new status
          // depends on the old one.
          PimInvoiceMainEntity originInvoiceEntity = pimSyncCommonService.getInvoiceEntityById(invoiceId);
          invoiceEntity = new PimInvoiceMainEntity();
          // An invoice currently in ABNORMAL_AUTH goes to DEDUCTION_SUCCESS, and any other status
          // goes to PRE_AUTH.
          invoiceEntity.setAuthStatus(PimAuthStatusEnum.ABNORMAL_AUTH.code().equals(originInvoiceEntity.getAuthStatus()) ?
                  PimAuthStatusEnum.DEDUCTION_SUCCESS.code() :PimAuthStatusEnum.PRE_AUTH.code());
          pimSyncCommonService.triggerInvoiceAuthStatus(invoiceId, invoiceEntity);
          // As in retreat, the record is reloaded after the auth update so that the compliance
          // recalculation works on the updated status. Unlike retreat, this branch does not push
          // to logistics.
          invoiceEntity = pimSyncCommonService.getInvoiceEntityById(invoiceId);
          pimSyncCommonService.triggerInvoiceComplianceStatus(invoiceId, invoiceEntity, reqFrom, 0, 0L);
          break;
        case "dealIncompliance":
          result = pimOperateService.dealIncompliance(invoiceId, (MsPimInvoiceDealIncomplianceRequest) request);
          break;
        default:
          return response.code(Response.Fail).message("不支持的业务类型：" + bussiType);
      }

      // A null service result is turned into a failure entry with the invoice id, so every id gets
      // exactly one element in the result list and counts toward either successes or failures.
      if (result == null) {
          result = new MsPimInvoiceMultiResult();
          result.setInvoiceId(invoiceId);
          result.code(Response.Fail).message("服务异常");
      }

      resultList.add(result);
      // Only invoices whose result code equals Response.OK are queued for seller distribution.
      if(Response.OK.equals(result.getCode())){
        ++successNum;
        syncInvoiceIds.add(invoiceId);
      } else{
        ++failNum;
      }

      // The auth-satisfy recalculation runs for every invoice, whether it succeeded or failed.
      // Exceptions are logged and ignored so the loop always reaches the next id.
      try {
        pimSyncCommonService.triggerCalAuthSatisfyStatus(invoiceId);
      } catch (Exception e) {
        logger.warn("commonMultiDeal触发认证条件重算异常,{}", e.toString());
      }
    }

    //异步分发成功的发票到销方
    PimToSellerDistributeCallable callable = new PimToSellerDistributeCallable(syncInvoiceIds,
        pimSyncCommonService,
        reqFrom,
        "",
        "",
        "",
        Maps.newHashMap());
    ThreadPoolManager.submitCustomL1(callable);

    // 状态码：全部失败-Fail，全部成功-OK，部分成功-2
    response.result(resultList).successNum(successNum).failNum(failNum);
    // The counts are compared as boxed values. For example, with 3 ids, 2 successes and 1 failure,
    // neither equality holds, so the response gets code 2 and "部分成功".
    if (response.getTotalNum().equals(response.getFailNum())) {
      return response.code(Response.Fail).message("失败");
    } else {
      if (response.getTotalNum().equals(response.getSuccessNum())) {
        return response.code(Response.OK).message("成功");
      } else{
        return response.code(2).message("部分成功");
      }
    }
  }

  @Override
  public MsPimInvoiceResponse saveCustomExport(@ApiParam(value = "parameter", required = true) @RequestBody MsPimInvoiceSaveCustomExportRequest request){
    logger.info("执行保存自定义导出{}", request);
    return pimOperateService.saveCustomExport(request);
  }

  @Override
  public MsPimInvoiceResponse deleteCustomExport(@ApiParam(value = "parameter", required = true) @RequestBody MsPimInvoiceDeleteCustomExportRequest request){
    logger.info("执行删除自定义导出{}", request);
    return pimOperateService.deleteCustomExport(request);
  }

  @Override
  public MsPimInvoiceResponse downLoadAbnormalInvoiceImages(@ApiParam(value = "parameter", required = true) @RequestBody MsPimAbnormalInvoiceDownloadImagesRequest request){
    logger.info("执行非增票池导出下载{}", request);
    return pimOperateService.downLoadAbnormalInvoiceImages(request);
  }

  @Override
  public MsPimInvoiceResponse downloadCustomExport(@ApiParam(value = "parameter", required = true) @RequestBody MsPimInvoiceDownloadCustomExportRequest request){
    return pimOperateService.downloadCustomExport(request);
  }

  @Override
  public MsCustomsPageResponse downloadCustomPgeExport(@ApiParam(value = "request", required = true) @RequestBody MsCustomsPageRequest request){
    logger.info("执行自定义导出下载{}", request);
    return pimOperateService.downloadCustomPgeExport(request);
  }

  @Override
  public MsPimInvoiceResponse downloadImages(@ApiParam(value = "parameter", required = true) @RequestBody MsPimInvoiceDownloadImagesRequest request) {
    logger.info("执行发票影像下载:{}", request);
    // A null user group id is treated as 0L before being compared with the configured tenant id.
    // Matching requests are served by MiddleInvoiceService, and all others by PimOperateService.
    if (NullableUtil.toLongValue(request.getUserGroupId(), 0L).equals(pimSettings.getVankePurchaserTenantId())) {
        return middleInvoiceService.downloadImages(request);
    }
    return pimOperateService.downloadImages(request);
  }

  @Override
  public MsPimInvoiceModifyResponse modify(@ApiParam(value = "parameter", required = true) @RequestBody MsPimInvoiceModifyRequest request) {
    logger.info("执行发票修改{}", request);
    return pimOperateService.modify(request);
  }

  @Override
  public MsPimInvoiceResponse modifyBizTag(@ApiParam(value = "parameter", required = true) @RequestBody MsPimInvoiceModifyBizTagRequest request) {
    logger.info("执行发票拓展字段修改{}", request);
    return pimOperateService.modifyBizTag(request);
  }

  @Override
  public MsPimInvoiceOperateResponse modifyExt(@ApiParam(value = "request", required = true) @RequestBody MsPimInvoiceModifyExtRequest request){
    logger.info("执行发票自定义字段修改{}", request);
    return pimOperateService.modifyExt(request);
  }

  @Override
  public MsPimInvoiceResponse modifyDataOkFlag(@ApiParam(value = "parameter", required = true) @RequestBody MsPimInvoiceModifyDataOkFlagRequest request){
    logger.info("执行发票比对结果修改{}", request);
    return pimOperateService.modifyDataOkFlag(request);
  }

  @Override
  public MsPimInvoiceResponse modifyOrg(@ApiParam(value = "parameter", required = true) @RequestBody MsPimInvoiceModifyOrgRequest request) {
    logger.info("执行发票组织修改{}", request);
    return pimOperateService.modifyOrg(request);
  }

  @Override
  public MsPimInvoiceResponse uploadAttachImages(@ApiParam(value = "parameter", required = true) @RequestBody MsPimInvoiceUploadAttachImagesRequest request) {
    return pimOperateService.uploadAttachImages(request);
  }

  @Override
  public MsPimInvoiceResponse deleteAttachImages(@ApiParam(value = "parameter", required = true) @RequestBody MsPimInvoiceDeleteAttachImagesRequest request) {
    logger.info("执行发票影像附件删除{}", request);
    return pimOperateService.deleteAttachImages(request);
  }

  @Override
  public MsPimInvoiceResponse downloadAttachImages(@ApiParam(value = "parameter", required = true) @RequestBody MsPimInvoiceDownloadAttachImagesRequest request) {
    logger.info("执行发票影像附件下载{}", request);
    return pimOperateService.downloadAttachImages(request);
  }

  @Override
  public MsModifyPaymentStatusTemplateResponse downloadModifyPaymentStatusTemplate() {
    return pimOperateService.downloadModifyPaymentStatusTemplate();
  }

  @Override
  public MsPimInvoiceResponse importModifyPaymentStatusData(
      @ApiParam(value = "parameter", required = true) @RequestBody MsImportModifyPaymentStatusDataRequest request) {
    MsPimInvoiceResponse response = new MsPimInvoiceResponse();
    // The file size and name are checked here before the service runs, so an oversized or wrongly
    // named file is rejected without any import work. The limit comes from PimConstants, and the
    // message reports it as 2M.
    if(request.getFileSize() > PimConstants.MODIFY_PAYMENT_STATUS_UPLOAD_FILE_SIZE){
      return response.code(ErrorCodeEnum.FAIL.code()).message("文件大小不能超过2M");
    }
    String fileName = request.getUploadFileName();
    // The extension check uses String.endsWith, so it is case-sensitive. A name ending in ".XLSX"
    // is rejected, while ".xls" and ".xlsx" pass.
    if(!fileName.endsWith(".xls") && !fileName.endsWith(".xlsx")) {
      return  response.code(ErrorCodeEnum.FAIL.code()).message("导入失败！导入文件格式错误");
    }
    return pimOperateService.importModifyPaymentStatusData(request);
  }

  @Override
  public MsPimInvoiceResponse updateHangInfo(@ApiParam(value = "parameter", required = true) @RequestBody MsUpdateHangInfoRequest request){
    logger.info("updaetHangInfo request : {}", request);
    // The request and response are logged on either side of the service call so that both are
    // recorded for every hang-info update.
    MsPimInvoiceResponse response = pimOperateService.updateHangInfo(request);
    logger.info("updateHangInfo response : {}", response);
    return response;
  }

  @Override
  public MsPimInvoiceResponse updateSellerSyncStatus(@RequestBody MsUpdateSellerSyncStatusRequest request) {
    logger.info("updaetHangInfo request : {}", request);
    // Follows the same log-around-call pattern as updateHangInfo, with the same log labels.
    MsPimInvoiceResponse response = pimOperateService.updateSellerSyncStatus(request);
    logger.info("updateHangInfo response : {}", response);
    return response;
  }

  @Override
  public MsPimInvoiceResponse updateEffectiveTaxAmount(
      @ApiParam(value = "request", required = true) @RequestBody MsUpdateEffectiveTaxAmountRequest request) {
    logger.info("执行有效税额更新：{}", request);
    MsPimInvoiceResponse response =  pimOperateService.updateEffectiveTaxAmount(request);
    return response;
  }

  @Override
  public MsPimInvoiceResponse batchUpdateTurnOut(
      @ApiParam(value = "request", required = true) @RequestBody MsBatchUpdateTurnOutRequest request) {
    logger.info("开始执行批量更新进转出状态, request:{}", request);
    MsPimInvoiceResponse response = pimOperateService.batchUpdateTurnOut(request);
    logger.info("结束执行批量更新进转出状态, response:{}", response);
    return response;
  }

  @Override
  public MsPimInvoiceMultiResponse customFieldAlter(@ApiParam(value = "request", required = true) @RequestBody MsCustomFieldAlterRequest request){
    logger.info("执行自定义字段更新{}", request);
    // Uses the same request type as integerFieldAlter, but the "customFieldAlter" key routes each
    // invoice to a different service method.
    return this.commonMultiDeal(request.getInvoiceIds(), request, "customFieldAlter");
  }

  @Override
  public MsPimInvoiceMultiResponse integerFieldAlter(@ApiParam(value = "request", required = true) @RequestBody MsCustomFieldAlterRequest request){
    logger.info("执行int型字段更新{}", request);
    // Goes through the batch loop with the "integerFieldAlter" key. Each invoice therefore also
    // gets auth-satisfy recalculation, and the ones that succeed are distributed to the seller.
    return this.commonMultiDeal(request.getInvoiceIds(), request, "integerFieldAlter");
  }

  @Override
  public MsPimInvoiceOperateResponse externalDataUpload(@ApiParam(value = "request", required = true) @RequestBody MsInvoiceUploadRequest request){
    // External data uploads are handled by the separate PimOperateUploadService rather than
    // PimOperateService.
    return pimOperateUploadService.externalDataUpload(request);
  }

  @Override
  public MsPimInvoiceResponse checkDeletableImageTips(@ApiParam(value = "request", required = true) @RequestBody MsGetPimInvoiceByIdsRequest msGetPimInvoiceByIdsRequest){
    // Uses the same request type as deleteImage, so a caller can check the deletion tips for a set
    // of invoice ids before deleting their images.
    return pimOperateService.checkDeletableImageTips(msGetPimInvoiceByIdsRequest);
  }

  @Override
  public MsPimInvoiceResponse deleteImage(@ApiParam(value = "request", required = true) @RequestBody MsGetPimInvoiceByIdsRequest msGetPimInvoiceByIdsRequest){
    return pimOperateService.deleteImage(msGetPimInvoiceByIdsRequest);
  }

}
