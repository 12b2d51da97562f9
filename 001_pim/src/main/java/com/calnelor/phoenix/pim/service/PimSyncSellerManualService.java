/*
 * Applies a seller-side manual backfill invoice sync message to the invoice store, then reports
 * the outcome through the shared reply mechanism. handle validates the message and asks the common
 * sync service for an operation type. It then routes to insertInvoiceInfo for a new invoice or
 * updateInvoiceInfo for an existing one. Both paths write the main row, an operation history
 * entry, item rows and attached file images, in that order. handleReply and sendReplyMsg are the
 * overrides that the reply flow calls back on this service.
 */
package com.calnelor.phoenix.pim.service;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Maps;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.match.client.model.MsTransform;
import com.calnelor.phoenix.pim.bean.PimSyncOpType;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncDetail;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerManualMain;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerManualRequest;
import com.calnelor.phoenix.pim.client.utils.PimBeanUtil;
import com.calnelor.phoenix.pim.common.enums.ImageFromEnum;
import com.calnelor.phoenix.pim.common.enums.PimOriginEnum;
import com.calnelor.phoenix.pim.common.enums.PimVeriStatusEnum;
import com.calnelor.phoenix.pim.common.enums.TaxReformFlagEnum;
import com.calnelor.phoenix.pim.common.mapstuct.PimInvoiceItemMapper;
import com.calnelor.phoenix.pim.common.mapstuct.PimSyncSellerMapper;
import com.calnelor.phoenix.pim.common.util.PimCommonUtil;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceAttachImageDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInReqEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInRespEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.purchaser.common.utils.CommonUtils;
import com.calnelor.xplatframework.model.Response;
import com.calnelor.xplatmq.rabbit.RabbitmqService;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * The service passes itself as `this` to commonDealReqReply, so the reply flow can call back into
 * handleReply and sendReplyMsg below.
 */
@Service public class PimSyncSellerManualService extends PimSyncBaseService {

  private static final Logger logger = LoggerFactory.getLogger(PimSyncSellerManualService.class);

  @Autowired IDGenerator idGenerator;

  @Autowired PimInvoiceAttachImageDao pimInvoiceAttachImageDao;

  @Autowired PimSyncCommonService pimSyncCommonService;

  @Autowired PimCommonService pimCommonService;

  @Autowired PimSyncValidateService pimSyncValidateService;

  @Autowired RabbitmqService rabbitmqService;

  @Autowired PimExternalService pimExternalService;

  @Autowired PimInvoiceMainDao pimInvoiceMainDao;

  /**
   * New invoices are inserted through this proxy, while updates go straight through
   * pimInvoiceMainDao.
   */
  @Autowired PimInvoiceDaoProxy pimInvoiceDaoProxy;

  @Autowired PimSyncSellerService pimSyncSellerService;

  @Autowired PimSyncSellerMapper pimSyncSellerMapper;

  @Autowired PimInvoiceItemMapper pimInvoiceItemMapper;

  @Autowired PimInvoiceAttachImageService pimInvoiceAttachImageService;

  /**
   * Every path that returns false first records a failure reply with code 2, except an
   * unrecognised op type, which only logs. Success paths record code 1 and return true.
   */
  @Transactional public boolean handle(PimInvoiceInReqEntity reqEntity,
      MsPimInvoiceSyncSellerManualRequest sellerManualRequest, boolean isMakeUp) {
    logger.info("处理销方协同手工回填档发票同步逻辑开始，inReqId[{}],msgId[{}]", reqEntity.getId(),
        sellerManualRequest.getMsgId());
    // 校验
    Response validateResponse = pimSyncValidateService.validateSellerManual(sellerManualRequest);
    // A failed validation stops processing before any lookup or write, and the failure message is
    // carried into the reply text.
    if (Response.Fail.equals(validateResponse.getCode())) {
      logger.error("处理销方协同手工回填档发票同步逻辑--MQ消息校验失败！！！ msgId[{}],inReqId[{}]，failMsg[{}]",
          sellerManualRequest.getMsgId(), reqEntity.getId(), validateResponse.getMessage());
      pimSyncCommonService
          .commonDealReqReply(2, "消息校验失败:" + validateResponse.getMessage(), reqEntity, this,
              isMakeUp);
      return false;
    }

    int reqFrom = reqEntity.getReqFrom();
    String invoiceCode = reqEntity.getInvoiceCode();
    String invoiceNo = reqEntity.getInvoiceNo();
    // The op type drives the branches below. 1 inserts, 2 and 3 update, and 4 means several main
    // rows matched the code, number or all-electric number. Any other value falls through to the
    // final log.
    PimSyncOpType syncOpType = pimSyncCommonService.getSyncOpType(reqFrom, invoiceCode, invoiceNo,
        sellerManualRequest.getInvoiceMain().getAllElectricInvoiceNo());

    // 主表记录存在多条，不处理
    if (syncOpType.getOpType() == 4) {
      pimSyncCommonService
          .commonDealReqReply(2, "发票主表存在多条记录!!!", reqEntity, this, isMakeUp);
      return false;
    }

    // 新增
    if (syncOpType.getOpType() == 1) {
      // The new id must be stored on syncOpType before the insert, because insertInvoiceInfo reads
      // it from there rather than generating its own.
      syncOpType.setOpInvoiceId(idGenerator.nextId());
      if (insertInvoiceInfo(sellerManualRequest, syncOpType)) {
        pimSyncCommonService
            .commonDealReqReply(1, "销方协同手工回填信息新增成功",
                reqEntity, this, isMakeUp);
        return true;
      }
      pimSyncCommonService
          .commonDealReqReply(2, "销方协同手工回填信息新增失败",
              reqEntity, this, isMakeUp);
      return false;
    }

    // 更新
    if (syncOpType.getOpType() == 3 || syncOpType.getOpType() == 2) {
      // For op types 2 and 3, updateInvoiceInfo uses the existing invoice held on syncOpType.
      if (updateInvoiceInfo(sellerManualRequest, syncOpType)) {
        pimSyncCommonService
            .commonDealReqReply(1, "销方协同手工回填信息更新成功",
                reqEntity, this, isMakeUp);
        return true;
      }
      pimSyncCommonService
          .commonDealReqReply(2, "销方协同手工回填信息更新失败",
              reqEntity, this, isMakeUp);
      return false;
    }
    // 不插入或更新处理
    logger.info("处理销方协同手工回填档发票同步逻辑--未知权限，inReqId[{}],msgId[{}],opType[{}]", reqEntity.getId(),
        sellerManualRequest.getMsgId(), syncOpType.getOpType());
    // Unrecognised op types get no reply record and no data change.
    return false;
  }

  /**
   * Marks the stored response as sent (status 1) and succeeds only if the update touched at least
   * one row. If the update throws, it retries the update with status 2 and returns false.
   */
  @Override public boolean handleReply(PimInvoiceInRespEntity respEntity, String replyJson,
      boolean isMakeUp) {
    logger.info("处理销方协同手工回填档发票同步逻辑--回复MQ消息：{}", replyJson);
    try {
      respEntity.setRespStatus(1);
      int num = pimSyncCommonService.updateRespEntity(respEntity);
      // A zero count means no response row was updated, so this is treated as a failure without
      // changing the status again.
      if (num <= 0) {
        return false;
      }
    } catch (Exception e) {
      logger.error("处理销方协同手工回填档发票同步逻辑--回复MQ消息异常！！！", e);
      // This second update is outside the try block, so an exception thrown here propagates to the
      // caller.
      respEntity.setRespStatus(2);
      pimSyncCommonService.updateRespEntity(respEntity);
      return false;
    }
    return true;
  }

  /**
   * Only serializes the response to JSON and logs it, and publishes nothing.
   */
  @Override public void sendReplyMsg(MsPimInvoiceSyncResponse syncResponse) {
    String replyJsonStr = JSON.toJSONString(syncResponse);
    logger.info("处理销方协同手工回填档发票同步逻辑--回复MQ消息：{}", replyJsonStr);
  }

  /**
   * 发票数据新增处理逻辑
   */
  private boolean insertInvoiceInfo(MsPimInvoiceSyncSellerManualRequest sellerManualRequest,
      PimSyncOpType syncOpType) {
    // This is the id that handle generated for the new invoice.
    Long invoiceId = syncOpType.getOpInvoiceId();
    // 主表基本数据
    MsPimInvoiceSyncSellerManualMain sellerManualMain = sellerManualRequest.getInvoiceMain();
    // The incoming main object gets the same id as the entity, so anything later built from
    // sellerManualMain, such as the red-info bean, refers to the new invoice.
    sellerManualMain.setId(invoiceId);
    PimInvoiceMainEntity invoiceEntity = new PimInvoiceMainEntity();
    invoiceEntity.setId(invoiceId);
    invoiceEntity.setInvoiceCode(sellerManualMain.getInvoiceCode());
    invoiceEntity.setInvoiceNo(sellerManualMain.getInvoiceNo());
    invoiceEntity.setAllElectricInvoiceNo(sellerManualMain.getAllElectricInvoiceNo());
    invoiceEntity.setCreateUserId(sellerManualMain.getSellerUserId());
    invoiceEntity.setCreateUserName(sellerManualMain.getSellerUserName());
    // The first copy skips the fields returned by handleCustomOriginField for this purchaser group
    // and request origin. The second copy skips the common main-table fields. A copy error aborts
    // the insert before anything is written.
    try {
      //excludeFiled 不需要拷贝属性过来
      PimBeanUtil.copyProperties(sellerManualMain, invoiceEntity, pimSyncCommonService
          .handleCustomOriginField(sellerManualMain.getPurchaserGroupId(),
              PimCommonUtil.SYNC_SELLER_MANUAL_FIELDS_MAIN,
              sellerManualRequest.getReqFrom()));

      PimBeanUtil.copyProperties(sellerManualMain, invoiceEntity,
          PimCommonUtil.SYNC_COMM_FIELDS_MAIN);
      // 发票来源
      invoiceEntity.setInvoiceOrig(sellerManualRequest.getReqFrom());
      // Both the invoice origin and the seller origin are taken from the request's reqFrom.
      invoiceEntity.setSellerOrigin(sellerManualRequest.getReqFrom());
    } catch (BeansException e) {
      logger.error("处理销方协同手工回填档发票同步逻辑拷贝信息异常！", e);
      return false;
    }
    logger.info("处理销方协同手工回填档发票同步逻辑拷贝信息执行完毕");

    // 试点标识
    invoiceEntity.setTaxReformFlag(TaxReformFlagEnum.PILOT.code());
    // Red status and status are taken directly from the message on insert, whereas the update path
    // computes them against the stored invoice.
    Integer redStatus = sellerManualMain.getRedStatus();
    invoiceEntity.setRedStatus(redStatus);
    invoiceEntity.setStatus(sellerManualMain.getStatus());
    invoiceEntity.setUpdateUserId(sellerManualMain.getSellerUserId());
    invoiceEntity.setUpdateUserName(sellerManualMain.getSellerUserName());
    invoiceEntity.setFlushTime(new Date());
    // 处理红冲信息
    pimSyncSellerService.dealRedInfo(pimSyncSellerMapper.sellerManualToRedBean(sellerManualMain));
    logger.info("处理销方协同手工回填档发票同步逻辑--计算逻辑信息执行完毕");
    // 含税金额为负数时为红票
    String amountWithTax = sellerManualMain.getAmountWithTax();
    // A negative amount marks a red invoice. For example, "-100.00" gives ZERO.compareTo(-100.00)
    // == 1, so the color is 2, while "0" or "100" leave it unset. A non-numeric string makes new
    // BigDecimal throw NumberFormatException.
    if (!CommonUtils.isEmpty(amountWithTax) && BigDecimal.ZERO
        .compareTo(new BigDecimal(amountWithTax)) == 1) {
      invoiceEntity.setInvoiceColor(2);
    }

    //验签状态回传
    if(PimVeriStatusEnum.SUCCESS_VERIFY.code().equals(sellerManualMain.getVeriStatus())){
      // Only a successful verification status is carried over, and any other incoming value leaves
      // veriStatus unset.
      invoiceEntity.setVeriStatus(PimVeriStatusEnum.SUCCESS_VERIFY.code());
    }

    //销方推送的话需要重新解析所有者
    pimCommonService.analysisIssueMessage(invoiceEntity);

    //发票覆盖校验
    pimSyncSellerService.checkInsertCover(invoiceEntity);

    // Owner analysis and the cover check run before the file handling and the insert, and ext5 is
    // logged after both.
    logger.info("处理销方协同手工回填档发票同步逻辑--自定义字段:{}", invoiceEntity.getExt5());

    // 对象存储文件
    Map<Integer, String> urlMap = pimCommonService
        .handleInvoiceFileType(invoiceEntity, sellerManualMain.getPdfUrl(),
            sellerManualMain.getXmlUrl(), sellerManualMain.getOfdUrl());

    // 主表新增
    pimInvoiceDaoProxy.insertSelective(invoiceEntity);

    // 记录操作记录
    pimSyncCommonService.addInvoiceHistory(invoiceEntity, PimOriginEnum.SELLER_MANUAL.code(),
        0,
        invoiceEntity.getUpdateUserId(), invoiceEntity.getUpdateUserName(), "销方协同手工回填同步新增");

    // 明细
    List<MsPimInvoiceSyncDetail> detailList = sellerManualRequest.getInvoiceDetails();
    // Items are inserted only when the message has details. A copy error returns false after the
    // main row and history have already been written.
    if (!CollectionUtils.isEmpty(detailList)) {
      try {
        pimSyncCommonService
            .insertInvoiceItems(detailList, invoiceId, sellerManualMain.getInvoiceCode(),
                sellerManualMain.getInvoiceNo());
      } catch (BeansException e) {
        logger.error("处理销方协同手工回填档发票同步逻辑--拷贝发票明细信息异常！", e);
        return false;
      }
    }

    // 处理发票图片
    pimInvoiceAttachImageService
        .handleInvoiceUrl(ImageFromEnum._3.code(), invoiceEntity.getId(), urlMap);
    // The URL map was built before the insert, and images are attached last, using the new invoice
    // id and image source ImageFromEnum._3.
    return true;
  }

  /**
   * 发票数据更新处理逻辑
   */
  private boolean updateInvoiceInfo(MsPimInvoiceSyncSellerManualRequest sellerManualRequest,
      PimSyncOpType syncOpType) {
    // The update builds a fresh entity rather than modifying the stored one. The stored invoice on
    // syncOpType is only read for comparisons.
    MsPimInvoiceSyncSellerManualMain sellerManualMain = sellerManualRequest.getInvoiceMain();
    // 主表基本数据
    PimInvoiceMainEntity invoiceEntity = new PimInvoiceMainEntity();
    // The purchaser group is set before commonCopyProperties runs, which receives the entity with
    // this value already in place.
    invoiceEntity.setPurchaserGroupId(sellerManualMain.getPurchaserGroupId());
    //主表信息拷贝
    if (!pimSyncCommonService
        .commonCopyProperties(sellerManualRequest.getReqFrom(), sellerManualMain, invoiceEntity,
            syncOpType)) {
      // A failed copy returns false before any write.
      return false;
    }

    // 红冲状态和发票状态处理
    Integer redStatus = pimSyncCommonService.getRedStatusForUpdate(sellerManualMain.getRedStatus(),
        syncOpType.getInvoiceEntity());
    // The new red status comes from the incoming value combined with the stored invoice. The
    // status computation then uses this result together with the SELLER_MANUAL origin code.
    logger.info("处理销方协同手工回填档发票同步逻辑获取红冲状态执行完毕，redStatus[{}]", redStatus);
    Integer status = pimSyncCommonService
        .getStatusForUpdate(sellerManualMain.getStatus(), redStatus,
            PimOriginEnum.SELLER_MANUAL.code(), syncOpType.getInvoiceEntity());

    logger.info("处理销方协同手工回填档发票同步逻辑获取发票状态执行完毕，status[{}]", status);
    invoiceEntity.setRedStatus(redStatus);
    invoiceEntity.setStatus(status);

    invoiceEntity.setUpdateUserId(sellerManualMain.getSellerUserId());
    invoiceEntity.setUpdateUserName(sellerManualMain.getSellerUserName());

    //验签
    if (PimVeriStatusEnum.DEFAULT.code()
        .equals(syncOpType.getInvoiceEntity().getVeriStatus()) && PimVeriStatusEnum.SUCCESS_VERIFY
        .code().equals(sellerManualMain.getVeriStatus())) {
      // Verification is upgraded only when the stored status is DEFAULT and the message reports
      // SUCCESS_VERIFY, so an existing non-default status is never overwritten here.
      invoiceEntity.setVeriStatus(PimVeriStatusEnum.SUCCESS_VERIFY.code());
    }

    // 处理红冲信息，含税金额为负数时为红票
    String amountWithTax = sellerManualMain.getAmountWithTax();
    // Unlike the insert path, red info is processed only when an amount with tax is present. The
    // color rule is the same: a negative amount sets color 2.
    if (!CommonUtils.isEmpty(amountWithTax)) {
      if (BigDecimal.ZERO.compareTo(new BigDecimal(amountWithTax)) == 1) {
        invoiceEntity.setInvoiceColor(2);
      }
      pimSyncSellerService
          .dealRedInfo(pimSyncSellerMapper.sellerManualToRedBean(sellerManualMain));
    }

    // The id is set from the operation type before the cover check, owner analysis and file
    // handling, since all of them receive this entity.
    invoiceEntity.setId(syncOpType.getOpInvoiceId());
    //发票覆盖校验
    pimSyncSellerService.checkCover(invoiceEntity);

    //销方回填重新解析所有者
    pimCommonService.analysisIssueMessage(invoiceEntity);

    // 对象存储文件
    Map<Integer, String> urlMap = pimCommonService
        .handleInvoiceFileType(invoiceEntity, sellerManualMain.getPdfUrl(),
            sellerManualMain.getXmlUrl(), sellerManualMain.getOfdUrl());

    // 主表更新
    invoiceEntity.setFlushTime(new Date());
    // The update is keyed on the id set above, with the flush time refreshed just before the
    // write.
    pimInvoiceMainDao.updateByPrimaryKeySelective(invoiceEntity);

    // 记录操作记录
    pimSyncCommonService.addInvoiceHistory(invoiceEntity, PimOriginEnum.SELLER_MANUAL.code(),
        1,
        invoiceEntity.getUpdateUserId(), invoiceEntity.getUpdateUserName(), "销方协同手工回填同步更新");
    logger.info("处理销方协同手工回填档发票同步逻辑--更新发票信息执行完毕");

    // 发票明细
    List<MsPimInvoiceSyncDetail> detailList = sellerManualRequest.getInvoiceDetails();
    if (!CollectionUtils.isEmpty(detailList)) {
      // Details are mapped to item entities and reconciled against the stored invoice, using the
      // SELLER_MANUAL origin code. An empty list leaves the existing items untouched.
      List<PimInvoiceItemEntity> itemEntityList = pimInvoiceItemMapper.map(detailList);
      pimSyncCommonService
          .updateInvoiceItems(itemEntityList, PimOriginEnum.SELLER_MANUAL.code(),
              syncOpType.getInvoiceEntity());
    }

    // 处理发票图片
    pimInvoiceAttachImageService
        .handleInvoiceUrl(ImageFromEnum._3.code(), invoiceEntity.getId(), urlMap);
    return true;
  }

  /**
   * Builds a match transform that pairs the stored invoice values (origin amounts and status) with
   * the incoming manual values. Either argument may be null, in which case that side of the
   * transform is simply not filled.
   */
  public Map<String, Object> checkManualMatch(PimInvoiceMainEntity invoiceEntity,
      MsPimInvoiceSyncSellerManualMain manualMain) {
    Map<String, Object> resultMap = Maps.newHashMap();
    MsTransform matchTransform = new MsTransform();
    String salesbillNo = "";
    String flag = "";
    if (null != invoiceEntity) {
      matchTransform.setInvoiceId(invoiceEntity.getId());
      // The stored amounts and status are converted with toString, so each of these getters must
      // return a non-null value when invoiceEntity is present.
      matchTransform.setOriginAmountWithoutTax(invoiceEntity.getAmountWithoutTax().toString());
      matchTransform.setOriginAmountWithTax(invoiceEntity.getAmountWithTax().toString());
      matchTransform.setOriginTaxAmount(invoiceEntity.getTaxAmount().toString());
      matchTransform.setOriginStatus(invoiceEntity.getStatus().toString());
    }

    if (null != manualMain) {
      matchTransform.setAmountWithoutTax(manualMain.getAmountWithoutTax());
      matchTransform.setAmountWithTax(manualMain.getAmountWithTax());
      matchTransform.setTaxAmount(manualMain.getTaxAmount());
      matchTransform.setStatus(manualMain.getStatus().toString());
      // The sales bill number comes from the manual main's business number, and it keeps its
      // initial value when manualMain is null.
      salesbillNo = manualMain.getBussinessNo();
    }

    // The map always has the keys "flag", "salesbillNo" and "matchTransform". The flag keeps the
    // value it was initialised with above.
    resultMap.put("flag", flag);
    resultMap.put("salesbillNo", salesbillNo);//可能为空
    resultMap.put("matchTransform", matchTransform);
    return resultMap;
  }
}
