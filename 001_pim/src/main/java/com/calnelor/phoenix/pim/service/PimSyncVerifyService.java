/*
 * Processes a tax-authority verification sync message for one invoice. handle validates the
 * request, then uses the op type from getSyncOpType to either insert a new main invoice row or
 * update the one it found. Each path also writes a spread row for vehicle and second-hand-car
 * invoices, a history record, the line items and the attachment file URLs, and records a success
 * or failure reply through commonDealReqReply. handleReply stores the response status and
 * publishes it to the verify reply queue unless the run is a make-up. checkVerifyMatch packs
 * stored and verified amounts and status into a map for matching.
 */
package com.calnelor.phoenix.pim.service;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Maps;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.match.client.model.MsTransform;
import com.calnelor.phoenix.pim.bean.PimSyncOpType;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncDetail;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncVerifyMain;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncVerifyRequest;
import com.calnelor.phoenix.pim.client.utils.PimBeanUtil;
import com.calnelor.phoenix.pim.common.enums.FileHeadTypeEnum;
import com.calnelor.phoenix.pim.common.enums.FileTypeEnum;
import com.calnelor.phoenix.pim.common.enums.ImageFromEnum;
import com.calnelor.phoenix.pim.common.enums.OriginFileEnum;
import com.calnelor.phoenix.pim.common.enums.PimOriginEnum;
import com.calnelor.phoenix.pim.common.enums.PimRedStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimVeriStatusEnum;
import com.calnelor.phoenix.pim.common.enums.TaxReformFlagEnum;
import com.calnelor.phoenix.pim.common.mapstuct.PimInvoiceItemMapper;
import com.calnelor.phoenix.pim.common.mapstuct.PimInvoiceMainMapper;
import com.calnelor.phoenix.pim.common.util.PimCommonUtil;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceSpreadDao;
import com.calnelor.phoenix.pim.repository.daoext.PimInvoiceSpreadDaoExt;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInReqEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInRespEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceSpreadEntity;
import com.calnelor.phoenix.tools.enums.InvoiceTypeEnum;
import com.calnelor.phoenix.tools.enums.TenantFunctionCodeEnum;
import com.calnelor.phoenix.tools.util.IdUtil;
import com.calnelor.phoenix.tools.util.NullableUtil;
import com.calnelor.purchaser.common.utils.CommonUtils;
import com.calnelor.purchaser.common.utils.DateUtils;
import com.calnelor.purconfig.client.model.MsGeneralResponse;
import com.calnelor.xplatframework.model.Response;
import com.calnelor.xplatmq.rabbit.RabbitmqService;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 国税验真 服务类
 *
 */
@Service
public class PimSyncVerifyService extends PimSyncBaseService {

    private static final Logger logger = LoggerFactory.getLogger(PimSyncVerifyService.class);

    @Autowired
    IDGenerator idGenerator;

    @Autowired
    PimSyncCommonService pimSyncCommonService;

    @Autowired
    PimExternalService pimExternalService;

    @Autowired
    PimSyncValidateService pimSyncValidateService;

    @Autowired
    RabbitmqService rabbitmqService;

    @Autowired
    PimInvoiceMainDao pimInvoiceMainDao;

    /**
     * Used for inserting main invoice rows; updates go through pimInvoiceMainDao instead.
     */
    @Autowired
    PimInvoiceDaoProxy pimInvoiceDaoProxy;

    @Autowired
    PimInvoiceSpreadDao pimInvoiceSpreadDao;

    @Autowired
    PimInvoiceMainMapper pimInvoiceMainMapper;

    @Autowired
    PimCommonService pimCommonService;

    @Autowired
    PimInvoiceItemMapper pimInvoiceItemMapper;

    @Autowired
    PimInvoiceSpreadDaoExt pimInvoiceSpreadDaoExt;

    @Autowired
    PimInvoiceAttachImageService pimInvoiceAttachImageService;

    /**
     * Runs in one Spring transaction. Every failure path that writes a reply calls
     * commonDealReqReply with code 2, and success uses code 1. A false return is not an exception,
     * so it does not by itself trigger Spring's default rollback; only an unchecked exception
     * escaping this method does.
     */
    @Transactional
    public boolean handle(PimInvoiceInReqEntity reqEntity, MsPimInvoiceSyncVerifyRequest verifyRequest, boolean isMakeUp, Map<String, Object> headers) {
        logger.info("处理国税验真档发票同步逻辑invoiceNo:{},invoiceCode:{},headers:{}", reqEntity.getInvoiceNo(), reqEntity.getInvoiceCode(), headers);

        // 校验报文信息
        Response validateResponse = pimSyncValidateService.validateVerify(verifyRequest);
        // A failed validation records a code-2 reply that includes the validator's message, then
        // stops before any invoice lookup or write.
        if (Response.Fail.equals(validateResponse.getCode())) {
            logger.error("处理国税验真档发票同步逻辑--MQ消息校验失败！！！ msgId[{}],inReqId[{}]，failMsg[{}]",
                    verifyRequest.getMsgId(), reqEntity.getId(), validateResponse.getMessage());
            pimSyncCommonService.commonDealReqReply(2, "消息校验失败:" + validateResponse.getMessage(), reqEntity, this, isMakeUp);
            return false;
        }

        int reqFrom = reqEntity.getReqFrom();
        String invoiceCode = reqEntity.getInvoiceCode();
        String invoiceNo = reqEntity.getInvoiceNo();

        // 获取操作类型
        PimSyncOpType syncOpType = pimSyncCommonService.getSyncOpType(reqFrom, invoiceCode, invoiceNo, verifyRequest.getInvoiceMain().getAllElectricInvoiceNo());
        // 存在多条记录
        if (syncOpType.getOpType() == 4) {
            // Op type 4 comes back when more than one main invoice row matches the code, number
            // and all-electric number, so the message is rejected instead of picking one.
            pimSyncCommonService.commonDealReqReply(2, "发票主表存在多条记录", reqEntity, this, isMakeUp);
            return false;
        }

        // Op types 2 and 3 both take the update path, which relies on the stored invoice and its
        // id already held in syncOpType.
        if (syncOpType.getOpType() == 3 || syncOpType.getOpType() == 2) {
            if (updateInvoiceInfo(verifyRequest, syncOpType, headers)) {
                pimSyncCommonService.commonDealReqReply(1, "国税验真信息更新成功", reqEntity, this, isMakeUp);
            } else {
                pimSyncCommonService.commonDealReqReply(2, "国税验真信息更新失败", reqEntity, this, isMakeUp);
                return false;
            }
        } else if (syncOpType.getOpType() == 1) {
            // 生成发票ID
            syncOpType.setOpInvoiceId(idGenerator.nextId());
            // insertInvoiceInfo reads the id just generated from syncOpType and uses it for the
            // main row, the spread row, the items and the images.
            if (insertInvoiceInfo(verifyRequest, syncOpType, headers)) {
                pimSyncCommonService.commonDealReqReply(1, "国税验真信息新增成功", reqEntity, this, isMakeUp);
            } else {
                pimSyncCommonService.commonDealReqReply(2, "国税验真信息新增失败", reqEntity, this, isMakeUp);
                return false;
            }
        } else {
            // Any other op type only logs and returns false; no reply is recorded through
            // commonDealReqReply on this branch.
            logger.info("处理国税验真档发票同步逻辑--未知权限，inReqId[{}],msgId[{}],opType[{}]", reqEntity.getId(), verifyRequest.getMsgId(), syncOpType.getOpType());
            return false;
        }
        return true;
    }

    /**
     * Sets the response status to 1 and persists it before sending. If that update touches no
     * rows, it returns false and publishes nothing. Make-up runs persist the status but skip the
     * MQ publish.
     */
    @Override
    public boolean handleReply(PimInvoiceInRespEntity respEntity, String replyJson, boolean isMakeUp) {
        logger.info("处理国税验真档发票同步逻辑--回复MQ消息：{}", replyJson);
        try {
            respEntity.setRespStatus(1);
            // 状态处理
            if (pimSyncCommonService.updateRespEntity(respEntity) <= 0) {
                return false;
            }
            // 补偿不抛MQ
            if (!isMakeUp) {
                // 发送消息:待国税验真数据同步回复队列
                rabbitmqService.sendByTopicExchange("pim.resp.verify.queue", replyJson);
            }
            return true;
        } catch (Exception e) {
            logger.error("处理国税验真档发票同步逻辑--回复MQ消息异常！！！", e);
            // If the update or the send throws, status 2 is persisted instead and false is
            // returned. This second update is not wrapped in its own try.
            respEntity.setRespStatus(2);
            pimSyncCommonService.updateRespEntity(respEntity);
        }
        return false;
    }

    @Override
    public void sendReplyMsg(MsPimInvoiceSyncResponse syncResponse) {
        // Uses the same routing key as handleReply, but only serializes the response with fastjson
        // and publishes it, without touching any response entity.
        String replyJsonStr = JSON.toJSONString(syncResponse);
        logger.info("处理国税验真档发票同步逻辑--回复MQ消息：{}", replyJsonStr);
        // 发送消息:待国税验真数据同步回复队列
        rabbitmqService.sendByTopicExchange("pim.resp.verify.queue", replyJsonStr);
    }

    /**
     * 新增发票信息
     */
    private boolean insertInvoiceInfo(MsPimInvoiceSyncVerifyRequest verifyRequest, PimSyncOpType syncOpType, Map<String, Object> headers) {

        // Set by handle just before this call. It is also written into verifyMain so the request
        // object carries the new id.
        Long invoiceId = syncOpType.getOpInvoiceId();
        MsPimInvoiceSyncVerifyMain verifyMain = verifyRequest.getInvoiceMain();
        verifyMain.setId(invoiceId);

        // 关联发票表ID
        PimInvoiceMainEntity invoiceEntity = new PimInvoiceMainEntity();
        invoiceEntity.setId(invoiceId);
        invoiceEntity.setInvoiceCode(verifyMain.getInvoiceCode());
        invoiceEntity.setInvoiceNo(verifyMain.getInvoiceNo());
        invoiceEntity.setAllElectricInvoiceNo(verifyMain.getAllElectricInvoiceNo());
        // 创建
        invoiceEntity.setCreateUserId(verifyMain.getVeriUserId());
        invoiceEntity.setCreateUserName(verifyMain.getVeriUserName());
        // The tenant id comes from the MQ headers and defaults to 0 when absent. It is put on the
        // entity only when CommonUtils.isEdit accepts it, but the raw value is still used for the
        // tenant option lookup further down.
        Long purchaserGroupId = NullableUtil.toLongValue(headers.get("purchaserGroupId"), 0L);
        if (CommonUtils.isEdit(purchaserGroupId)) {
            invoiceEntity.setPurchaserGroupId(purchaserGroupId);
        }

        // 拷贝同步赋值字段
        try {
            // Copies the verify-specific field list first, then the common field list. A
            // BeansException here returns false before anything has been written.
            PimBeanUtil.copyProperties(verifyMain, invoiceEntity, PimCommonUtil.SYNC_VERIFY_FIELDS_MAIN);
            PimBeanUtil.copyProperties(verifyMain, invoiceEntity, PimCommonUtil.SYNC_COMM_FIELDS_MAIN);
        } catch (BeansException e) {
            logger.error("处理国税验真档发票同步逻辑--拷贝信息异常！", e);
            return false;
        }

        logger.info("处理国税验真档发票同步逻辑--拷贝信息执行完毕");

        // 赋默认值
        invoiceEntity.setTaxReformFlag(TaxReformFlagEnum.PILOT.code());
        // The origin is the request's reqFrom, not a fixed verify code.
        invoiceEntity.setInvoiceOrig(verifyRequest.getReqFrom());
        // On insert the status is taken from the message as is. The update path derives it through
        // getStatusForUpdate instead.
        invoiceEntity.setStatus(verifyMain.getStatus());
        // 更新
        invoiceEntity.setUpdateUserId(verifyMain.getVeriUserId());
        invoiceEntity.setUpdateUserName(verifyMain.getVeriUserName());

        // 验真状态
        invoiceEntity.setVeriStatus(PimVeriStatusEnum.SUCCESS_VERIFY.code());

        // Collects file-type code to URL pairs, which handleInvoiceUrl stores as attachments at
        // the end.
        Map<Integer, String> urlMap = new HashMap<>();
        // 原件处理
        if (StringUtils.isNotBlank(verifyMain.getPdfUrl())) {
            // A non-blank pdfUrl is stored on the entity with the OFD origin code and put into the
            // map under the OFD key. putQdUrl may then overwrite both. For example, pdfUrl "a",
            // xmlUrl "b" and no ofdUrl end as originFile PDF with the map {PDF:"a", XML:"b",
            // OFD:null}.
            invoiceEntity.setPdfUrl(verifyMain.getPdfUrl());
            invoiceEntity.setOriginFile(OriginFileEnum.OFD.getCode());
            urlMap.put(FileTypeEnum.OFD.code(), verifyMain.getPdfUrl());
        }
        // 全电原件处理
        putQdUrl(invoiceEntity, verifyMain, urlMap);

        // 图片处理非空
        String imageUrl = verifyMain.getRecogInvoiceImageUrl();
        // 专票电子需要处理对应图片
        if (InvoiceTypeEnum.SPECIAL_ELECTRONIC.value().equals(verifyMain.getInvoiceType()) && StringUtils.isNotEmpty(imageUrl)) {
            // 租户配置
            MsGeneralResponse options = pimSyncCommonService.getTenantOptions(purchaserGroupId, TenantFunctionCodeEnum.TAX_URL_CHANGE.value());
            // 打开
            if (Response.OK.equals(options.getCode())) {
                // Only for special electronic invoices with an image URL, and only when the
                // tenant's TAX_URL_CHANGE option query returns OK. The remote image is then
                // replaced by the URL getOssUrlByRemoteUrl returns. The name passed is
                // curDateMselStr17, then a uuid4, then the JPEG suffix.
                imageUrl = pimCommonService.getOssUrlByRemoteUrl(imageUrl,
                        DateUtils.curDateMselStr17() + IdUtil.uuid4() + FileHeadTypeEnum.JPEG.getFileSuffix());
            }
        }
        // A blank URL, whether from the message or returned by the conversion, leaves the image
        // field unset.
        if (StringUtils.isNotBlank(imageUrl)) {
            invoiceEntity.setRecogInvoiceImageUrl(imageUrl);
        }
        invoiceEntity.setFlushTime(new Date());

        // 红票拦截标记
        String amountWithTax = verifyMain.getAmountWithTax();
        // ZERO.compareTo(x) == 1 means x is below zero, so "-100.00" gives invoiceColor 2, while
        // "0" or "100" leave the color untouched. A non-numeric string makes new BigDecimal throw
        // NumberFormatException, which propagates out of the method.
        if (!CommonUtils.isEmpty(amountWithTax)
                && BigDecimal.ZERO.compareTo(new BigDecimal(amountWithTax)) == 1) {
            invoiceEntity.setInvoiceColor(2);
        }

        // 信息披露同步处理
        pimCommonService.analysisIssueMessage(invoiceEntity);
        // 主表新增
        pimInvoiceDaoProxy.insertSelective(invoiceEntity);

        //判断是否为该类型的票据
        if (InvoiceTypeEnum.VEHICLE.value().equals(invoiceEntity.getInvoiceType()) ||
                InvoiceTypeEnum.SECOND_HAND_CAR.value().equals(invoiceEntity.getInvoiceType())) {
            // 扩展表处理
            PimInvoiceSpreadEntity pimInvoiceSpreadEntity = pimInvoiceMainMapper.syncVerifyMainToSpreadEntity(verifyMain);
            // Only vehicle and second-hand-car types get a spread row. The type is read from the
            // entity after the property copy, and the spread row shares the main row's id as its
            // key.
            pimInvoiceSpreadEntity.setId(invoiceId);
            pimInvoiceSpreadDaoExt.insertWithDefaultValue(pimInvoiceSpreadEntity);
            logger.info("机动车新增成功insertInvoiceInfo");
        }

        // 发票历史入库
        pimSyncCommonService.addInvoiceHistory(invoiceEntity, PimOriginEnum.VERIFY.code(), 0,
                invoiceEntity.getUpdateUserId(), invoiceEntity.getUpdateUserName(), "国税验真同步新增");

        // 明细表处理
        List<MsPimInvoiceSyncDetail> invoiceDetails = verifyRequest.getInvoiceDetails();
        // A null or empty detail list skips item insertion. The main, spread and history rows are
        // already written by this point.
        if (CollectionUtils.isNotEmpty(invoiceDetails)) {
            try {
                // A BeansException while copying items returns false after the earlier inserts
                // were issued. handle then records a failure reply.
                pimSyncCommonService.insertInvoiceItems(invoiceDetails, invoiceId, verifyMain.getInvoiceCode(), verifyMain.getInvoiceNo());
            } catch (BeansException e) {
                logger.error("处理国税验真档发票同步逻辑--拷贝发票明细信息异常！", e);
                return false;
            }
        }

        // 图片入库
        pimInvoiceAttachImageService.handleInvoiceUrl(ImageFromEnum._2.code(), invoiceEntity.getId(), urlMap);

        // The attachment URLs are handed over after all table writes.
        return true;
    }

    /**
     * 全电原件处理
     */
    private void putQdUrl(PimInvoiceMainEntity invoiceEntity, MsPimInvoiceSyncVerifyMain verifyMain, Map<Integer, String> target) {
        // Runs only when an XML URL is present. It sets the origin to the PDF code and puts the
        // PDF, XML and OFD URLs in the map, replacing any OFD entry added earlier; ofdUrl may be
        // null.
        if (StringUtils.isNotBlank(verifyMain.getXmlUrl())) {
            invoiceEntity.setOriginFile(OriginFileEnum.PDF.getCode());
            target.put(FileTypeEnum.PDF.code(), verifyMain.getPdfUrl());
            target.put(FileTypeEnum.XML.code(), verifyMain.getXmlUrl());
            target.put(FileTypeEnum.OFD.code(), verifyMain.getOfdUrl());
            logger.info("全电跟踪 处理国税验真档发票同步逻辑--xml[{}]pdf[{}]ofd[{}]", verifyMain.getXmlUrl(), verifyMain.getPdfUrl(), verifyMain.getOfdUrl());
        }
    }

    /**
     * 更新发票信息
     */
    private boolean updateInvoiceInfo(MsPimInvoiceSyncVerifyRequest verifyRequest, PimSyncOpType syncOpType, Map<String, Object> headers) {

        MsPimInvoiceSyncVerifyMain verifyMain = verifyRequest.getInvoiceMain();
        // 关联发票表ID
        PimInvoiceMainEntity invoiceEntity = new PimInvoiceMainEntity();
        // 验真拷贝
        if (!pimSyncCommonService.commonCopyProperties(verifyRequest.getReqFrom(), verifyMain, invoiceEntity, syncOpType)) {
            // A copy failure aborts the update before any table is touched.
            return false;
        }
        logger.info("处理国税验真档发票同步逻辑--拷贝信息执行完毕");

        // getSyncOpType supplied the stored invoice and its id. Both are used for the status
        // rules, the image check, the spread upsert and the item update.
        PimInvoiceMainEntity originalInvoice = syncOpType.getInvoiceEntity();
        Long originalInvoiceId = syncOpType.getOpInvoiceId();

        // 更新状态
        Integer status = pimSyncCommonService.getStatusForUpdate(verifyMain.getStatus(),
                null, PimOriginEnum.VERIFY.code(), originalInvoice);
        // NORMAL sets redStatus to DEFAULT. BE_RED sets RED unless the stored row is PART_RED, so
        // a partly reversed invoice keeps its partial state. Every other status leaves redStatus
        // unset on this entity.
        invoiceEntity.setStatus(status);
        // 红冲状态
        if (Objects.equals(PimStatusEnum.NORMAL.code(), status)) {
            // 正常
            invoiceEntity.setRedStatus(PimRedStatusEnum.DEFAULT.code());
        } else if (Objects.equals(PimStatusEnum.BE_RED.code(), status)
                && !Objects.equals(PimRedStatusEnum.PART_RED.code(), originalInvoice.getRedStatus())) {
            // 被徹底红冲
            invoiceEntity.setRedStatus(PimRedStatusEnum.RED.code());
        }

        // 更新
        invoiceEntity.setUpdateUserId(verifyMain.getVeriUserId());
        invoiceEntity.setUpdateUserName(verifyMain.getVeriUserName());

        // 验真状态
        invoiceEntity.setVeriStatus(PimVeriStatusEnum.SUCCESS_VERIFY.code());

        // Built exactly as in insertInvoiceInfo, so the two paths store the same attachments for
        // the same message.
        Map<Integer, String> urlMap = new HashMap<>();
        // 原件处理
        if (StringUtils.isNotBlank(verifyMain.getPdfUrl())) {
            invoiceEntity.setPdfUrl(verifyMain.getPdfUrl());
            invoiceEntity.setOriginFile(OriginFileEnum.OFD.getCode());
            urlMap.put(FileTypeEnum.OFD.code(), verifyMain.getPdfUrl());
        }
        // 全电原件处理
        putQdUrl(invoiceEntity, verifyMain, urlMap);
        // 更新添加
        String imageUrl = verifyMain.getRecogInvoiceImageUrl();
        // The image is updated only when the message has one, the stored row has none, and the
        // type is special electronic. The tenant option here is looked up with the stored row's
        // purchaser group, not the header value.
        if (StringUtils.isNotBlank(imageUrl) && StringUtils.isBlank(originalInvoice.getRecogInvoiceImageUrl())
                && InvoiceTypeEnum.SPECIAL_ELECTRONIC.value().equals(verifyMain.getInvoiceType())) {
            // 租户配置
            MsGeneralResponse options = pimSyncCommonService.getTenantOptions(originalInvoice.getPurchaserGroupId(), TenantFunctionCodeEnum.TAX_URL_CHANGE.value());
            // 打开
            if (Response.OK.equals(options.getCode())) {
                imageUrl = pimCommonService.getOssUrlByRemoteUrl(imageUrl,
                        DateUtils.curDateMselStr17() + IdUtil.uuid4() + FileHeadTypeEnum.JPEG.getFileSuffix());
            }
            // Set whether or not the OSS conversion ran; without the option, the original remote
            // URL is stored.
            invoiceEntity.setRecogInvoiceImageUrl(imageUrl);
        }

        // 红票拦截标记
        String amountWithTax = verifyMain.getAmountWithTax();
        // Same negative-amount rule as on insert. A positive amount does not reset a color that is
        // already stored.
        if (!CommonUtils.isEmpty(amountWithTax)
                && BigDecimal.ZERO.compareTo(new BigDecimal(amountWithTax)) == 1) {
            invoiceEntity.setInvoiceColor(2);
        }
        // 信息披露同步解析
        pimCommonService.analysisIssueMessage(invoiceEntity);

        // 发票ID
        invoiceEntity.setId(originalInvoiceId);
        // The id is set here, after analysisIssueMessage, and selects the row for
        // updateByPrimaryKeySelective below.
        invoiceEntity.setFlushTime(new Date());

        // 更新可能有租户标识
        Long purchaserGroupId = NullableUtil.toLongValue(headers.get("purchaserGroupId"), 0L);
        // A tenant id from the headers replaces the stored purchaser group when isEdit accepts it.
        // Otherwise the stored value is kept.
        if (CommonUtils.isEdit(purchaserGroupId)) {
            invoiceEntity.setPurchaserGroupId(purchaserGroupId);
        }

        // 主表更新
        pimInvoiceMainDao.updateByPrimaryKeySelective(invoiceEntity);

        //判断是否为该类型的票据
        if (InvoiceTypeEnum.VEHICLE.value().equals(invoiceEntity.getInvoiceType()) ||
                InvoiceTypeEnum.SECOND_HAND_CAR.value().equals(invoiceEntity.getInvoiceType())) {
            // 扩展表处理
            PimInvoiceSpreadEntity pimInvoiceSpreadEntity = pimInvoiceMainMapper.syncVerifyMainToSpreadEntity(verifyMain);
            // Upsert of the spread row: it is inserted with default values when none exists for
            // this invoice id, and selectively updated otherwise.
            pimInvoiceSpreadEntity.setId(originalInvoiceId);
            PimInvoiceSpreadEntity pimInvoiceSpreadEntityOne = pimInvoiceSpreadDao.selectByPrimaryKey(originalInvoiceId);
            if (pimInvoiceSpreadEntityOne == null) {
                logger.info("机动车新增成功updateInvoiceInfo");
                pimInvoiceSpreadDaoExt.insertWithDefaultValue(pimInvoiceSpreadEntity);
            } else {
                logger.info("机动车更新成功updateInvoiceInfo");
                pimInvoiceSpreadDao.updateByPrimaryKeySelective(pimInvoiceSpreadEntity);
            }
        }

        // 发票历史入库
        pimSyncCommonService.addInvoiceHistory(invoiceEntity, PimOriginEnum.VERIFY.code(), 1,
                invoiceEntity.getUpdateUserId(), invoiceEntity.getUpdateUserName(), "国税验真同步更新");

        // 明细表处理
        List<MsPimInvoiceSyncDetail> invoiceDetails = verifyRequest.getInvoiceDetails();
        // Unlike the insert path, there is no emptiness check. updateInvoiceItems gets whatever
        // the mapper yields, together with the stored invoice.
        List<PimInvoiceItemEntity> itemEntityList = pimInvoiceItemMapper.map(invoiceDetails);
        pimSyncCommonService.updateInvoiceItems(itemEntityList, PimOriginEnum.VERIFY.code(), syncOpType.getInvoiceEntity());

        // 图片入库
        pimInvoiceAttachImageService.handleInvoiceUrl(ImageFromEnum._2.code(), invoiceEntity.getId(), urlMap);

        // Returns true once every step has run; the only false return in this method comes from
        // the failed property copy.
        return true;
    }

    /**
     * 国税验真MATCH接口字段对比
     */
    public Map<String, Object> checkVerifyMatch(PimInvoiceMainEntity invoiceEntity, MsPimInvoiceSyncVerifyMain verifyMain) {
        // Returns three keys: flag, salesbillNo and matchTransform.
        Map<String, Object> resultMap = Maps.newHashMap();
        MsTransform matchTransform = new MsTransform();
        // Both strings stay empty unless set below.
        String salesbillNo = "";
        String flag = "";

        // The origin* fields come from the stored invoice's numeric amounts and status, converted
        // to strings.
        if (null != invoiceEntity) {
            matchTransform.setInvoiceId(invoiceEntity.getId());
            matchTransform.setOriginAmountWithoutTax(invoiceEntity.getAmountWithoutTax().toString());
            matchTransform.setOriginAmountWithTax(invoiceEntity.getAmountWithTax().toString());
            matchTransform.setOriginTaxAmount(invoiceEntity.getTaxAmount().toString());
            matchTransform.setOriginStatus(invoiceEntity.getStatus().toString());

        }

        if (null != verifyMain) {
            // The sales bill number is taken from the verified message's remark. The plain amount
            // and status fields hold the verified values.
            salesbillNo = pimSyncCommonService.getSalesbillNoByRemark(verifyMain.getRemark());
            matchTransform.setAmountWithoutTax(verifyMain.getAmountWithoutTax());
            matchTransform.setAmountWithTax(verifyMain.getAmountWithTax());
            matchTransform.setTaxAmount(verifyMain.getTaxAmount());
            matchTransform.setStatus(verifyMain.getStatus().toString());
        }

        // 清空标记
        resultMap.put("flag", flag);
        // The flag is never reassigned after its empty initial value, so this key always maps to
        // an empty string.
        resultMap.put("salesbillNo", salesbillNo);
        resultMap.put("matchTransform", matchTransform);
        return resultMap;
    }
}
