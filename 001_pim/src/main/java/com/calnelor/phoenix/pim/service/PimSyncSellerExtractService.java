/*
 * Applies seller-extract invoice sync messages to the invoice main table, its line items, change
 * history and attachment images, and answers each request through the shared reply helper. handle
 * validates the message and asks the common sync service for an operation type built from the
 * request source, invoice code, invoice number and all-electric number. It then sends the message
 * to insertInvoiceInfo for a new row or to updateInvoiceInfo for an existing one, replying with
 * code 1 on success and 2 on failure. Both write paths set the invoice colour from the sign of the
 * tax-inclusive amount, run the red-info, duplicate and cover checks, resolve file URLs before
 * saving, and link images afterwards. handleReply records the reply outcome on the response
 * entity, and checkExtractMatch packs stored and incoming amounts for matching.
 */
package com.calnelor.phoenix.pim.service;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Maps;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.match.client.model.MsTransform;
import com.calnelor.phoenix.pim.bean.PimSyncOpType;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncDetail;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerExtractMain;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerExtractRequest;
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
 * 描述: 处理销方抽取档发票同步逻辑
 */
@Service
public class PimSyncSellerExtractService extends PimSyncBaseService {

    private static final Logger logger = LoggerFactory.getLogger(PimSyncSellerExtractService.class);

    /**
     * Supplies the primary key for a new invoice row; handle sets it on the operation type before
     * the insert path runs.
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
     * Runs in a Spring transaction, but a false return is an ordinary return, so rows already
     * written are committed; only an unchecked exception escaping the method rolls it back.
     */
    @Transactional
    public boolean handle(PimInvoiceInReqEntity reqEntity, MsPimInvoiceSyncSellerExtractRequest sellerExtractRequest, boolean isMakeUp) {
        logger.info("处理销方协同抽取档发票同步逻辑--开始，inReqId[{}],msgId[{}]", reqEntity.getId(),
                sellerExtractRequest.getMsgId());
        // Validation runs before any lookup or write, so a rejected message leaves the invoice
        // tables untouched and only produces a failure reply.
        Response validateResponse = pimSyncValidateService.validateSellerExtract(sellerExtractRequest);

        if (Response.Fail.equals(validateResponse.getCode())) {
            logger.error("处理销方协同抽取档发票同步逻辑--MQ消息校验失败！！！ msgId[{}],inReqId[{}]，failMsg[{}]",
                    sellerExtractRequest.getMsgId(), reqEntity.getId(), validateResponse.getMessage());
            // The first argument is the reply code: this class passes 1 after a successful write
            // and 2 for every failure it reports.
            pimSyncCommonService.commonDealReqReply(2,
                    "消息校验失败:" + validateResponse.getMessage(), reqEntity, this, isMakeUp);
            return false;
        }
        // The request entity supplies the source, code and number, while the all-electric number
        // comes from the message body; together they decide which operation type applies.
        int reqFrom = reqEntity.getReqFrom();
        String invoiceCode = reqEntity.getInvoiceCode();
        String invoiceNo = reqEntity.getInvoiceNo();
        PimSyncOpType syncOpType = pimSyncCommonService.getSyncOpType(reqFrom, invoiceCode, invoiceNo, sellerExtractRequest.getInvoiceMain().getAllElectricInvoiceNo());

        // 4: 发票主表存在多条记录
        if (syncOpType.getOpType() == 4) {
            pimSyncCommonService.commonDealReqReply(2, "发票主表存在多条记录!!!", reqEntity, this, isMakeUp);
            return false;
        }

        // 3、2: 更新已有发票；1: 新增发票
        if (syncOpType.getOpType() == 3 || syncOpType.getOpType() == 2) {
            if (updateInvoiceInfo(reqEntity, sellerExtractRequest, syncOpType)) {
                pimSyncCommonService.commonDealReqReply(1, "销方协同抽取信息更新成功", reqEntity, this, isMakeUp);
                return true;
            } else {
                pimSyncCommonService.commonDealReqReply(2, "销方协同抽取信息更新失败", reqEntity, this, isMakeUp);
                return false;
            }
        } else if (syncOpType.getOpType() == 1) {
            // insertInvoiceInfo reads the invoice id back from syncOpType, so the id must be set
            // here before that call.
            syncOpType.setOpInvoiceId(idGenerator.nextId());
            if (insertInvoiceInfo(sellerExtractRequest, syncOpType)) {
                pimSyncCommonService.commonDealReqReply(1, "销方协同抽取信息新增成功", reqEntity, this, isMakeUp);
                return true;
            } else {
                pimSyncCommonService.commonDealReqReply(2, "销方协同抽取信息新增失败", reqEntity, this, isMakeUp);
                return false;
            }
        } else {
            // Any other operation type is only logged and returns false, and no reply is sent for
            // it, unlike the failure branches above.
            logger.info("处理销方协同抽取档发票同步逻辑--未知权限，inReqId[{}],msgId[{}],opType[{}]", reqEntity.getId(), sellerExtractRequest.getMsgId(), syncOpType.getOpType());
            return false;
        }
    }

    @Override
    public boolean handleReply(PimInvoiceInRespEntity respEntity, String replyJson, boolean isMakeUp) {
        logger.info("处理销方协同抽取档发票同步逻辑--回复MQ消息：{}", replyJson);
        try {
            // The status is set to 1 before the update; if the update reports zero rows, the
            // method returns false without changing the status back.
            respEntity.setRespStatus(1);
            if (pimSyncCommonService.updateRespEntity(respEntity) > 0) {
                return true;
            } else {
                return false;
            }

        } catch (Exception e) {
            // On an exception the entity is saved again with status 2, so a failed reply attempt
            // is still recorded.
            logger.error("处理销方协同抽取档发票同步逻辑--回复MQ消息异常！！！", e);
            respEntity.setRespStatus(2);
            pimSyncCommonService.updateRespEntity(respEntity);
            return false;
        }
    }

    @Override
    public void sendReplyMsg(MsPimInvoiceSyncResponse syncResponse) {
        // Serializes the response with fastjson and writes it to the log; nothing is published to
        // a queue here.
        String replyJsonStr = JSON.toJSONString(syncResponse);
        logger.info("处理销方协同抽取档发票同步逻辑--回复MQ消息：{}", replyJsonStr);
    }

    private boolean insertInvoiceInfo(MsPimInvoiceSyncSellerExtractRequest sellerExtractRequest, PimSyncOpType syncOpType) {
        // The id assigned in handle is also written onto the message's main record, so the
        // red-info mapping below carries the new invoice id.
        Long invoiceId = syncOpType.getOpInvoiceId();
        MsPimInvoiceSyncSellerExtractMain sellerExtractMain = sellerExtractRequest.getInvoiceMain();
        sellerExtractMain.setId(invoiceId);
        PimInvoiceMainEntity invoiceEntity = new PimInvoiceMainEntity();
        invoiceEntity.setId(invoiceId);
        invoiceEntity.setInvoiceCode(sellerExtractMain.getInvoiceCode());
        invoiceEntity.setInvoiceNo(sellerExtractMain.getInvoiceNo());
        invoiceEntity.setAllElectricInvoiceNo(sellerExtractMain.getAllElectricInvoiceNo());
        invoiceEntity.setCreateUserId(sellerExtractMain.getSellerUserId());
        invoiceEntity.setCreateUserName(sellerExtractMain.getSellerUserName());

        try {
            // Two copy passes run: first the seller-extract field set, adjusted for the purchaser
            // group and request source, then the common main fields. Invoice origin and seller
            // origin are then both set to the request source.
            PimBeanUtil.copyProperties(sellerExtractMain, invoiceEntity, pimSyncCommonService.handleCustomOriginField(sellerExtractMain.getPurchaserGroupId(),
                    PimCommonUtil.SYNC_SELLER_EXTRACT_FIELDS_MAIN, sellerExtractRequest.getReqFrom()));
            PimBeanUtil.copyProperties(sellerExtractMain, invoiceEntity, PimCommonUtil.SYNC_COMM_FIELDS_MAIN);
            invoiceEntity.setInvoiceOrig(sellerExtractRequest.getReqFrom());
            invoiceEntity.setSellerOrigin(sellerExtractRequest.getReqFrom());
        } catch (BeansException e) {
            logger.error("处理销方协同抽取档发票同步逻辑--拷贝信息异常！", e);
            return false;
        }
        logger.info("处理销方协同抽取档发票同步逻辑--拷贝信息执行完毕");
        // Every inserted row is given the pilot tax-reform code; the red and invoice statuses are
        // taken from the message as sent.
        invoiceEntity.setTaxReformFlag(TaxReformFlagEnum.PILOT.code());
        invoiceEntity.setRedStatus(sellerExtractMain.getRedStatus());
        invoiceEntity.setStatus(sellerExtractMain.getStatus());
        invoiceEntity.setUpdateUserId(sellerExtractMain.getSellerUserId());
        invoiceEntity.setUpdateUserName(sellerExtractMain.getSellerUserName());
        invoiceEntity.setFlushTime(new Date());

        // On insert, red info is handled unconditionally, whether or not the tax-inclusive amount
        // is present.
        pimSyncSellerService.dealRedInfo(pimSyncSellerMapper.sellerExtractToRedBean(sellerExtractMain));
        logger.info("处理销方协同抽取档发票同步逻辑--计算逻辑信息执行完毕");

        // 含税金额为负数时标记为红票
        String amountWithTax = sellerExtractMain.getAmountWithTax();
        // compareTo returning 1 means zero is greater than the amount, so only negative amounts
        // mark the invoice red: "-100.00" gives colour 2, while "0" or "100.00" leave the colour
        // unset. A non-numeric string makes new BigDecimal throw NumberFormatException out of the
        // method.
        if (!CommonUtils.isEmpty(amountWithTax) && BigDecimal.ZERO.compareTo(new BigDecimal(amountWithTax)) == 1) {
            invoiceEntity.setInvoiceColor(2);
        }

        //判断是否重单
        //重复号
        pimCommonService.analysisIssueMessage(invoiceEntity);

        //获取预覆盖信息 --- 查询预覆盖表，有相对应的记录，就设置为覆盖，不是预覆盖逻辑！
        pimSyncSellerService.checkInsertCover(invoiceEntity);

        //处理文件类型,保存在 ext5
        Map<Integer, String> urlMap = pimCommonService.handleInvoiceFileType(invoiceEntity, sellerExtractMain.getPdfUrl(), sellerExtractMain.getXmlUrl(), sellerExtractMain.getOfdUrl());

        // History is written with operation flag 0 for an insert and 1 for an update, using the
        // seller user as the acting user.
        pimInvoiceDaoProxy.insertSelective(invoiceEntity);
        pimSyncCommonService.addInvoiceHistory(invoiceEntity, PimOriginEnum.SELLER_EXTRACT.code(), 0,
                invoiceEntity.getUpdateUserId(), invoiceEntity.getUpdateUserName(), "销方协同抽取同步新增");

        List<MsPimInvoiceSyncDetail> detailList = sellerExtractRequest.getInvoiceDetails();
        if (!CollectionUtils.isEmpty(detailList)) {
            try {
                // New items are built from the raw detail list together with the fresh invoice id,
                // code and number. A copy failure at this point returns false after the main row
                // and history have already been written.
                pimSyncCommonService.insertInvoiceItems(detailList, invoiceId, sellerExtractMain.getInvoiceCode(), sellerExtractMain.getInvoiceNo());
                logger.info("处理销方协同抽取档发票同步逻辑--新增发票明细信息执行完毕");
            } catch (BeansException e) {
                logger.error("处理销方协同抽取档发票同步逻辑--拷贝发票明细信息异常！", e);
                return false;
            }
        }

        // Images are linked to the new invoice id only after the main row and its items are in
        // place.
        pimInvoiceAttachImageService.handleInvoiceUrl(ImageFromEnum._3.code(), invoiceEntity.getId(), urlMap);
        return true;
    }

    private boolean updateInvoiceInfo(PimInvoiceInReqEntity reqEntity, MsPimInvoiceSyncSellerExtractRequest sellerExtractRequest, PimSyncOpType syncOpType) {
        MsPimInvoiceSyncSellerExtractMain sellerExtractMain = sellerExtractRequest.getInvoiceMain();
        // The entity starts empty and is filled only with copied and derived fields, so the
        // selective update below writes just those fields onto the stored row.
        PimInvoiceMainEntity invoiceEntity = new PimInvoiceMainEntity();
        invoiceEntity.setPurchaserGroupId(sellerExtractMain.getPurchaserGroupId());
        // The shared copy helper decides which fields the request source may overwrite, using the
        // existing invoice held in syncOpType; a false result stops the update before any write.
        if (!pimSyncCommonService.commonCopyProperties(sellerExtractRequest.getReqFrom(),
                sellerExtractMain, invoiceEntity, syncOpType)) {
            return false;
        }
        logger.info("处理销方协同抽取档发票同步逻辑--拷贝信息执行完毕");
        // The red status is computed first because the status calculation takes it as an input;
        // both are worked out against the currently stored invoice.
        Integer redStatus = pimSyncCommonService.getRedStatusForUpdate(sellerExtractMain.getRedStatus(), syncOpType.getInvoiceEntity());

        logger.info("处理销方协同抽取档发票同步逻辑--获取红冲状态执行完毕，redStatus[{}]", redStatus);
        Integer status = pimSyncCommonService.getStatusForUpdate(sellerExtractMain.getStatus(), redStatus, PimOriginEnum.SELLER_EXTRACT.code(), syncOpType.getInvoiceEntity());
        logger.info("处理销方协同抽取档发票同步逻辑--获取发票状态执行完毕，status[{}]", status);
        invoiceEntity.setRedStatus(redStatus);
        invoiceEntity.setStatus(status);
        invoiceEntity.setUpdateUserId(sellerExtractMain.getSellerUserId());
        invoiceEntity.setUpdateUserName(sellerExtractMain.getSellerUserName());
        logger.info("处理销方协同抽取档发票同步逻辑--计算逻辑信息执行完毕");

        // 含税金额为负数时标记为红票
        String amountWithTax = sellerExtractMain.getAmountWithTax();
        // Unlike insert, red info is handled here only when an amount is present; an empty amount
        // skips both the colour check and the red-info call.
        if (!CommonUtils.isEmpty(amountWithTax)) {
            if (BigDecimal.ZERO.compareTo(new BigDecimal(amountWithTax)) > 0) {
                invoiceEntity.setInvoiceColor(2);
            }
            pimSyncSellerService.dealRedInfo(pimSyncSellerMapper.sellerExtractToRedBean(sellerExtractMain));
        }

        logger.info("处理销方协同抽取档发票同步逻辑--自定义字段:{}", invoiceEntity.getExt5());
        // The id of the matched existing invoice is set before the cover check, the duplicate
        // analysis and the update, since the update is keyed on it.
        invoiceEntity.setId(syncOpType.getOpInvoiceId());

        //获取预覆盖信息 --- 查询预覆盖表，有相对应的记录，就设置为覆盖，不是预覆盖逻辑！
        pimSyncSellerService.checkCover(invoiceEntity);

        //判断是否重单
        //重复号
        pimCommonService.analysisIssueMessage(invoiceEntity);

        //处理文件类型,保存在 ext5
        Map<Integer, String> urlMap = pimCommonService.handleInvoiceFileType(invoiceEntity, sellerExtractMain.getPdfUrl(), sellerExtractMain.getXmlUrl(), sellerExtractMain.getOfdUrl());

        invoiceEntity.setFlushTime(new Date());
        pimInvoiceMainDao.updateByPrimaryKeySelective(invoiceEntity);

        pimSyncCommonService.addInvoiceHistory(invoiceEntity, PimOriginEnum.SELLER_EXTRACT.code(), 1,
                invoiceEntity.getUpdateUserId(), invoiceEntity.getUpdateUserName(), "销方协同抽取同步更新");
        logger.info("处理销方协同抽取档发票同步逻辑--更新发票信息执行完毕");

        List<MsPimInvoiceSyncDetail> detailList = sellerExtractRequest.getInvoiceDetails();
        if (!CollectionUtils.isEmpty(detailList)) {
            // Incoming details are mapped to item entities and merged against the stored invoice
            // tagged as the seller-extract origin, rather than inserted under a new id.
            List<PimInvoiceItemEntity> itemEntityList = pimInvoiceItemMapper.map(detailList);
            pimSyncCommonService.updateInvoiceItems(itemEntityList,
                    PimOriginEnum.SELLER_EXTRACT.code(), syncOpType.getInvoiceEntity());

            logger.info("处理销方协同抽取档发票同步逻辑--更新发票明细信息执行完毕");
        }
        pimInvoiceAttachImageService.handleInvoiceUrl(ImageFromEnum._3.code(), invoiceEntity.getId(), urlMap);

        return true;
    }


    /**
     * 统计匹配需要匹配用主表信息
     * @param invoiceEntity
     * @param extractMain
     */
	public Map<String, Object> checkExtractMatch(
			PimInvoiceMainEntity invoiceEntity,
			MsPimInvoiceSyncSellerExtractMain extractMain) {
		// Builds a map with three keys: "flag", which is always an empty string here;
		// "salesbillNo", taken from the incoming business number or empty when extractMain is
		// null; and "matchTransform".
		Map<String, Object> resultMap = Maps.newHashMap();
		MsTransform matchTransform = new MsTransform();
		String salesbillNo = "";
		String flag = "";
        // The origin values describe the stored invoice; its tax-exclusive amount, tax-inclusive
        // amount, tax amount and status must all be non-null, or toString throws
        // NullPointerException. A null entity leaves the origin fields unset.
        if(null != invoiceEntity)
        {
        	matchTransform.setInvoiceId(invoiceEntity.getId());
        	matchTransform.setOriginAmountWithoutTax(invoiceEntity.getAmountWithoutTax().toString());
        	matchTransform.setOriginAmountWithTax(invoiceEntity.getAmountWithTax().toString());
        	matchTransform.setOriginTaxAmount(invoiceEntity.getTaxAmount().toString());
        	matchTransform.setOriginStatus(invoiceEntity.getStatus().toString());
        }
        // The incoming amounts are copied as strings, unchanged; only the status is converted with
        // toString, so it must be non-null whenever extractMain is present.
        if(null != extractMain)
        {
        	matchTransform.setAmountWithoutTax(extractMain.getAmountWithoutTax());
        	matchTransform.setAmountWithTax(extractMain.getAmountWithTax());
        	matchTransform.setTaxAmount(extractMain.getTaxAmount());
        	matchTransform.setStatus(extractMain.getStatus().toString());
        	salesbillNo = extractMain.getBussinessNo();
        }
        resultMap.put("flag", flag);
    	resultMap.put("salesbillNo", salesbillNo);
    	resultMap.put("matchTransform", matchTransform);
    	return resultMap;
	}
}
