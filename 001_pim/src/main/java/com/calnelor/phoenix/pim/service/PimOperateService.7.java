package com.calnelor.phoenix.pim.service;

import com.alibaba.fastjson.JSON;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.oss.OssUtil;
import com.calnelor.phoenix.pim.bean.PimInvoiceMainExtExample;
import com.calnelor.phoenix.pim.bean.PimValidBean;
import com.calnelor.phoenix.pim.bean.PimValidField;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceModifyRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceModifyResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncAuthRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncRecognizeMain;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncRecognizeRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerDirectRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerExtractRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerManualRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncVerifyRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceUploadAttachImagesRequest;
import com.calnelor.phoenix.pim.client.utils.PimBeanUtil;
import com.calnelor.phoenix.pim.common.RetreatStyleProperty;
import com.calnelor.phoenix.pim.common.enums.FileFlagEnum;
import com.calnelor.phoenix.pim.common.enums.PimInReqStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimOriginEnum;
import com.calnelor.phoenix.pim.common.enums.PimStatusEnum;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceAttachImageDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceInReqDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceLogDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.daoext.PimInvoiceMainDaoExt;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceAttachImageEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInReqEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInReqExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceLogEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.tools.enums.MatchStatusEnum;
import com.calnelor.xplatdata.base.BaseEntity;
import com.calnelor.xplatframework.exception.ResultCode;
import com.calnelor.xplatframework.service.BaseService;
import com.calnelor.xplatmq.rabbit.RabbitmqService;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@EnableConfigurationProperties({RetreatStyleProperty.class})
public class PimOperateService extends BaseService {

    final static private Logger logger = LoggerFactory.getLogger(PimOperateService.class);

    @Autowired
    IDGenerator idGenerator;
    @Autowired
    PimInvoiceMainDaoExt pimInvoiceMainDaoExt;
    @Autowired
    PimInvoiceMainDao pimInvoiceMainDao;
    @Autowired
    PimInvoiceAttachImageDao pimInvoiceAttachImageDao;
    @Autowired
    PimCommonService pimCommonService;
    @Autowired
    RabbitmqService rabbitmqService;
    @Autowired
    PimInvoiceInReqDao pimInvoiceInReqDao;
    @Autowired
    PimInvoiceLogDao pimInvoiceLogDao;
    @Autowired
    private OssUtil ossUtil;

    private MsPimInvoiceModifyResponse modifySendSyncForA(PimInvoiceMainEntity invoiceA, MsPimInvoiceModifyRequest request, String invoiceCodeB, String invoiceNoB) {
        MsPimInvoiceModifyResponse response = new MsPimInvoiceModifyResponse();

        //1、如果发票A中没有真票来源，说明A发票没有同步报文，直接删除；否则，发发票A的同步报文---更新发票主表
        PimInvoiceInReqExample inReqExampleA = new PimInvoiceInReqExample();
        inReqExampleA.or()
                .andInvoiceCodeEqualTo(invoiceA.getInvoiceCode())
                .andInvoiceNoEqualTo(invoiceA.getInvoiceNo())
                .andReqFromNotEqualTo(PimOriginEnum.RECOGNIZE.code())
                .andProcessStatusEqualTo(PimInReqStatusEnum.SUCCESS_DO.code());
        inReqExampleA.setOrderByClause(" create_time asc ");
        if (pimInvoiceInReqDao.countByExample(inReqExampleA) < 1L) {
            PimInvoiceMainEntity invoiceEntityA = new PimInvoiceMainEntity();
            invoiceEntityA.setId(request.getInvoiceId());
            invoiceEntityA.setStatus(PimStatusEnum.DELETED.code());
            invoiceEntityA.setFlushTime(new Date());
            pimInvoiceMainDao.updateByPrimaryKeySelective(invoiceEntityA);
            addOperateInvoiceHistory(request.getInvoiceId(), 4, 2, request.getModifyUserId(), request.getModifyUserName(),
                    request.getModifyRemark() + ":修改发票B,code[" + invoiceCodeB + "]no[" + invoiceNoB + "]");
        } else {
            pimInvoiceMainDao.updateByPrimaryKeySelective(getMainWithClearField(request.getInvoiceId()));

            List<PimInvoiceInReqEntity> inReqEntityList = pimInvoiceInReqDao.selectByExample(inReqExampleA);
            PimInvoiceLogEntity invoiceLogEntity = null;
            for (PimInvoiceInReqEntity inReqEntity : inReqEntityList) {
                invoiceLogEntity = pimInvoiceLogDao.selectByPrimaryKey(inReqEntity.getId());
                if (invoiceLogEntity == null) {
                    logger.warn("发票修改--发票A同步报文获取失败，invoiceIdA[{}],reqId[{}]", request.getInvoiceId(), inReqEntity.getId());
                    continue;
                }

                Integer reqFrom = inReqEntity.getReqFrom();
                if (PimOriginEnum.AUTH.code().equals(reqFrom)) {
                    logger.info("发票修改--发送给A的国税底账修改前同步报文：{}", invoiceLogEntity.getLogJson());
                    MsPimInvoiceSyncAuthRequest authRequest = JSON.parseObject(invoiceLogEntity.getLogJson(), MsPimInvoiceSyncAuthRequest.class);
                    authRequest.setMsgId(idGenerator.nextId());
                    String authMsgForA = JSON.toJSONString(authRequest);

                    logger.info("发票修改--发送给A的国税底账修改后同步报文：{}", authMsgForA);
                    rabbitmqService.sendByTopicExchange("pim.req.auth.queue", authMsgForA);
                } else if (PimOriginEnum.VERIFY.code().equals(reqFrom)) {
                    logger.info("发票修改--发送给A的国税验真修改前同步报文：{}", invoiceLogEntity.getLogJson());
                    MsPimInvoiceSyncVerifyRequest verifyRequest = JSON.parseObject(invoiceLogEntity.getLogJson(), MsPimInvoiceSyncVerifyRequest.class);
                    verifyRequest.setMsgId(idGenerator.nextId());
                    String verifyMsgForA = JSON.toJSONString(verifyRequest);

                    logger.info("发票修改--发送给A的国税验真修改后同步报文：{}", verifyMsgForA);
                    rabbitmqService.sendByTopicExchange("pim.req.verify.queue", verifyMsgForA);
                } else if (PimOriginEnum.SELLER_DIRECT.code().equals(reqFrom)) {
                    logger.info("发票修改--发送给A的销方直连修改前同步报文：{}", invoiceLogEntity.getLogJson());
                    MsPimInvoiceSyncSellerDirectRequest sellerDirectRequest = JSON.parseObject(invoiceLogEntity.getLogJson(), MsPimInvoiceSyncSellerDirectRequest.class);
                    sellerDirectRequest.setMsgId(idGenerator.nextId());
                    String sellerDirectMsgForA = JSON.toJSONString(sellerDirectRequest);

                    logger.info("发票修改--发送给A的销方直连修改后同步报文：{}", sellerDirectMsgForA);
                    rabbitmqService.sendByTopicExchange("pim.req.sellerDirect.queue", sellerDirectMsgForA);
                } else if (PimOriginEnum.SELLER_EXTRACT.code().equals(reqFrom)) {
                    logger.info("发票修改--发送给A的销方抽取修改前同步报文：{}", invoiceLogEntity.getLogJson());
                    MsPimInvoiceSyncSellerExtractRequest sellerExtractRequest = JSON.parseObject(invoiceLogEntity.getLogJson(), MsPimInvoiceSyncSellerExtractRequest.class);
                    sellerExtractRequest.setMsgId(idGenerator.nextId());
                    String sellerExtractMsgForA = JSON.toJSONString(sellerExtractRequest);

                    logger.info("发票修改--发送给A的销方抽取修改后同步报文：{}", sellerExtractMsgForA);
                    rabbitmqService.sendByTopicExchange("pim.req.sellerExtract.queue", sellerExtractMsgForA);
                } else if (PimOriginEnum.SELLER_MANUAL.code().equals(reqFrom)) {
                    logger.info("发票修改--发送给A的销方手工回填修改前同步报文：{}", invoiceLogEntity.getLogJson());
                    MsPimInvoiceSyncSellerManualRequest sellerManualRequest = JSON.parseObject(invoiceLogEntity.getLogJson(), MsPimInvoiceSyncSellerManualRequest.class);
                    sellerManualRequest.setMsgId(idGenerator.nextId());
                    String sellerManualMsgForA = JSON.toJSONString(sellerManualRequest);

                    logger.info("发票修改--发送给A的销方手工回填修改后同步报文：{}", sellerManualMsgForA);
                    rabbitmqService.sendByTopicExchange("pim.req.sellerManual.queue", sellerManualMsgForA);
                }

            }

        }

        response.setCode(ResultCode.SUCCESS.getCode());
        response.setMessage("成功");
        return response;
    }

    private PimInvoiceMainEntity getMainWithClearField(Long invoiceId) {

        PimInvoiceMainEntity invoiceEntity = new PimInvoiceMainEntity();
        invoiceEntity.setId(invoiceId);
        invoiceEntity.setPurchaserName("");
        invoiceEntity.setPurchaserTaxNo("");
        invoiceEntity.setPurchaserGroupId(0L);
        invoiceEntity.setPurchaserCompanyId(0L);
        invoiceEntity.setPurchaserOrgId(0L);
        invoiceEntity.setPurchaserExternalCode("");
        invoiceEntity.setSellerName("");
        invoiceEntity.setSellerTaxNo("");
        invoiceEntity.setSellerGroupId(0L);
        invoiceEntity.setSellerCompanyId(0L);
        invoiceEntity.setSellerOrgId(0L);
        invoiceEntity.setSellerSupplierOrgId(0L);
        invoiceEntity.setSellerExternalCode("");
        invoiceEntity.setAmountWithoutTax(BigDecimal.ZERO);
        invoiceEntity.setTaxAmount(BigDecimal.ZERO);
        invoiceEntity.setAmountWithTax(BigDecimal.ZERO);
        invoiceEntity.setPaperDrewDate("");
        invoiceEntity.setMachineCode("");
        invoiceEntity.setCheckCode("");
        invoiceEntity.setCipherText("");
        invoiceEntity.setTitleOkFlag(0);
        invoiceEntity.setRecogStatus(0);
        invoiceEntity.setRecogImageStatus(0);
        invoiceEntity.setRecogInvoiceId(0L);
        invoiceEntity.setRecogUserName("");
        invoiceEntity.setBussinessId(0L);
        invoiceEntity.setBussinessNo("");
        invoiceEntity.setMatchStatus(MatchStatusEnum.NOT_MATCH.value());

        invoiceEntity.setPurchaserAddress("");
        invoiceEntity.setPurchaserTel("");
        invoiceEntity.setPurchaserAddrTel("");
        invoiceEntity.setPurchaserBankName("");
        invoiceEntity.setPurchaserBankAccount("");
        invoiceEntity.setPurchaserBankNameAccount("");
        invoiceEntity.setSellerAddress("");
        invoiceEntity.setSellerTel("");
        invoiceEntity.setSellerAddrTel("");
        invoiceEntity.setSellerBankName("");
        invoiceEntity.setSellerBankAccount("");
        invoiceEntity.setSellerBankNameAccount("");
        invoiceEntity.setCashierName("");
        invoiceEntity.setCheckerName("");
        invoiceEntity.setInvoicerName("");

        invoiceEntity.setRecogDeductionImageUrl("");
        invoiceEntity.setRecogInvoiceImageUrl("");
        invoiceEntity.setRemark("");

        return invoiceEntity;
    }

    private void sendSyncRecognizeMQMsg(Long invoiceId) {
        logger.info("发送影像识别同步消息--执行开始，invoiceId[{}]", invoiceId);
        PimInvoiceMainExtExample invoiceUnionExample = new PimInvoiceMainExtExample();

        //查询对应字段
        List<String> paramFieldList = PimBeanUtil.getFieldNameList(BaseEntity.class);
        paramFieldList.addAll(PimBeanUtil.getFieldNameList(PimInvoiceMainEntity.class));
        List<String> fieldList = pimCommonService.switchCamelToDataList(paramFieldList);
        if (CollectionUtils.isEmpty(fieldList)) {
            logger.error("影像识别同步消息--发送失败,查询字段信息为空！invoiceId[{}]", invoiceId);
            return;
        }
        for (String filed : fieldList) {
            invoiceUnionExample.addField(filed);
        }

        invoiceUnionExample.or()
                .andIdEqualTo(invoiceId);
        PimInvoiceMainEntity unionEntity = pimInvoiceMainDaoExt.selectOneByExample(invoiceUnionExample);
        if (unionEntity == null) {
            logger.error("影像识别同步消息--未查询到发票信息！invoiceId[{}]", invoiceId);
            return;
        }

        //发送MQ消息
        MsPimInvoiceSyncRecognizeRequest recognizeRequest = new MsPimInvoiceSyncRecognizeRequest();
        recognizeRequest.msgId(idGenerator.nextId()).reqFrom(PimOriginEnum.RECOGNIZE_MAKEUP.code());
        MsPimInvoiceSyncRecognizeMain invoiceMain = new MsPimInvoiceSyncRecognizeMain();
        PimBeanUtil.copyProperties(unionEntity, invoiceMain);
        recognizeRequest.setInvoiceMain(invoiceMain);
        String sendMsg = JSON.toJSONString(recognizeRequest);
        logger.info("影像识别修改补偿同步消息--发送MQ消息，sendMsg[{}]", sendMsg);
        rabbitmqService.sendByTopicExchange("pim.req.recognize.queue", sendMsg);
    }

    @Transactional
    public MsPimInvoiceResponse uploadAttachImages(MsPimInvoiceUploadAttachImagesRequest request) {
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        PimValidBean validBean = new PimValidBean();
        validBean.addField(new PimValidField("发票ID", request.getInvoiceId(), 1));
        validBean.addField(new PimValidField("影像来源", request.getImageFrom(), 1));
        validBean.addField(new PimValidField("影像地址", request.getImageUrl(), 1));
        validBean.addField(new PimValidField("上传人", request.getUploadUserId(), 1));
        String validResult = validBean.valid();
        if (!"OK".equals(validResult)) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message(validResult);
        }

        String imgUrl = request.getImageUrl();
        if (!imgUrl.startsWith("http")) {
            try {
                imgUrl = ossUtil.fileKeyToDownloadUrlViaPlatform(imgUrl);
            } catch (Exception e) {
                logger.error("获取附件影像imgUrl异常,imgUrl[{}]", imgUrl, e);
                return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("获取附件影像imgUrl异常");
            }
        }

        PimInvoiceAttachImageEntity attachImageEntity = new PimInvoiceAttachImageEntity();
        attachImageEntity.setId(idGenerator.nextId());
        attachImageEntity.setInvoiceId(request.getInvoiceId());
        attachImageEntity.setImageId(idGenerator.nextId());
        attachImageEntity.setImageFrom(request.getImageFrom());
        attachImageEntity.setFileFlag(FileFlagEnum.ATTACH.getCode());
        attachImageEntity.setImageUrl(imgUrl);
        attachImageEntity.setImageStatus(0);
        attachImageEntity.setCreateTime(new Date());
        attachImageEntity.setUpdateTime(new Date());
        attachImageEntity.setCreateUserId(request.getUploadUserId());
        attachImageEntity.setUpdateUserId(request.getUploadUserId());
        if (pimInvoiceAttachImageDao.insertSelective(attachImageEntity) < 1) {
            return response.code(ResultCode.DATA_IS_WRONG.getCode()).message("新增影像附件失败");
        }

        response.setResult(String.valueOf(attachImageEntity.getId()));
        response.setCode(ResultCode.SUCCESS.getCode());
        response.setMessage("成功");
        return response;
    }

}
