/*
 * Processes seller-direct invoice sync messages inside a single transaction. handle validates the
 * request, asks PimSyncCommonService for an operation type, then either inserts a new invoice
 * under a freshly generated id or updates the existing row, and reports the outcome through
 * commonDealReqReply with code 1 for success or 2 for failure. Both write paths copy the main
 * fields and mark a negative tax-inclusive amount as a red invoice. They then extract attachment
 * URLs, write the main row and a history entry, store detail items and finally register attachment
 * images. handleReply records the reply status on the response entity, and checkDirectMatch pairs
 * stored and incoming amounts for matching.
 */
package com.calnelor.phoenix.pim.service;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Maps;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.match.client.model.MsTransform;
import com.calnelor.phoenix.pim.bean.PimSyncOpType;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncDetail;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerDirectMain;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerDirectRequest;
import com.calnelor.phoenix.pim.client.utils.PimBeanUtil;
import com.calnelor.phoenix.pim.common.enums.ImageFromEnum;
import com.calnelor.phoenix.pim.common.enums.PimOriginEnum;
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
import com.calnelor.xplatframework.model.Response;
import com.calnelor.xplatmq.rabbit.RabbitmqService;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * 功能描述：销方直连档案发票同步
 */
@Service
public class PimSyncSellerDirectService extends PimSyncBaseService {
    private static final Logger logger = LoggerFactory.getLogger(PimSyncSellerDirectService.class);
    /**
     * Used only when the operation type is 1, to give a new invoice its primary key before
     * insertInvoiceInfo runs.
     */
    @Autowired
    IDGenerator idGenerator;
    @Autowired
    PimInvoiceAttachImageDao pimInvoiceAttachImageDao;
    @Autowired
    PimSyncCommonService pimSyncCommonService;
    @Autowired
    PimCommonService pimCommonService;
    @Autowired
    PimSyncValidateService pimSyncValidateService;
    @Autowired
    RabbitmqService rabbitmqService;
    @Autowired
    PimExternalService pimExternalService;
    @Autowired
    PimInvoiceMainDao pimInvoiceMainDao;
    /**
     * Inserts go through this proxy, while updates call pimInvoiceMainDao directly.
     */
    @Autowired
    PimInvoiceDaoProxy pimInvoiceDaoProxy;
    @Autowired
    PimSyncSellerService pimSyncSellerService;

    @Autowired
    PimSyncSellerMapper pimSyncSellerMapper;

    @Autowired
    PimInvoiceItemMapper pimInvoiceItemMapper;

    @Autowired
    PimInvoiceAttachImageService pimInvoiceAttachImageService;

    /**
     * 处理销方直连档发票MQ消息
     *
     * @param reqEntity            接口请求信息
     * @param sellerDirectRequest  直连档请求报文
     * @return boolean             是否处理成功
     */
    @Transactional
    public boolean handle(PimInvoiceInReqEntity reqEntity, MsPimInvoiceSyncSellerDirectRequest sellerDirectRequest,boolean isMakeUp) {
        logger.info("处理销方协同直连档发票同步逻辑--开始，inReqId[{}],msgId[{}]", reqEntity.getId(), sellerDirectRequest.getMsgId());
        //1.校验MQ消息
        Response validateResponse = pimSyncValidateService.validateSellerDirect(sellerDirectRequest);
        // On a failed check the request gets reply code 2 with the validator's message, and no
        // invoice data is read or written.
        if (Response.Fail.equals(validateResponse.getCode())) {
            logger.error("处理销方协同直连档发票同步逻辑--MQ消息校验失败！！！ msgId[{}],inReqId[{}]，failMsg[{}]", sellerDirectRequest.getMsgId(), reqEntity.getId(), validateResponse.getMessage());
            this.pimSyncCommonService.commonDealReqReply(2, "消息校验失败:" + validateResponse.getMessage(), reqEntity, this,isMakeUp);
            return false;
        }
        //2.判断发票为新增还是修改逻辑
        int reqFrom = reqEntity.getReqFrom();
        String invoiceCode = reqEntity.getInvoiceCode();
        String invoiceNo = reqEntity.getInvoiceNo();
        // The type is resolved from the request source, invoice code, invoice number and
        // all-electric invoice number. The branches below use it as follows: 1 means insert, 2 or
        // 3 means update, and 4 means several main rows matched.
        PimSyncOpType syncOpType = this.pimSyncCommonService.getSyncOpType(reqFrom, invoiceCode, invoiceNo, sellerDirectRequest.getInvoiceMain().getAllElectricInvoiceNo());
        // With several matching rows there is no single invoice to update, so the request is
        // rejected with code 2.
        if (syncOpType.getOpType() == 4) {
            this.pimSyncCommonService.commonDealReqReply(2, "发票主表存在多条记录!!!", reqEntity, this,isMakeUp);
            return false;
        }
        // Types 2 and 3 share the update path, which reads the existing entity and its id from
        // syncOpType.
        if (syncOpType.getOpType() == 3 || syncOpType.getOpType() == 2) {
            //2.1修改
            if (this.updateInvoiceInfo(sellerDirectRequest, syncOpType)) {
                this.pimSyncCommonService.commonDealReqReply(1, "销方协同直连信息更新成功", reqEntity, this,isMakeUp);
                return true;
            } else {
                this.pimSyncCommonService.commonDealReqReply(2, "销方协同直连信息更新失败", reqEntity, this,isMakeUp);
                return false;
            }
        } else if (syncOpType.getOpType() == 1) {
            //2.2新增
            syncOpType.setOpInvoiceId(this.idGenerator.nextId());
            // insertInvoiceInfo reads the id from syncOpType, so it must be set on the line above
            // before this call.
            if (this.insertInvoiceInfo(sellerDirectRequest, syncOpType)) {
                this.pimSyncCommonService.commonDealReqReply(1, "销方协同直连信息新增成功", reqEntity, this,isMakeUp);
                return true;
            } else {
                this.pimSyncCommonService.commonDealReqReply(2, "销方协同直连信息新增失败", reqEntity, this,isMakeUp);
                return false;
            }
        }
        // Any other type reaches this point, is only logged, sends no reply through
        // commonDealReqReply and returns false.
        logger.info("处理销方协同直连档发票同步逻辑--未知权限，inReqId[{}],msgId[{}],opType[{}]", reqEntity.getId(), sellerDirectRequest.getMsgId(), syncOpType.getOpType());
        return false;
    }

    /**
     * 处理发票同步接口响应结果
     *
     * @param respEntity 响应实体数据
     * @param replyJson  响应实体JSON数据
     * @return boolean
     */
    @Override
    public boolean handleReply(PimInvoiceInRespEntity respEntity, String replyJson, boolean isMakeUp) {
        logger.info("处理销方协同直连档发票同步逻辑--回复MQ消息：{}", replyJson);
        try {
            // The status is set to 1 before the write, and success means at least one row was
            // updated; a zero count returns false without changing the status to 2.
            respEntity.setRespStatus(1);
            int updateCount = this.pimSyncCommonService.updateRespEntity(respEntity);
            if (updateCount > 0) {
                return true;
            }
            return false;
        } catch (Exception e) {
            logger.error("处理销方协同直连档发票同步逻辑--回复MQ消息异常！！！", e);
            // After an exception the status becomes 2 and is written again. An exception from this
            // second write is not caught and leaves the method.
            respEntity.setRespStatus(2);
            this.pimSyncCommonService.updateRespEntity(respEntity);
            return false;
        }
    }

    /**
     * 记录回复消息
     *
     * @param syncResponse syncResponse
     */
    @Override
    public void sendReplyMsg(MsPimInvoiceSyncResponse syncResponse) {
        // The reply is serialized and logged here, and nothing further is done with it.
        String replyJsonStr = JSON.toJSONString(syncResponse);
        logger.info("处理销方协同直连档发票同步逻辑--回复MQ消息：{}", replyJsonStr);
    }

    /**
     * 销方直连档协同信息新增逻辑
     *
     * @param sellerDirectRequest MQ消息请求报文
     * @param syncOpType          发票新增标识域
     */
    private boolean insertInvoiceInfo(MsPimInvoiceSyncSellerDirectRequest sellerDirectRequest, PimSyncOpType syncOpType) {
        // This id was generated in handle just before this call.
        Long invoiceId = syncOpType.getOpInvoiceId();
        MsPimInvoiceSyncSellerDirectMain sellerDirectMain = sellerDirectRequest.getInvoiceMain();
        // The message's main object gets the same id as the entity being built.
        sellerDirectMain.setId(invoiceId);
        //1.复制发票主表信息并保存
        PimInvoiceMainEntity invoiceEntity = new PimInvoiceMainEntity();
        invoiceEntity.setId(invoiceId);
        invoiceEntity.setInvoiceCode(sellerDirectMain.getInvoiceCode());
        invoiceEntity.setInvoiceNo(sellerDirectMain.getInvoiceNo());
        invoiceEntity.setAllElectricInvoiceNo(sellerDirectMain.getAllElectricInvoiceNo());
        invoiceEntity.setCreateUserId(sellerDirectMain.getSellerUserId());
        invoiceEntity.setCreateUserName(sellerDirectMain.getSellerUserName());
        try {
            // The first copy uses a field list adjusted by purchaser group and request source, and
            // the second copies the common main fields. A BeansException from either copy aborts
            // the insert before anything is written.
            PimBeanUtil.copyProperties(sellerDirectMain, invoiceEntity, this.pimSyncCommonService.handleCustomOriginField(sellerDirectMain.getPurchaserGroupId(), PimCommonUtil.SYNC_SELLER_DIRECT_FIELDS_MAIN, sellerDirectRequest.getReqFrom()));
            PimBeanUtil.copyProperties(sellerDirectMain, invoiceEntity, PimCommonUtil.SYNC_COMM_FIELDS_MAIN);
            // Both origin fields are set to the request source after the copies, so they hold that
            // value whatever the copies put there.
            invoiceEntity.setInvoiceOrig(sellerDirectRequest.getReqFrom());
            invoiceEntity.setSellerOrigin(sellerDirectRequest.getReqFrom());
        } catch (BeansException e) {
            logger.error("处理销方协同直连档发票同步逻辑--拷贝信息异常！", e);
            return false;
        }
        // Every inserted invoice is given the PILOT tax-reform flag.
        invoiceEntity.setTaxReformFlag(TaxReformFlagEnum.PILOT.code());
        invoiceEntity.setRedStatus(sellerDirectMain.getRedStatus());
        invoiceEntity.setStatus(sellerDirectMain.getStatus());
        invoiceEntity.setUpdateUserId(sellerDirectMain.getSellerUserId());
        invoiceEntity.setUpdateUserName(sellerDirectMain.getSellerUserName());
        invoiceEntity.setFlushTime(new Date());
        //1.2处理红票字段信息
        this.pimSyncSellerService.dealRedInfo(this.pimSyncSellerMapper.sellerDirectToRedBean(sellerDirectMain));
        String amountWithTax = sellerDirectMain.getAmountWithTax();
        // For example, "-100.00" makes ZERO.compareTo return 1, so the color becomes 2, while "0"
        // or "250.00" leave the color unset. A non-numeric string throws NumberFormatException,
        // which is not caught here.
        if (StringUtils.isNotEmpty(amountWithTax) && BigDecimal.ZERO.compareTo(new BigDecimal(amountWithTax)) > 0) {
            //含税金额为负，标记为红票
            invoiceEntity.setInvoiceColor(2);
        }
        // Issue-message analysis and the cover check both run on the entity before it is inserted.
        this.pimCommonService.analysisIssueMessage(invoiceEntity);
        //校验是否需要做发票封面识别
        this.pimSyncSellerService.checkInsertCover(invoiceEntity);
        //1.3提取发票附件
        Map<Integer, String> urlMap = this.pimCommonService.handleInvoiceFileType(invoiceEntity, sellerDirectMain.getPdfUrl(), sellerDirectMain.getXmlUrl(), sellerDirectMain.getOfdUrl());

        // History operation 0 marks an insert; the update path passes 1.
        this.pimInvoiceDaoProxy.insertSelective(invoiceEntity);
        this.pimSyncCommonService.addInvoiceHistory(invoiceEntity, PimOriginEnum.SELLER_DIRECT.code(), 0, invoiceEntity.getUpdateUserId(), invoiceEntity.getUpdateUserName(), "销方协同直连同步新增"
        );
        List<MsPimInvoiceSyncDetail> detailList = sellerDirectRequest.getInvoiceDetails();
        if (!CollectionUtils.isEmpty(detailList)) {
            //2.保存发票明细表
            try {
                // A copy failure here returns false after the main row and its history entry are
                // already written, and image registration is then skipped.
                this.pimSyncCommonService.insertInvoiceItems(detailList, invoiceId, sellerDirectMain.getInvoiceCode(), sellerDirectMain.getInvoiceNo());
            } catch (BeansException e) {
                logger.error("处理销方协同直连档发票同步逻辑--拷贝发票明细信息异常！", e);
                return false;
            }
        }
        // Attachments are registered under image source _3 for the new invoice id, using the URLs
        // extracted before the insert.
        this.pimInvoiceAttachImageService.handleInvoiceUrl(ImageFromEnum._3.code(), invoiceEntity.getId(), urlMap);

        return true;
    }

    /**
     * 销方直连档同步信息修改逻辑
     *
     * @param sellerDirectRequest MQ消息请求报文
     * @param syncOpType          发票新增标识域
     */
    private boolean updateInvoiceInfo(MsPimInvoiceSyncSellerDirectRequest sellerDirectRequest, PimSyncOpType syncOpType) {
        // A fresh entity is filled instead of the stored one, so the selective update below writes
        // only fields set here.
        MsPimInvoiceSyncSellerDirectMain sellerDirectMain = sellerDirectRequest.getInvoiceMain();
        PimInvoiceMainEntity invoiceEntity = new PimInvoiceMainEntity();
        invoiceEntity.setPurchaserGroupId(sellerDirectMain.getPurchaserGroupId());
        //1.更新发票主表信息
        if (!this.pimSyncCommonService.commonCopyProperties(sellerDirectRequest.getReqFrom(), sellerDirectMain, invoiceEntity, syncOpType)) {
            return false;
        }
        logger.info("处理销方协同直连档发票同步逻辑--拷贝信息执行完毕");
        PimInvoiceMainEntity oldInvoiceEntity = syncOpType.getInvoiceEntity();
        Long oldInvoiceId = syncOpType.getOpInvoiceId();
        // The red status is derived first because the status calculation on the next lines takes
        // it as an input, together with the stored entity.
        Integer redStatus = this.pimSyncCommonService.getRedStatusForUpdate(sellerDirectMain.getRedStatus(), oldInvoiceEntity);
        logger.info("处理销方协同直连档发票同步逻辑--获取红冲状态执行完毕，redStatus[{}]", redStatus);
        Integer status = this.pimSyncCommonService.getStatusForUpdate(sellerDirectMain.getStatus(), redStatus, PimOriginEnum.SELLER_DIRECT.code(), oldInvoiceEntity);
        logger.info("处理销方协同直连档发票同步逻辑--获取发票状态执行完毕，status[{}]", status);
        invoiceEntity.setRedStatus(redStatus);
        invoiceEntity.setStatus(status);
        invoiceEntity.setUpdateUserId(sellerDirectMain.getSellerUserId());
        invoiceEntity.setUpdateUserName(sellerDirectMain.getSellerUserName());
        String amountWithTax = sellerDirectMain.getAmountWithTax();
        // Unlike the insert path, red-invoice info is handed over only when an amount is present.
        // An empty amount also leaves the color untouched.
        if (StringUtils.isNotEmpty(amountWithTax)) {
            if (BigDecimal.ZERO.compareTo(new BigDecimal(amountWithTax)) > 0) {
                //含税金额为负，标记为红票
                invoiceEntity.setInvoiceColor(2);
            }
            //处理红票信息
            this.pimSyncSellerService.dealRedInfo(this.pimSyncSellerMapper.sellerDirectToRedBean(sellerDirectMain));
        }
        // The stored invoice's id is set before the cover rules, issue analysis and the update,
        // which all act on this entity.
        invoiceEntity.setId(oldInvoiceId);
        //覆盖规则逻辑
        this.pimSyncSellerService.checkCover(invoiceEntity);
        this.pimCommonService.analysisIssueMessage(invoiceEntity);
        //1.2 提取附件
        Map<Integer, String> urlMap = this.pimCommonService.handleInvoiceFileType(invoiceEntity, sellerDirectMain.getPdfUrl(), sellerDirectMain.getXmlUrl(), sellerDirectMain.getOfdUrl());
        invoiceEntity.setFlushTime(new Date());
        // The row is keyed by the id taken from syncOpType, and flushTime is refreshed just before
        // the write.
        this.pimInvoiceMainDao.updateByPrimaryKeySelective(invoiceEntity);
        this.pimSyncCommonService.addInvoiceHistory(invoiceEntity, PimOriginEnum.SELLER_DIRECT.code(), 1, invoiceEntity.getUpdateUserId(), invoiceEntity.getUpdateUserName(), "销方协同直连同步更新"
        );
        logger.info("处理销方协同直连档发票同步逻辑--更新发票信息执行完毕");
        List<MsPimInvoiceSyncDetail> detailList = sellerDirectRequest.getInvoiceDetails();
        if (!CollectionUtils.isEmpty(detailList)) {
            // Details are mapped to item entities and reconciled against the stored invoice under
            // the seller-direct origin; an empty list leaves the stored items as they are.
            List<PimInvoiceItemEntity> itemEntityList = this.pimInvoiceItemMapper.map(detailList);
            this.pimSyncCommonService.updateInvoiceItems(itemEntityList, PimOriginEnum.SELLER_DIRECT.code(), oldInvoiceEntity);
        }
        // Image registration uses the same source code as inserts and the URLs extracted before
        // the update.
        this.pimInvoiceAttachImageService.handleInvoiceUrl(ImageFromEnum._3.code(), invoiceEntity.getId(), urlMap);
        return true;
    }


    /**
     * Builds a transform pairing the stored amounts and status (origin fields) with the incoming
     * ones. A null stored entity leaves the origin fields unset, and a null incoming main leaves
     * its fields unset with salesbillNo as an empty string. When the stored entity is given, its
     * three amounts and status must be non-null because toString is called on them; the incoming
     * status must also be non-null.
     */
    public Map<String,Object> checkDirectMatch(PimInvoiceMainEntity invoiceEntity,MsPimInvoiceSyncSellerDirectMain directMain){
        Map<String,Object> resultMap = Maps.newHashMap();
        MsTransform matchTransform = new MsTransform();
        String salesbillNo = "";
        String flag = "";
        if (null != invoiceEntity){
            matchTransform.setInvoiceId(invoiceEntity.getId());
            matchTransform.setOriginAmountWithoutTax(invoiceEntity.getAmountWithoutTax().toString());
            matchTransform.setOriginAmountWithTax(invoiceEntity.getAmountWithTax().toString());
            matchTransform.setOriginTaxAmount(invoiceEntity.getTaxAmount().toString());
            matchTransform.setOriginStatus(invoiceEntity.getStatus().toString());
        }

        if (null != directMain){
            matchTransform.setAmountWithoutTax(directMain.getAmountWithoutTax());
            matchTransform.setAmountWithTax(directMain.getAmountWithTax());
            matchTransform.setTaxAmount(directMain.getTaxAmount());
            matchTransform.setStatus(directMain.getStatus().toString());
            salesbillNo = directMain.getBussinessNo();
        }
        // The flag is never assigned above, so it is always returned as an empty string alongside
        // the business number and the transform.
        resultMap.put("flag",flag);
        resultMap.put("salesbillNo",salesbillNo);
        resultMap.put("matchTransform",matchTransform);
        return resultMap;
    }
}
