/*
 * Applies an image-recognition sync message to the invoice store and answers over RabbitMQ. handle
 * first caches the recognizer's batch and user details in Redis under the invoice code and number.
 * It then asks pimSyncCommonService whether this invoice needs an insert (1), an update (2 or 3)
 * or has several main rows (4), and records the outcome as a request reply. insertInvoiceInfo and
 * updateInvoiceInfo build a main-table entity, set business number and match status per tenant,
 * then write detail rows and attachment image rows. The caller's headers map is read throughout
 * and has the group id added, which handlerImageFromScan later reads. When the group uses
 * reimbursement, bill sync is queued to run in a new transaction after the current one commits.
 */
package com.calnelor.phoenix.pim.service;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;
import com.calnelor.phoenix.cache.util.RedisUtil;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.match.client.model.MsTransform;
import com.calnelor.phoenix.pim.bean.PimSyncOpType;
import com.calnelor.phoenix.pim.client.model.MsGetPimInvoiceByIdsRequest;
import com.calnelor.phoenix.pim.client.model.MsPimBillSyncRecognizeMain;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncAttachImage;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncDetail;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncRecognizeMain;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncRecognizeRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncResponse;
import com.calnelor.phoenix.pim.client.model.MsUserInfo;
import com.calnelor.phoenix.pim.client.utils.PimBeanUtil;
import com.calnelor.phoenix.pim.common.GroupFunctionConfigTools;
import com.calnelor.phoenix.pim.common.PimConstants;
import com.calnelor.phoenix.pim.common.enums.BillTypeEnum;
import com.calnelor.phoenix.pim.common.enums.FileFlagEnum;
import com.calnelor.phoenix.pim.common.enums.FileTypeEnum;
import com.calnelor.phoenix.pim.common.enums.ImageFromEnum;
import com.calnelor.phoenix.pim.common.enums.InvoiceColorEnum;
import com.calnelor.phoenix.pim.common.enums.PimAuthStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimOriginEnum;
import com.calnelor.phoenix.pim.common.enums.PimRecogImageStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimRecogStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimReimbursementStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimRetreatStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimVeriStatusEnum;
import com.calnelor.phoenix.pim.common.enums.RetreatStyleEnum;
import com.calnelor.phoenix.pim.common.enums.TaxReformFlagEnum;
import com.calnelor.phoenix.pim.common.enums.TenantCodeEnum;
import com.calnelor.phoenix.pim.common.mapstuct.PimInvoiceItemMapper;
import com.calnelor.phoenix.pim.common.util.PimCommonTools;
import com.calnelor.phoenix.pim.common.util.PimCommonUtil;
import com.calnelor.phoenix.pim.function.IfFunction;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceAttachImageDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceAttachImageEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceAttachImageExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInReqEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInRespEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainExample;
import com.calnelor.phoenix.tools.enums.ElRecogBillTypeEnum;
import com.calnelor.phoenix.tools.enums.MatchStatusEnum;
import com.calnelor.phoenix.tools.transaction.TransactionalEventService;
import com.calnelor.phoenix.tools.util.NullableUtil;
import com.calnelor.purchaser.common.utils.CommonUtils;
import com.calnelor.purconfig.client.model.Company;
import com.calnelor.xplatmq.rabbit.RabbitmqService;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * 文件信息同步--影像识别
 *
 */
@Service
public class PimSyncRecognizeService extends PimSyncBaseService {

    private static final Logger logger = LoggerFactory.getLogger(PimSyncRecognizeService.class);

    /**
     * Supplies primary keys for newly inserted invoice main rows and for each attachment image
     * row.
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
    PimInvoiceDaoProxy pimInvoiceDaoProxy;

    @Autowired
    PimInvoiceMainDao pimInvoiceMainDao;

    @Autowired
    PimSyncBillService syncBillService;

    /**
     * Same type as groupFunctionConfigTools; the insert and update paths consult this instance for
     * the reimbursement switch, while handle uses the other one.
     */
    @Autowired
    GroupFunctionConfigTools groupTools;

    @Autowired
    PimInvoiceItemMapper pimInvoiceItemMapper;

    @Autowired
    GroupFunctionConfigTools groupFunctionConfigTools;

    /**
     * Lets handle defer bill synchronisation until the surrounding invoice transaction has
     * committed.
     */
    @Autowired
    private TransactionalEventService transactionalEventService;

    @Autowired
    PimExternalService pimExternalService;

    @Autowired
    PimOperateService pimOperateService;

    /**
     * Holds the short-lived recognizer cache entries written by setRecogInfoCache.
     */
    @Autowired
    private RedisUtil redisUtil;

    @Autowired
    private PimInvoiceAttachImageService pimInvoiceAttachImageService;

    /**
     * Runs in one transaction that rolls back on RuntimeException. The return value is true after
     * a successful insert or update and false after a failed one. Op type 4, and any op type
     * outside 1 to 4, also return true. The reply status written through commonDealReqReply (1
     * success, 2 failure) is kept apart from that return value. isMakeUp is forwarded so
     * handleReply can skip publishing for replayed requests.
     */
    @Transactional(rollbackFor = RuntimeException.class)
    public boolean handle(final PimInvoiceInReqEntity reqEntity, final MsPimInvoiceSyncRecognizeRequest recognizeRequest, final boolean isMakeUp, final Map<String, Object> headers) {

        // Request origin; decides the op type here and is later passed on as the invoice origin
        // and to the field-copy rules.
        int reqFrom = reqEntity.getReqFrom();

        String invoiceCode = reqEntity.getInvoiceCode();

        String invoiceNo = reqEntity.getInvoiceNo();
        //设置影像识别成功后的批次号、用户账号，用户邮箱、用户手机号缓存
        setRecogInfoCache(recognizeRequest,invoiceCode,invoiceNo);
        // 1.获取同步操作类型: 新增、更新、重发;
        PimSyncOpType syncOpType = pimSyncCommonService.getSyncOpType(reqFrom, invoiceCode, invoiceNo, recognizeRequest.getInvoiceMain().getAllElectricInvoiceNo());

        // Starts true, so an op type matching none of the branches below leaves handle returning
        // true with no reply recorded.
        boolean flag = true;

        // 2.同步操作类型---新增发票信息
        if (syncOpType.getOpType() == 1) {

            // 3.生成新发票主键
            syncOpType.setOpInvoiceId(idGenerator.nextId());

            // 4.同步新增发票信息;
            if (insertInvoiceInfo(recognizeRequest, syncOpType, headers)) {

                // 5.新增发票成功的处理逻辑;
                pimSyncCommonService.commonDealReqReply(1, "影像识别信息新增成功", reqEntity, this, isMakeUp);
                // The reply is recorded before the bill sync below, so a later bill-sync error
                // cannot change the reported result.
                flag = true;

            } else {

                // 6.新增发票失败的处理逻辑;
                pimSyncCommonService.commonDealReqReply(2, "影像识别信息新增失败", reqEntity, this, isMakeUp);
                flag = false;
            }

            // 7.同步操作类型---更新发票信息
        } else if (syncOpType.getOpType() == 2 || syncOpType.getOpType() == 3) {

            // 8.更新发票信息;
            if (updateInvoiceInfo(recognizeRequest, syncOpType, headers)) {

                // 9.更新发票成功的处理逻辑;
                pimSyncCommonService.commonDealReqReply(1, "影像识别信息更新成功", reqEntity, this, isMakeUp);
                flag = true;

            } else {

                // 10.更新发票失败的处理逻辑;
                pimSyncCommonService.commonDealReqReply(2, "影像识别信息更新失败", reqEntity, this, isMakeUp);
                flag = false;
            }
        } else if (syncOpType.getOpType() == 4) {
            // Reports failure status 2 yet keeps flag true, so the caller sees success; the opType
            // 4 check below then skips bill sync for this case.
            pimSyncCommonService.commonDealReqReply(2, "发票主表存在多条记录!!!", reqEntity, this, isMakeUp);
            flag = true;
        }

        // Read even when the write failed, but it only matters when flag is true and the op type
        // is not 4.
        boolean isUseReimbursement = groupFunctionConfigTools.useReimbursement(recognizeRequest.getInvoiceMain().getPurchaserGroupId());
        //当插入或者更新的时候，需要进行同步账单；（发票关键信息）
        if (flag && syncOpType.getOpType()!= 4 && isUseReimbursement) {
            //账单表增加一次insert或者update
            try {
                logger.info("进入新事务执行recogSyncBill,invoiceNo:{}",invoiceNo);
                // The lambda captures syncOpType; by the time it runs, opInvoiceId holds either
                // the freshly generated id or the existing invoice's id. Only scheduling happens
                // inside this try, and the catch just logs, so nothing here can roll back the
                // invoice write or change the return value.
                transactionalEventService.callNewTxAfterCommit(() -> {
                    logger.info("新事务执行recogSyncBill,invoiceNo:{}",invoiceNo);
                    syncBillService.recogSyncBill(recognizeRequest.getBillsMain(), syncOpType.getOpInvoiceId());
                });
            } catch (Exception e) {
                logger.error("发票主键:{},recogSyncBill处理异常:{}", syncOpType.getOpInvoiceId(), e);
            }
            // Looks the invoice up by number and code taken from the recognized main data rather
            // than from reqEntity; a failure is only logged.
            try {
                updateUcenterExtensions(recognizeRequest.getInvoiceMain().getPurchaserTaxNo(),recognizeRequest.getInvoiceMain().getInvoiceNo(),recognizeRequest.getInvoiceMain().getInvoiceCode());
            }catch (Exception e){
                logger.error("发票主键:{},获取组织扩展字段进行更新异常:{}", syncOpType.getOpInvoiceId(), e);
            }
        }
        return flag;
    }

    /**
     * Writes four Redis entries that share the suffix invoiceCode:invoiceNo, each with an expiry
     * of 600. For code 123 and number 456 the account key is phoenix:pim:recogAccount:123:456.
     * Empty or null account, email and phone values are stored as an empty string, while the batch
     * id is stored exactly as received. A null invoice code becomes the text null in the key
     * through string concatenation.
     */
    private void setRecogInfoCache(MsPimInvoiceSyncRecognizeRequest recognizeRequest, String invoiceCode, String invoiceNo) {
        MsPimInvoiceSyncRecognizeMain invoiceMain = recognizeRequest.getInvoiceMain();
        Long batchId = invoiceMain.getBatchId();
        String recogUserAccount = StringUtils.isEmpty(invoiceMain.getRecogUserAccount())?"":invoiceMain.getRecogUserAccount();
        String recogUserEmail = StringUtils.isEmpty(invoiceMain.getRecogUserEmail())?"":invoiceMain.getRecogUserEmail();
        String recogUserPhone = StringUtils.isEmpty(invoiceMain.getRecogUserPhone())?"":invoiceMain.getRecogUserPhone();
        String invoiceStr = invoiceCode + ":" + invoiceNo;
        int validTime = 600;
        String batchIdKey = String.format("%s:%s", "phoenix:pim:recogBatchId", invoiceStr);
        String accountKey = String.format("%s:%s", "phoenix:pim:recogAccount", invoiceStr);
        String userEmailKey = String.format("%s:%s", "phoenix:pim:recogUserEmail", invoiceStr);
        String userPhoneKey = String.format("%s:%s", "phoenix:pim:recogUserPhone", invoiceStr);
        redisUtil.set(batchIdKey,batchId,600L);
        redisUtil.set(accountKey, recogUserAccount, 600L);
        redisUtil.set(userEmailKey, recogUserEmail, 600L);
        redisUtil.set(userPhoneKey, recogUserPhone, 600L);

    }

    /**
     * Fetches the organisation extension named ext25 for the purchaser tax number and copies its
     * value into the ext25 column. If no extension is found, nothing is written. The selective
     * update changes only ext25, updateTime and flushTime, and it touches every main row that
     * matches both the invoice number and the code.
     */
    private void updateUcenterExtensions(String taxNo, String invoiceNo, String invoiceCode) throws Exception {
        Company.ExtensionsBean orgExtension = pimExternalService.getOrgExtension("ext25",taxNo);
        if (orgExtension == null) return;

        PimInvoiceMainEntity entity = new PimInvoiceMainEntity();
        entity.setExt25(orgExtension.getExtensionValue());
        Date timeNow = new Date();
        entity.setUpdateTime(timeNow);
        entity.setFlushTime(timeNow);
        PimInvoiceMainExample example = new PimInvoiceMainExample();
        example.createCriteria().andInvoiceNoEqualTo(invoiceNo).andInvoiceCodeEqualTo(invoiceCode);
        pimInvoiceMainDao.updateByExampleSelective(entity,example);
    }

    /**
     * Returns a map with three entries: flag, salesbillNo and matchTransform. salesbillNo depends
     * on the pushed business number B and the number R parsed from the remark: B when R is empty
     * or equals B, the literal text true when R differs from B, and R when B is empty. For B=S1,
     * R=S2 this gives true. flag is 1 when the pushed amount with tax differs as a string from the
     * stored one, so 100 versus a stored 100.00 counts as different.
     */
    public Map<String,Object> checkRecogMatch(PimInvoiceMainEntity invoiceEntity,MsPimInvoiceSyncRecognizeRequest recognizeRequest){
        String flag="";
        Map<String, Object> resultMap = Maps.newHashMap();
        MsTransform matchTransform = new MsTransform();
        String salesbillNo = "";
        MsPimInvoiceSyncRecognizeMain recognizeMain = recognizeRequest.getInvoiceMain();
        if(recognizeMain != null){
            if(!StringUtils.isEmpty(recognizeMain.getBussinessNo())){
                if(!StringUtils.isEmpty(recognizeMain.getRemark())){
                    String temp = pimSyncCommonService.getSalesbillNoByRemark(recognizeMain.getRemark());
                    if (!StringUtils.isEmpty(temp)) {
                        if (temp.equals(recognizeMain.getBussinessNo())) {
                            salesbillNo = recognizeMain.getBussinessNo();
                        } else {
                            salesbillNo = "true";
                        }
                    } else {
                        salesbillNo = recognizeMain.getBussinessNo();
                    }
                }else {
                    salesbillNo = recognizeMain.getBussinessNo();
                }
            }else if (!StringUtils.isEmpty(recognizeMain.getRemark())) {
                salesbillNo = pimSyncCommonService.getSalesbillNoByRemark(recognizeMain.getRemark());
            }

            if(null!=invoiceEntity){
                matchTransform.setInvoiceId(invoiceEntity.getId());
                // BigDecimal toString keeps the stored scale, which matters for the string
                // comparison below.
                matchTransform.setOriginAmountWithoutTax(invoiceEntity.getAmountWithoutTax().toString());
                matchTransform.setOriginAmountWithTax(invoiceEntity.getAmountWithTax().toString());
                matchTransform.setOriginTaxAmount(invoiceEntity.getTaxAmount().toString());
                matchTransform.setOriginStatus(invoiceEntity.getStatus().toString());
            }
            if(null!=recognizeMain){
                matchTransform.setAmountWithoutTax(recognizeMain.getAmountWithoutTax());
                matchTransform.setAmountWithTax(recognizeMain.getAmountWithTax());
                matchTransform.setTaxAmount(recognizeMain.getTaxAmount());
            }
            if(!matchTransform.getAmountWithTax().equals(matchTransform.getOriginAmountWithTax())){
                flag="1";
            }
        }
        resultMap.put("flag",flag);
        resultMap.put("salesbillNo",salesbillNo);
        resultMap.put("matchTransform",matchTransform);
        return  resultMap;
    }

    @Override
    public boolean handleReply(final PimInvoiceInRespEntity respEntity, final String replyJson, final boolean isMakeUp) {

        // 1.回复MQ消息;
        try {
            // 2.更新回复信息状态为成功;
            respEntity.setRespStatus(1);
            // The response row is marked successful before publishing, so a send exception takes
            // the catch path and rewrites the status as 2. If no row was updated, the method
            // returns false and nothing is sent.
            if (pimSyncCommonService.updateRespEntity(respEntity) <= 0) {
                return false;
            }
            // Make-up (replayed) requests only have their stored status updated; no message is
            // published for them.
            if (!isMakeUp) {
                rabbitmqService.sendByTopicExchange("pim.resp.recognize.queue", replyJson);
            }
            return true;
        } catch (Exception e) {

            // 3.回复MQ消息异常的处理;
            logger.error("处理影像识别档发票同步逻辑--回复MQ消息异常！！！", e);
            // The status-2 update is not guarded, so an exception thrown by it escapes this
            // method.
            respEntity.setRespStatus(2);
            pimSyncCommonService.updateRespEntity(respEntity);
            return false;
        }
    }

    @Override
    public void sendReplyMsg(final MsPimInvoiceSyncResponse syncResponse) {

        // Serialised with fastjson and published under the same name that handleReply uses.
        String replyJsonStr = JSON.toJSONString(syncResponse);
        rabbitmqService.sendByTopicExchange("pim.resp.recognize.queue", replyJsonStr);

    }


    //新增发票信息
    private boolean insertInvoiceInfo(MsPimInvoiceSyncRecognizeRequest recognizeRequest, PimSyncOpType syncOpType, Map<String, Object> headers) {

        // 1.发票主键;
        Long invoiceId = syncOpType.getOpInvoiceId();

        // 2.发票主信息、账单信息
        MsPimInvoiceSyncRecognizeMain recognizeMain = recognizeRequest.getInvoiceMain();
        // May be null; the ext1 and ext2 and reimbursement settings below apply only when bill
        // data came with the request.
        MsPimBillSyncRecognizeMain billsMain = recognizeRequest.getBillsMain();

        // 添加主键;
        recognizeMain.setId(invoiceId);

        // 3.生成新发票主表信息;
        PimInvoiceMainEntity invoiceEntity = new PimInvoiceMainEntity();
        // The new id is placed on both the request DTO and the entity, so the copy steps below see
        // a consistent id.
        invoiceEntity.setId(invoiceId);
        invoiceEntity.setInvoiceCode(recognizeMain.getInvoiceCode());
        invoiceEntity.setInvoiceNo(recognizeMain.getInvoiceNo());
        invoiceEntity.setAllElectricInvoiceNo(recognizeMain.getAllElectricInvoiceNo());
        invoiceEntity.setCreateUserId(recognizeMain.getRecogUserId());
        invoiceEntity.setCreateUserName(recognizeMain.getRecogUserName());

        if(billsMain!=null){
            invoiceEntity.setExt1(billsMain.getBussinessType()+"");
            invoiceEntity.setExt2(billsMain.getAccountantNo());
            // Reimbursement is marked finished on insert only when the group has reimbursement
            // enabled and the bill's business type equals BillTypeEnum.DEALPRIVATE.
            if (groupTools.useReimbursement(recognizeMain.getPurchaserGroupId()) && BillTypeEnum.DEALPRIVATE.value().equals(billsMain.getBussinessType())) {
                invoiceEntity.setReimbursementStatus(PimReimbursementStatusEnum.REIMBURSEMENT_END.code());
            }
        }

        try {
            // The first copy uses a field list that handleCustomOriginField derives from the group
            // id, the recognize field list and the request origin. The second copy adds the common
            // fields. Both run before the origin, status, recognition and color setters below, so
            // those later assignments win over any same-named copied values. A BeansException
            // aborts the insert before any row is written.
            PimBeanUtil.copyProperties(
                    // source
                    recognizeMain,
                    // target
                    invoiceEntity,
                    // props
                    pimSyncCommonService.handleCustomOriginField(recognizeMain.getPurchaserGroupId(), PimCommonUtil.SYNC_RECOGNIZE_FIELDS_MAIN, recognizeRequest.getReqFrom()));
            PimBeanUtil.copyProperties(recognizeMain, invoiceEntity, PimCommonUtil.SYNC_COMM_FIELDS_MAIN);
        } catch (BeansException e) {
            logger.error("影像识别新增发票主信息拷贝异常:{},发票主键:{}", e.getMessage(), invoiceId);
            return false;
        }

        invoiceEntity.setInvoiceOrig(recognizeRequest.getReqFrom());
        // Every invoice created from recognition is stamped with the PILOT tax reform flag,
        // whatever was pushed.
        invoiceEntity.setTaxReformFlag(TaxReformFlagEnum.PILOT.code());

        //发票状态：为空或默认时设置为正常
        Integer status = recognizeMain.getStatus();
        // Example: pushed status null gives NORMAL, DEFAULT gives NORMAL, and any other code is
        // kept as is.
        if (status == null) {
            invoiceEntity.setStatus(PimStatusEnum.NORMAL.code());
        } else if (PimStatusEnum.DEFAULT.code().equals(status)) {
            invoiceEntity.setStatus(PimStatusEnum.NORMAL.code());
        } else {
            invoiceEntity.setStatus(status);
        }
        invoiceEntity.setUpdateUserId(recognizeMain.getRecogUserId());
        invoiceEntity.setUpdateUserName(recognizeMain.getRecogUserName());

        //新增时，设置为已识别
        String isCollection = NullableUtil.toStringValue(headers.get("isCollection"), "");
        // Any isCollection value other than the text 0, including a missing header, leaves the
        // invoice marked RECOGNIZED. A value of 0 marks it UNRECOGNIZED and resets recogInvoiceId
        // to 0.
        invoiceEntity.setRecogStatus(PimRecogStatusEnum.RECOGNIZED.code());
        if ("0".equals(isCollection)) {
            invoiceEntity.setRecogStatus(PimRecogStatusEnum.UNRECOGNIZED.code());
            invoiceEntity.setRecogInvoiceId(0L);
        }

        invoiceEntity.setFlushTime(new Date());

        //PDF地址不为空时才进行更新
        if (StringUtils.isNotEmpty(recognizeMain.getPdfUrl())) {
            invoiceEntity.setPdfUrl(recognizeMain.getPdfUrl());
        }

        //含税金额为负数时，设置为红票
        String amountWithTax = recognizeMain.getAmountWithTax();
        // compareTo returns 1 only when zero is greater than the amount. For example, -10.5 marks
        // the invoice red, while 0 or 10 leave the color unset. A non-numeric amount makes new
        // BigDecimal throw NumberFormatException, which propagates out of handle.
        if(!CommonUtils.isEmpty(amountWithTax)){
            final int minus = BigDecimal.ZERO.compareTo(new BigDecimal(amountWithTax));
            if(1 == minus){
                invoiceEntity.setInvoiceColor(InvoiceColorEnum.INVOICE_RED.code());
            }
        }

        //业务单号为空时从备注中解析
        String bussinessNo = recognizeMain.getBussinessNo();
        // The resolved number is only handed to the tenant handlers; it is never set on the entity
        // directly here.
        if(StringUtils.isEmpty(bussinessNo)){
            bussinessNo = pimSyncCommonService.getSalesbillNoByRemark(recognizeMain.getRemark());
        }

        //根据billEntityCode设置BussinessNo,matchStatus
        checkMatchStatusByBillEntityCode(headers, invoiceEntity, syncOpType, bussinessNo);

        // Must run after the copy step, since it derives the image status from the recognition URL
        // fields already on the entity.
        triggerInvoiceRecogImageStatus(invoiceEntity);

        // 处理发票问题件
        pimCommonService.analysisIssueMessage(invoiceEntity);

        // 4.发票主信息入库;
        pimInvoiceDaoProxy.insertSelective(invoiceEntity);

        //5.发票操作日志;
        pimSyncCommonService.addInvoiceHistory(invoiceEntity, PimOriginEnum.RECOGNIZE.code(), 0, invoiceEntity.getUpdateUserId(), invoiceEntity.getUpdateUserName(), "影像识别同步新增");
        // Logged after the history entry; the detail, image and scan steps that follow can still
        // fail.
        logger.info("发票主键:{},影像识别新增发票主信息完毕", invoiceId);

        // Adds to the caller's headers map; handlerImageFromScan reads this group id next and
        // falls back to zero without it.
        headers.put(PimConstants.groupId, recognizeMain.getPurchaserGroupId());

        // Runs after the main row exists, so scan-image deletion can target the new invoice id.
        handlerImageFromScan(headers, syncOpType.getOpInvoiceId());

        // 6.处理发票明细列表信息;
        List<MsPimInvoiceSyncDetail> detailList = recognizeRequest.getInvoiceDetails();
        if (!CollectionUtils.isEmpty(detailList)) {
            // A BeansException from copying details makes insertInvoiceInfo return false, which
            // handle reports with status 2; image rows are then not written.
            try {
                pimSyncCommonService.insertInvoiceItems(detailList, invoiceId, recognizeMain.getInvoiceCode(), recognizeMain.getInvoiceNo());
            } catch (BeansException e) {
                logger.error("发票主键:{},影像识别新增发票明细信息异常:{}", invoiceId, e);
                return false;
            }
        }

        // 7.处理发票图片列表信息;
        List<MsPimInvoiceSyncAttachImage> attachImageList = recognizeRequest.getInvoiceAttachImages();
        // Every pushed image is inserted as a new row with no existence check, unlike the update
        // path.
        if (!CollectionUtils.isEmpty(attachImageList)) {
            insertAttachImages(attachImageList, invoiceId);
        }

        // Passes image-from code _0 together with either an empty map or a single XML entry built
        // by handleInvoiceFileType.
        pimInvoiceAttachImageService.handleInvoiceUrl(ImageFromEnum._0.code(), invoiceEntity.getId(), handleInvoiceFileType(recognizeMain));

        return true;
    }

    /**
     * Returns MapUtils.EMPTY_MAP when the original XML URL is blank. Otherwise it returns a new
     * one-entry map from the XML file type code to that URL, for example {XML code -> the pushed
     * XML link}.
     */
    private Map<Integer, String> handleInvoiceFileType(MsPimInvoiceSyncRecognizeMain syncRecognizeMain) {
        if(StringUtils.isBlank(syncRecognizeMain.getOriginalXmlUrl())){
            return MapUtils.EMPTY_MAP;
        }
        Map<Integer, String> map = new HashMap<>();
        map.put(FileTypeEnum.XML.code(), syncRecognizeMain.getOriginalXmlUrl());
        return map;
    }


    //如果发票已经存在则--更新发票信息
    private boolean updateInvoiceInfo(MsPimInvoiceSyncRecognizeRequest recognizeRequest, PimSyncOpType syncOpType, Map<String, Object> headers) {

        // 1.发票主信息、账单信息
        MsPimInvoiceSyncRecognizeMain recognizeMain = recognizeRequest.getInvoiceMain();
        // Bill data is optional here too; when present, its accountant number is merged with the
        // stored one rather than replacing it.
        MsPimBillSyncRecognizeMain billsMain = recognizeRequest.getBillsMain();

        // 2.生成更新发票主表信息;
        PimInvoiceMainEntity invoiceEntity = new PimInvoiceMainEntity();
        // The group id and existing primary key are set before commonCopyProperties, which also
        // receives syncOpType to decide how to copy.
        invoiceEntity.setPurchaserGroupId(recognizeMain.getPurchaserGroupId());
        invoiceEntity.setId(syncOpType.getOpInvoiceId());

        // 3.拷贝通用字段;
        if (!pimSyncCommonService.commonCopyProperties(recognizeRequest.getReqFrom(), recognizeMain, invoiceEntity, syncOpType)) {
            // A failed copy stops the update before any row is touched, and handle records reply
            // status 2.
            return false;
        }

        if(billsMain != null){
            invoiceEntity.setExt1(billsMain.getBussinessType()+"");
            // 与已有审核人编号合并
            String accountantNo = PimCommonTools.checkStrJoin(syncOpType.getInvoiceEntity().getExt2(), billsMain.getAccountantNo());

            invoiceEntity.setExt2(accountantNo);
            if (groupTools.useReimbursement(recognizeMain.getPurchaserGroupId()) && BillTypeEnum.DEALPRIVATE.value().equals(billsMain.getBussinessType())) {
                invoiceEntity.setReimbursementStatus(PimReimbursementStatusEnum.REIMBURSEMENT_END.code());
            }
        }

        // Snapshot of the stored row taken when the op type was decided; it is used for the seller
        // tax number and retreat style checks.
        PimInvoiceMainEntity syncOpTypeInvoiceEntity = syncOpType.getInvoiceEntity();
        String sellerTaxNo = syncOpTypeInvoiceEntity.getSellerTaxNo();

        // 4.生成更新发票主表信息;
        invoiceEntity.setUpdateUserId(recognizeMain.getRecogUserId());
        invoiceEntity.setUpdateUserName(recognizeMain.getRecogUserName());

        //设置为已识别
        final String isCollection = NullableUtil.toStringValue(headers.get("isCollection"), "");
        // Same isCollection rule as on insert: only the text 0 yields UNRECOGNIZED with
        // recogInvoiceId 0.
        invoiceEntity.setRecogStatus(PimRecogStatusEnum.RECOGNIZED.code());
        if ("0".equals(isCollection)) {
            invoiceEntity.setRecogStatus(PimRecogStatusEnum.UNRECOGNIZED.code());
            invoiceEntity.setRecogInvoiceId(0L);
        }

        //退单备注和退单状态置空
        invoiceEntity.setRetreatRemark("");
        // A new recognition push always clears the retreat state on the existing invoice.
        invoiceEntity.setRetreatStatus(PimRetreatStatusEnum.NOT_RETREAT.code());

        Integer status = recognizeMain.getStatus();
        // The status column changes only when three conditions hold: the pushed status is not
        // DEFAULT, verification is SUCCESS_VERIFY, and the status is non-null. Example: status 1
        // with any other verify state leaves the column untouched under the selective update.
        if (!PimStatusEnum.DEFAULT.code().equals(status)) {
            //仅验真成功时更新发票状态
            if (PimVeriStatusEnum.SUCCESS_VERIFY.code().equals(recognizeMain.getVeriStatus())) {
                if (status != null) {
                    invoiceEntity.setStatus(status);
                }
            }
        }
        //退单方式为接口或页面时清空ext1
        Optional.ofNullable(syncOpType.getInvoiceEntity())
                .ifPresent(x -> {
                    // Runs after ext1 was set from the bill data, so when the stored ext1 equals
                    // the INTERFACE or PAGE retreat style value, the empty string wins.
                    if (RetreatStyleEnum.INTERFACE.getValue().equals(x.getExt1())
                            || RetreatStyleEnum.PAGE.getValue().equals(x.getExt1())) {
                        invoiceEntity.setExt1("");
                    }
                });


        //含税金额为负数时，设置为红票
        String amountWithTax = recognizeMain.getAmountWithTax();
        if(!CommonUtils.isEmpty(amountWithTax)){
            final int minus = BigDecimal.ZERO.compareTo(new BigDecimal(amountWithTax));
            if(1 == minus){
                // Same negative-amount test as on insert; the color code is written as the literal
                // 2 here.
                invoiceEntity.setInvoiceColor(2);
            }
        }

        //业务单号为空时从备注中解析
        String bussinessNo = recognizeMain.getBussinessNo();
        // An empty pushed business number falls back to the number parsed from the remark before
        // the tenant handler merges it with the stored one.
        if(org.apache.commons.lang3.StringUtils.isEmpty(bussinessNo)){
            bussinessNo = pimSyncCommonService.getSalesbillNoByRemark(recognizeMain.getRemark());
        }

        //根据billEntityCode设置BussinessNo,matchStatus
        checkMatchStatusByBillEntityCode(headers, invoiceEntity, syncOpType, bussinessNo);

        // On this path the entity carries only the pushed values, so the image status reflects the
        // pushed URLs alone.
        triggerInvoiceRecogImageStatus(invoiceEntity);

        //销方税号优先使用已存储的值，为空时取推送的值
        invoiceEntity.setSellerTaxNo(NullableUtil.toStringValue(sellerTaxNo, recognizeMain.getSellerTaxNo()));
        // 处理发票问题件
        pimCommonService.analysisIssueMessage(invoiceEntity);

        // One Date instance is used for both fields so flush and update times match exactly.
        Date updateTime = new Date();
        invoiceEntity.setFlushTime(updateTime);
        invoiceEntity.setUpdateTime(updateTime);
        // 5.更新发票主表信息;
        pimInvoiceMainDao.updateByPrimaryKeySelective(invoiceEntity);

        //6.发票操作日志;
        pimSyncCommonService.addInvoiceHistory(invoiceEntity, PimOriginEnum.RECOGNIZE.code(), 1, invoiceEntity.getUpdateUserId(), invoiceEntity.getUpdateUserName(), "影像识别同步更新");

        // Mutates the caller's map exactly as on insert, for handlerImageFromScan.
        headers.put(PimConstants.groupId, recognizeMain.getPurchaserGroupId());

        handlerImageFromScan(headers, syncOpType.getOpInvoiceId());

        // 7.更新发票明细列表信息;
        List<MsPimInvoiceSyncDetail> detailList = recognizeRequest.getInvoiceDetails();
        if (!CollectionUtils.isEmpty(detailList)) {

            // Details are mapped to item entities, then updateInvoiceItems reconciles them against
            // the stored invoice with the RECOGNIZE origin code.
            List<PimInvoiceItemEntity> itemEntityList = pimInvoiceItemMapper.map(detailList);
            pimSyncCommonService.updateInvoiceItems(itemEntityList, PimOriginEnum.RECOGNIZE.code(), syncOpType.getInvoiceEntity());
        }


        // 8.处理发票图片列表信息;
        List<MsPimInvoiceSyncAttachImage> attachImageList = recognizeRequest.getInvoiceAttachImages();
        if (!CollectionUtils.isEmpty(attachImageList)) {
            //判断图片是否已经关联到这张发票上
            updateAttachImages(attachImageList, syncOpType.getOpInvoiceId());
        }

        // XML file handling repeats on every update with whatever handleInvoiceFileType returns.
        pimInvoiceAttachImageService.handleInvoiceUrl(ImageFromEnum._0.code(), invoiceEntity.getId(), handleInvoiceFileType(recognizeMain));

        return true;
    }

    /**
     * For each pushed image, looks for an existing row with the same invoice id, image id and
     * image-from value 0. If one exists, it updates that row's status, url, update time and
     * updating user. Otherwise it inserts a new row. Example: image 7 already linked to the
     * invoice is updated in place, while image 8 is inserted.
     */
    private void updateAttachImages(final List<MsPimInvoiceSyncAttachImage> invoiceAttachImages,
                                    final Long invoiceId) {
        // These two are reused across iterations but rebuilt for each image, so no criteria carry
        // over between images.
        PimInvoiceAttachImageEntity imageEntity = null;
        PimInvoiceAttachImageExample attachImageExample = null;
        for (MsPimInvoiceSyncAttachImage attachImage : invoiceAttachImages) {
            attachImageExample = new PimInvoiceAttachImageExample();
            attachImageExample.or().andInvoiceIdEqualTo(invoiceId)
                    .andImageIdEqualTo(attachImage.getImageId())
                    .andImageFromEqualTo(0);
            // The same example is used for both the count and the update, so the update touches
            // exactly the rows that were counted.
            if (pimInvoiceAttachImageDao.countByExample(attachImageExample) > 0) {
                imageEntity = new PimInvoiceAttachImageEntity();
                imageEntity.setImageStatus(attachImage.getImageStatus());
                imageEntity.setUpdateTime(new Date());
                imageEntity.setUpdateUserId(attachImage.getCreateUserId());
                imageEntity.setImageUrl(attachImage.getImageUrl());
                // The selective update leaves the create time and creator untouched on existing
                // rows.
                pimInvoiceAttachImageDao.updateByExampleSelective(imageEntity, attachImageExample);
            } else {
                // 新增
                insertAttachImage(attachImage, invoiceId);
            }
        }
    }

    //插入发票图片信息
    private void insertAttachImages(List<MsPimInvoiceSyncAttachImage> invoiceAttachImages, Long invoiceId) {

        // One insert per element; an empty list is ruled out by the caller.
        for (MsPimInvoiceSyncAttachImage attachImage : invoiceAttachImages) {
            insertAttachImage(attachImage, invoiceId);
        }
    }

    //插入发票图片信息
    private void insertAttachImage(MsPimInvoiceSyncAttachImage attachImage, Long invoiceId) {

        // Builds a new row with a fresh id and image-from value 0, flagged as FileFlagEnum.ATTACH.
        // The pushed creator is recorded as both creator and updater.
        PimInvoiceAttachImageEntity imageEntity = new PimInvoiceAttachImageEntity();

        imageEntity.setId(idGenerator.nextId());
        imageEntity.setInvoiceId(invoiceId);
        imageEntity.setImageId(attachImage.getImageId());
        imageEntity.setImageFrom(0);
        imageEntity.setFileFlag(FileFlagEnum.ATTACH.getCode());
        imageEntity.setImageUrl(attachImage.getImageUrl());
        imageEntity.setImageStatus(attachImage.getImageStatus());
        imageEntity.setCreateTime(new Date());
        // Reuses the same Date instance, so the create and update times are identical on insert.
        imageEntity.setUpdateTime(imageEntity.getCreateTime());
        imageEntity.setCreateUserId(attachImage.getCreateUserId());
        imageEntity.setUpdateUserId(attachImage.getCreateUserId());
        pimInvoiceAttachImageDao.insertSelective(imageEntity);
    }


    //按租户编码处理业务单号与匹配状态，未配置的租户走默认处理
    public void checkMatchStatusByBillEntityCode(Map<String, Object> headers, PimInvoiceMainEntity invoiceEntity, PimSyncOpType syncOpType, String newBusinessNo) {
        // A missing tenantCode header becomes an empty string, which matches none of the
        // registered codes.
        String tenantCode = NullableUtil.toStringValue(headers.get("tenantCode"), "");
        logger.info("checkMatchStatusByBillEntityCode,tenantCode:{}", tenantCode);
        // The raw Multimap cast lets a Guava ArrayListMultimap back the IfFunction. Handlers keyed
        // by the CQP, LPPZ and BGYFW tenant codes are registered on it, and doIfWithDefault is
        // given handleDefault as the fallback.
        IfFunction<String> ifFunction = new IfFunction<>((Multimap) ArrayListMultimap.create());
        ifFunction.add(TenantCodeEnum.CQP.getValue(), () -> handleCQP(headers, invoiceEntity, syncOpType, newBusinessNo))
                .add(TenantCodeEnum.LPPZ.getValue(), () -> handleLPPZ(headers, invoiceEntity, syncOpType, newBusinessNo))
                .add(TenantCodeEnum.BGYFW.getValue(), () -> handleBGYFW(headers, invoiceEntity, syncOpType, newBusinessNo));

        ifFunction.doIfWithDefault(tenantCode,
                () -> handleDefault(headers, invoiceEntity, syncOpType, newBusinessNo));
    }

    /**
     * For expense and account bills, the business number is either removed from or joined onto the
     * stored value, and the match status is set. For purchaser bills on an existing invoice, it
     * clears the retreat state and recomputes the auth status from the stored row. Other bill
     * types, or a missing billEntityCode header, leave the entity unchanged.
     */
    public void handleCQP(final Map<String, Object> headers, final PimInvoiceMainEntity invoiceEntity, final PimSyncOpType syncOpType, final String newBusinessNo) {
        int opType = syncOpType.getOpType();
        // On insert there is no stored row, so the old business number is empty.
        String oldBusinessNo = Optional.ofNullable(syncOpType.getInvoiceEntity())
                .map(PimInvoiceMainEntity::getBussinessNo)
                .orElse("");

        if (!MapUtils.isEmpty(headers) && null != headers.get("billEntityCode")) {
            String billEntityCode = (String) headers.get("billEntityCode");

            if (ElRecogBillTypeEnum.EXPENSES_BILL.value().equals(billEntityCode)
                    || ElRecogBillTypeEnum.ACCOUNT_BILL.value().equals(billEntityCode)) {

                // Ticket status 4 means removal for this tenant. The header value is cast to
                // String, so a value of another type throws ClassCastException.
                boolean ticketStatusCheck = headers.get("ticketStatus") != null && "4".equals((String) headers.get("ticketStatus"));

                if (ticketStatusCheck) {
                    invoiceEntity.setBussinessNo(PimCommonTools.checkStrRemove(oldBusinessNo, newBusinessNo));
                    // Example: stored S1 with S1 removed leaves an empty number, giving NOT_MATCH;
                    // anything left over gives COMPLETE_MATCH.
                    invoiceEntity.setMatchStatus(StringUtils.isEmpty(invoiceEntity.getBussinessNo()) ?
                            MatchStatusEnum.NOT_MATCH.value() : MatchStatusEnum.COMPLETE_MATCH.value());
                } else {
                    invoiceEntity.setMatchStatus(MatchStatusEnum.COMPLETE_MATCH.value());
                    //BussinessNo 只能由单条变成多条
                    invoiceEntity.setBussinessNo(PimCommonTools.checkStrJoin(oldBusinessNo, newBusinessNo));
                }
            } else if (ElRecogBillTypeEnum.PURCHASER_BILL.value().equals(billEntityCode)
                    && opType != 1) {
                invoiceEntity.setRetreatStatus(PimRetreatStatusEnum.NOT_RETREAT.code());
                invoiceEntity.setRetreatRemark("");

                // The opType check matters here: on insert this handler runs before the row is
                // written, so there would be nothing to read by id. The stored auth status is
                // carried over with two remappings, ABNORMAL_AUTH to DEDUCTION_SUCCESS and
                // NOT_ALLOW to PRE_AUTH.
                PimInvoiceMainEntity originInvoiceEntity = pimSyncCommonService.getInvoiceEntityById(invoiceEntity.getId());
                invoiceEntity.setAuthStatus(originInvoiceEntity.getAuthStatus());
                if (PimAuthStatusEnum.ABNORMAL_AUTH.code().equals(originInvoiceEntity.getAuthStatus())) {
                    invoiceEntity.setAuthStatus(PimAuthStatusEnum.DEDUCTION_SUCCESS.code());
                }
                if (PimAuthStatusEnum.NOT_ALLOW.code().equals(originInvoiceEntity.getAuthStatus())) {
                    invoiceEntity.setAuthStatus(PimAuthStatusEnum.PRE_AUTH.code());
                }
                pimSyncCommonService.triggerInvoiceAuthStatus(invoiceEntity.getId(), invoiceEntity);
            }
        }
    }

    /**
     * Like the CQP handler, but it reacts only to expense bills, and removal is triggered by
     * ticket status 1 instead of 4. There is no purchaser-bill branch.
     */
    public void handleLPPZ(final Map<String, Object> headers, final PimInvoiceMainEntity invoiceEntity, final PimSyncOpType syncOpType, final String newBusinessNo) {
        String oldBusinessNo = Optional.ofNullable(syncOpType.getInvoiceEntity())
                .map(PimInvoiceMainEntity::getBussinessNo)
                .orElse("");

        if (!MapUtils.isEmpty(headers) && null != headers.get("billEntityCode")) {
            String billEntityCode = (String) headers.get("billEntityCode");

            if (ElRecogBillTypeEnum.EXPENSES_BILL.value().equals(billEntityCode)) {

                // Any other ticket status, including a missing header, takes the join branch and
                // marks the invoice COMPLETE_MATCH.
                boolean ticketStatusCheck = headers.get("ticketStatus") != null && "1".equals((String) headers.get("ticketStatus"));

                if (ticketStatusCheck) {
                    invoiceEntity.setBussinessNo(PimCommonTools.checkStrRemove(oldBusinessNo, newBusinessNo));
                    invoiceEntity.setMatchStatus(StringUtils.isEmpty(invoiceEntity.getBussinessNo()) ?
                            MatchStatusEnum.NOT_MATCH.value() : MatchStatusEnum.COMPLETE_MATCH.value());
                } else {
                    invoiceEntity.setMatchStatus(MatchStatusEnum.COMPLETE_MATCH.value());
                    //BussinessNo 只能由单条变成多条
                    invoiceEntity.setBussinessNo(PimCommonTools.checkStrJoin(oldBusinessNo, newBusinessNo));
                }
            }
        }
    }

    /**
     * Only ticket status 3 or 99 removes the pushed number from the stored one. Otherwise the
     * business number is not set at all, so an update leaves the stored value and an insert leaves
     * it empty. The match status is never changed here.
     */
    public void handleBGYFW(final Map<String, Object> headers, final PimInvoiceMainEntity invoiceEntity, final PimSyncOpType syncOpType, final String newBusinessNo) {
        String oldBusinessNo = Optional.ofNullable(syncOpType.getInvoiceEntity())
                .map(PimInvoiceMainEntity::getBussinessNo)
                .orElse("");

        if (!MapUtils.isEmpty(headers) && null != headers.get("ticketStatus")) {
            String ticketStatus = (String) headers.get("ticketStatus");
            if ("3".equals(ticketStatus) || "99".equals(ticketStatus)) {
                invoiceEntity.setBussinessNo(PimCommonTools.checkStrRemove(oldBusinessNo, newBusinessNo));
            }
        }

    }

    /**
     * Removes the pushed number when ticketStatus is 1, 3 or 99 and backType is 1 or 3. Every
     * other case joins it onto the stored value, including a missing header. Example: ticketStatus
     * 3 with backType 1 removes it; ticketStatus 3 with backType 2 joins it.
     */
    public void handleDefault(final Map<String, Object> headers, final PimInvoiceMainEntity invoiceEntity, final PimSyncOpType syncOpType, final String newBusinessNo) {
        String oldBusinessNo = Optional.ofNullable(syncOpType.getInvoiceEntity())
                .map(PimInvoiceMainEntity::getBussinessNo)
                .orElse("");
        if (MapUtils.isNotEmpty(headers) && null != headers.get("ticketStatus") && null != headers.get("backType")) {
            String ticketStatus = (String) headers.get("ticketStatus");
            String backType = (String) headers.get("backType");
            if (("3".equals(ticketStatus) || "99".equals(ticketStatus) ||
                    "1".equals(ticketStatus)) && ("1".equals(backType)
                    || "3".equals(backType))) {
                invoiceEntity.setBussinessNo(PimCommonTools.checkStrRemove(oldBusinessNo, newBusinessNo));
                return;
            }
        }

        invoiceEntity.setBussinessNo(PimCommonTools.checkStrJoin(oldBusinessNo, newBusinessNo));
    }

    /**
     * Deletes the invoice's scan images when ticketStatus is 1, 3 or 99 and backType is exactly 1;
     * unlike handleDefault, backType 3 does not qualify. The delete request lists this one invoice
     * id and carries a fixed system user with id 1000 and the group id placed in headers earlier.
     */
    private void handlerImageFromScan(Map<String, Object> headers, Long invoiceId) {
        if (!MapUtils.isEmpty(headers) && null != headers.get("ticketStatus") && null != headers.get("backType")) {
            String ticketStatus = (String) headers.get("ticketStatus");
            String backType = (String) headers.get("backType");
            if (("3".equals(ticketStatus) || "99".equals(ticketStatus) ||
                    "1".equals(ticketStatus)) && "1".equals(backType)) {
                logger.info("handlerImageFromScan电子影像推送删除影像ticketStatus:{},backType:{},发票id:{}", ticketStatus, backType, invoiceId);
                MsGetPimInvoiceByIdsRequest request = new MsGetPimInvoiceByIdsRequest();
                request.setInvoiceIds(Lists.newArrayList(invoiceId));
                MsUserInfo msUserInfo = new MsUserInfo();
                msUserInfo.setSysUserName("电子影像队列");
                msUserInfo.setSysUserId(1000L);
                // Falls back to PimConstants.LONG_ZERO when the group id entry is absent.
                msUserInfo.setGroupId(MapUtils.getLong(headers, PimConstants.groupId, PimConstants.LONG_ZERO));
                request.setUserInfo(msUserInfo);
                pimOperateService.deleteScanImage(request);
            }
        }
    }

    /**
     * A null entity is ignored. Otherwise both URLs non-blank gives BOTH, only the deduction URL
     * gives ONLY_DEDUCT, only the invoice URL gives ONLY_INVOICE, and neither gives NO_IMAGE.
     * Whitespace-only URLs count as blank.
     */
    public void triggerInvoiceRecogImageStatus(PimInvoiceMainEntity invoiceEntity) {
        if (invoiceEntity == null) {
            return;
        }
        String deductionImageUrl = invoiceEntity.getRecogDeductionImageUrl();
        String invoiceImageUrl = invoiceEntity.getRecogInvoiceImageUrl();
        if (StringUtils.isNotBlank(deductionImageUrl) && StringUtils.isNotBlank(invoiceImageUrl)) {
            invoiceEntity.setRecogImageStatus(PimRecogImageStatusEnum.BOTH.code());
        } else if (StringUtils.isNotBlank(deductionImageUrl)) {
            invoiceEntity.setRecogImageStatus(PimRecogImageStatusEnum.ONLY_DEDUCT.code());
        } else if (StringUtils.isNotBlank(invoiceImageUrl)) {
            invoiceEntity.setRecogImageStatus(PimRecogImageStatusEnum.ONLY_INVOICE.code());
        } else {
            invoiceEntity.setRecogImageStatus(PimRecogImageStatusEnum.NO_IMAGE.code());
        }
    }
}
