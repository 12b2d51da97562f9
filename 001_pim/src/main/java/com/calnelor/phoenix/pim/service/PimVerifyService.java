/*
 * Submits invoices to an external verification client and records the outcome on each invoice's
 * main record, then hands the reloaded record to distribution. batchSendVerify builds one
 * verification request per invoice, marks the invoice in-verify or failed from the upload
 * response, logs a history entry and redistributes. The two updateInvoiceVerifyStatus overloads
 * apply a later result to the invoice matched by number and code, one also matching on purchaser
 * group. All methods share only the injected DAO and services.
 */
package com.calnelor.phoenix.pim.service;

import com.calnelor.general.utils.GeneralUtil;
import com.calnelor.phoenix.pim.client.VerifyClient;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceVerifyRequest;
import com.calnelor.phoenix.pim.common.MessageTools;
import com.calnelor.phoenix.pim.common.PimConstants;
import com.calnelor.phoenix.pim.common.enums.PimVeriStatusEnum;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainExample;
import com.calnelor.phoenix.tools.enums.InvoiceTypeEnum;
import com.calnelor.phoenix.tools.util.NullableUtil;
import com.calnelor.phoenix.verify.client.model.MsVerifyRequest;
import com.calnelor.xplatframework.model.Response;

import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

@Service
public class PimVerifyService {

    private static final Logger log = org.slf4j.LoggerFactory.getLogger(PimVerifyService.class);
    private static final Logger logger = LoggerFactory.getLogger(PimVerifyService.class);

    @Autowired
    private VerifyClient verifyClient;
    @Autowired
    PimInvoiceMainDao pimInvoiceMainDao;
    @Autowired
    PimCommonService pimCommonService;
    @Autowired
    MessageTools messageTools;
    @Autowired
    PimSyncCommonService pimSyncCommonService;

    @Async
    public void batchSendVerify(List<PimInvoiceMainEntity> invoiceMainEntityList, MsPimInvoiceVerifyRequest request) {
        // An empty list does nothing; an exception from the DAO or distribution stops the
        // remaining invoices, since only the upload call is guarded.
        invoiceMainEntityList.forEach(i -> {
            String checkCode = i.getCheckCode();
            // Verification uses only the trailing check-code digits: 5 for block chain invoices, 6 otherwise
            if(StringUtils.isNotEmpty(checkCode) && checkCode.length()>=5 && i.getInvoiceCode() != null && Pattern.matches(InvoiceTypeEnum.BLOCK_CHAIN_INVOICE.getRegex(), i.getInvoiceCode())) {
                // For example, a block chain check code "1234567890" becomes "67890".
                checkCode = checkCode.substring(checkCode.length()-5);
            }else if(StringUtils.isNotEmpty(checkCode) && checkCode.length()>=6) {
                checkCode = checkCode.substring(checkCode.length()-6);
            }
            MsVerifyRequest verifyRequest = new MsVerifyRequest()
                    .invoiceNo(i.getInvoiceNo())
                    .invoiceCode(i.getInvoiceCode())
                    .paperDrewDate(i.getPaperDrewDate())
                    .amountWithoutTax(i.getAmountWithoutTax())
                    .amountWithTax(i.getAmountWithTax())
                    .sellerTaxNo(i.getSellerTaxNo())
                    .checkCode(checkCode);
            // Missing operator data falls back to id 0 and the name "系统".
            verifyRequest.setOperatorId(NullableUtil.toLongValue(request.getVeriUserId(), 0L));
            verifyRequest.setOperatorName(NullableUtil.toStringValue(request.getVeriUserName(), "系统"));
            verifyRequest.setGroupId(request.getUserGroupId());
            verifyRequest.setVerifyOrig(7);
            // Created up front so a thrown upload exception still leaves a response whose code -1
            // routes into the failure branch below.
            com.calnelor.xplatframework.model.Response response = new com.calnelor.xplatframework.model.Response();
            try {
                response = verifyClient.upload(verifyRequest);
            } catch (Exception e) {
                response.setCode(-1);
                logger.error("batchSendVerify发送查验异常",e);
            }
            // Defaults describe a successful submission: in-verify status, with id 0 kept when the
            // OK result is not a Long.
            Long verifyId = 0L;
            int verifyStatus = PimVeriStatusEnum.IN_VERIFY.code();
            String verifyRemark = PimVeriStatusEnum.IN_VERIFY.msg();
            if (com.calnelor.xplatframework.model.Response.OK.equals(response.getCode())) {
                Object result = response.getResult();
                if (result instanceof Long) {
                    verifyId = (Long) result;
                }
            } else {
                // Any non-OK code, including the -1 set on exception, marks the invoice failed,
                // using the client's message as the remark when present.
                verifyStatus = PimVeriStatusEnum.FAIL_VERIFY.code();
                verifyRemark = NullableUtil.toStringValue(response.getMessage(), PimVeriStatusEnum.FAIL_VERIFY.msg());
            }
            // A fresh entity carrying only the fields to change, so the selective update leaves
            // other columns as they are.
            PimInvoiceMainEntity invoiceEntity = new PimInvoiceMainEntity();
            invoiceEntity.setId(i.getId());
            invoiceEntity.setVeriInvoiceId(verifyId);
            invoiceEntity.setVeriRequestTime(new Date());
            invoiceEntity.setVeriStatus(verifyStatus);
            invoiceEntity.setVeriRemark(verifyRemark);
            invoiceEntity.setVeriUserName(request.getVeriUserName());
            invoiceEntity.setFlushTime(new Date());
            pimInvoiceMainDao.updateByPrimaryKeySelective(invoiceEntity);
            // Written after the update so the history reads the invoice's new verification state.
            addOperateInvoiceHistory(i.getId(), 8, 1, request.getVeriUserId(), request.getVeriUserName(), request.getVeriRemark());
            // Reloaded from the DAO so distribution sees the row as just updated rather than the
            // caller's stale copy.
            pimSyncCommonService.triggerInvoiceToDistribute(pimInvoiceMainDao.selectByPrimaryKey(i.getId()), PimConstants.NONEED_SEND_JANUS, "", "", "");
        });
    }

    /**
     * Applies a verification result to the invoice matching both number and code; when none
     * matches it returns without writing or distributing.
     */
    public void updateInvoiceVerifyStatus(String invoiceNo, String invoiceCode, String verifyRemark, int verifyStatus) {
        PimInvoiceMainExample example = new PimInvoiceMainExample();
        PimInvoiceMainExample.Criteria criteria = example.or();
            criteria.andInvoiceNoEqualTo(invoiceNo);
            criteria.andInvoiceCodeEqualTo(invoiceCode);

        PimInvoiceMainEntity mainEntity = pimInvoiceMainDao.selectOneByExample(example);
        if(Objects.isNull(mainEntity)) {
            return;
        }
        PimInvoiceMainEntity invoiceEntity = new PimInvoiceMainEntity();
        invoiceEntity.setId(mainEntity.getId());
        // Records when the result arrived, unlike batchSendVerify, which stamps the request time.
        invoiceEntity.setVeriResponseTime(new Date());
        invoiceEntity.setVeriStatus(verifyStatus);
        invoiceEntity.setVeriRemark(verifyRemark);
        // One timestamp is shared so update and flush times are identical.
        Date timeNow = new Date();
        invoiceEntity.setUpdateTime(timeNow);
        invoiceEntity.setFlushTime(timeNow);
        pimInvoiceMainDao.updateByPrimaryKeySelective(invoiceEntity);
        // Reloaded after the update so distribution receives the new status and remark.
        pimSyncCommonService.triggerInvoiceToDistribute(pimInvoiceMainDao.selectByPrimaryKey(mainEntity.getId()), 0, "", "", "");
    }


    /**
     * Same as the overload above, but the match also requires the purchaser group id, taken from
     * tenantId converted to a Long.
     */
    public void updateInvoiceVerifyStatus(String tenantId, String invoiceNo, String invoiceCode, String verifyRemark, int verifyStatus) {
        PimInvoiceMainExample example = new PimInvoiceMainExample();
        PimInvoiceMainExample.Criteria criteria = example.or();
        criteria.andInvoiceNoEqualTo(invoiceNo);
        criteria.andInvoiceCodeEqualTo(invoiceCode);
        criteria.andPurchaserGroupIdEqualTo(GeneralUtil.asLong(tenantId));

        PimInvoiceMainEntity mainEntity = pimInvoiceMainDao.selectOneByExample(example);
        if(Objects.isNull(mainEntity)) {
            return;
        }
        PimInvoiceMainEntity invoiceEntity = new PimInvoiceMainEntity();
        invoiceEntity.setId(mainEntity.getId());
        invoiceEntity.setVeriResponseTime(new Date());
        invoiceEntity.setVeriStatus(verifyStatus);
        invoiceEntity.setVeriRemark(verifyRemark);
        Date timeNow = new Date();
        invoiceEntity.setUpdateTime(timeNow);
        invoiceEntity.setFlushTime(timeNow);
        pimInvoiceMainDao.updateByPrimaryKeySelective(invoiceEntity);
        pimSyncCommonService.triggerInvoiceToDistribute(pimInvoiceMainDao.selectByPrimaryKey(mainEntity.getId()), 0, "", "", "");
    }

    /**
     * Loads the current invoice row and passes it to the history service, so the entry reflects
     * whatever was last written for that id.
     */
    public void addOperateInvoiceHistory(Long invoiceId, Integer actionFrom, Integer actionType, Long opUserId, String opUserName, String opRemark) {
        PimInvoiceMainEntity invoiceEntity = pimInvoiceMainDao.selectByPrimaryKey(invoiceId);
        pimSyncCommonService.addInvoiceHistory(invoiceEntity, actionFrom, actionType, opUserId, opUserName, opRemark);
    }

}
