/*
 * Processes one invoice sync request from the tax ledger and writes it into the invoice main
 * table. handle validates the message, asks PimSyncCommonService which operation applies to the
 * invoice's code, number and all-electric number, then either inserts a new main row with its
 * items or merges the request into the existing row. Each outcome is recorded through
 * commonDealReqReply, which receives this service along with the request entity and the isMakeUp
 * flag. handleReply stores the status of a reply record, and sendReplyMsg publishes a reply as
 * JSON over RabbitMQ. All state lives in the database; the service holds only injected
 * collaborators.
 */
package com.calnelor.phoenix.pim.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.pim.bean.PimSyncOpType;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncAuthMain;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncAuthRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncDetail;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncResponse;
import com.calnelor.phoenix.pim.client.utils.PimBeanUtil;
import com.calnelor.phoenix.pim.common.enums.PimAuthStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimOriginEnum;
import com.calnelor.phoenix.pim.common.enums.TaxReformFlagEnum;
import com.calnelor.phoenix.pim.common.mapstuct.PimInvoiceItemMapper;
import com.calnelor.phoenix.pim.common.util.PimCommonUtil;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.daoext.PimInvoiceMainDaoExt;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInReqEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInRespEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.tools.enums.InvoiceStatusEnum;
import com.calnelor.phoenix.tools.util.NullableUtil;
import com.calnelor.purchaser.common.utils.CommonUtils;
import com.calnelor.xplatframework.model.Response;
import com.calnelor.xplatmq.rabbit.RabbitmqService;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * 国税底账同步业务逻辑
 */
@Service
public class PimSyncAuthService extends PimSyncBaseService {

    private static final Logger logger = LoggerFactory.getLogger(PimSyncAuthService.class);

    @Autowired
    IDGenerator idGenerator;
    @Autowired
    PimSyncCommonService pimSyncCommonService;
    @Autowired
    PimSyncValidateService pimSyncValidateService;
    @Autowired
    RabbitmqService rabbitmqService;
    @Autowired
    PimInvoiceMainDao pimInvoiceMainDao;
    /**
     * Used for inserting new main rows; updates go through pimInvoiceMainDaoExt, which can force
     * chosen columns into the update.
     */
    @Autowired
    PimInvoiceDaoProxy pimInvoiceDaoProxy;
    @Autowired
    PimInvoiceMainDaoExt pimInvoiceMainDaoExt;
    @Autowired
    PimInvoiceItemMapper pimInvoiceItemMapper;

    /**
     * Only a thrown RuntimeException rolls back. The false returns in this class do not throw, so
     * rows written before such a return are committed. For example, a non-numeric amountWithTax
     * throws NumberFormatException from new BigDecimal, which rolls back the whole call.
     */
    @Transactional(rollbackFor = RuntimeException.class)
    public boolean handle(PimInvoiceInReqEntity reqEntity,
                          MsPimInvoiceSyncAuthRequest authRequest,
                          boolean isMakeUp) {
        // Returns true only when the insert or update path finished. Every failure or unknown case
        // returns false.
        logger.info("处理国税底账档发票同步逻辑--开始，inReqId[{}],msgId[{}]", reqEntity.getId(), authRequest.getMsgId());

        //校验消息
        Response validateResponse = pimSyncValidateService.validateAuth(authRequest);
        if (Response.Fail.equals(validateResponse.getCode())) {
            logger.error("处理国税底账档发票同步逻辑--MQ消息校验失败！！！ msgId[{}],inReqId[{}]，failMsg[{}]",
                    authRequest.getMsgId(), reqEntity.getId(), validateResponse.getMessage());
            // Validation failure ends processing before any invoice lookup or write. The failure
            // is recorded with code 2 and the validator's message.
            pimSyncCommonService.commonDealReqReply(2,
                    "消息校验失败:" + validateResponse.getMessage(), reqEntity, this, isMakeUp);
            return false;
        }
        //根据来源、发票代码、号码确定本次操作类型
        int reqFrom = reqEntity.getReqFrom();
        String invoiceCode = reqEntity.getInvoiceCode();
        String invoiceNo = reqEntity.getInvoiceNo();
        // The invoice code and number come from the stored request entity. The all-electric number
        // comes from the message body, so the message must carry an invoiceMain, or this line
        // throws.
        PimSyncOpType syncOpType = pimSyncCommonService.getSyncOpType(reqFrom, invoiceCode, invoiceNo, authRequest.getInvoiceMain().getAllElectricInvoiceNo());
        // Checked first, so a duplicate-record result never reaches the insert or update branches.
        if (syncOpType.getOpType() == 4) {
            //存在多条重复记录，数据异常
            pimSyncCommonService.commonDealReqReply(2,
                    "发票主表存在多条记录!!!", reqEntity, this, isMakeUp);
            return false;
        }
        //操作类型为2、3时执行更新，为1时执行新增
        if (syncOpType.getOpType() == 3
                || syncOpType.getOpType() == 2) {
            //更新
            if (updateInvoiceInfo(authRequest, syncOpType)) {
                pimSyncCommonService.commonDealReqReply(1,
                        "国税底账信息更新成功", reqEntity, this, isMakeUp);
                return true;
            } else {
                pimSyncCommonService.commonDealReqReply(2,
                        "国税底账信息更新失败", reqEntity, this, isMakeUp);
                return false;
            }
        } else if (syncOpType.getOpType() == 1) {
            //新增
            syncOpType.setOpInvoiceId(idGenerator.nextId());
            if (insertInvoiceInfo(authRequest, syncOpType)) {
                pimSyncCommonService.commonDealReqReply(1,
                        "国税底账信息新增成功", reqEntity, this, isMakeUp);
                return true;
            } else {
                pimSyncCommonService.commonDealReqReply(2,
                        "国税底账信息新增失败", reqEntity, this, isMakeUp);
                return false;
            }
        } else {
            // Any other operation type is only logged. No reply record is written and nothing is
            // persisted.
            logger.info("处理国税底账档发票同步逻辑--未知权限，inReqId[{}],msgId[{}],opType[{}]",
                    reqEntity.getId(), authRequest.getMsgId(), syncOpType.getOpType());
            return false;
        }
    }

    @Override
    public boolean handleReply(PimInvoiceInRespEntity respEntity, String replyJson, boolean isMakeUp) {
        logger.info("处理国税底账档发票同步逻辑--回复MQ消息：{}", replyJson);
        //设置PimInvoiceInResp表的处理状态为成功
        try {
            respEntity.setRespStatus(1);
            if (pimSyncCommonService.updateRespEntity(respEntity) > 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            logger.error("处理国税底账档发票同步逻辑--回复MQ消息异常！！！", e);
            //回复异常，设置为失败
            respEntity.setRespStatus(2);
            pimSyncCommonService.updateRespEntity(respEntity);
            return false;
        }
    }

    @Override
    public void sendReplyMsg(MsPimInvoiceSyncResponse syncResponse) {
        String replyJsonStr = JSON.toJSONString(syncResponse);
        logger.info("处理国税底账档发票同步逻辑--回复MQ消息：{}", replyJsonStr);
        // The response is serialized with fastjson and handed to sendByTopicExchange under the
        // name pim.resp.auth.queue.
        rabbitmqService.sendByTopicExchange("pim.resp.auth.queue", replyJsonStr);
    }

    /**
     * 新增发票信息
     *
     * @param authRequest 同步请求实体
     * @param syncOpType  操作类型实体
     * @return 是否成功
     */
    private boolean insertInvoiceInfo(MsPimInvoiceSyncAuthRequest authRequest, PimSyncOpType syncOpType) {
        Long invoiceId = syncOpType.getOpInvoiceId();
        MsPimInvoiceSyncAuthMain authMain = authRequest.getInvoiceMain();
        // This writes the new id back into the request's own main object, so later readers of
        // authRequest see it as well.
        authMain.setId(invoiceId);
        // A null request user name falls back to "系统". The same value is stored as both creator
        // name and updater name.
        String userName = NullableUtil.toStringValue(authMain.getAuthRequestUserName(), "系统");
        //拷贝主表信息
        PimInvoiceMainEntity invoiceEntity = new PimInvoiceMainEntity();
        invoiceEntity.setId(invoiceId);
        invoiceEntity.setInvoiceCode(authMain.getInvoiceCode());//发票代码
        invoiceEntity.setInvoiceNo(authMain.getInvoiceNo());//发票号码
        invoiceEntity.setAllElectricInvoiceNo(authMain.getAllElectricInvoiceNo());//全电发票号码
        invoiceEntity.setCreateUserId(authMain.getAuthRequestUserId());//新增人id
        invoiceEntity.setCreateUserName(userName);//新增人名称
        // Only BeansException is caught here. Any other runtime error from the copy propagates and
        // triggers rollback.
        try {
            //拷贝国税底账同步信息
            PimBeanUtil.copyProperties(authMain, invoiceEntity, PimCommonUtil.SYNC_AUTH_FIELDS_MAIN);
            //拷贝同步公共信息
            PimBeanUtil.copyProperties(authMain, invoiceEntity, PimCommonUtil.SYNC_COMM_FIELDS_MAIN);
            //票据来源
            invoiceEntity.setInvoiceOrig(authRequest.getReqFrom());
        } catch (BeansException e) {
            logger.error("处理国税底账档发票同步逻辑--拷贝信息异常！", e);
            return false;
        }
        logger.info("处理国税底账档发票同步逻辑--拷贝信息执行完毕--用户名 {}", userName);

        // These setters run after the bulk copies, so their values win over anything the field
        // lists copied into the same properties.
        invoiceEntity.setTaxReformFlag(TaxReformFlagEnum.PILOT.code());
        invoiceEntity.setRedStatus(authMain.getRedStatus()); //红冲状态
        invoiceEntity.setStatus(authMain.getStatus()); //发票状态
        invoiceEntity.setUpdateUserId(authMain.getAuthRequestUserId()); //更新人id
        invoiceEntity.setUpdateUserName(userName); //更新人名称
        invoiceEntity.setFlushTime(new Date()); //反写时间
        invoiceEntity.setBdkReason(authMain.getBdkReason()); //不抵扣原因
        //根据金额判断发票颜色（正票、负票）
        String amountWithTax = authMain.getAmountWithTax();
        // compareTo returns 1 only when the amount is below zero. For example, "-100.00" sets
        // color 2, while "0" or "50" leave the color unset. An empty amount skips parsing
        // entirely.
        if (!CommonUtils.isEmpty(amountWithTax) && BigDecimal.ZERO.compareTo(new BigDecimal(amountWithTax)) == 1) {
            invoiceEntity.setInvoiceColor(2);
        }
        //执行插入操作
        pimInvoiceDaoProxy.insertSelective(invoiceEntity);
        //添加操作历史记录
        String opRemark = StringUtils.isBlank(authRequest.getOpRemark()) ? "国税底账同步新增" : authRequest.getOpRemark();
        // History is written with the AUTH origin and operation code 0. The update path uses the
        // request's actionFrom and code 1 instead.
        pimSyncCommonService.addInvoiceHistory(invoiceEntity, PimOriginEnum.AUTH.code(), 0,
                invoiceEntity.getUpdateUserId(), invoiceEntity.getUpdateUserName(), opRemark);
        logger.info("处理国税底账档发票同步逻辑--新增发票信息执行完毕");

        //拷贝明细
        List<MsPimInvoiceSyncDetail> detailList = authRequest.getInvoiceDetails();
        // The main row and history are already written when items are inserted. A BeansException
        // here returns false without undoing them.
        if (!CollectionUtils.isEmpty(detailList)) {
            try {
                pimSyncCommonService.insertInvoiceItems(detailList, invoiceId, authMain.getInvoiceCode(), authMain.getInvoiceNo());
            } catch (BeansException e) {
                logger.error("处理国税底账档发票同步逻辑--拷贝发票明细信息异常！", e);
                return false;
            }
        }
        return true;
    }

    /**
     * 更新发票信息
     *
     * @param authRequest 同步请求实体
     * @param syncOpType  操作类型实体
     * @return 是否成功
     */
    private boolean updateInvoiceInfo(MsPimInvoiceSyncAuthRequest authRequest, PimSyncOpType syncOpType) {
        MsPimInvoiceSyncAuthMain authMain = authRequest.getInvoiceMain();
        String userName = NullableUtil.toStringValue(authMain.getAuthRequestUserName(), "系统");
        //拷贝主表信息
        PimInvoiceMainEntity invoiceEntity = new PimInvoiceMainEntity();

        //拷贝通用信息
        if (!pimSyncCommonService.commonCopyProperties(authRequest.getReqFrom(), authMain, invoiceEntity, syncOpType)) {
            return false;
        }
        //获取红冲状态
        Integer redStatus = pimSyncCommonService.getRedStatusForUpdate(authMain.getRedStatus(), syncOpType.getInvoiceEntity());
        //获取发票状态
        Integer status = pimSyncCommonService.getStatusForUpdate(authMain.getStatus(), redStatus, PimOriginEnum.AUTH.code(),
                syncOpType.getInvoiceEntity());
        //不抵扣原因赋值
        String bdkReason = pimSyncCommonService.getBdkReason(authRequest, syncOpType.getInvoiceEntity());

        invoiceEntity.setTaxReformFlag(TaxReformFlagEnum.PILOT.code());

        invoiceEntity.setRedStatus(redStatus); //红冲状态
        invoiceEntity.setStatus(status); //发票状态
        invoiceEntity.setUpdateUserId(authMain.getAuthRequestUserId());
        invoiceEntity.setUpdateUserName(userName);
        invoiceEntity.setBdkReason(bdkReason); //不抵扣原因

        //待更新认证状态为未勾选且原认证状态为勾选失败时，保持原认证状态不变
        if (PimAuthStatusEnum.PRE_AUTH.code().equals(invoiceEntity.getAuthStatus())
                && PimAuthStatusEnum.FAIL_AUTH.code().equals(syncOpType.getInvoiceEntity().getAuthStatus())) {
            logger.info("认证状态--待更新认证状态为未勾选，原认证状态为勾选失败，则保持认证状态不变，invoiceId[{}]",
                    invoiceEntity.getId());
            invoiceEntity.setAuthStatus(syncOpType.getInvoiceEntity().getAuthStatus());
            //如果认证状态不发生变化，认证失败原因保持不变
            if (StringUtils.isBlank(invoiceEntity.getAuthRemark())) {
                invoiceEntity.setAuthRemark(syncOpType.getInvoiceEntity().getAuthRemark());
            }
        }

        //根据金额判断发票颜色（正票、负票）
        String amountWithTax = authMain.getAmountWithTax();
        if (!CommonUtils.isEmpty(amountWithTax) && BigDecimal.ZERO.compareTo(new BigDecimal(amountWithTax)) == 1) {
            invoiceEntity.setInvoiceColor(2);
        }
        //处理认证同步时间、红冲时间
        doWithAuthSyncTimeOnAbnormalAuth(invoiceEntity, syncOpType.getInvoiceEntity());

        // 更新主表
        invoiceEntity.setId(syncOpType.getOpInvoiceId());
        invoiceEntity.setFlushTime(new Date());
        logger.info("国税底账更新发票：{}", JSONObject.toJSONString(invoiceEntity));
        //authSyncTime、redTime 字段一并指定更新
        pimInvoiceMainDaoExt.updateByPrimaryKeySelective(invoiceEntity, Lists.newArrayList("authSyncTime", "redTime"));
        //添加操作历史记录
        String opRemark = StringUtils.isBlank(authRequest.getOpRemark()) ? "国税底账同步更新" : authRequest.getOpRemark();
        pimSyncCommonService.addInvoiceHistory(invoiceEntity, authRequest.getActionFrom(), 1,
                invoiceEntity.getUpdateUserId(), invoiceEntity.getUpdateUserName(), opRemark);
        logger.info("处理国税底账档发票同步逻辑--更新发票信息执行完毕");

        //拷贝明细
        List<MsPimInvoiceSyncDetail> detailList = authRequest.getInvoiceDetails();
        if (!CollectionUtils.isEmpty(detailList)) {
            // Items are mapped to entities here, unlike the insert path, which passes the raw
            // details to insertInvoiceInfo's helper. An empty or null list leaves the stored items
            // untouched.
            List<PimInvoiceItemEntity> itemEntityList = pimInvoiceItemMapper.map(detailList);
            //更新明细相关表
            pimSyncCommonService.updateInvoiceItems(itemEntityList, PimOriginEnum.AUTH.code(), syncOpType.getInvoiceEntity());
            logger.info("处理国税底账档发票同步逻辑--更新发票明细信息执行完毕");
        }
        return true;
    }


    /*
     * 沿用原认证同步时间和红冲时间；
     * 原认证状态为异常且发票状态非正常时，认证同步时间置空；
     * 发票状态为正常时，红冲时间置空
     */
    private void doWithAuthSyncTimeOnAbnormalAuth(PimInvoiceMainEntity entity, PimInvoiceMainEntity existEntity) {
        // Both times are copied from the stored row first, so when neither condition below
        // matches, the update leaves them unchanged.
        entity.setAuthSyncTime(existEntity.getAuthSyncTime());
        entity.setRedTime(existEntity.getRedTime());
        // For example, a stored ABNORMAL_AUTH with a new status other than NORMAL clears
        // authSyncTime. With a new status of NORMAL, authSyncTime is kept and only redTime is
        // cleared.
        if (PimAuthStatusEnum.ABNORMAL_AUTH.code().equals(existEntity.getAuthStatus()) &&
                !InvoiceStatusEnum.NORMAL.value().equals(entity.getStatus())) {
            entity.setAuthSyncTime(null);
        }
        if (InvoiceStatusEnum.NORMAL.value().equals(entity.getStatus())) {
            entity.setRedTime(null);
        }
    }

}
