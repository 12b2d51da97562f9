/*
 * Copies invoice data from repository entities and row models into the outbound beans this module
 * sends: per-purpose distribute results, a combined result and its push copy, seller cooperation
 * beans, a logistics push bean, vehicle and second-hand car details, and customs payment records.
 * The class keeps no fields, so every call works only on its arguments. Each mapper returns null
 * for a null source; one that takes several sources returns null only when all of them are null.
 * Otherwise it fills in whatever the non-null sources provide. In the distribute results, amounts
 * become strings through toString and timestamps go through the interface's dateToString.
 * entityToCommonDistribute builds the PimDistributeResultNew that toTowerBean can later copy into
 * an InvoiceDataPushTowerBean.
 */
package com.calnelor.phoenix.pim.common.mapstuct;

import com.calnelor.phoenix.pim.bean.PimCooperateBean;
import com.calnelor.phoenix.pim.bean.PushLogisticsBean;
import com.calnelor.phoenix.pim.client.model.InvoiceDataPushTowerBean;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceAttachImagesRow;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceComplianceRow;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDetailRow;
import com.calnelor.phoenix.pim.client.model.PimComplianceRow;
import com.calnelor.phoenix.pim.client.model.PimCustomsPaymentBean;
import com.calnelor.phoenix.pim.client.model.PimCustomsPaymentResponse;
import com.calnelor.phoenix.pim.client.model.PimDistributeAuthResult;
import com.calnelor.phoenix.pim.client.model.PimDistributeDetailBean;
import com.calnelor.phoenix.pim.client.model.PimDistributeMatchResult;
import com.calnelor.phoenix.pim.client.model.PimDistributeResultNew;
import com.calnelor.phoenix.pim.client.model.PimDistributeVerifyResult;
import com.calnelor.phoenix.pim.client.model.SecondHandCarInfo;
import com.calnelor.phoenix.pim.client.model.VehicleBean;
import com.calnelor.phoenix.pim.common.enums.ExceptionTypeEnum;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceBusinessEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCoveringWarrantEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceSpreadEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

/**
 * Registered as a Spring component, so it can be injected wherever PimSendMapper is required.
 * Because it holds no instance state, the one shared bean can serve concurrent callers without
 * coordination.
 */
@Component
public class PimSendMapperImpl implements PimSendMapper {

    /**
     * Converts each compliance row in source order through
     * msPimInvoiceComplianceRowToPimComplianceRow, so the result has the same size and order as
     * the input. A null element becomes a null entry rather than being dropped, and an empty list
     * gives an empty list.
     */
    @Override
    public List<PimComplianceRow> convertComplianceToSend(List<MsPimInvoiceComplianceRow> source) {
        // A null list yields null, not an empty list, so callers must check the result before
        // iterating it.
        if ( source == null ) {
            return null;
        }

        // The list is sized to the source up front because exactly one entry is added for each
        // source element.
        List<PimComplianceRow> list = new ArrayList<PimComplianceRow>( source.size() );
        for ( MsPimInvoiceComplianceRow msPimInvoiceComplianceRow : source ) {
            list.add( msPimInvoiceComplianceRowToPimComplianceRow( msPimInvoiceComplianceRow ) );
        }

        return list;
    }

    /**
     * Copies the id, sequence number and content, then derives the numeric exception type from the
     * content text. The lookup result is parsed, so ExceptionTypeEnum.getCodeByMsg must return a
     * decimal integer string. If it returns null or non-numeric text, Integer.parseInt throws
     * NumberFormatException. Called from convertComplianceToSend, that exception stops the whole
     * list conversion, so no partial list is returned.
     */
    @Override
    public PimComplianceRow msPimInvoiceComplianceRowToPimComplianceRow(MsPimInvoiceComplianceRow source) {
        if ( source == null ) {
            return null;
        }

        PimComplianceRow pimComplianceRow = new PimComplianceRow();

        pimComplianceRow.setId( source.getId() );
        pimComplianceRow.setSeqNum( source.getSeqNum() );
        pimComplianceRow.setContent( source.getContent() );
        // The content is used twice, once as the copied text and once as the lookup key. For
        // example, if the lookup yields the string "3", the row gets exception type 3.
        pimComplianceRow.setExceptionType(Integer.parseInt(ExceptionTypeEnum.getCodeByMsg(source.getContent())));

        return pimComplianceRow;
    }

    /**
     * Builds the status-only form of PimCooperateBean: invoice type, code and number plus the
     * auth, payment, retreat and general statuses. Unlike toPimCooperate, it leaves out the tax
     * numbers, dates, image urls and recognition status, so those stay at the bean's initial
     * values.
     */
    @Override
    public PimCooperateBean triggerToSellerCopy(PimInvoiceMainEntity invoiceMainEntity) {
        if ( invoiceMainEntity == null ) {
            return null;
        }

        PimCooperateBean pimCooperateBean = new PimCooperateBean();

        // The four status fields are set only when the entity value is non-null. A null therefore
        // leaves whatever value a new PimCooperateBean starts with, instead of writing null over
        // it.
        if ( invoiceMainEntity.getAuthStatus() != null ) {
            pimCooperateBean.setAuthStatus( invoiceMainEntity.getAuthStatus() );
        }
        // Type, code and number are copied unconditionally, so a null in the entity becomes a null
        // in the bean.
        pimCooperateBean.setInvoiceType( invoiceMainEntity.getInvoiceType() );
        pimCooperateBean.setInvoiceCode( invoiceMainEntity.getInvoiceCode() );
        pimCooperateBean.setInvoiceNo( invoiceMainEntity.getInvoiceNo() );
        if ( invoiceMainEntity.getPaymentStatus() != null ) {
            pimCooperateBean.setPaymentStatus( invoiceMainEntity.getPaymentStatus() );
        }
        if ( invoiceMainEntity.getRetreatStatus() != null ) {
            pimCooperateBean.setRetreatStatus( invoiceMainEntity.getRetreatStatus() );
        }
        if ( invoiceMainEntity.getStatus() != null ) {
            pimCooperateBean.setStatus( invoiceMainEntity.getStatus() );
        }

        return pimCooperateBean;
    }

    /**
     * Builds the match-focused distribute result from the invoice header, the caller's matchType
     * and the list of original business numbers. Any single argument may be null. For example, a
     * null entity with matchType 1 and a null list yields a result whose only set field is
     * matchType 1.
     */
    @Override
    public PimDistributeMatchResult entityToMatchDistribute(PimInvoiceMainEntity entity, Integer matchType, List<String> originalBussinessNos) {
        // Only the combination of all three arguments being null produces a null result; any one
        // non-null argument produces an object.
        if ( entity == null && matchType == null && originalBussinessNos == null ) {
            return null;
        }

        PimDistributeMatchResult pimDistributeMatchResult = new PimDistributeMatchResult();

        // The header fields shared with the verify, auth and common results come first. The
        // match-specific ones follow: business number, match status, amount and time, then the
        // verification and recognition statuses.
        if ( entity != null ) {
            pimDistributeMatchResult.setId( entity.getId() );
            pimDistributeMatchResult.setInvoiceType( entity.getInvoiceType() );
            pimDistributeMatchResult.setInvoiceNo( entity.getInvoiceNo() );
            pimDistributeMatchResult.setInvoiceCode( entity.getInvoiceCode() );
            pimDistributeMatchResult.setOriginInvoiceNo( entity.getOriginInvoiceNo() );
            pimDistributeMatchResult.setOriginInvoiceCode( entity.getOriginInvoiceCode() );
            pimDistributeMatchResult.setStatus( entity.getStatus() );
            // Amounts are checked for null before toString, because calling toString on a null
            // value would throw NullPointerException. A null amount leaves the text field null.
            if ( entity.getAmountWithoutTax() != null ) {
                pimDistributeMatchResult.setAmountWithoutTax( entity.getAmountWithoutTax().toString() );
            }
            if ( entity.getTaxAmount() != null ) {
                pimDistributeMatchResult.setTaxAmount( entity.getTaxAmount().toString() );
            }
            if ( entity.getAmountWithTax() != null ) {
                pimDistributeMatchResult.setAmountWithTax( entity.getAmountWithTax().toString() );
            }
            // Tax rate and paper drew date are copied without conversion, so the result holds them
            // in the entity's own types.
            pimDistributeMatchResult.setTaxRate( entity.getTaxRate() );
            pimDistributeMatchResult.setPaperDrewDate( entity.getPaperDrewDate() );
            pimDistributeMatchResult.setPurchaserName( entity.getPurchaserName() );
            pimDistributeMatchResult.setPurchaserTaxNo( entity.getPurchaserTaxNo() );
            pimDistributeMatchResult.setPurchaserGroupId( entity.getPurchaserGroupId() );
            pimDistributeMatchResult.setSellerName( entity.getSellerName() );
            pimDistributeMatchResult.setSellerTaxNo( entity.getSellerTaxNo() );
            pimDistributeMatchResult.setSellerGroupId( entity.getSellerGroupId() );
            pimDistributeMatchResult.setGroupFlag( entity.getGroupFlag() );
            pimDistributeMatchResult.setSpecialInvoiceFlag( entity.getSpecialInvoiceFlag() );
            pimDistributeMatchResult.setSaleListFlag( entity.getSaleListFlag() );
            pimDistributeMatchResult.setPurchaserAddress( entity.getPurchaserAddress() );
            pimDistributeMatchResult.setPurchaserTel( entity.getPurchaserTel() );
            pimDistributeMatchResult.setPurchaserAddrTel( entity.getPurchaserAddrTel() );
            pimDistributeMatchResult.setPurchaserBankName( entity.getPurchaserBankName() );
            pimDistributeMatchResult.setPurchaserBankAccount( entity.getPurchaserBankAccount() );
            pimDistributeMatchResult.setPurchaserBankNameAccount( entity.getPurchaserBankNameAccount() );
            pimDistributeMatchResult.setSellerAddress( entity.getSellerAddress() );
            pimDistributeMatchResult.setSellerTel( entity.getSellerTel() );
            pimDistributeMatchResult.setSellerAddrTel( entity.getSellerAddrTel() );
            pimDistributeMatchResult.setSellerBankName( entity.getSellerBankName() );
            pimDistributeMatchResult.setSellerBankAccount( entity.getSellerBankAccount() );
            pimDistributeMatchResult.setSellerBankNameAccount( entity.getSellerBankNameAccount() );
            pimDistributeMatchResult.setCashierName( entity.getCashierName() );
            pimDistributeMatchResult.setCheckerName( entity.getCheckerName() );
            pimDistributeMatchResult.setInvoicerName( entity.getInvoicerName() );
            pimDistributeMatchResult.setPdfUrl( entity.getPdfUrl() );
            pimDistributeMatchResult.setCustomerNo( entity.getCustomerNo() );
            pimDistributeMatchResult.setRemark( entity.getRemark() );
            // The update and match timestamps pass through dateToString from PimSendMapper; this
            // class applies no formatting of its own.
            pimDistributeMatchResult.setUpdateTime( dateToString( entity.getUpdateTime() ) );
            pimDistributeMatchResult.setBussinessNo( entity.getBussinessNo() );
            pimDistributeMatchResult.setMatchStatus( entity.getMatchStatus() );
            if ( entity.getMatchAmount() != null ) {
                pimDistributeMatchResult.setMatchAmount( entity.getMatchAmount().toString() );
            }
            pimDistributeMatchResult.setMatchTime( dateToString( entity.getMatchTime() ) );
            pimDistributeMatchResult.setVeriStatus( entity.getVeriStatus() );
            pimDistributeMatchResult.setRecogStatus( entity.getRecogStatus() );
        }
        // matchType is set only when supplied, so a null leaves the result's initial value in
        // place.
        if ( matchType != null ) {
            pimDistributeMatchResult.setMatchType( matchType );
        }
        // The list is copied into a new ArrayList, so later changes to the caller's list do not
        // reach the result. The string elements themselves are shared.
        if ( originalBussinessNos != null ) {
            List<String> list = originalBussinessNos;
            if ( list != null ) {
                pimDistributeMatchResult.setOriginalBussinessNos( new ArrayList<String>( list ) );
            }
        }

        return pimDistributeMatchResult;
    }

    /**
     * Builds the verification-focused result from the invoice header and its detail rows. It
     * returns null only when both are null. A null entity with non-null details gives a result
     * that holds only the converted details.
     */
    @Override
    public PimDistributeVerifyResult entityToVerifyDistribute(PimInvoiceMainEntity entity, List<MsPimInvoiceDetailRow> details) {
        if ( entity == null && details == null ) {
            return null;
        }

        PimDistributeVerifyResult pimDistributeVerifyResult = new PimDistributeVerifyResult();

        // The header block matches entityToMatchDistribute up to the update time; the match fields
        // are then replaced by the verification fields.
        if ( entity != null ) {
            pimDistributeVerifyResult.setId( entity.getId() );
            pimDistributeVerifyResult.setInvoiceType( entity.getInvoiceType() );
            pimDistributeVerifyResult.setInvoiceNo( entity.getInvoiceNo() );
            pimDistributeVerifyResult.setInvoiceCode( entity.getInvoiceCode() );
            pimDistributeVerifyResult.setOriginInvoiceNo( entity.getOriginInvoiceNo() );
            pimDistributeVerifyResult.setOriginInvoiceCode( entity.getOriginInvoiceCode() );
            pimDistributeVerifyResult.setStatus( entity.getStatus() );
            if ( entity.getAmountWithoutTax() != null ) {
                pimDistributeVerifyResult.setAmountWithoutTax( entity.getAmountWithoutTax().toString() );
            }
            if ( entity.getTaxAmount() != null ) {
                pimDistributeVerifyResult.setTaxAmount( entity.getTaxAmount().toString() );
            }
            if ( entity.getAmountWithTax() != null ) {
                pimDistributeVerifyResult.setAmountWithTax( entity.getAmountWithTax().toString() );
            }
            pimDistributeVerifyResult.setTaxRate( entity.getTaxRate() );
            pimDistributeVerifyResult.setPaperDrewDate( entity.getPaperDrewDate() );
            pimDistributeVerifyResult.setPurchaserName( entity.getPurchaserName() );
            pimDistributeVerifyResult.setPurchaserTaxNo( entity.getPurchaserTaxNo() );
            pimDistributeVerifyResult.setPurchaserGroupId( entity.getPurchaserGroupId() );
            pimDistributeVerifyResult.setSellerName( entity.getSellerName() );
            pimDistributeVerifyResult.setSellerTaxNo( entity.getSellerTaxNo() );
            pimDistributeVerifyResult.setSellerGroupId( entity.getSellerGroupId() );
            pimDistributeVerifyResult.setGroupFlag( entity.getGroupFlag() );
            pimDistributeVerifyResult.setSpecialInvoiceFlag( entity.getSpecialInvoiceFlag() );
            pimDistributeVerifyResult.setSaleListFlag( entity.getSaleListFlag() );
            pimDistributeVerifyResult.setPurchaserAddress( entity.getPurchaserAddress() );
            pimDistributeVerifyResult.setPurchaserTel( entity.getPurchaserTel() );
            pimDistributeVerifyResult.setPurchaserAddrTel( entity.getPurchaserAddrTel() );
            pimDistributeVerifyResult.setPurchaserBankName( entity.getPurchaserBankName() );
            pimDistributeVerifyResult.setPurchaserBankAccount( entity.getPurchaserBankAccount() );
            pimDistributeVerifyResult.setPurchaserBankNameAccount( entity.getPurchaserBankNameAccount() );
            pimDistributeVerifyResult.setSellerAddress( entity.getSellerAddress() );
            pimDistributeVerifyResult.setSellerTel( entity.getSellerTel() );
            pimDistributeVerifyResult.setSellerAddrTel( entity.getSellerAddrTel() );
            pimDistributeVerifyResult.setSellerBankName( entity.getSellerBankName() );
            pimDistributeVerifyResult.setSellerBankAccount( entity.getSellerBankAccount() );
            pimDistributeVerifyResult.setSellerBankNameAccount( entity.getSellerBankNameAccount() );
            pimDistributeVerifyResult.setCashierName( entity.getCashierName() );
            pimDistributeVerifyResult.setCheckerName( entity.getCheckerName() );
            pimDistributeVerifyResult.setInvoicerName( entity.getInvoicerName() );
            pimDistributeVerifyResult.setPdfUrl( entity.getPdfUrl() );
            pimDistributeVerifyResult.setCustomerNo( entity.getCustomerNo() );
            pimDistributeVerifyResult.setRemark( entity.getRemark() );
            pimDistributeVerifyResult.setUpdateTime( dateToString( entity.getUpdateTime() ) );
            // Verification-specific fields: machine code, check code, cipher text, verification
            // status, request and response times, user name and remark. The two times go through
            // dateToString.
            pimDistributeVerifyResult.setMachineCode( entity.getMachineCode() );
            pimDistributeVerifyResult.setCheckCode( entity.getCheckCode() );
            pimDistributeVerifyResult.setCipherText( entity.getCipherText() );
            pimDistributeVerifyResult.setVeriStatus( entity.getVeriStatus() );
            pimDistributeVerifyResult.setVeriRequestTime( dateToString( entity.getVeriRequestTime() ) );
            pimDistributeVerifyResult.setVeriResponseTime( dateToString( entity.getVeriResponseTime() ) );
            pimDistributeVerifyResult.setVeriUserName( entity.getVeriUserName() );
            pimDistributeVerifyResult.setVeriRemark( entity.getVeriRemark() );
        }
        // Detail rows are converted one by one through
        // msPimInvoiceDetailRowListToPimDistributeDetailBeanList, which keeps the order and stores
        // null rows as null entries.
        if ( details != null ) {
            pimDistributeVerifyResult.setDetails( msPimInvoiceDetailRowListToPimDistributeDetailBeanList( details ) );
        }

        return pimDistributeVerifyResult;
    }

    /**
     * Builds the authentication-focused result from the invoice header alone. Unlike the match and
     * verify variants, it returns null exactly when the entity is null, and any non-null entity
     * fills every header and auth field.
     */
    @Override
    public PimDistributeAuthResult entityToAuthDistribute(PimInvoiceMainEntity entity) {
        if ( entity == null ) {
            return null;
        }

        PimDistributeAuthResult pimDistributeAuthResult = new PimDistributeAuthResult();

        pimDistributeAuthResult.setId( entity.getId() );
        pimDistributeAuthResult.setInvoiceType( entity.getInvoiceType() );
        pimDistributeAuthResult.setInvoiceNo( entity.getInvoiceNo() );
        pimDistributeAuthResult.setInvoiceCode( entity.getInvoiceCode() );
        pimDistributeAuthResult.setOriginInvoiceNo( entity.getOriginInvoiceNo() );
        pimDistributeAuthResult.setOriginInvoiceCode( entity.getOriginInvoiceCode() );
        pimDistributeAuthResult.setStatus( entity.getStatus() );
        // The three invoice amounts use the same null-guarded toString rule as the other
        // distribute results.
        if ( entity.getAmountWithoutTax() != null ) {
            pimDistributeAuthResult.setAmountWithoutTax( entity.getAmountWithoutTax().toString() );
        }
        if ( entity.getTaxAmount() != null ) {
            pimDistributeAuthResult.setTaxAmount( entity.getTaxAmount().toString() );
        }
        if ( entity.getAmountWithTax() != null ) {
            pimDistributeAuthResult.setAmountWithTax( entity.getAmountWithTax().toString() );
        }
        pimDistributeAuthResult.setTaxRate( entity.getTaxRate() );
        pimDistributeAuthResult.setPaperDrewDate( entity.getPaperDrewDate() );
        pimDistributeAuthResult.setPurchaserName( entity.getPurchaserName() );
        pimDistributeAuthResult.setPurchaserTaxNo( entity.getPurchaserTaxNo() );
        pimDistributeAuthResult.setPurchaserGroupId( entity.getPurchaserGroupId() );
        pimDistributeAuthResult.setSellerName( entity.getSellerName() );
        pimDistributeAuthResult.setSellerTaxNo( entity.getSellerTaxNo() );
        pimDistributeAuthResult.setSellerGroupId( entity.getSellerGroupId() );
        pimDistributeAuthResult.setGroupFlag( entity.getGroupFlag() );
        pimDistributeAuthResult.setSpecialInvoiceFlag( entity.getSpecialInvoiceFlag() );
        pimDistributeAuthResult.setSaleListFlag( entity.getSaleListFlag() );
        pimDistributeAuthResult.setPurchaserAddress( entity.getPurchaserAddress() );
        pimDistributeAuthResult.setPurchaserTel( entity.getPurchaserTel() );
        pimDistributeAuthResult.setPurchaserAddrTel( entity.getPurchaserAddrTel() );
        pimDistributeAuthResult.setPurchaserBankName( entity.getPurchaserBankName() );
        pimDistributeAuthResult.setPurchaserBankAccount( entity.getPurchaserBankAccount() );
        pimDistributeAuthResult.setPurchaserBankNameAccount( entity.getPurchaserBankNameAccount() );
        pimDistributeAuthResult.setSellerAddress( entity.getSellerAddress() );
        pimDistributeAuthResult.setSellerTel( entity.getSellerTel() );
        pimDistributeAuthResult.setSellerAddrTel( entity.getSellerAddrTel() );
        pimDistributeAuthResult.setSellerBankName( entity.getSellerBankName() );
        pimDistributeAuthResult.setSellerBankAccount( entity.getSellerBankAccount() );
        pimDistributeAuthResult.setSellerBankNameAccount( entity.getSellerBankNameAccount() );
        pimDistributeAuthResult.setCashierName( entity.getCashierName() );
        pimDistributeAuthResult.setCheckerName( entity.getCheckerName() );
        pimDistributeAuthResult.setInvoicerName( entity.getInvoicerName() );
        pimDistributeAuthResult.setPdfUrl( entity.getPdfUrl() );
        pimDistributeAuthResult.setCustomerNo( entity.getCustomerNo() );
        pimDistributeAuthResult.setRemark( entity.getRemark() );
        pimDistributeAuthResult.setUpdateTime( dateToString( entity.getUpdateTime() ) );
        // Auth-specific block: status, style, business date and tax period are copied as they are.
        // The request, check and response times go through dateToString. The requesting user,
        // effective tax amount, use, remark and bdkReason follow.
        pimDistributeAuthResult.setAuthStatus( entity.getAuthStatus() );
        pimDistributeAuthResult.setAuthStyle( entity.getAuthStyle() );
        pimDistributeAuthResult.setAuthBussiDate( entity.getAuthBussiDate() );
        pimDistributeAuthResult.setAuthTaxPeriod( entity.getAuthTaxPeriod() );
        pimDistributeAuthResult.setAuthRequestTime( dateToString( entity.getAuthRequestTime() ) );
        pimDistributeAuthResult.setCheckTime( dateToString( entity.getCheckTime() ) );
        pimDistributeAuthResult.setAuthResponseTime( dateToString( entity.getAuthResponseTime() ) );
        pimDistributeAuthResult.setAuthRequestUserName( entity.getAuthRequestUserName() );
        // The effective tax amount is guarded like the other amounts; for example, a value of
        // 12.50 becomes the text "12.50", and null leaves the field unset.
        if ( entity.getEffectiveTaxAmount() != null ) {
            pimDistributeAuthResult.setEffectiveTaxAmount( entity.getEffectiveTaxAmount().toString() );
        }
        pimDistributeAuthResult.setAuthUse( entity.getAuthUse() );
        pimDistributeAuthResult.setAuthRemark( entity.getAuthRemark() );
        pimDistributeAuthResult.setBdkReason( entity.getBdkReason() );

        return pimDistributeAuthResult;
    }

    /**
     * Builds the full distribute result from up to six sources: the invoice header, the business
     * record, detail rows, attachment images, compliance rows and original business numbers. It
     * returns null only when all six are null. Any other combination fills the fields of the
     * sources that are present and leaves the rest unset. The result is the input that toTowerBean
     * copies for the push bean.
     */
    @Override
    public PimDistributeResultNew entityToCommonDistribute(PimInvoiceMainEntity entity, PimInvoiceBusinessEntity businessEntity, List<MsPimInvoiceDetailRow> details, List<MsPimInvoiceAttachImagesRow> attachImages, List<PimComplianceRow> compliances, List<String> originalBussinessNos) {
        // For example, passing only a non-null compliance list yields a result whose only set
        // field is its compliance list copy.
        if ( entity == null && businessEntity == null && details == null && attachImages == null && compliances == null && originalBussinessNos == null ) {
            return null;
        }

        PimDistributeResultNew pimDistributeResultNew = new PimDistributeResultNew();

        // The header block covers everything the match, verify and auth variants copy. It adds
        // company, organisation and supplier ids, and the recognition, compliance, red, retreat,
        // charge-up, sale-confirmation, payment, freeze, lose and black states. The ext and tag
        // fields, image urls, and the turn-out, report, sign-for, audit and issue fields complete
        // it.
        if ( entity != null ) {
            pimDistributeResultNew.setId( entity.getId() );
            pimDistributeResultNew.setInvoiceType( entity.getInvoiceType() );
            pimDistributeResultNew.setInvoiceNo( entity.getInvoiceNo() );
            pimDistributeResultNew.setInvoiceCode( entity.getInvoiceCode() );
            pimDistributeResultNew.setOriginInvoiceNo( entity.getOriginInvoiceNo() );
            pimDistributeResultNew.setOriginInvoiceCode( entity.getOriginInvoiceCode() );
            pimDistributeResultNew.setStatus( entity.getStatus() );
            if ( entity.getAmountWithoutTax() != null ) {
                pimDistributeResultNew.setAmountWithoutTax( entity.getAmountWithoutTax().toString() );
            }
            if ( entity.getTaxAmount() != null ) {
                pimDistributeResultNew.setTaxAmount( entity.getTaxAmount().toString() );
            }
            if ( entity.getAmountWithTax() != null ) {
                pimDistributeResultNew.setAmountWithTax( entity.getAmountWithTax().toString() );
            }
            pimDistributeResultNew.setTaxRate( entity.getTaxRate() );
            pimDistributeResultNew.setPaperDrewDate( entity.getPaperDrewDate() );
            pimDistributeResultNew.setPurchaserName( entity.getPurchaserName() );
            pimDistributeResultNew.setPurchaserTaxNo( entity.getPurchaserTaxNo() );
            pimDistributeResultNew.setPurchaserGroupId( entity.getPurchaserGroupId() );
            pimDistributeResultNew.setSellerName( entity.getSellerName() );
            pimDistributeResultNew.setSellerTaxNo( entity.getSellerTaxNo() );
            pimDistributeResultNew.setSellerGroupId( entity.getSellerGroupId() );
            pimDistributeResultNew.setGroupFlag( entity.getGroupFlag() );
            pimDistributeResultNew.setSpecialInvoiceFlag( entity.getSpecialInvoiceFlag() );
            pimDistributeResultNew.setSaleListFlag( entity.getSaleListFlag() );
            pimDistributeResultNew.setPurchaserAddress( entity.getPurchaserAddress() );
            pimDistributeResultNew.setPurchaserTel( entity.getPurchaserTel() );
            pimDistributeResultNew.setPurchaserAddrTel( entity.getPurchaserAddrTel() );
            pimDistributeResultNew.setPurchaserBankName( entity.getPurchaserBankName() );
            pimDistributeResultNew.setPurchaserBankAccount( entity.getPurchaserBankAccount() );
            pimDistributeResultNew.setPurchaserBankNameAccount( entity.getPurchaserBankNameAccount() );
            pimDistributeResultNew.setSellerAddress( entity.getSellerAddress() );
            pimDistributeResultNew.setSellerTel( entity.getSellerTel() );
            pimDistributeResultNew.setSellerAddrTel( entity.getSellerAddrTel() );
            pimDistributeResultNew.setSellerBankName( entity.getSellerBankName() );
            pimDistributeResultNew.setSellerBankAccount( entity.getSellerBankAccount() );
            pimDistributeResultNew.setSellerBankNameAccount( entity.getSellerBankNameAccount() );
            pimDistributeResultNew.setCashierName( entity.getCashierName() );
            pimDistributeResultNew.setCheckerName( entity.getCheckerName() );
            pimDistributeResultNew.setInvoicerName( entity.getInvoicerName() );
            pimDistributeResultNew.setPdfUrl( entity.getPdfUrl() );
            pimDistributeResultNew.setCustomerNo( entity.getCustomerNo() );
            pimDistributeResultNew.setRemark( entity.getRemark() );
            pimDistributeResultNew.setUpdateTime( dateToString( entity.getUpdateTime() ) );
            // Organisation identities of both parties: company id, org id, external code and
            // number. The seller's supplier org, invoice id, image-view flag and sync status
            // follow.
            pimDistributeResultNew.setBussinessId( entity.getBussinessId() );
            pimDistributeResultNew.setBussinessNo( entity.getBussinessNo() );
            pimDistributeResultNew.setPurchaserCompanyId( entity.getPurchaserCompanyId() );
            pimDistributeResultNew.setPurchaserOrgId( entity.getPurchaserOrgId() );
            pimDistributeResultNew.setPurchaserExternalCode( entity.getPurchaserExternalCode() );
            pimDistributeResultNew.setPurchaserNo( entity.getPurchaserNo() );
            pimDistributeResultNew.setSellerCompanyId( entity.getSellerCompanyId() );
            pimDistributeResultNew.setSellerOrgId( entity.getSellerOrgId() );
            pimDistributeResultNew.setSellerSupplierOrgId( entity.getSellerSupplierOrgId() );
            pimDistributeResultNew.setSellerExternalCode( entity.getSellerExternalCode() );
            pimDistributeResultNew.setSellerNo( entity.getSellerNo() );
            pimDistributeResultNew.setSellerInvoiceId( entity.getSellerInvoiceId() );
            pimDistributeResultNew.setSellerViewImageFlag( entity.getSellerViewImageFlag() );
            pimDistributeResultNew.setSellerSyncStatus( entity.getSellerSyncStatus() );
            pimDistributeResultNew.setMachineCode( entity.getMachineCode() );
            pimDistributeResultNew.setCheckCode( entity.getCheckCode() );
            pimDistributeResultNew.setCipherText( entity.getCipherText() );
            pimDistributeResultNew.setInvoiceOrig( entity.getInvoiceOrig() );
            pimDistributeResultNew.setTitleOkFlag( entity.getTitleOkFlag() );
            pimDistributeResultNew.setDataOkFlag( entity.getDataOkFlag() );
            pimDistributeResultNew.setRecogStatus( entity.getRecogStatus() );
            pimDistributeResultNew.setRecogInvoiceId( entity.getRecogInvoiceId() );
            // Every timestamp in this block, including recognition, auth sync, verification, auth,
            // red, match, payment, check, sign-for, audit and flush times, goes through
            // dateToString. Plain date fields such as authBussiDate and paymentDate are copied as
            // they are.
            pimDistributeResultNew.setRecogResponseTime( dateToString( entity.getRecogResponseTime() ) );
            pimDistributeResultNew.setRecogUserName( entity.getRecogUserName() );
            pimDistributeResultNew.setComplianceStatus( entity.getComplianceStatus() );
            pimDistributeResultNew.setPurCompanyExceptionContent( entity.getPurCompanyExceptionContent() );
            pimDistributeResultNew.setComplianceContent( entity.getComplianceContent() );
            pimDistributeResultNew.setTaxInvoiceId( entity.getTaxInvoiceId() );
            pimDistributeResultNew.setAuthSyncStatus( entity.getAuthSyncStatus() );
            pimDistributeResultNew.setAuthSyncTime( dateToString( entity.getAuthSyncTime() ) );
            pimDistributeResultNew.setVeriInvoiceId( entity.getVeriInvoiceId() );
            pimDistributeResultNew.setVeriStatus( entity.getVeriStatus() );
            pimDistributeResultNew.setVeriRequestTime( dateToString( entity.getVeriRequestTime() ) );
            pimDistributeResultNew.setVeriResponseTime( dateToString( entity.getVeriResponseTime() ) );
            pimDistributeResultNew.setVeriUserName( entity.getVeriUserName() );
            pimDistributeResultNew.setAuthStatus( entity.getAuthStatus() );
            pimDistributeResultNew.setAuthStyle( entity.getAuthStyle() );
            pimDistributeResultNew.setAuthBussiDate( entity.getAuthBussiDate() );
            pimDistributeResultNew.setAuthTaxPeriod( entity.getAuthTaxPeriod() );
            pimDistributeResultNew.setAuthRequestTime( dateToString( entity.getAuthRequestTime() ) );
            pimDistributeResultNew.setAuthResponseTime( dateToString( entity.getAuthResponseTime() ) );
            pimDistributeResultNew.setAuthRequestUserName( entity.getAuthRequestUserName() );
            pimDistributeResultNew.setAuthSatisfyStatus( entity.getAuthSatisfyStatus() );
            pimDistributeResultNew.setRedStatus( entity.getRedStatus() );
            pimDistributeResultNew.setRedTime( dateToString( entity.getRedTime() ) );
            pimDistributeResultNew.setRedNotificationNo( entity.getRedNotificationNo() );
            pimDistributeResultNew.setRetreatStatus( entity.getRetreatStatus() );
            pimDistributeResultNew.setMatchStatus( entity.getMatchStatus() );
            if ( entity.getMatchAmount() != null ) {
                pimDistributeResultNew.setMatchAmount( entity.getMatchAmount().toString() );
            }
            pimDistributeResultNew.setMatchTime( dateToString( entity.getMatchTime() ) );
            pimDistributeResultNew.setChargeUpStatus( entity.getChargeUpStatus() );
            pimDistributeResultNew.setChargeUpNo( entity.getChargeUpNo() );
            pimDistributeResultNew.setChargeUpPeriod( entity.getChargeUpPeriod() );
            pimDistributeResultNew.setChargeUpPerson( entity.getChargeUpPerson() );
            pimDistributeResultNew.setSaleConfirmStatus( entity.getSaleConfirmStatus() );
            pimDistributeResultNew.setSaleConfirmNo( entity.getSaleConfirmNo() );
            pimDistributeResultNew.setSaleConfirmPeriod( entity.getSaleConfirmPeriod() );
            // The payment, match, effective tax and turn-out amounts all follow the null-guarded
            // toString rule, so a null amount leaves the corresponding text field null.
            if ( entity.getPaymentAmount() != null ) {
                pimDistributeResultNew.setPaymentAmount( entity.getPaymentAmount().toString() );
            }
            pimDistributeResultNew.setPaymentStatus( entity.getPaymentStatus() );
            pimDistributeResultNew.setPaymentNo( entity.getPaymentNo() );
            pimDistributeResultNew.setPaymentDate( entity.getPaymentDate() );
            pimDistributeResultNew.setPaymentTime( dateToString( entity.getPaymentTime() ) );
            pimDistributeResultNew.setPaymentUserName( entity.getPaymentUserName() );
            pimDistributeResultNew.setPaymentBatchNo( entity.getPaymentBatchNo() );
            pimDistributeResultNew.setFreezeStatus( entity.getFreezeStatus() );
            pimDistributeResultNew.setLoseStatus( entity.getLoseStatus() );
            pimDistributeResultNew.setBlackStatus( entity.getBlackStatus() );
            pimDistributeResultNew.setBlackRemark( entity.getBlackRemark() );
            pimDistributeResultNew.setCheckTime( dateToString( entity.getCheckTime() ) );
            // The three biz tags and Ext1 to Ext25 are copied without any conversion, so each
            // getter and setter pair must share a type.
            pimDistributeResultNew.setBizTag1( entity.getBizTag1() );
            pimDistributeResultNew.setBizTag2( entity.getBizTag2() );
            pimDistributeResultNew.setBizTag3( entity.getBizTag3() );
            pimDistributeResultNew.setExt1( entity.getExt1() );
            pimDistributeResultNew.setExt2( entity.getExt2() );
            pimDistributeResultNew.setExt3( entity.getExt3() );
            pimDistributeResultNew.setExt4( entity.getExt4() );
            pimDistributeResultNew.setExt5( entity.getExt5() );
            pimDistributeResultNew.setExt6( entity.getExt6() );
            pimDistributeResultNew.setExt7( entity.getExt7() );
            pimDistributeResultNew.setExt8( entity.getExt8() );
            pimDistributeResultNew.setExt9( entity.getExt9() );
            pimDistributeResultNew.setExt10( entity.getExt10() );
            pimDistributeResultNew.setExt11( entity.getExt11() );
            pimDistributeResultNew.setExt12( entity.getExt12() );
            pimDistributeResultNew.setExt13( entity.getExt13() );
            pimDistributeResultNew.setExt14( entity.getExt14() );
            pimDistributeResultNew.setExt15( entity.getExt15() );
            pimDistributeResultNew.setExt16( entity.getExt16() );
            pimDistributeResultNew.setExt17( entity.getExt17() );
            pimDistributeResultNew.setExt18( entity.getExt18() );
            pimDistributeResultNew.setExt19( entity.getExt19() );
            pimDistributeResultNew.setExt20( entity.getExt20() );
            pimDistributeResultNew.setExt21( entity.getExt21() );
            pimDistributeResultNew.setExt22( entity.getExt22() );
            pimDistributeResultNew.setExt23( entity.getExt23() );
            pimDistributeResultNew.setExt24( entity.getExt24() );
            pimDistributeResultNew.setExt25( entity.getExt25() );
            pimDistributeResultNew.setRecogDeductionImageUrl( entity.getRecogDeductionImageUrl() );
            pimDistributeResultNew.setRecogInvoiceImageUrl( entity.getRecogInvoiceImageUrl() );
            pimDistributeResultNew.setRecogChargeImageUrl( entity.getRecogChargeImageUrl() );
            pimDistributeResultNew.setAuthRemark( entity.getAuthRemark() );
            pimDistributeResultNew.setVeriRemark( entity.getVeriRemark() );
            pimDistributeResultNew.setRetreatRemark( entity.getRetreatRemark() );
            if ( entity.getEffectiveTaxAmount() != null ) {
                pimDistributeResultNew.setEffectiveTaxAmount( entity.getEffectiveTaxAmount().toString() );
            }
            pimDistributeResultNew.setAuthUse( entity.getAuthUse() );
            pimDistributeResultNew.setBdkReason( entity.getBdkReason() );
            pimDistributeResultNew.setTaxReformFlag( entity.getTaxReformFlag() );
            pimDistributeResultNew.setSenseWord( entity.getSenseWord() );
            pimDistributeResultNew.setSenseWordLevel( entity.getSenseWordLevel() );
            pimDistributeResultNew.setCustomRemark( entity.getCustomRemark() );
            pimDistributeResultNew.setWarnHandleStatus( entity.getWarnHandleStatus() );
            pimDistributeResultNew.setTurnOutStatus( entity.getTurnOutStatus() );
            pimDistributeResultNew.setTurnOutType( entity.getTurnOutType() );
            pimDistributeResultNew.setTurnOutPeriod( entity.getTurnOutPeriod() );
            if ( entity.getTurnOutAmount() != null ) {
                pimDistributeResultNew.setTurnOutAmount( entity.getTurnOutAmount().toString() );
            }
            pimDistributeResultNew.setReportNo( entity.getReportNo() );
            pimDistributeResultNew.setReportStatus( entity.getReportStatus() );
            pimDistributeResultNew.setSignForStatus( entity.getSignForStatus() );
            pimDistributeResultNew.setSignForPeriod( entity.getSignForPeriod() );
            pimDistributeResultNew.setSignForTime( dateToString( entity.getSignForTime() ) );
            pimDistributeResultNew.setBusinessTag( entity.getBusinessTag() );
            pimDistributeResultNew.setAuditStatus( entity.getAuditStatus() );
            pimDistributeResultNew.setAuditName( entity.getAuditName() );
            pimDistributeResultNew.setAuditTime( dateToString( entity.getAuditTime() ) );
            pimDistributeResultNew.setSectionName( entity.getSectionName() );
            pimDistributeResultNew.setOriginFile( entity.getOriginFile() );
            pimDistributeResultNew.setValidate( entity.getValidate() );
            pimDistributeResultNew.setIssueFlag( entity.getIssueFlag() );
            pimDistributeResultNew.setIssueName( entity.getIssueName() );
            pimDistributeResultNew.setIssueTaxNo( entity.getIssueTaxNo() );
            pimDistributeResultNew.setFlushTime( dateToString( entity.getFlushTime() ) );
            pimDistributeResultNew.setAllElectricInvoiceNo( entity.getAllElectricInvoiceNo() );
        }
        // Only the ncp fields come from the business record. Its handle time goes through
        // dateToString, and its part amount is turned into text with the same null guard as the
        // header amounts.
        if ( businessEntity != null ) {
            pimDistributeResultNew.setNcpType( businessEntity.getNcpType() );
            pimDistributeResultNew.setNcpHandleType( businessEntity.getNcpHandleType() );
            pimDistributeResultNew.setNcpHandleStatus( businessEntity.getNcpHandleStatus() );
            pimDistributeResultNew.setNcpHandleTime( dateToString( businessEntity.getNcpHandleTime() ) );
            pimDistributeResultNew.setNcpHandleUserName( businessEntity.getNcpHandleUserName() );
            pimDistributeResultNew.setNcpHandleRemark( businessEntity.getNcpHandleRemark() );
            if ( businessEntity.getNcpPartAmount() != null ) {
                pimDistributeResultNew.setNcpPartAmount( businessEntity.getNcpPartAmount().toString() );
            }
            pimDistributeResultNew.setNcpManageStatus( businessEntity.getNcpManageStatus() );
        }
        // Details are the only list this method converts element by element; the other three lists
        // are copied as they are.
        if ( details != null ) {
            pimDistributeResultNew.setDetails( msPimInvoiceDetailRowListToPimDistributeDetailBeanList( details ) );
        }
        // Attachment images are not converted, only placed in a new list. The result therefore
        // shares the image row objects with the caller, and a change to one of those objects after
        // the call shows in the result.
        if ( attachImages != null ) {
            List<MsPimInvoiceAttachImagesRow> list = attachImages;
            if ( list != null ) {
                pimDistributeResultNew.setAttachImages( new ArrayList<MsPimInvoiceAttachImagesRow>( list ) );
            }
        }
        // Compliance rows are already in their outbound form, so they are copied into a new list
        // with the row objects shared, just like the images.
        if ( compliances != null ) {
            List<PimComplianceRow> list1 = compliances;
            if ( list1 != null ) {
                pimDistributeResultNew.setCompliances( new ArrayList<PimComplianceRow>( list1 ) );
            }
        }
        // The original business numbers are copied the same way as in entityToMatchDistribute.
        if ( originalBussinessNos != null ) {
            List<String> list2 = originalBussinessNos;
            if ( list2 != null ) {
                pimDistributeResultNew.setOriginalBussinessNos( new ArrayList<String>( list2 ) );
            }
        }

        return pimDistributeResultNew;
    }

    /**
     * Copies a built PimDistributeResultNew into InvoiceDataPushTowerBean field by field. Amounts
     * and times are already strings in the source, so they go across with no further toString or
     * dateToString step. Only the fields named here cross over. For example, the auth status,
     * style and tax period, the effective tax amount and the ncp fields that
     * entityToCommonDistribute sets do not reach this bean.
     */
    @Override
    public InvoiceDataPushTowerBean toTowerBean(PimDistributeResultNew pimDistributeResultNew) {
        if ( pimDistributeResultNew == null ) {
            return null;
        }

        InvoiceDataPushTowerBean invoiceDataPushTowerBean = new InvoiceDataPushTowerBean();

        invoiceDataPushTowerBean.setId( pimDistributeResultNew.getId() );
        invoiceDataPushTowerBean.setInvoiceType( pimDistributeResultNew.getInvoiceType() );
        invoiceDataPushTowerBean.setInvoiceNo( pimDistributeResultNew.getInvoiceNo() );
        invoiceDataPushTowerBean.setInvoiceCode( pimDistributeResultNew.getInvoiceCode() );
        invoiceDataPushTowerBean.setOriginInvoiceNo( pimDistributeResultNew.getOriginInvoiceNo() );
        invoiceDataPushTowerBean.setOriginInvoiceCode( pimDistributeResultNew.getOriginInvoiceCode() );
        invoiceDataPushTowerBean.setStatus( pimDistributeResultNew.getStatus() );
        // Amounts are copied as the strings the earlier mapping produced. A null stays null, and a
        // value like "12.50" keeps its exact text.
        invoiceDataPushTowerBean.setAmountWithoutTax( pimDistributeResultNew.getAmountWithoutTax() );
        invoiceDataPushTowerBean.setTaxAmount( pimDistributeResultNew.getTaxAmount() );
        invoiceDataPushTowerBean.setAmountWithTax( pimDistributeResultNew.getAmountWithTax() );
        invoiceDataPushTowerBean.setTaxRate( pimDistributeResultNew.getTaxRate() );
        invoiceDataPushTowerBean.setPaperDrewDate( pimDistributeResultNew.getPaperDrewDate() );
        invoiceDataPushTowerBean.setPurchaserName( pimDistributeResultNew.getPurchaserName() );
        invoiceDataPushTowerBean.setPurchaserTaxNo( pimDistributeResultNew.getPurchaserTaxNo() );
        invoiceDataPushTowerBean.setPurchaserGroupId( pimDistributeResultNew.getPurchaserGroupId() );
        invoiceDataPushTowerBean.setSellerName( pimDistributeResultNew.getSellerName() );
        invoiceDataPushTowerBean.setSellerTaxNo( pimDistributeResultNew.getSellerTaxNo() );
        invoiceDataPushTowerBean.setSellerGroupId( pimDistributeResultNew.getSellerGroupId() );
        invoiceDataPushTowerBean.setGroupFlag( pimDistributeResultNew.getGroupFlag() );
        invoiceDataPushTowerBean.setSpecialInvoiceFlag( pimDistributeResultNew.getSpecialInvoiceFlag() );
        invoiceDataPushTowerBean.setSaleListFlag( pimDistributeResultNew.getSaleListFlag() );
        invoiceDataPushTowerBean.setPurchaserAddress( pimDistributeResultNew.getPurchaserAddress() );
        invoiceDataPushTowerBean.setPurchaserTel( pimDistributeResultNew.getPurchaserTel() );
        invoiceDataPushTowerBean.setPurchaserAddrTel( pimDistributeResultNew.getPurchaserAddrTel() );
        invoiceDataPushTowerBean.setPurchaserBankName( pimDistributeResultNew.getPurchaserBankName() );
        invoiceDataPushTowerBean.setPurchaserBankAccount( pimDistributeResultNew.getPurchaserBankAccount() );
        invoiceDataPushTowerBean.setPurchaserBankNameAccount( pimDistributeResultNew.getPurchaserBankNameAccount() );
        invoiceDataPushTowerBean.setSellerAddress( pimDistributeResultNew.getSellerAddress() );
        invoiceDataPushTowerBean.setSellerTel( pimDistributeResultNew.getSellerTel() );
        invoiceDataPushTowerBean.setSellerAddrTel( pimDistributeResultNew.getSellerAddrTel() );
        invoiceDataPushTowerBean.setSellerBankName( pimDistributeResultNew.getSellerBankName() );
        invoiceDataPushTowerBean.setSellerBankAccount( pimDistributeResultNew.getSellerBankAccount() );
        invoiceDataPushTowerBean.setSellerBankNameAccount( pimDistributeResultNew.getSellerBankNameAccount() );
        invoiceDataPushTowerBean.setCashierName( pimDistributeResultNew.getCashierName() );
        invoiceDataPushTowerBean.setCheckerName( pimDistributeResultNew.getCheckerName() );
        invoiceDataPushTowerBean.setInvoicerName( pimDistributeResultNew.getInvoicerName() );
        invoiceDataPushTowerBean.setPdfUrl( pimDistributeResultNew.getPdfUrl() );
        invoiceDataPushTowerBean.setCustomerNo( pimDistributeResultNew.getCustomerNo() );
        invoiceDataPushTowerBean.setRemark( pimDistributeResultNew.getRemark() );
        // The update time is already the dateToString output, so it reaches the push bean
        // unchanged.
        invoiceDataPushTowerBean.setUpdateTime( pimDistributeResultNew.getUpdateTime() );
        invoiceDataPushTowerBean.setBussinessId( pimDistributeResultNew.getBussinessId() );
        invoiceDataPushTowerBean.setBussinessNo( pimDistributeResultNew.getBussinessNo() );
        invoiceDataPushTowerBean.setPurchaserCompanyId( pimDistributeResultNew.getPurchaserCompanyId() );
        invoiceDataPushTowerBean.setPurchaserOrgId( pimDistributeResultNew.getPurchaserOrgId() );
        invoiceDataPushTowerBean.setPurchaserExternalCode( pimDistributeResultNew.getPurchaserExternalCode() );
        invoiceDataPushTowerBean.setPurchaserNo( pimDistributeResultNew.getPurchaserNo() );
        invoiceDataPushTowerBean.setSellerCompanyId( pimDistributeResultNew.getSellerCompanyId() );
        invoiceDataPushTowerBean.setSellerOrgId( pimDistributeResultNew.getSellerOrgId() );
        invoiceDataPushTowerBean.setSellerSupplierOrgId( pimDistributeResultNew.getSellerSupplierOrgId() );
        invoiceDataPushTowerBean.setSellerExternalCode( pimDistributeResultNew.getSellerExternalCode() );
        invoiceDataPushTowerBean.setSellerNo( pimDistributeResultNew.getSellerNo() );
        invoiceDataPushTowerBean.setSellerInvoiceId( pimDistributeResultNew.getSellerInvoiceId() );
        // Several fields are read from the source even though entityToCommonDistribute never sets
        // them: seller user name, seller sync time, the recognition user's account, phone and
        // email, batch id, charge-up time and vehicle info. They carry values only if the caller
        // filled them on the result before this call.
        invoiceDataPushTowerBean.setSellerUserName( pimDistributeResultNew.getSellerUserName() );
        invoiceDataPushTowerBean.setSellerViewImageFlag( pimDistributeResultNew.getSellerViewImageFlag() );
        invoiceDataPushTowerBean.setSellerSyncStatus( pimDistributeResultNew.getSellerSyncStatus() );
        invoiceDataPushTowerBean.setSellerSyncTime( pimDistributeResultNew.getSellerSyncTime() );
        invoiceDataPushTowerBean.setMachineCode( pimDistributeResultNew.getMachineCode() );
        invoiceDataPushTowerBean.setCheckCode( pimDistributeResultNew.getCheckCode() );
        invoiceDataPushTowerBean.setCipherText( pimDistributeResultNew.getCipherText() );
        invoiceDataPushTowerBean.setInvoiceOrig( pimDistributeResultNew.getInvoiceOrig() );
        invoiceDataPushTowerBean.setTitleOkFlag( pimDistributeResultNew.getTitleOkFlag() );
        invoiceDataPushTowerBean.setDataOkFlag( pimDistributeResultNew.getDataOkFlag() );
        invoiceDataPushTowerBean.setRecogStatus( pimDistributeResultNew.getRecogStatus() );
        invoiceDataPushTowerBean.setRecogInvoiceId( pimDistributeResultNew.getRecogInvoiceId() );
        invoiceDataPushTowerBean.setRecogResponseTime( pimDistributeResultNew.getRecogResponseTime() );
        invoiceDataPushTowerBean.setRecogUserName( pimDistributeResultNew.getRecogUserName() );
        invoiceDataPushTowerBean.setRecogUserAccount( pimDistributeResultNew.getRecogUserAccount() );
        invoiceDataPushTowerBean.setRecogUserPhone( pimDistributeResultNew.getRecogUserPhone() );
        invoiceDataPushTowerBean.setRecogUserEmail( pimDistributeResultNew.getRecogUserEmail() );
        invoiceDataPushTowerBean.setBatchId( pimDistributeResultNew.getBatchId() );
        invoiceDataPushTowerBean.setComplianceStatus( pimDistributeResultNew.getComplianceStatus() );
        invoiceDataPushTowerBean.setPurCompanyExceptionContent( pimDistributeResultNew.getPurCompanyExceptionContent() );
        invoiceDataPushTowerBean.setComplianceContent( pimDistributeResultNew.getComplianceContent() );
        invoiceDataPushTowerBean.setVeriInvoiceId( pimDistributeResultNew.getVeriInvoiceId() );
        invoiceDataPushTowerBean.setVeriStatus( pimDistributeResultNew.getVeriStatus() );
        invoiceDataPushTowerBean.setVeriRequestTime( pimDistributeResultNew.getVeriRequestTime() );
        invoiceDataPushTowerBean.setVeriResponseTime( pimDistributeResultNew.getVeriResponseTime() );
        invoiceDataPushTowerBean.setVeriUserName( pimDistributeResultNew.getVeriUserName() );
        invoiceDataPushTowerBean.setRedStatus( pimDistributeResultNew.getRedStatus() );
        invoiceDataPushTowerBean.setRedTime( pimDistributeResultNew.getRedTime() );
        invoiceDataPushTowerBean.setRedNotificationNo( pimDistributeResultNew.getRedNotificationNo() );
        invoiceDataPushTowerBean.setRetreatStatus( pimDistributeResultNew.getRetreatStatus() );
        invoiceDataPushTowerBean.setMatchStatus( pimDistributeResultNew.getMatchStatus() );
        invoiceDataPushTowerBean.setMatchAmount( pimDistributeResultNew.getMatchAmount() );
        invoiceDataPushTowerBean.setMatchTime( pimDistributeResultNew.getMatchTime() );
        invoiceDataPushTowerBean.setChargeUpStatus( pimDistributeResultNew.getChargeUpStatus() );
        invoiceDataPushTowerBean.setChargeUpNo( pimDistributeResultNew.getChargeUpNo() );
        invoiceDataPushTowerBean.setChargeUpTime( pimDistributeResultNew.getChargeUpTime() );
        invoiceDataPushTowerBean.setChargeUpPeriod( pimDistributeResultNew.getChargeUpPeriod() );
        invoiceDataPushTowerBean.setChargeUpPerson( pimDistributeResultNew.getChargeUpPerson() );
        invoiceDataPushTowerBean.setSaleConfirmStatus( pimDistributeResultNew.getSaleConfirmStatus() );
        invoiceDataPushTowerBean.setSaleConfirmNo( pimDistributeResultNew.getSaleConfirmNo() );
        invoiceDataPushTowerBean.setSaleConfirmPeriod( pimDistributeResultNew.getSaleConfirmPeriod() );
        invoiceDataPushTowerBean.setPaymentAmount( pimDistributeResultNew.getPaymentAmount() );
        invoiceDataPushTowerBean.setPaymentStatus( pimDistributeResultNew.getPaymentStatus() );
        invoiceDataPushTowerBean.setPaymentNo( pimDistributeResultNew.getPaymentNo() );
        invoiceDataPushTowerBean.setPaymentDate( pimDistributeResultNew.getPaymentDate() );
        invoiceDataPushTowerBean.setPaymentTime( pimDistributeResultNew.getPaymentTime() );
        invoiceDataPushTowerBean.setPaymentUserName( pimDistributeResultNew.getPaymentUserName() );
        invoiceDataPushTowerBean.setPaymentBatchNo( pimDistributeResultNew.getPaymentBatchNo() );
        invoiceDataPushTowerBean.setFreezeStatus( pimDistributeResultNew.getFreezeStatus() );
        invoiceDataPushTowerBean.setLoseStatus( pimDistributeResultNew.getLoseStatus() );
        invoiceDataPushTowerBean.setBlackStatus( pimDistributeResultNew.getBlackStatus() );
        invoiceDataPushTowerBean.setBlackRemark( pimDistributeResultNew.getBlackRemark() );
        invoiceDataPushTowerBean.setCheckTime( pimDistributeResultNew.getCheckTime() );
        invoiceDataPushTowerBean.setBizTag1( pimDistributeResultNew.getBizTag1() );
        invoiceDataPushTowerBean.setBizTag2( pimDistributeResultNew.getBizTag2() );
        invoiceDataPushTowerBean.setBizTag3( pimDistributeResultNew.getBizTag3() );
        invoiceDataPushTowerBean.setExt1( pimDistributeResultNew.getExt1() );
        invoiceDataPushTowerBean.setExt2( pimDistributeResultNew.getExt2() );
        invoiceDataPushTowerBean.setExt3( pimDistributeResultNew.getExt3() );
        invoiceDataPushTowerBean.setExt4( pimDistributeResultNew.getExt4() );
        invoiceDataPushTowerBean.setExt5( pimDistributeResultNew.getExt5() );
        invoiceDataPushTowerBean.setExt6( pimDistributeResultNew.getExt6() );
        invoiceDataPushTowerBean.setExt7( pimDistributeResultNew.getExt7() );
        invoiceDataPushTowerBean.setExt8( pimDistributeResultNew.getExt8() );
        invoiceDataPushTowerBean.setExt9( pimDistributeResultNew.getExt9() );
        invoiceDataPushTowerBean.setExt10( pimDistributeResultNew.getExt10() );
        invoiceDataPushTowerBean.setExt11( pimDistributeResultNew.getExt11() );
        invoiceDataPushTowerBean.setExt12( pimDistributeResultNew.getExt12() );
        invoiceDataPushTowerBean.setExt13( pimDistributeResultNew.getExt13() );
        invoiceDataPushTowerBean.setExt14( pimDistributeResultNew.getExt14() );
        invoiceDataPushTowerBean.setExt15( pimDistributeResultNew.getExt15() );
        invoiceDataPushTowerBean.setExt16( pimDistributeResultNew.getExt16() );
        invoiceDataPushTowerBean.setExt17( pimDistributeResultNew.getExt17() );
        invoiceDataPushTowerBean.setExt18( pimDistributeResultNew.getExt18() );
        invoiceDataPushTowerBean.setExt19( pimDistributeResultNew.getExt19() );
        invoiceDataPushTowerBean.setExt20( pimDistributeResultNew.getExt20() );
        invoiceDataPushTowerBean.setExt21( pimDistributeResultNew.getExt21() );
        invoiceDataPushTowerBean.setExt22( pimDistributeResultNew.getExt22() );
        invoiceDataPushTowerBean.setExt23( pimDistributeResultNew.getExt23() );
        invoiceDataPushTowerBean.setExt24( pimDistributeResultNew.getExt24() );
        invoiceDataPushTowerBean.setExt25( pimDistributeResultNew.getExt25() );
        invoiceDataPushTowerBean.setRecogDeductionImageUrl( pimDistributeResultNew.getRecogDeductionImageUrl() );
        invoiceDataPushTowerBean.setRecogInvoiceImageUrl( pimDistributeResultNew.getRecogInvoiceImageUrl() );
        invoiceDataPushTowerBean.setRecogChargeImageUrl( pimDistributeResultNew.getRecogChargeImageUrl() );
        invoiceDataPushTowerBean.setVeriRemark( pimDistributeResultNew.getVeriRemark() );
        invoiceDataPushTowerBean.setRetreatRemark( pimDistributeResultNew.getRetreatRemark() );
        invoiceDataPushTowerBean.setTaxReformFlag( pimDistributeResultNew.getTaxReformFlag() );
        invoiceDataPushTowerBean.setSenseWord( pimDistributeResultNew.getSenseWord() );
        invoiceDataPushTowerBean.setSenseWordLevel( pimDistributeResultNew.getSenseWordLevel() );
        invoiceDataPushTowerBean.setCustomRemark( pimDistributeResultNew.getCustomRemark() );
        invoiceDataPushTowerBean.setWarnHandleStatus( pimDistributeResultNew.getWarnHandleStatus() );
        invoiceDataPushTowerBean.setTurnOutStatus( pimDistributeResultNew.getTurnOutStatus() );
        invoiceDataPushTowerBean.setTurnOutType( pimDistributeResultNew.getTurnOutType() );
        invoiceDataPushTowerBean.setTurnOutPeriod( pimDistributeResultNew.getTurnOutPeriod() );
        invoiceDataPushTowerBean.setTurnOutAmount( pimDistributeResultNew.getTurnOutAmount() );
        invoiceDataPushTowerBean.setReportNo( pimDistributeResultNew.getReportNo() );
        invoiceDataPushTowerBean.setReportStatus( pimDistributeResultNew.getReportStatus() );
        invoiceDataPushTowerBean.setSignForStatus( pimDistributeResultNew.getSignForStatus() );
        invoiceDataPushTowerBean.setSignForPeriod( pimDistributeResultNew.getSignForPeriod() );
        invoiceDataPushTowerBean.setSignForTime( pimDistributeResultNew.getSignForTime() );
        invoiceDataPushTowerBean.setBusinessTag( pimDistributeResultNew.getBusinessTag() );
        invoiceDataPushTowerBean.setAuditStatus( pimDistributeResultNew.getAuditStatus() );
        invoiceDataPushTowerBean.setAuditName( pimDistributeResultNew.getAuditName() );
        invoiceDataPushTowerBean.setAuditTime( pimDistributeResultNew.getAuditTime() );
        invoiceDataPushTowerBean.setSectionName( pimDistributeResultNew.getSectionName() );
        invoiceDataPushTowerBean.setOriginFile( pimDistributeResultNew.getOriginFile() );
        invoiceDataPushTowerBean.setValidate( pimDistributeResultNew.getValidate() );
        invoiceDataPushTowerBean.setIssueFlag( pimDistributeResultNew.getIssueFlag() );
        invoiceDataPushTowerBean.setIssueName( pimDistributeResultNew.getIssueName() );
        invoiceDataPushTowerBean.setIssueTaxNo( pimDistributeResultNew.getIssueTaxNo() );
        invoiceDataPushTowerBean.setAuthSatisfyStatus( pimDistributeResultNew.getAuthSatisfyStatus() );
        invoiceDataPushTowerBean.setAuthRemark( pimDistributeResultNew.getAuthRemark() );
        invoiceDataPushTowerBean.setAuthRequestUserName( pimDistributeResultNew.getAuthRequestUserName() );
        // Each list is copied into a new ArrayList only when non-null, which gives the push bean
        // its own list objects. The detail beans, images and compliance rows inside those lists
        // are shared with the source result.
        List<PimDistributeDetailBean> list = pimDistributeResultNew.getDetails();
        if ( list != null ) {
            invoiceDataPushTowerBean.setDetails( new ArrayList<PimDistributeDetailBean>( list ) );
        }
        List<MsPimInvoiceAttachImagesRow> list1 = pimDistributeResultNew.getAttachImages();
        if ( list1 != null ) {
            invoiceDataPushTowerBean.setAttachImages( new ArrayList<MsPimInvoiceAttachImagesRow>( list1 ) );
        }
        List<PimComplianceRow> list2 = pimDistributeResultNew.getCompliances();
        if ( list2 != null ) {
            invoiceDataPushTowerBean.setCompliances( new ArrayList<PimComplianceRow>( list2 ) );
        }
        List<String> list3 = pimDistributeResultNew.getOriginalBussinessNos();
        if ( list3 != null ) {
            invoiceDataPushTowerBean.setOriginalBussinessNos( new ArrayList<String>( list3 ) );
        }
        // Vehicle info is handed over as the same object rather than a copy, so both beans refer
        // to one instance.
        invoiceDataPushTowerBean.setVehicleInfo( pimDistributeResultNew.getVehicleInfo() );
        invoiceDataPushTowerBean.setFlushTime( pimDistributeResultNew.getFlushTime() );

        return invoiceDataPushTowerBean;
    }

    /**
     * Copies the fourteen vehicle fields of the spread record one to one without conversion, so
     * each getter and setter pair must share a type. A null spread record gives null.
     */
    @Override
    public VehicleBean invoiceSpreadEntityTovehicleBean(PimInvoiceSpreadEntity pimInvoiceSpreadEntity) {
        if ( pimInvoiceSpreadEntity == null ) {
            return null;
        }

        VehicleBean vehicleBean = new VehicleBean();

        vehicleBean.setVehicleType( pimInvoiceSpreadEntity.getVehicleType() );
        vehicleBean.setVehicleBrand( pimInvoiceSpreadEntity.getVehicleBrand() );
        vehicleBean.setProductionArea( pimInvoiceSpreadEntity.getProductionArea() );
        vehicleBean.setCertNo( pimInvoiceSpreadEntity.getCertNo() );
        vehicleBean.setImportCertNo( pimInvoiceSpreadEntity.getImportCertNo() );
        vehicleBean.setInspectionNo( pimInvoiceSpreadEntity.getInspectionNo() );
        vehicleBean.setEngineNo( pimInvoiceSpreadEntity.getEngineNo() );
        vehicleBean.setOrganizationCode( pimInvoiceSpreadEntity.getOrganizationCode() );
        vehicleBean.setVin( pimInvoiceSpreadEntity.getVin() );
        vehicleBean.setTonnage( pimInvoiceSpreadEntity.getTonnage() );
        vehicleBean.setTaxPaidProof( pimInvoiceSpreadEntity.getTaxPaidProof() );
        vehicleBean.setMaxCapacity( pimInvoiceSpreadEntity.getMaxCapacity() );
        vehicleBean.setTaxAuthName( pimInvoiceSpreadEntity.getTaxAuthName() );
        vehicleBean.setTaxAuthCode( pimInvoiceSpreadEntity.getTaxAuthCode() );

        return vehicleBean;
    }

    /**
     * Builds a logistics push from the invoice header in which the seller is the receiver and the
     * purchaser is the sender. The receiver's address, company id and name, group id, org id, tax
     * number and phone come from the seller fields. The sender's company id, name, group id, org
     * id and tax number come from the purchaser fields.
     */
    @Override
    public PushLogisticsBean entityToLogistics(PimInvoiceMainEntity entity) {
        if ( entity == null ) {
            return null;
        }

        PushLogisticsBean pushLogisticsBean = new PushLogisticsBean();

        pushLogisticsBean.setReceiverAddr( entity.getSellerAddress() );
        pushLogisticsBean.setReceiverCompanyId( entity.getSellerCompanyId() );
        pushLogisticsBean.setReceiverCompanyName( entity.getSellerName() );
        pushLogisticsBean.setReceiverGroupId( entity.getSellerGroupId() );
        pushLogisticsBean.setReceiverOrgId( entity.getSellerOrgId() );
        pushLogisticsBean.setReceiverTaxNo( entity.getSellerTaxNo() );
        pushLogisticsBean.setReceiverTel( entity.getSellerTel() );
        pushLogisticsBean.setSenderCompanyId( entity.getPurchaserCompanyId() );
        pushLogisticsBean.setSenderCompanyName( entity.getPurchaserName() );
        pushLogisticsBean.setSenderGroupId( entity.getPurchaserGroupId() );
        pushLogisticsBean.setSenderOrgId( entity.getPurchaserOrgId() );
        pushLogisticsBean.setSenderTaxNo( entity.getPurchaserTaxNo() );
        // Amounts go across without conversion, unlike in the distribute results, so
        // PushLogisticsBean holds them in the entity's own type.
        pushLogisticsBean.setAmountWithTax( entity.getAmountWithTax() );
        pushLogisticsBean.setAmountWithoutTax( entity.getAmountWithoutTax() );
        pushLogisticsBean.setTaxAmount( entity.getTaxAmount() );
        // Invoice identity and both parties' address, name, number, tax number and phone are also
        // copied into their own purchaser and seller fields, so seller values appear twice: once
        // as receiver and once as seller.
        pushLogisticsBean.setBussinessNo( entity.getBussinessNo() );
        pushLogisticsBean.setInvoiceCode( entity.getInvoiceCode() );
        pushLogisticsBean.setInvoiceNo( entity.getInvoiceNo() );
        pushLogisticsBean.setInvoiceType( entity.getInvoiceType() );
        pushLogisticsBean.setPaperDrewDate( entity.getPaperDrewDate() );
        pushLogisticsBean.setPurchaserAddress( entity.getPurchaserAddress() );
        pushLogisticsBean.setPurchaserName( entity.getPurchaserName() );
        pushLogisticsBean.setPurchaserNo( entity.getPurchaserNo() );
        pushLogisticsBean.setPurchaserTaxNo( entity.getPurchaserTaxNo() );
        pushLogisticsBean.setPurchaserTel( entity.getPurchaserTel() );
        pushLogisticsBean.setSellerAddress( entity.getSellerAddress() );
        pushLogisticsBean.setSellerName( entity.getSellerName() );
        pushLogisticsBean.setSellerNo( entity.getSellerNo() );
        pushLogisticsBean.setSellerTaxNo( entity.getSellerTaxNo() );
        pushLogisticsBean.setSellerTel( entity.getSellerTel() );
        // Goods name and url, and the receiver's province, city, district and contact name, are
        // always set to empty strings. goodsOrig, goodsType and senderRole are always set to fixed
        // values, so nothing in the entity affects these fields.
        pushLogisticsBean.setGoodsName( "" );
        pushLogisticsBean.setGoodsOrig( 3 );
        pushLogisticsBean.setGoodsType( 2 );
        pushLogisticsBean.setGoodsUrl( "" );
        pushLogisticsBean.setReceiverCity( "" );
        pushLogisticsBean.setReceiverDistrict( "" );
        pushLogisticsBean.setReceiverName( "" );
        pushLogisticsBean.setReceiverProvince( "" );
        pushLogisticsBean.setSenderRole( 2 );
        // The recognised invoice image url is used unless StringUtils.isEmpty finds it null or
        // empty, in which case the deduction image url is used. For example, an invoice url of
        // null and a deduction url of "b" gives "b", while an invoice url of "a" gives "a"
        // whatever the deduction url is. When both are empty, the deduction value is taken, which
        // may be null.
        pushLogisticsBean.setInvoiceUrl( StringUtils.isEmpty( entity.getRecogInvoiceImageUrl() ) ? entity.getRecogDeductionImageUrl() : entity.getRecogInvoiceImageUrl() );

        return pushLogisticsBean;
    }

    /**
     * Builds a fuller PimCooperateBean than triggerToSellerCopy. It adds both tax numbers, the
     * auth business date and tax period, the payment date, both recognised image urls and the
     * recognition status.
     */
    @Override
    public PimCooperateBean toPimCooperate(PimInvoiceMainEntity invoiceMainEntity) {
        if ( invoiceMainEntity == null ) {
            return null;
        }

        PimCooperateBean pimCooperateBean = new PimCooperateBean();

        pimCooperateBean.setPurchaserTaxNo( invoiceMainEntity.getPurchaserTaxNo() );
        pimCooperateBean.setSellerTaxNo( invoiceMainEntity.getSellerTaxNo() );
        pimCooperateBean.setInvoiceCode( invoiceMainEntity.getInvoiceCode() );
        pimCooperateBean.setInvoiceNo( invoiceMainEntity.getInvoiceNo() );
        // Auth, payment, general, retreat and recognition statuses are set only when non-null,
        // keeping the bean's initial value otherwise. The dates, urls, tax numbers and invoice
        // identity are copied even when null.
        if ( invoiceMainEntity.getAuthStatus() != null ) {
            pimCooperateBean.setAuthStatus( invoiceMainEntity.getAuthStatus() );
        }
        pimCooperateBean.setAuthBussiDate( invoiceMainEntity.getAuthBussiDate() );
        if ( invoiceMainEntity.getPaymentStatus() != null ) {
            pimCooperateBean.setPaymentStatus( invoiceMainEntity.getPaymentStatus() );
        }
        pimCooperateBean.setPaymentDate( invoiceMainEntity.getPaymentDate() );
        if ( invoiceMainEntity.getStatus() != null ) {
            pimCooperateBean.setStatus( invoiceMainEntity.getStatus() );
        }
        if ( invoiceMainEntity.getRetreatStatus() != null ) {
            pimCooperateBean.setRetreatStatus( invoiceMainEntity.getRetreatStatus() );
        }
        pimCooperateBean.setInvoiceType( invoiceMainEntity.getInvoiceType() );
        pimCooperateBean.setRecogDeductionImageUrl( invoiceMainEntity.getRecogDeductionImageUrl() );
        pimCooperateBean.setRecogInvoiceImageUrl( invoiceMainEntity.getRecogInvoiceImageUrl() );
        if ( invoiceMainEntity.getRecogStatus() != null ) {
            pimCooperateBean.setRecogStatus( invoiceMainEntity.getRecogStatus() );
        }
        pimCooperateBean.setAuthTaxPeriod( invoiceMainEntity.getAuthTaxPeriod() );

        return pimCooperateBean;
    }

    /**
     * Copies the second-hand car fields of the spread record: vehicle type and brand, car and
     * registration numbers, vehicle place name, and the auctioneer and used-car market names,
     * addresses, tax numbers, bank info and phones. A null record gives null.
     */
    @Override
    public SecondHandCarInfo invoiceSpreadEntityToSecondHandCarInfo(PimInvoiceSpreadEntity queryInvoiceSpreadInfo) {
        if ( queryInvoiceSpreadInfo == null ) {
            return null;
        }

        SecondHandCarInfo secondHandCarInfo = new SecondHandCarInfo();

        secondHandCarInfo.setVehicleType( queryInvoiceSpreadInfo.getVehicleType() );
        secondHandCarInfo.setVehicleBrand( queryInvoiceSpreadInfo.getVehicleBrand() );
        secondHandCarInfo.setCarNumber( queryInvoiceSpreadInfo.getCarNumber() );
        secondHandCarInfo.setRegistrationNo( queryInvoiceSpreadInfo.getRegistrationNo() );
        // The total price is the only field converted, to text through toString, and only when
        // non-null; for example, 85000 becomes "85000".
        if ( queryInvoiceSpreadInfo.getTotalPrice() != null ) {
            secondHandCarInfo.setTotalPrice( queryInvoiceSpreadInfo.getTotalPrice().toString() );
        }
        secondHandCarInfo.setVehiclePlaceName( queryInvoiceSpreadInfo.getVehiclePlaceName() );
        secondHandCarInfo.setAuctioneersName( queryInvoiceSpreadInfo.getAuctioneersName() );
        secondHandCarInfo.setAuctioneersAddress( queryInvoiceSpreadInfo.getAuctioneersAddress() );
        secondHandCarInfo.setAuctioneersTaxNo( queryInvoiceSpreadInfo.getAuctioneersTaxNo() );
        secondHandCarInfo.setAuctioneersBankInfo( queryInvoiceSpreadInfo.getAuctioneersBankInfo() );
        secondHandCarInfo.setAuctioneersTel( queryInvoiceSpreadInfo.getAuctioneersTel() );
        secondHandCarInfo.setUsedCarMarketName( queryInvoiceSpreadInfo.getUsedCarMarketName() );
        secondHandCarInfo.setUsedCarMarketAddress( queryInvoiceSpreadInfo.getUsedCarMarketAddress() );
        secondHandCarInfo.setUsedCarMarketTaxNo( queryInvoiceSpreadInfo.getUsedCarMarketTaxNo() );
        secondHandCarInfo.setUsedCarMarketBankInfo( queryInvoiceSpreadInfo.getUsedCarMarketBankInfo() );
        secondHandCarInfo.setUsedCarMarketTel( queryInvoiceSpreadInfo.getUsedCarMarketTel() );

        return secondHandCarInfo;
    }

    /**
     * Maps a covering warrant record to the customs payment bean. The entity's tax number and
     * purchaser name become the buyer's. The tax bill number becomes the customs payment number
     * and the issuing date becomes the issue date. The tax period becomes the auth tax period, the
     * ensure time becomes the auth business date, and the auth use becomes the check purpose.
     */
    @Override
    public PimCustomsPaymentBean entityToCustomsPaymentDistribute(PimInvoiceCoveringWarrantEntity entity) {
        if ( entity == null ) {
            return null;
        }

        PimCustomsPaymentBean pimCustomsPaymentBean = new PimCustomsPaymentBean();

        pimCustomsPaymentBean.setBuyerTaxNo( entity.getTaxNo() );
        pimCustomsPaymentBean.setBuyerName( entity.getPurchaserName() );
        // Numeric ids become text through String.valueOf only when non-null. Without the guard,
        // String.valueOf would turn a null into the four-letter text "null" rather than leaving
        // the field unset. For example, group id 1001 gives buyer tenant id "1001".
        if ( entity.getGroupId() != null ) {
            pimCustomsPaymentBean.setBuyerTenantId( String.valueOf( entity.getGroupId() ) );
        }
        if ( entity.getCompanyId() != null ) {
            pimCustomsPaymentBean.setBuyerCompanyId( String.valueOf( entity.getCompanyId() ) );
        }
        if ( entity.getOrgId() != null ) {
            pimCustomsPaymentBean.setBuyerOrgId( String.valueOf( entity.getOrgId() ) );
        }
        pimCustomsPaymentBean.setCustomsPaymentNo( entity.getTaxBillNo() );
        pimCustomsPaymentBean.setDateIssued( entity.getIssuingDate() );
        // The auth status comes from the interface's mapIsCheck applied to the isCheck value. The
        // check time is the auth request time passed through dateToString.
        pimCustomsPaymentBean.setAuthStatus( mapIsCheck( entity.getIsCheck() ) );
        pimCustomsPaymentBean.setAuthTaxPeriod( entity.getTaxPeriod() );
        pimCustomsPaymentBean.setCheckTime( dateToString( entity.getAuthRequestTime() ) );
        if ( entity.getAuthUserId() != null ) {
            pimCustomsPaymentBean.setCheckUserId( String.valueOf( entity.getAuthUserId() ) );
        }
        pimCustomsPaymentBean.setCheckUserName( entity.getAuthUserName() );
        pimCustomsPaymentBean.setCheckPurpose( entity.getAuthUse() );
        pimCustomsPaymentBean.setAuthBussiDate( entity.getEnsureTime() );
        // Tax and effective tax amounts are first turned into text and then passed through the
        // interface's mapAmount. The non-null check must come first because toString on a null
        // amount would throw NullPointerException.
        if ( entity.getTaxAmount() != null ) {
            pimCustomsPaymentBean.setTaxAmount( mapAmount( entity.getTaxAmount().toString() ) );
        }
        if ( entity.getEffectiveTaxAmount() != null ) {
            pimCustomsPaymentBean.setEffectiveTaxAmount( mapAmount( entity.getEffectiveTaxAmount().toString() ) );
        }
        // The record id follows the same String.valueOf rule as the other numeric ids.
        if ( entity.getId() != null ) {
            pimCustomsPaymentBean.setId( String.valueOf( entity.getId() ) );
        }
        pimCustomsPaymentBean.setPayeeSubject( entity.getPayeeSubject() );
        pimCustomsPaymentBean.setAuthRemark( entity.getAuthRemark() );
        pimCustomsPaymentBean.setManageStatus( entity.getManageStatus() );
        // Create and update times both go through dateToString, like the check time.
        pimCustomsPaymentBean.setCreateTime( dateToString( entity.getCreateTime() ) );
        pimCustomsPaymentBean.setUpdateTime( dateToString( entity.getUpdateTime() ) );

        return pimCustomsPaymentBean;
    }

    /**
     * Builds the nested result type of PimCustomsPaymentResponse from the same warrant record.
     * Shared fields follow the rules of entityToCustomsPaymentDistribute. It leaves out the buyer
     * identity, record id, issue date, business date, tax amount, payee, manage status and
     * timestamps.
     */
    @Override
    public PimCustomsPaymentResponse.PimCustomsPaymentResult entityToCustomsPaymentResult(PimInvoiceCoveringWarrantEntity entity) {
        if ( entity == null ) {
            return null;
        }

        PimCustomsPaymentResponse.PimCustomsPaymentResult pimCustomsPaymentResult = new PimCustomsPaymentResponse.PimCustomsPaymentResult();

        pimCustomsPaymentResult.setCustomsPaymentNo( entity.getTaxBillNo() );
        // Payment number, auth status, tax period, check time, check user id and name, and check
        // purpose are derived exactly as in entityToCustomsPaymentDistribute, so the two outputs
        // agree for the same record.
        pimCustomsPaymentResult.setAuthStatus( mapIsCheck( entity.getIsCheck() ) );
        pimCustomsPaymentResult.setAuthTaxPeriod( entity.getTaxPeriod() );
        pimCustomsPaymentResult.setCheckTime( dateToString( entity.getAuthRequestTime() ) );
        if ( entity.getAuthUserId() != null ) {
            pimCustomsPaymentResult.setCheckUserId( String.valueOf( entity.getAuthUserId() ) );
        }
        pimCustomsPaymentResult.setCheckUserName( entity.getAuthUserName() );
        pimCustomsPaymentResult.setCheckPurpose( entity.getAuthUse() );
        // Only the effective tax amount is carried; it goes through the same null guard, toString
        // and mapAmount steps.
        if ( entity.getEffectiveTaxAmount() != null ) {
            pimCustomsPaymentResult.setEffectiveTaxAmount( mapAmount( entity.getEffectiveTaxAmount().toString() ) );
        }
        pimCustomsPaymentResult.setAuthRemark( entity.getAuthRemark() );

        return pimCustomsPaymentResult;
    }

    /**
     * Copies one detail row into a detail bean field by field. Amounts, quantities, prices,
     * discounts and rates go across without conversion, so they keep the row's types, unlike the
     * header amounts, which become text. A null row maps to null.
     */
    protected PimDistributeDetailBean msPimInvoiceDetailRowToPimDistributeDetailBean(MsPimInvoiceDetailRow msPimInvoiceDetailRow) {
        if ( msPimInvoiceDetailRow == null ) {
            return null;
        }

        PimDistributeDetailBean pimDistributeDetailBean = new PimDistributeDetailBean();

        // Invoice code and number are repeated on every detail bean, so each line item identifies
        // its invoice without the header.
        pimDistributeDetailBean.setInvoiceCode( msPimInvoiceDetailRow.getInvoiceCode() );
        pimDistributeDetailBean.setInvoiceNo( msPimInvoiceDetailRow.getInvoiceNo() );
        pimDistributeDetailBean.setCargoCode( msPimInvoiceDetailRow.getCargoCode() );
        pimDistributeDetailBean.setCargoName( msPimInvoiceDetailRow.getCargoName() );
        pimDistributeDetailBean.setItemSpec( msPimInvoiceDetailRow.getItemSpec() );
        pimDistributeDetailBean.setQuantityUnit( msPimInvoiceDetailRow.getQuantityUnit() );
        pimDistributeDetailBean.setQuantity( msPimInvoiceDetailRow.getQuantity() );
        pimDistributeDetailBean.setTaxRate( msPimInvoiceDetailRow.getTaxRate() );
        pimDistributeDetailBean.setUnitPrice( msPimInvoiceDetailRow.getUnitPrice() );
        pimDistributeDetailBean.setAmountWithoutTax( msPimInvoiceDetailRow.getAmountWithoutTax() );
        pimDistributeDetailBean.setTaxAmount( msPimInvoiceDetailRow.getTaxAmount() );
        pimDistributeDetailBean.setAmountWithTax( msPimInvoiceDetailRow.getAmountWithTax() );
        pimDistributeDetailBean.setDiscountWithoutTax( msPimInvoiceDetailRow.getDiscountWithoutTax() );
        pimDistributeDetailBean.setDiscountTax( msPimInvoiceDetailRow.getDiscountTax() );
        pimDistributeDetailBean.setDiscountWithTax( msPimInvoiceDetailRow.getDiscountWithTax() );
        pimDistributeDetailBean.setDiscountRate( msPimInvoiceDetailRow.getDiscountRate() );
        pimDistributeDetailBean.setTaxItem( msPimInvoiceDetailRow.getTaxItem() );
        pimDistributeDetailBean.setGoodsNoVer( msPimInvoiceDetailRow.getGoodsNoVer() );
        pimDistributeDetailBean.setGoodsTaxNo( msPimInvoiceDetailRow.getGoodsTaxNo() );
        pimDistributeDetailBean.setGoodsErpNo( msPimInvoiceDetailRow.getGoodsErpNo() );
        pimDistributeDetailBean.setPlateNumber( msPimInvoiceDetailRow.getPlateNumber() );
        pimDistributeDetailBean.setVehicleType( msPimInvoiceDetailRow.getVehicleType() );
        pimDistributeDetailBean.setTollStartDate( msPimInvoiceDetailRow.getTollStartDate() );
        pimDistributeDetailBean.setTollEndDate( msPimInvoiceDetailRow.getTollEndDate() );
        pimDistributeDetailBean.setTaxPreFlag( msPimInvoiceDetailRow.getTaxPreFlag() );
        pimDistributeDetailBean.setTaxPreContent( msPimInvoiceDetailRow.getTaxPreContent() );
        pimDistributeDetailBean.setTaxRateType( msPimInvoiceDetailRow.getTaxRateType() );
        pimDistributeDetailBean.setTaxDedunction( msPimInvoiceDetailRow.getTaxDedunction() );
        pimDistributeDetailBean.setDiscountFlag( msPimInvoiceDetailRow.getDiscountFlag() );
        pimDistributeDetailBean.setPriceMethod( msPimInvoiceDetailRow.getPriceMethod() );

        return pimDistributeDetailBean;
    }

    /**
     * Shared by entityToVerifyDistribute and entityToCommonDistribute. It returns null for a null
     * list; otherwise it returns a list of the same size and order with each row converted. An
     * empty list gives an empty list, and a null row gives a null entry.
     */
    protected List<PimDistributeDetailBean> msPimInvoiceDetailRowListToPimDistributeDetailBeanList(List<MsPimInvoiceDetailRow> list) {
        if ( list == null ) {
            return null;
        }

        // The list is sized to the input because exactly one bean is added per row.
        List<PimDistributeDetailBean> list1 = new ArrayList<PimDistributeDetailBean>( list.size() );
        for ( MsPimInvoiceDetailRow msPimInvoiceDetailRow : list ) {
            list1.add( msPimInvoiceDetailRowToPimDistributeDetailBean( msPimInvoiceDetailRow ) );
        }

        return list1;
    }
}
