/*
 * Converts invoice-domain records into client-facing row and response objects, plus one conversion
 * from system codes into export-field entities. Each list method sizes a new ArrayList to its
 * input and hands every element to the matching single-object method, so null and non-null
 * elements keep their positions. Each single-object method copies fields through setters onto a
 * fresh target. A value that is rendered as text gets a null check first, and timestamps go
 * through the PimQueryMapper helpers dateToString and dateToLong. The quota types chain together:
 * an authorization request becomes a tax-number quota parameter, which feeds both the lookup
 * parameter and the quota response. The class holds no fields, so calls share no state and need no
 * particular order.
 */
package com.calnelor.phoenix.pim.common.mapstuct;

import com.calnelor.phoenix.pim.client.model.MiddleInvoiceDetailResponse;
import com.calnelor.phoenix.pim.client.model.MsGetAuthTaxAmountQuotaRequest;
import com.calnelor.phoenix.pim.client.model.MsGetTaxNoQuotaReqParam;
import com.calnelor.phoenix.pim.client.model.MsGetTaxNoQuotaRespParam;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceAttachImagesRow;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceComplianceRow;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceCustomDictRow;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceCustomExportField;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDetailRow;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDownloadRow;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceHistoryRow;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRow;
import com.calnelor.phoenix.pim.client.model.MsPublicBillInvoice;
import com.calnelor.phoenix.pim.client.model.MsSpreadInfo;
import com.calnelor.phoenix.pim.client.model.PimOpenGetInvoicesByBillResponse;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceAttachImageEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceBusinessEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceComplianceEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCustomDictEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCustomExportEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceDownloadEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceHistoryEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceSpreadEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceSyscodeEntity;
import com.calnelor.purconfig.client.model.MsFindAuthQuotaPram;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring bean so services can inject this mapper through the PimQueryMapper type.
 * The instance keeps nothing between calls, so one shared bean can serve every caller.
 */
@Component
public class PimQueryMapperImpl implements PimQueryMapper {

    /**
     * Builds one MsPimInvoiceRow per main invoice entity by calling invoiceEntityToRow for each
     * element in list order. For example, entities [A, null, B] give [rowA, null, rowB], because
     * the per-element method returns null for a null element and the loop adds it anyway. An empty
     * input list gives a new empty list, not null.
     */
    @Override
    public List<MsPimInvoiceRow> invoiceEntityListToRowList(List<PimInvoiceMainEntity> entityList) {
        // A null list maps to null rather than to an empty list, so callers must tell "no input"
        // apart from "no rows". Every other list method in this class follows the same convention.
        if ( entityList == null ) {
            return null;
        }

        // The initial capacity equals the input size, so the loop fills the list without growing
        // it.
        List<MsPimInvoiceRow> list = new ArrayList<MsPimInvoiceRow>( entityList.size() );
        for ( PimInvoiceMainEntity pimInvoiceMainEntity : entityList ) {
            list.add( invoiceEntityToRow( pimInvoiceMainEntity ) );
        }

        return list;
    }

    /**
     * Turns a list of attachment image entities into FileInfo objects through
     * invoiceAttachImageToOriginFile. The output has the same length and order as the input, and
     * null entries stay null.
     */
    @Override
    public List<MsPimInvoiceRow.FileInfo> invoiceAttachImagesToOriginFiles(List<PimInvoiceAttachImageEntity> invoiceAttachImage) {
        if ( invoiceAttachImage == null ) {
            return null;
        }

        List<MsPimInvoiceRow.FileInfo> list = new ArrayList<MsPimInvoiceRow.FileInfo>( invoiceAttachImage.size() );
        for ( PimInvoiceAttachImageEntity pimInvoiceAttachImageEntity : invoiceAttachImage ) {
            list.add( invoiceAttachImageToOriginFile( pimInvoiceAttachImageEntity ) );
        }

        return list;
    }

    /**
     * Builds a FileInfo from only three attachment fields: the image URL becomes the file URL, the
     * file type becomes text, and the invoice sheet is copied. Ids, statuses and audit fields of
     * the attachment are dropped. Use pimInvoiceAttachImageEntityToMsPimInvoiceAttachImagesRow
     * when the full attachment record is needed.
     */
    @Override
    public MsPimInvoiceRow.FileInfo invoiceAttachImageToOriginFile(PimInvoiceAttachImageEntity invoiceAttachImage) {
        if ( invoiceAttachImage == null ) {
            return null;
        }

        MsPimInvoiceRow.FileInfo fileInfo = new MsPimInvoiceRow.FileInfo();

        // The source is called imageUrl but the target is called fileUrl. A rename on either side
        // has to update this line by hand.
        fileInfo.setFileUrl( invoiceAttachImage.getImageUrl() );
        // The file type is written as text only when it is present. For example, a file type of 2
        // becomes "2", while a null type leaves fileType unset on the new FileInfo instead of
        // storing the text "null".
        if ( invoiceAttachImage.getFileType() != null ) {
            fileInfo.setFileType( String.valueOf( invoiceAttachImage.getFileType() ) );
        }
        fileInfo.setInvoiceSheet( invoiceAttachImage.getInvoiceSheet() );

        return fileInfo;
    }

    /**
     * Maps public bill invoices into the open-API InvoiceInfo list, delegating each element to
     * msPublicBillInvoiceToInvoiceInfo. The output keeps the input order, and a null list returns
     * null.
     */
    @Override
    public List<PimOpenGetInvoicesByBillResponse.InvoiceInfo> publicBillInvoicesToInvoiceInfos(List<MsPublicBillInvoice> msPublicBillInvoices) {
        if ( msPublicBillInvoices == null ) {
            return null;
        }

        List<PimOpenGetInvoicesByBillResponse.InvoiceInfo> list = new ArrayList<PimOpenGetInvoicesByBillResponse.InvoiceInfo>( msPublicBillInvoices.size() );
        for ( MsPublicBillInvoice msPublicBillInvoice : msPublicBillInvoices ) {
            list.add( msPublicBillInvoiceToInvoiceInfo( msPublicBillInvoice ) );
        }

        return list;
    }

    /**
     * Copies one main invoice entity onto a new MsPimInvoiceRow field by field. Ids, codes, flags
     * and statuses are copied unchanged. Timestamps pass through dateToString, and the amount-like
     * fields are turned into text with toString only when they are non-null. The NCP handling
     * fields are not set here: invoiceBusinessEntityListToRowList writes them onto an existing row
     * afterwards.
     */
    @Override
    public MsPimInvoiceRow invoiceEntityToRow(PimInvoiceMainEntity entity) {
        if ( entity == null ) {
            return null;
        }

        MsPimInvoiceRow msPimInvoiceRow = new MsPimInvoiceRow();

        // The row's id starts as the main entity's id. A later call to
        // invoiceBusinessEntityListToRowList on the same row replaces it with the business
        // entity's id.
        msPimInvoiceRow.setId( entity.getId() );
        msPimInvoiceRow.setInvoiceType( entity.getInvoiceType() );
        msPimInvoiceRow.setInvoiceNo( entity.getInvoiceNo() );
        msPimInvoiceRow.setInvoiceCode( entity.getInvoiceCode() );
        msPimInvoiceRow.setStatus( entity.getStatus() );
        // Every timestamp field on the row is typed as the result of dateToString. A date column
        // added to the entity must go through the same helper, or the setter's type will not
        // match.
        msPimInvoiceRow.setCreateTime( dateToString( entity.getCreateTime() ) );
        msPimInvoiceRow.setUpdateTime( dateToString( entity.getUpdateTime() ) );
        msPimInvoiceRow.setCreateUserId( entity.getCreateUserId() );
        msPimInvoiceRow.setCreateUserName( entity.getCreateUserName() );
        msPimInvoiceRow.setUpdateUserId( entity.getUpdateUserId() );
        msPimInvoiceRow.setUpdateUserName( entity.getUpdateUserName() );
        msPimInvoiceRow.setBussinessId( entity.getBussinessId() );
        msPimInvoiceRow.setBussinessNo( entity.getBussinessNo() );
        msPimInvoiceRow.setGroupFlag( entity.getGroupFlag() );
        msPimInvoiceRow.setPurchaserName( entity.getPurchaserName() );
        msPimInvoiceRow.setPurchaserTaxNo( entity.getPurchaserTaxNo() );
        msPimInvoiceRow.setPurchaserGroupId( entity.getPurchaserGroupId() );
        msPimInvoiceRow.setPurchaserCompanyId( entity.getPurchaserCompanyId() );
        msPimInvoiceRow.setPurchaserOrgId( entity.getPurchaserOrgId() );
        msPimInvoiceRow.setPurchaserExternalCode( entity.getPurchaserExternalCode() );
        msPimInvoiceRow.setPurchaserNo( entity.getPurchaserNo() );
        msPimInvoiceRow.setSellerName( entity.getSellerName() );
        msPimInvoiceRow.setSellerTaxNo( entity.getSellerTaxNo() );
        msPimInvoiceRow.setSellerGroupId( entity.getSellerGroupId() );
        msPimInvoiceRow.setSellerCompanyId( entity.getSellerCompanyId() );
        msPimInvoiceRow.setSellerOrgId( entity.getSellerOrgId() );
        msPimInvoiceRow.setSellerSupplierOrgId( entity.getSellerSupplierOrgId() );
        msPimInvoiceRow.setSellerExternalCode( entity.getSellerExternalCode() );
        msPimInvoiceRow.setSellerNo( entity.getSellerNo() );
        msPimInvoiceRow.setSellerInvoiceId( entity.getSellerInvoiceId() );
        msPimInvoiceRow.setSellerViewImageFlag( entity.getSellerViewImageFlag() );
        msPimInvoiceRow.setSellerSyncStatus( entity.getSellerSyncStatus() );
        msPimInvoiceRow.setSellerOrigin( entity.getSellerOrigin() );
        msPimInvoiceRow.setTaxRate( entity.getTaxRate() );
        // The amount fields are guarded one by one. A null amount leaves the row field unset
        // instead of calling toString on null, which would throw NullPointerException. For
        // example, a tax amount of 13.00 becomes "13.00", and a missing reserve amount stays null.
        if ( entity.getAmountWithoutTax() != null ) {
            msPimInvoiceRow.setAmountWithoutTax( entity.getAmountWithoutTax().toString() );
        }
        if ( entity.getTaxAmount() != null ) {
            msPimInvoiceRow.setTaxAmount( entity.getTaxAmount().toString() );
        }
        if ( entity.getAmountWithTax() != null ) {
            msPimInvoiceRow.setAmountWithTax( entity.getAmountWithTax().toString() );
        }
        if ( entity.getReserveAmountWithoutTax() != null ) {
            msPimInvoiceRow.setReserveAmountWithoutTax( entity.getReserveAmountWithoutTax().toString() );
        }
        if ( entity.getReserveTaxAmount() != null ) {
            msPimInvoiceRow.setReserveTaxAmount( entity.getReserveTaxAmount().toString() );
        }
        if ( entity.getReserveAmountWithTax() != null ) {
            msPimInvoiceRow.setReserveAmountWithTax( entity.getReserveAmountWithTax().toString() );
        }
        // The paper drawing date is copied directly instead of going through dateToString, so the
        // entity and the row already use the same type for it.
        msPimInvoiceRow.setPaperDrewDate( entity.getPaperDrewDate() );
        msPimInvoiceRow.setMachineCode( entity.getMachineCode() );
        msPimInvoiceRow.setCheckCode( entity.getCheckCode() );
        msPimInvoiceRow.setCipherText( entity.getCipherText() );
        msPimInvoiceRow.setInvoiceOrig( entity.getInvoiceOrig() );
        msPimInvoiceRow.setSpecialInvoiceFlag( entity.getSpecialInvoiceFlag() );
        msPimInvoiceRow.setTitleOkFlag( entity.getTitleOkFlag() );
        msPimInvoiceRow.setSaleListFlag( entity.getSaleListFlag() );
        msPimInvoiceRow.setDataOkFlag( entity.getDataOkFlag() );
        msPimInvoiceRow.setRecogStatus( entity.getRecogStatus() );
        msPimInvoiceRow.setRecogImageStatus( entity.getRecogImageStatus() );
        msPimInvoiceRow.setRecogInvoiceId( entity.getRecogInvoiceId() );
        msPimInvoiceRow.setRecogResponseTime( dateToString( entity.getRecogResponseTime() ) );
        msPimInvoiceRow.setRecogUserName( entity.getRecogUserName() );
        // The originFile value is copied as it is. This method does not call
        // invoiceAttachImagesToOriginFiles, so attachment-derived FileInfo lists are not attached
        // to the row here.
        msPimInvoiceRow.setOriginFile( entity.getOriginFile() );
        msPimInvoiceRow.setComplianceStatus( entity.getComplianceStatus() );
        msPimInvoiceRow.setTaxInvoiceId( entity.getTaxInvoiceId() );
        msPimInvoiceRow.setAuthSyncStatus( entity.getAuthSyncStatus() );
        msPimInvoiceRow.setAuthSyncTime( dateToString( entity.getAuthSyncTime() ) );
        msPimInvoiceRow.setVeriInvoiceId( entity.getVeriInvoiceId() );
        msPimInvoiceRow.setVeriStatus( entity.getVeriStatus() );
        msPimInvoiceRow.setVeriRemark( entity.getVeriRemark() );
        msPimInvoiceRow.setValidate( entity.getValidate() );
        msPimInvoiceRow.setVeriRequestTime( dateToString( entity.getVeriRequestTime() ) );
        msPimInvoiceRow.setVeriResponseTime( dateToString( entity.getVeriResponseTime() ) );
        msPimInvoiceRow.setVeriUserName( entity.getVeriUserName() );
        msPimInvoiceRow.setAuthStatus( entity.getAuthStatus() );
        msPimInvoiceRow.setAuthSatisfyStatus( entity.getAuthSatisfyStatus() );
        msPimInvoiceRow.setAuthStyle( entity.getAuthStyle() );
        msPimInvoiceRow.setAuthBussiDate( entity.getAuthBussiDate() );
        msPimInvoiceRow.setAuthTaxPeriod( entity.getAuthTaxPeriod() );
        msPimInvoiceRow.setAuthRequestTime( dateToString( entity.getAuthRequestTime() ) );
        msPimInvoiceRow.setAuthResponseTime( dateToString( entity.getAuthResponseTime() ) );
        msPimInvoiceRow.setAuthRequestUserName( entity.getAuthRequestUserName() );
        msPimInvoiceRow.setAuthRemark( entity.getAuthRemark() );
        msPimInvoiceRow.setRedStatus( entity.getRedStatus() );
        msPimInvoiceRow.setRedTime( dateToString( entity.getRedTime() ) );
        msPimInvoiceRow.setRedNotificationNo( entity.getRedNotificationNo() );
        msPimInvoiceRow.setRetreatStatus( entity.getRetreatStatus() );
        msPimInvoiceRow.setRetreatRemark( entity.getRetreatRemark() );
        msPimInvoiceRow.setMatchStatus( entity.getMatchStatus() );
        // The match, charge-up, payment, effective-tax and turn-out amounts follow the same rule:
        // they become text only when present, otherwise the row field stays null.
        if ( entity.getMatchAmount() != null ) {
            msPimInvoiceRow.setMatchAmount( entity.getMatchAmount().toString() );
        }
        msPimInvoiceRow.setMatchTime( dateToString( entity.getMatchTime() ) );
        msPimInvoiceRow.setChargeUpStatus( entity.getChargeUpStatus() );
        msPimInvoiceRow.setChargeUpNo( entity.getChargeUpNo() );
        if ( entity.getChargeUpAmount() != null ) {
            msPimInvoiceRow.setChargeUpAmount( entity.getChargeUpAmount().toString() );
        }
        msPimInvoiceRow.setChargeUpPeriod( entity.getChargeUpPeriod() );
        msPimInvoiceRow.setChargeUpPerson( entity.getChargeUpPerson() );
        msPimInvoiceRow.setReportStatus( entity.getReportStatus() );
        msPimInvoiceRow.setReportNo( entity.getReportNo() );
        msPimInvoiceRow.setReportTime( dateToString( entity.getReportTime() ) );
        msPimInvoiceRow.setSaleConfirmStatus( entity.getSaleConfirmStatus() );
        msPimInvoiceRow.setSaleConfirmNo( entity.getSaleConfirmNo() );
        msPimInvoiceRow.setSaleConfirmPeriod( entity.getSaleConfirmPeriod() );
        if ( entity.getPaymentAmount() != null ) {
            msPimInvoiceRow.setPaymentAmount( entity.getPaymentAmount().toString() );
        }
        msPimInvoiceRow.setPaymentStatus( entity.getPaymentStatus() );
        msPimInvoiceRow.setPaymentNo( entity.getPaymentNo() );
        msPimInvoiceRow.setPaymentDate( entity.getPaymentDate() );
        msPimInvoiceRow.setPaymentTime( dateToString( entity.getPaymentTime() ) );
        msPimInvoiceRow.setPaymentUserName( entity.getPaymentUserName() );
        msPimInvoiceRow.setFreezeStatus( entity.getFreezeStatus() );
        msPimInvoiceRow.setLoseStatus( entity.getLoseStatus() );
        msPimInvoiceRow.setBlackStatus( entity.getBlackStatus() );
        msPimInvoiceRow.setInvoiceColor( entity.getInvoiceColor() );
        msPimInvoiceRow.setBlackRemark( entity.getBlackRemark() );
        msPimInvoiceRow.setWarnHandleStatus( entity.getWarnHandleStatus() );
        msPimInvoiceRow.setWarnHandleRemark( entity.getWarnHandleRemark() );
        msPimInvoiceRow.setSenseWord( entity.getSenseWord() );
        msPimInvoiceRow.setSenseWordLevel( entity.getSenseWordLevel() );
        msPimInvoiceRow.setPurCompanyExceptionContent( entity.getPurCompanyExceptionContent() );
        msPimInvoiceRow.setCustomRemark( entity.getCustomRemark() );
        msPimInvoiceRow.setComplianceContent( entity.getComplianceContent() );
        msPimInvoiceRow.setHangStatus( entity.getHangStatus() );
        msPimInvoiceRow.setHangRemark( entity.getHangRemark() );
        msPimInvoiceRow.setTaxReformFlag( entity.getTaxReformFlag() );
        msPimInvoiceRow.setCheckTime( dateToString( entity.getCheckTime() ) );
        if ( entity.getEffectiveTaxAmount() != null ) {
            msPimInvoiceRow.setEffectiveTaxAmount( entity.getEffectiveTaxAmount().toString() );
        }
        msPimInvoiceRow.setAuthUse( entity.getAuthUse() );
        msPimInvoiceRow.setBdkReason( entity.getBdkReason() );
        msPimInvoiceRow.setTurnOutStatus( entity.getTurnOutStatus() );
        msPimInvoiceRow.setTurnOutType( entity.getTurnOutType() );
        if ( entity.getTurnOutAmount() != null ) {
            msPimInvoiceRow.setTurnOutAmount( entity.getTurnOutAmount().toString() );
        }
        msPimInvoiceRow.setTurnOutPeriod( entity.getTurnOutPeriod() );
        msPimInvoiceRow.setSignForStatus( entity.getSignForStatus() );
        msPimInvoiceRow.setSignForPeriod( entity.getSignForPeriod() );
        msPimInvoiceRow.setSignForTime( dateToString( entity.getSignForTime() ) );
        msPimInvoiceRow.setSendStatus( entity.getSendStatus() );
        msPimInvoiceRow.setSendRemark( entity.getSendRemark() );
        msPimInvoiceRow.setReimbursementStatus( entity.getReimbursementStatus() );
        msPimInvoiceRow.setWarnTime( dateToString( entity.getWarnTime() ) );
        msPimInvoiceRow.setBizTag1( entity.getBizTag1() );
        msPimInvoiceRow.setBizTag2( entity.getBizTag2() );
        msPimInvoiceRow.setBizTag3( entity.getBizTag3() );
        msPimInvoiceRow.setCustomerNo( entity.getCustomerNo() );
        msPimInvoiceRow.setBusinessTag( entity.getBusinessTag() );
        msPimInvoiceRow.setAuditStatus( entity.getAuditStatus() );
        msPimInvoiceRow.setAuditName( entity.getAuditName() );
        msPimInvoiceRow.setAuditTime( dateToString( entity.getAuditTime() ) );
        msPimInvoiceRow.setIssueFlag( entity.getIssueFlag() );
        msPimInvoiceRow.setIssueTaxNo( entity.getIssueTaxNo() );
        msPimInvoiceRow.setIssueName( entity.getIssueName() );
        msPimInvoiceRow.setPurchaserAddress( entity.getPurchaserAddress() );
        msPimInvoiceRow.setPurchaserTel( entity.getPurchaserTel() );
        msPimInvoiceRow.setPurchaserAddrTel( entity.getPurchaserAddrTel() );
        msPimInvoiceRow.setPurchaserBankName( entity.getPurchaserBankName() );
        msPimInvoiceRow.setPurchaserBankAccount( entity.getPurchaserBankAccount() );
        msPimInvoiceRow.setPurchaserBankNameAccount( entity.getPurchaserBankNameAccount() );
        msPimInvoiceRow.setSellerAddress( entity.getSellerAddress() );
        msPimInvoiceRow.setSellerTel( entity.getSellerTel() );
        msPimInvoiceRow.setSellerAddrTel( entity.getSellerAddrTel() );
        msPimInvoiceRow.setSellerBankName( entity.getSellerBankName() );
        msPimInvoiceRow.setSellerBankAccount( entity.getSellerBankAccount() );
        msPimInvoiceRow.setSellerBankNameAccount( entity.getSellerBankNameAccount() );
        msPimInvoiceRow.setCashierName( entity.getCashierName() );
        msPimInvoiceRow.setCheckerName( entity.getCheckerName() );
        msPimInvoiceRow.setInvoicerName( entity.getInvoicerName() );
        msPimInvoiceRow.setRecogDeductionImageUrl( entity.getRecogDeductionImageUrl() );
        msPimInvoiceRow.setRecogInvoiceImageUrl( entity.getRecogInvoiceImageUrl() );
        msPimInvoiceRow.setRecogChargeImageUrl( entity.getRecogChargeImageUrl() );
        msPimInvoiceRow.setPdfUrl( entity.getPdfUrl() );
        msPimInvoiceRow.setPaymentBatchNo( entity.getPaymentBatchNo() );
        msPimInvoiceRow.setSectionName( entity.getSectionName() );
        msPimInvoiceRow.setRemark( entity.getRemark() );
        msPimInvoiceRow.setOriginInvoiceNo( entity.getOriginInvoiceNo() );
        msPimInvoiceRow.setOriginInvoiceCode( entity.getOriginInvoiceCode() );
        // Ext1 through Ext25 are copied one to one in numeric order. Adding an Ext26 to both
        // classes needs a matching line here.
        msPimInvoiceRow.setExt1( entity.getExt1() );
        msPimInvoiceRow.setExt2( entity.getExt2() );
        msPimInvoiceRow.setExt3( entity.getExt3() );
        msPimInvoiceRow.setExt4( entity.getExt4() );
        msPimInvoiceRow.setExt5( entity.getExt5() );
        msPimInvoiceRow.setExt6( entity.getExt6() );
        msPimInvoiceRow.setExt7( entity.getExt7() );
        msPimInvoiceRow.setExt8( entity.getExt8() );
        msPimInvoiceRow.setExt9( entity.getExt9() );
        msPimInvoiceRow.setExt10( entity.getExt10() );
        msPimInvoiceRow.setExt11( entity.getExt11() );
        msPimInvoiceRow.setExt12( entity.getExt12() );
        msPimInvoiceRow.setExt13( entity.getExt13() );
        msPimInvoiceRow.setExt14( entity.getExt14() );
        msPimInvoiceRow.setExt15( entity.getExt15() );
        msPimInvoiceRow.setExt16( entity.getExt16() );
        msPimInvoiceRow.setExt17( entity.getExt17() );
        msPimInvoiceRow.setExt18( entity.getExt18() );
        msPimInvoiceRow.setExt19( entity.getExt19() );
        msPimInvoiceRow.setExt20( entity.getExt20() );
        msPimInvoiceRow.setExt21( entity.getExt21() );
        msPimInvoiceRow.setExt22( entity.getExt22() );
        msPimInvoiceRow.setExt23( entity.getExt23() );
        msPimInvoiceRow.setExt24( entity.getExt24() );
        msPimInvoiceRow.setExt25( entity.getExt25() );
        // This is the last field set. No post-processing step follows, unlike the detail mappers,
        // which finish with update.
        msPimInvoiceRow.setAllElectricInvoiceNo( entity.getAllElectricInvoiceNo() );

        return msPimInvoiceRow;
    }

    /**
     * Converts history entities into history rows. The same actionFromMap is passed to
     * historyEntityToRow for every element, so all rows resolve their source names against one
     * lookup table.
     */
    @Override
    public List<MsPimInvoiceHistoryRow> historyEntityToRowList(List<PimInvoiceHistoryEntity> entityList, Map<String, String> actionFromMap) {
        if ( entityList == null ) {
            return null;
        }

        List<MsPimInvoiceHistoryRow> list = new ArrayList<MsPimInvoiceHistoryRow>( entityList.size() );
        for ( PimInvoiceHistoryEntity pimInvoiceHistoryEntity : entityList ) {
            list.add( historyEntityToRow( pimInvoiceHistoryEntity, actionFromMap ) );
        }

        return list;
    }

    /**
     * Copies the history fields and adds a display name for the action source, looked up in
     * actionFromMap. When entity is non-null, actionFromMap must also be non-null, or the lookup
     * throws NullPointerException.
     */
    @Override
    public MsPimInvoiceHistoryRow historyEntityToRow(PimInvoiceHistoryEntity entity, Map<String, String> actionFromMap) {
        if ( entity == null ) {
            return null;
        }

        MsPimInvoiceHistoryRow msPimInvoiceHistoryRow = new MsPimInvoiceHistoryRow();

        msPimInvoiceHistoryRow.setId( entity.getId() );
        msPimInvoiceHistoryRow.setInvoiceId( entity.getInvoiceId() );
        msPimInvoiceHistoryRow.setActionFrom( entity.getActionFrom() );
        msPimInvoiceHistoryRow.setActionType( entity.getActionType() );
        msPimInvoiceHistoryRow.setStatus( entity.getStatus() );
        // The operation time goes through dateToLong rather than dateToString, so history rows
        // carry this time as the numeric type that dateToLong returns, unlike the text timestamps
        // on the other rows.
        msPimInvoiceHistoryRow.setOpTime( dateToLong( entity.getOpTime() ) );
        msPimInvoiceHistoryRow.setOpUserId( entity.getOpUserId() );
        msPimInvoiceHistoryRow.setOpUserName( entity.getOpUserName() );
        msPimInvoiceHistoryRow.setOpRemark( entity.getOpRemark() );
        // The key is the text form of the action source. For example, actionFrom 3 looks up "3",
        // and if the map has no "3" entry, actionFromName stays null. A null reference-typed
        // actionFrom is turned by String.valueOf into the literal key "null".
        msPimInvoiceHistoryRow.setActionFromName( actionFromMap.get(String.valueOf(entity.getActionFrom())) );

        return msPimInvoiceHistoryRow;
    }

    /**
     * Maps invoice line-item entities to detail rows by calling detailEntityToRow for each
     * element. The order is kept, and null elements stay null.
     */
    @Override
    public List<MsPimInvoiceDetailRow> detailEntityToRowList(List<PimInvoiceItemEntity> entityList) {
        if ( entityList == null ) {
            return null;
        }

        List<MsPimInvoiceDetailRow> list = new ArrayList<MsPimInvoiceDetailRow>( entityList.size() );
        for ( PimInvoiceItemEntity pimInvoiceItemEntity : entityList ) {
            list.add( detailEntityToRow( pimInvoiceItemEntity ) );
        }

        return list;
    }

    /**
     * Builds a detail row from a line-item entity in two steps. First it copies fields directly,
     * turning numeric amounts into text when present and timestamps through dateToString. Then it
     * calls the update helper with the same entity and row.
     */
    @Override
    public MsPimInvoiceDetailRow detailEntityToRow(PimInvoiceItemEntity entity) {
        if ( entity == null ) {
            return null;
        }

        MsPimInvoiceDetailRow msPimInvoiceDetailRow = new MsPimInvoiceDetailRow();

        msPimInvoiceDetailRow.setId( entity.getId() );
        msPimInvoiceDetailRow.setInvoiceId( entity.getInvoiceId() );
        msPimInvoiceDetailRow.setInvoiceCode( entity.getInvoiceCode() );
        msPimInvoiceDetailRow.setInvoiceNo( entity.getInvoiceNo() );
        msPimInvoiceDetailRow.setCargoCode( entity.getCargoCode() );
        msPimInvoiceDetailRow.setCargoName( entity.getCargoName() );
        msPimInvoiceDetailRow.setItemSpec( entity.getItemSpec() );
        msPimInvoiceDetailRow.setQuantityUnit( entity.getQuantityUnit() );
        // Quantity, unit price, amounts, discounts, discount rate and tax deduction are each
        // guarded. A null source value leaves that text field unset. For example, a quantity of
        // 2.5 becomes "2.5".
        if ( entity.getQuantity() != null ) {
            msPimInvoiceDetailRow.setQuantity( entity.getQuantity().toString() );
        }
        msPimInvoiceDetailRow.setTaxRate( entity.getTaxRate() );
        if ( entity.getUnitPrice() != null ) {
            msPimInvoiceDetailRow.setUnitPrice( entity.getUnitPrice().toString() );
        }
        if ( entity.getAmountWithoutTax() != null ) {
            msPimInvoiceDetailRow.setAmountWithoutTax( entity.getAmountWithoutTax().toString() );
        }
        if ( entity.getTaxAmount() != null ) {
            msPimInvoiceDetailRow.setTaxAmount( entity.getTaxAmount().toString() );
        }
        if ( entity.getAmountWithTax() != null ) {
            msPimInvoiceDetailRow.setAmountWithTax( entity.getAmountWithTax().toString() );
        }
        if ( entity.getDiscountWithoutTax() != null ) {
            msPimInvoiceDetailRow.setDiscountWithoutTax( entity.getDiscountWithoutTax().toString() );
        }
        if ( entity.getDiscountTax() != null ) {
            msPimInvoiceDetailRow.setDiscountTax( entity.getDiscountTax().toString() );
        }
        if ( entity.getDiscountWithTax() != null ) {
            msPimInvoiceDetailRow.setDiscountWithTax( entity.getDiscountWithTax().toString() );
        }
        if ( entity.getDiscountRate() != null ) {
            msPimInvoiceDetailRow.setDiscountRate( entity.getDiscountRate().toString() );
        }
        // The tax item, goods codes, vehicle fields and toll dates are copied without conversion,
        // so their types already match on both sides.
        msPimInvoiceDetailRow.setTaxItem( entity.getTaxItem() );
        msPimInvoiceDetailRow.setGoodsNoVer( entity.getGoodsNoVer() );
        msPimInvoiceDetailRow.setGoodsTaxNo( entity.getGoodsTaxNo() );
        msPimInvoiceDetailRow.setGoodsErpNo( entity.getGoodsErpNo() );
        msPimInvoiceDetailRow.setPlateNumber( entity.getPlateNumber() );
        msPimInvoiceDetailRow.setVehicleType( entity.getVehicleType() );
        msPimInvoiceDetailRow.setTollStartDate( entity.getTollStartDate() );
        msPimInvoiceDetailRow.setTollEndDate( entity.getTollEndDate() );
        msPimInvoiceDetailRow.setComplianceStatus( entity.getComplianceStatus() );
        msPimInvoiceDetailRow.setTaxPreFlag( entity.getTaxPreFlag() );
        msPimInvoiceDetailRow.setTaxPreContent( entity.getTaxPreContent() );
        msPimInvoiceDetailRow.setTaxRateType( entity.getTaxRateType() );
        if ( entity.getTaxDedunction() != null ) {
            msPimInvoiceDetailRow.setTaxDedunction( entity.getTaxDedunction().toString() );
        }
        msPimInvoiceDetailRow.setDiscountFlag( entity.getDiscountFlag() );
        msPimInvoiceDetailRow.setPriceMethod( entity.getPriceMethod() );
        msPimInvoiceDetailRow.setItemMatchStatus( entity.getItemMatchStatus() );
        // The creation and update times are the only timestamps on a detail row, and both use
        // dateToString like the invoice row timestamps.
        msPimInvoiceDetailRow.setCreateTime( dateToString( entity.getCreateTime() ) );
        msPimInvoiceDetailRow.setCreateUserId( entity.getCreateUserId() );
        msPimInvoiceDetailRow.setUpdateTime( dateToString( entity.getUpdateTime() ) );
        msPimInvoiceDetailRow.setUpdateUserId( entity.getUpdateUserId() );
        msPimInvoiceDetailRow.setCreateUserName( entity.getCreateUserName() );
        msPimInvoiceDetailRow.setUpdateUserName( entity.getUpdateUserName() );
        msPimInvoiceDetailRow.setRowNum( entity.getRowNum() );

        // update runs after every direct copy. Any field it writes on the row therefore replaces
        // the value set above. Moving this call earlier would let the direct copies overwrite
        // whatever update produces.
        update( entity, msPimInvoiceDetailRow );

        return msPimInvoiceDetailRow;
    }

    /**
     * Copies a custom dictionary entity into its row one to one: the field key, case forms,
     * display name, remark and the PIM, auth and item flags with their export numbers. No field is
     * converted, so a null source field becomes a null row field.
     */
    @Override
    public MsPimInvoiceCustomDictRow customDictEntityToRow(PimInvoiceCustomDictEntity entity) {
        if ( entity == null ) {
            return null;
        }

        MsPimInvoiceCustomDictRow msPimInvoiceCustomDictRow = new MsPimInvoiceCustomDictRow();

        msPimInvoiceCustomDictRow.setId( entity.getId() );
        msPimInvoiceCustomDictRow.setFieldKey( entity.getFieldKey() );
        msPimInvoiceCustomDictRow.setParamConditionCodeKey( entity.getParamConditionCodeKey() );
        msPimInvoiceCustomDictRow.setFieldCamelCase( entity.getFieldCamelCase() );
        msPimInvoiceCustomDictRow.setFieldDataCase( entity.getFieldDataCase() );
        msPimInvoiceCustomDictRow.setFieldShowName( entity.getFieldShowName() );
        msPimInvoiceCustomDictRow.setFieldSatusCodeKey( entity.getFieldSatusCodeKey() );
        msPimInvoiceCustomDictRow.setFieldRemark( entity.getFieldRemark() );
        msPimInvoiceCustomDictRow.setMainStoreFlag( entity.getMainStoreFlag() );
        msPimInvoiceCustomDictRow.setModifyFlag( entity.getModifyFlag() );
        msPimInvoiceCustomDictRow.setPimFieldFlag( entity.getPimFieldFlag() );
        msPimInvoiceCustomDictRow.setPimOrderFlag( entity.getPimOrderFlag() );
        msPimInvoiceCustomDictRow.setPimParamFlag( entity.getPimParamFlag() );
        msPimInvoiceCustomDictRow.setPimExportFlag( entity.getPimExportFlag() );
        msPimInvoiceCustomDictRow.setPimExportNum( entity.getPimExportNum() );
        msPimInvoiceCustomDictRow.setAuthFieldFlag( entity.getAuthFieldFlag() );
        msPimInvoiceCustomDictRow.setAuthOrderFlag( entity.getAuthOrderFlag() );
        msPimInvoiceCustomDictRow.setAuthParamFlag( entity.getAuthParamFlag() );
        msPimInvoiceCustomDictRow.setAuthExportFlag( entity.getAuthExportFlag() );
        msPimInvoiceCustomDictRow.setAuthExportNum( entity.getAuthExportNum() );
        msPimInvoiceCustomDictRow.setItemExportFlag( entity.getItemExportFlag() );

        return msPimInvoiceCustomDictRow;
    }

    /**
     * Builds the lookup parameter for an authorization quota from a tax-number quota parameter.
     * Three fields are renamed on the way and the group id keeps its name.
     */
    @Override
    public MsFindAuthQuotaPram toMsFindAuthQuotaPram(MsGetTaxNoQuotaReqParam param) {
        if ( param == null ) {
            return null;
        }

        MsFindAuthQuotaPram msFindAuthQuotaPram = new MsFindAuthQuotaPram();

        // For example, purchaserCompanyId 10, authTaxPeriod "202401" and purchaserTaxNo "T1"
        // become companyId 10, quotaMonth "202401" and companyTaxNo "T1". The tax period is what
        // fills the quota month.
        msFindAuthQuotaPram.setCompanyId( param.getPurchaserCompanyId() );
        msFindAuthQuotaPram.setQuotaMonth( param.getAuthTaxPeriod() );
        msFindAuthQuotaPram.setCompanyTaxNo( param.getPurchaserTaxNo() );
        msFindAuthQuotaPram.setGroupId( param.getGroupId() );

        return msFindAuthQuotaPram;
    }

    /**
     * Applies toMsFindAuthQuotaPram to each quota parameter, which allows one batch of lookups for
     * several tax numbers. The output has the same size and order, and null elements stay null.
     */
    @Override
    public List<MsFindAuthQuotaPram> toMsFindAuthQuotaPramList(List<MsGetTaxNoQuotaReqParam> paramList) {
        if ( paramList == null ) {
            return null;
        }

        List<MsFindAuthQuotaPram> list = new ArrayList<MsFindAuthQuotaPram>( paramList.size() );
        for ( MsGetTaxNoQuotaReqParam msGetTaxNoQuotaReqParam : paramList ) {
            list.add( toMsFindAuthQuotaPram( msGetTaxNoQuotaReqParam ) );
        }

        return list;
    }

    /**
     * Narrows an authorization quota request to the four fields the quota parameter carries:
     * purchaser tax number, tax period, company id and group id. All four keep their names.
     */
    @Override
    public MsGetTaxNoQuotaReqParam requestToQuotaReqParam(MsGetAuthTaxAmountQuotaRequest request) {
        if ( request == null ) {
            return null;
        }

        MsGetTaxNoQuotaReqParam msGetTaxNoQuotaReqParam = new MsGetTaxNoQuotaReqParam();

        msGetTaxNoQuotaReqParam.setPurchaserTaxNo( request.getPurchaserTaxNo() );
        msGetTaxNoQuotaReqParam.setAuthTaxPeriod( request.getAuthTaxPeriod() );
        msGetTaxNoQuotaReqParam.setPurchaserCompanyId( request.getPurchaserCompanyId() );
        msGetTaxNoQuotaReqParam.setGroupId( request.getGroupId() );

        return msGetTaxNoQuotaReqParam;
    }

    /**
     * Combines a quota parameter with three quota figures into a response. The identifying fields
     * come from reqParam and the figures are rendered as text. This method does not compute or
     * check the figures, so the caller supplies used and usable quota consistent with the total.
     */
    @Override
    public MsGetTaxNoQuotaRespParam toQuotaRespParam(MsGetTaxNoQuotaReqParam reqParam, BigDecimal totalQuota, BigDecimal usedQuota, BigDecimal usableQuota) {
        // Null is returned only when all four arguments are null. If any one is present, a
        // response object is built with just the parts that are present.
        if ( reqParam == null && totalQuota == null && usedQuota == null && usableQuota == null ) {
            return null;
        }

        MsGetTaxNoQuotaRespParam msGetTaxNoQuotaRespParam = new MsGetTaxNoQuotaRespParam();

        // When reqParam is null but figures are given, the response carries the quota text with no
        // tax number, period, company or group.
        if ( reqParam != null ) {
            msGetTaxNoQuotaRespParam.setPurchaserTaxNo( reqParam.getPurchaserTaxNo() );
            msGetTaxNoQuotaRespParam.setAuthTaxPeriod( reqParam.getAuthTaxPeriod() );
            msGetTaxNoQuotaRespParam.setPurchaserCompanyId( reqParam.getPurchaserCompanyId() );
            msGetTaxNoQuotaRespParam.setGroupId( reqParam.getGroupId() );
        }
        // BigDecimal.toString keeps the scale and may use exponent notation. For example, 1000.00
        // gives "1000.00", 250.5 gives "250.5", and a value built from "1E+3" gives "1E+3".
        // Callers that need a fixed format should set the scale before calling.
        if ( totalQuota != null ) {
            msGetTaxNoQuotaRespParam.setTotalQuota( totalQuota.toString() );
        }
        if ( usedQuota != null ) {
            msGetTaxNoQuotaRespParam.setUsedQuota( usedQuota.toString() );
        }
        if ( usableQuota != null ) {
            msGetTaxNoQuotaRespParam.setUsableQuota( usableQuota.toString() );
        }

        return msGetTaxNoQuotaRespParam;
    }

    /**
     * Converts download task entities into download rows through
     * pimInvoiceDownloadEntityToMsPimInvoiceDownloadRow. A null list returns null, an empty list
     * gives an empty list, and null elements stay null.
     */
    @Override
    public List<MsPimInvoiceDownloadRow> toMsPimInvoiceDownloadRowList(List<PimInvoiceDownloadEntity> entityList) {
        if ( entityList == null ) {
            return null;
        }

        List<MsPimInvoiceDownloadRow> list = new ArrayList<MsPimInvoiceDownloadRow>( entityList.size() );
        for ( PimInvoiceDownloadEntity pimInvoiceDownloadEntity : entityList ) {
            list.add( pimInvoiceDownloadEntityToMsPimInvoiceDownloadRow( pimInvoiceDownloadEntity ) );
        }

        return list;
    }

    /**
     * Converts attachment entities into full attachment rows through
     * pimInvoiceAttachImageEntityToMsPimInvoiceAttachImagesRow. This differs from
     * invoiceAttachImagesToOriginFiles, which keeps only URL, type and sheet.
     */
    @Override
    public List<MsPimInvoiceAttachImagesRow> toMsPimInvoiceAttachImagesRowList(List<PimInvoiceAttachImageEntity> entityList) {
        if ( entityList == null ) {
            return null;
        }

        List<MsPimInvoiceAttachImagesRow> list = new ArrayList<MsPimInvoiceAttachImagesRow>( entityList.size() );
        for ( PimInvoiceAttachImageEntity pimInvoiceAttachImageEntity : entityList ) {
            list.add( pimInvoiceAttachImageEntityToMsPimInvoiceAttachImagesRow( pimInvoiceAttachImageEntity ) );
        }

        return list;
    }

    /**
     * Converts compliance entities into compliance rows, one per element, in the same order, with
     * null elements kept as null.
     */
    @Override
    public List<MsPimInvoiceComplianceRow> toMsPimInvoiceComplianceRowList(List<PimInvoiceComplianceEntity> entityList) {
        if ( entityList == null ) {
            return null;
        }

        List<MsPimInvoiceComplianceRow> list = new ArrayList<MsPimInvoiceComplianceRow>( entityList.size() );
        for ( PimInvoiceComplianceEntity pimInvoiceComplianceEntity : entityList ) {
            list.add( pimInvoiceComplianceEntityToMsPimInvoiceComplianceRow( pimInvoiceComplianceEntity ) );
        }

        return list;
    }

    /**
     * Converts stored custom export entities into export-field objects for the client through
     * pimInvoiceCustomExportEntityToMsPimInvoiceCustomExportField.
     */
    @Override
    public List<MsPimInvoiceCustomExportField> toMsPimInvoiceCustomExportFieldList(List<PimInvoiceCustomExportEntity> entityList) {
        if ( entityList == null ) {
            return null;
        }

        List<MsPimInvoiceCustomExportField> list = new ArrayList<MsPimInvoiceCustomExportField>( entityList.size() );
        for ( PimInvoiceCustomExportEntity pimInvoiceCustomExportEntity : entityList ) {
            list.add( pimInvoiceCustomExportEntityToMsPimInvoiceCustomExportField( pimInvoiceCustomExportEntity ) );
        }

        return list;
    }

    /**
     * Builds export-field entities from system code entities through
     * toPimInvoiceCustomExportEntity. Every resulting entry carries the same constant selected and
     * re-add flags.
     */
    @Override
    public List<PimInvoiceCustomExportEntity> toPimInvoiceCustomExportEntityList(List<PimInvoiceSyscodeEntity> entityList) {
        if ( entityList == null ) {
            return null;
        }

        List<PimInvoiceCustomExportEntity> list = new ArrayList<PimInvoiceCustomExportEntity>( entityList.size() );
        for ( PimInvoiceSyscodeEntity pimInvoiceSyscodeEntity : entityList ) {
            list.add( toPimInvoiceCustomExportEntity( pimInvoiceSyscodeEntity ) );
        }

        return list;
    }

    /**
     * Creates a custom export entity from a system code. The code becomes the field key, the name
     * becomes the field name and the sequence number becomes the sort number. The fixed value and
     * the remark are left unset.
     */
    @Override
    public PimInvoiceCustomExportEntity toPimInvoiceCustomExportEntity(PimInvoiceSyscodeEntity entity) {
        if ( entity == null ) {
            return null;
        }

        PimInvoiceCustomExportEntity pimInvoiceCustomExportEntity = new PimInvoiceCustomExportEntity();

        // For example, a system code with sysCode "invoiceNo", sysName "Invoice number" and seqNum
        // 5 gives fieldKey "invoiceNo", fieldName "Invoice number" and fieldSortNum 5.
        pimInvoiceCustomExportEntity.setFieldKey( entity.getSysCode() );
        pimInvoiceCustomExportEntity.setFieldName( entity.getSysName() );
        pimInvoiceCustomExportEntity.setFieldSortNum( entity.getSeqNum() );
        // Both flags are constants, 1 and 0, that do not depend on the input, so every entry
        // produced here starts with identical flag values.
        pimInvoiceCustomExportEntity.setFieldSelectedFlag( 1 );
        pimInvoiceCustomExportEntity.setFieldReaddFlag( 0 );

        return pimInvoiceCustomExportEntity;
    }

    /**
     * Copies the vehicle, tax authority, auction and used-car market details of a spread entity
     * into MsSpreadInfo. Only the total price needs a text conversion.
     */
    @Override
    public MsSpreadInfo convertToSpreadInfo(PimInvoiceSpreadEntity pimInvoiceSpreadEntity) {
        if ( pimInvoiceSpreadEntity == null ) {
            return null;
        }

        MsSpreadInfo msSpreadInfo = new MsSpreadInfo();

        msSpreadInfo.setVehicleType( pimInvoiceSpreadEntity.getVehicleType() );
        msSpreadInfo.setVehicleBrand( pimInvoiceSpreadEntity.getVehicleBrand() );
        msSpreadInfo.setProductionArea( pimInvoiceSpreadEntity.getProductionArea() );
        msSpreadInfo.setCertNo( pimInvoiceSpreadEntity.getCertNo() );
        msSpreadInfo.setImportCertNo( pimInvoiceSpreadEntity.getImportCertNo() );
        msSpreadInfo.setInspectionNo( pimInvoiceSpreadEntity.getInspectionNo() );
        msSpreadInfo.setEngineNo( pimInvoiceSpreadEntity.getEngineNo() );
        msSpreadInfo.setVin( pimInvoiceSpreadEntity.getVin() );
        msSpreadInfo.setTonnage( pimInvoiceSpreadEntity.getTonnage() );
        msSpreadInfo.setTaxPaidProof( pimInvoiceSpreadEntity.getTaxPaidProof() );
        msSpreadInfo.setMaxCapacity( pimInvoiceSpreadEntity.getMaxCapacity() );
        msSpreadInfo.setTaxAuthCode( pimInvoiceSpreadEntity.getTaxAuthCode() );
        msSpreadInfo.setTaxAuthName( pimInvoiceSpreadEntity.getTaxAuthName() );
        msSpreadInfo.setCarNumber( pimInvoiceSpreadEntity.getCarNumber() );
        msSpreadInfo.setRegistrationNo( pimInvoiceSpreadEntity.getRegistrationNo() );
        // The total price becomes text only when present. A null price leaves totalPrice unset
        // instead of throwing.
        if ( pimInvoiceSpreadEntity.getTotalPrice() != null ) {
            msSpreadInfo.setTotalPrice( pimInvoiceSpreadEntity.getTotalPrice().toString() );
        }
        msSpreadInfo.setVehiclePlaceName( pimInvoiceSpreadEntity.getVehiclePlaceName() );
        msSpreadInfo.setAuctioneersName( pimInvoiceSpreadEntity.getAuctioneersName() );
        msSpreadInfo.setAuctioneersAddress( pimInvoiceSpreadEntity.getAuctioneersAddress() );
        msSpreadInfo.setAuctioneersTaxNo( pimInvoiceSpreadEntity.getAuctioneersTaxNo() );
        msSpreadInfo.setAuctioneersBankInfo( pimInvoiceSpreadEntity.getAuctioneersBankInfo() );
        msSpreadInfo.setAuctioneersTel( pimInvoiceSpreadEntity.getAuctioneersTel() );
        msSpreadInfo.setUsedCarMarketName( pimInvoiceSpreadEntity.getUsedCarMarketName() );
        msSpreadInfo.setUsedCarMarketAddress( pimInvoiceSpreadEntity.getUsedCarMarketAddress() );
        msSpreadInfo.setUsedCarMarketTaxNo( pimInvoiceSpreadEntity.getUsedCarMarketTaxNo() );
        msSpreadInfo.setUsedCarMarketBankInfo( pimInvoiceSpreadEntity.getUsedCarMarketBankInfo() );
        msSpreadInfo.setUsedCarMarketTel( pimInvoiceSpreadEntity.getUsedCarMarketTel() );

        return msSpreadInfo;
    }

    /**
     * Converts item value objects from the middle-platform detail response into detail rows
     * through purchaserInvoiceItemVOToMsPimInvoiceDetailRow, so these items share the row type
     * used for stored line items.
     */
    @Override
    public List<MsPimInvoiceDetailRow> toInvoiceDetailRow(List<MiddleInvoiceDetailResponse.PurchaserInvoiceItemVO> invoiceItemVOS) {
        if ( invoiceItemVOS == null ) {
            return null;
        }

        List<MsPimInvoiceDetailRow> list = new ArrayList<MsPimInvoiceDetailRow>( invoiceItemVOS.size() );
        for ( MiddleInvoiceDetailResponse.PurchaserInvoiceItemVO purchaserInvoiceItemVO : invoiceItemVOS ) {
            list.add( purchaserInvoiceItemVOToMsPimInvoiceDetailRow( purchaserInvoiceItemVO ) );
        }

        return list;
    }

    /**
     * Overlays the NCP handling fields of a business entity onto an existing invoice row instead
     * of creating a new one. Row fields that are not NCP-related keep the values they already had.
     * A null entity leaves the row untouched, but a null row with a non-null entity throws
     * NullPointerException on the first setter.
     */
    @Override
    public void invoiceBusinessEntityListToRowList(PimInvoiceBusinessEntity entity, MsPimInvoiceRow invoiceRow) {
        if ( entity == null ) {
            return;
        }

        // The row's id is replaced by the business entity's id. When this runs after
        // invoiceEntityToRow on the same row, the row ends up with the business id, so the call
        // order decides which id the client sees.
        invoiceRow.setId( entity.getId() );
        invoiceRow.setNcpType( entity.getNcpType() );
        invoiceRow.setNcpHandleType( entity.getNcpHandleType() );
        invoiceRow.setNcpHandleStatus( entity.getNcpHandleStatus() );
        // The handling time passes through dateToString in the same way as the main row
        // timestamps.
        invoiceRow.setNcpHandleTime( dateToString( entity.getNcpHandleTime() ) );
        invoiceRow.setNcpHandleUserName( entity.getNcpHandleUserName() );
        invoiceRow.setNcpHandleRemark( entity.getNcpHandleRemark() );
        // The part amount becomes text when present, for example 50.00 becomes "50.00".
        if ( entity.getNcpPartAmount() != null ) {
            invoiceRow.setNcpPartAmount( entity.getNcpPartAmount().toString() );
        }
        else {
            // Because this updates an existing row, a null part amount explicitly clears any
            // earlier value instead of leaving a stale amount from an earlier overlay.
            invoiceRow.setNcpPartAmount( null );
        }
        // The manage status is the last NCP field written, and nothing after it touches the row.
        invoiceRow.setNcpManageStatus( entity.getNcpManageStatus() );
    }

    /**
     * Maps one public bill invoice to the open-API InvoiceInfo. Status, authorization status and
     * occupied amount are rendered as text, and the remaining fields are copied unchanged.
     */
    protected PimOpenGetInvoicesByBillResponse.InvoiceInfo msPublicBillInvoiceToInvoiceInfo(MsPublicBillInvoice msPublicBillInvoice) {
        if ( msPublicBillInvoice == null ) {
            return null;
        }

        PimOpenGetInvoicesByBillResponse.InvoiceInfo invoiceInfo = new PimOpenGetInvoicesByBillResponse.InvoiceInfo();

        invoiceInfo.setInvoiceType( msPublicBillInvoice.getInvoiceType() );
        invoiceInfo.setInvoiceNo( msPublicBillInvoice.getInvoiceNo() );
        invoiceInfo.setInvoiceCode( msPublicBillInvoice.getInvoiceCode() );
        // The status is written through String.valueOf only when it is present. For example, 1
        // becomes "1", and a null status leaves the field null instead of the text "null". The
        // authorization status below follows the same rule.
        if ( msPublicBillInvoice.getStatus() != null ) {
            invoiceInfo.setStatus( String.valueOf( msPublicBillInvoice.getStatus() ) );
        }
        invoiceInfo.setPurchaserName( msPublicBillInvoice.getPurchaserName() );
        invoiceInfo.setPurchaserTaxNo( msPublicBillInvoice.getPurchaserTaxNo() );
        invoiceInfo.setSellerName( msPublicBillInvoice.getSellerName() );
        invoiceInfo.setSellerTaxNo( msPublicBillInvoice.getSellerTaxNo() );
        invoiceInfo.setTaxRate( msPublicBillInvoice.getTaxRate() );
        // The amounts and tax rate are passed through without conversion, so InvoiceInfo already
        // uses the source's types for them.
        invoiceInfo.setAmountWithoutTax( msPublicBillInvoice.getAmountWithoutTax() );
        invoiceInfo.setTaxAmount( msPublicBillInvoice.getTaxAmount() );
        invoiceInfo.setAmountWithTax( msPublicBillInvoice.getAmountWithTax() );
        invoiceInfo.setPaperDrewDate( msPublicBillInvoice.getPaperDrewDate() );
        if ( msPublicBillInvoice.getAuthStatus() != null ) {
            invoiceInfo.setAuthStatus( String.valueOf( msPublicBillInvoice.getAuthStatus() ) );
        }
        // Only the occupied amount is turned into text. The residual occupied amount and the
        // occupied tax amount on the next lines are copied as they are, because their target types
        // match the source.
        if ( msPublicBillInvoice.getOccupationAmount() != null ) {
            invoiceInfo.setOccupationAmount( msPublicBillInvoice.getOccupationAmount().toString() );
        }
        // The residual occupied amount is not derived from the occupied amount here. It comes
        // straight from the bill invoice.
        invoiceInfo.setResidueOccupationAmount( msPublicBillInvoice.getResidueOccupationAmount() );
        invoiceInfo.setOccupationTaxAmount( msPublicBillInvoice.getOccupationTaxAmount() );
        invoiceInfo.setSellerAddrTel( msPublicBillInvoice.getSellerAddrTel() );
        invoiceInfo.setSellerBankAccount( msPublicBillInvoice.getSellerBankAccount() );

        return invoiceInfo;
    }

    /**
     * Copies one download task entity into a download row. The creation and processing times go
     * through dateToString, and the type, file name, suffix, URL, user, status and remark are
     * copied directly.
     */
    protected MsPimInvoiceDownloadRow pimInvoiceDownloadEntityToMsPimInvoiceDownloadRow(PimInvoiceDownloadEntity pimInvoiceDownloadEntity) {
        if ( pimInvoiceDownloadEntity == null ) {
            return null;
        }

        MsPimInvoiceDownloadRow msPimInvoiceDownloadRow = new MsPimInvoiceDownloadRow();

        msPimInvoiceDownloadRow.setId( pimInvoiceDownloadEntity.getId() );
        msPimInvoiceDownloadRow.setDownloadType( pimInvoiceDownloadEntity.getDownloadType() );
        msPimInvoiceDownloadRow.setDownloadFileName( pimInvoiceDownloadEntity.getDownloadFileName() );
        msPimInvoiceDownloadRow.setDownloadSuffix( pimInvoiceDownloadEntity.getDownloadSuffix() );
        msPimInvoiceDownloadRow.setDownloadUrl( pimInvoiceDownloadEntity.getDownloadUrl() );
        msPimInvoiceDownloadRow.setDownloadUserId( pimInvoiceDownloadEntity.getDownloadUserId() );
        msPimInvoiceDownloadRow.setDownloadUserName( pimInvoiceDownloadEntity.getDownloadUserName() );
        // A row for a task that has not been processed yet still calls dateToString for the
        // processing time. The row therefore holds whatever that helper returns for its input.
        msPimInvoiceDownloadRow.setCreateTime( dateToString( pimInvoiceDownloadEntity.getCreateTime() ) );
        msPimInvoiceDownloadRow.setProcessStatus( pimInvoiceDownloadEntity.getProcessStatus() );
        msPimInvoiceDownloadRow.setProcessTime( dateToString( pimInvoiceDownloadEntity.getProcessTime() ) );
        msPimInvoiceDownloadRow.setProcessRemark( pimInvoiceDownloadEntity.getProcessRemark() );

        return msPimInvoiceDownloadRow;
    }

    /**
     * Copies a full attachment record into a row: ids, image source, URL, status, audit user ids
     * and file type. The creation and update times are converted with dateToString.
     */
    protected MsPimInvoiceAttachImagesRow pimInvoiceAttachImageEntityToMsPimInvoiceAttachImagesRow(PimInvoiceAttachImageEntity pimInvoiceAttachImageEntity) {
        if ( pimInvoiceAttachImageEntity == null ) {
            return null;
        }

        MsPimInvoiceAttachImagesRow msPimInvoiceAttachImagesRow = new MsPimInvoiceAttachImagesRow();

        msPimInvoiceAttachImagesRow.setId( pimInvoiceAttachImageEntity.getId() );
        msPimInvoiceAttachImagesRow.setInvoiceId( pimInvoiceAttachImageEntity.getInvoiceId() );
        msPimInvoiceAttachImagesRow.setImageId( pimInvoiceAttachImageEntity.getImageId() );
        msPimInvoiceAttachImagesRow.setImageFrom( pimInvoiceAttachImageEntity.getImageFrom() );
        msPimInvoiceAttachImagesRow.setImageUrl( pimInvoiceAttachImageEntity.getImageUrl() );
        msPimInvoiceAttachImagesRow.setImageStatus( pimInvoiceAttachImageEntity.getImageStatus() );
        msPimInvoiceAttachImagesRow.setCreateTime( dateToString( pimInvoiceAttachImageEntity.getCreateTime() ) );
        msPimInvoiceAttachImagesRow.setUpdateTime( dateToString( pimInvoiceAttachImageEntity.getUpdateTime() ) );
        msPimInvoiceAttachImagesRow.setCreateUserId( pimInvoiceAttachImageEntity.getCreateUserId() );
        msPimInvoiceAttachImagesRow.setUpdateUserId( pimInvoiceAttachImageEntity.getUpdateUserId() );
        // The file type is copied in its original type here, whereas
        // invoiceAttachImageToOriginFile converts it with String.valueOf for FileInfo.
        msPimInvoiceAttachImagesRow.setFileType( pimInvoiceAttachImageEntity.getFileType() );

        return msPimInvoiceAttachImagesRow;
    }

    /**
     * Copies only the id, sequence number and content of a compliance entity. The row carries no
     * other compliance fields.
     */
    protected MsPimInvoiceComplianceRow pimInvoiceComplianceEntityToMsPimInvoiceComplianceRow(PimInvoiceComplianceEntity pimInvoiceComplianceEntity) {
        if ( pimInvoiceComplianceEntity == null ) {
            return null;
        }

        MsPimInvoiceComplianceRow msPimInvoiceComplianceRow = new MsPimInvoiceComplianceRow();

        msPimInvoiceComplianceRow.setId( pimInvoiceComplianceEntity.getId() );
        msPimInvoiceComplianceRow.setSeqNum( pimInvoiceComplianceEntity.getSeqNum() );
        msPimInvoiceComplianceRow.setContent( pimInvoiceComplianceEntity.getContent() );

        return msPimInvoiceComplianceRow;
    }

    /**
     * Copies all seven export-field attributes unchanged: selected and re-add flags, sort number,
     * key, name, fixed value and remark. Entities produced by toPimInvoiceCustomExportEntity reach
     * the client with a null fixed value and remark.
     */
    protected MsPimInvoiceCustomExportField pimInvoiceCustomExportEntityToMsPimInvoiceCustomExportField(PimInvoiceCustomExportEntity pimInvoiceCustomExportEntity) {
        if ( pimInvoiceCustomExportEntity == null ) {
            return null;
        }

        MsPimInvoiceCustomExportField msPimInvoiceCustomExportField = new MsPimInvoiceCustomExportField();

        msPimInvoiceCustomExportField.setFieldSelectedFlag( pimInvoiceCustomExportEntity.getFieldSelectedFlag() );
        msPimInvoiceCustomExportField.setFieldReaddFlag( pimInvoiceCustomExportEntity.getFieldReaddFlag() );
        msPimInvoiceCustomExportField.setFieldSortNum( pimInvoiceCustomExportEntity.getFieldSortNum() );
        msPimInvoiceCustomExportField.setFieldKey( pimInvoiceCustomExportEntity.getFieldKey() );
        msPimInvoiceCustomExportField.setFieldName( pimInvoiceCustomExportEntity.getFieldName() );
        msPimInvoiceCustomExportField.setFieldFixedValue( pimInvoiceCustomExportEntity.getFieldFixedValue() );
        msPimInvoiceCustomExportField.setFieldRemark( pimInvoiceCustomExportEntity.getFieldRemark() );

        return msPimInvoiceCustomExportField;
    }

    /**
     * Builds a detail row from a middle-platform item value object. It copies the item fields and
     * then calls update with the value object and the row. Compared with detailEntityToRow, this
     * method itself sets no invoice id, discount rate, item match status, audit timestamps or row
     * number.
     */
    protected MsPimInvoiceDetailRow purchaserInvoiceItemVOToMsPimInvoiceDetailRow(MiddleInvoiceDetailResponse.PurchaserInvoiceItemVO purchaserInvoiceItemVO) {
        if ( purchaserInvoiceItemVO == null ) {
            return null;
        }

        MsPimInvoiceDetailRow msPimInvoiceDetailRow = new MsPimInvoiceDetailRow();

        msPimInvoiceDetailRow.setId( purchaserInvoiceItemVO.getId() );
        msPimInvoiceDetailRow.setInvoiceCode( purchaserInvoiceItemVO.getInvoiceCode() );
        msPimInvoiceDetailRow.setInvoiceNo( purchaserInvoiceItemVO.getInvoiceNo() );
        msPimInvoiceDetailRow.setCargoCode( purchaserInvoiceItemVO.getCargoCode() );
        msPimInvoiceDetailRow.setCargoName( purchaserInvoiceItemVO.getCargoName() );
        msPimInvoiceDetailRow.setItemSpec( purchaserInvoiceItemVO.getItemSpec() );
        msPimInvoiceDetailRow.setQuantityUnit( purchaserInvoiceItemVO.getQuantityUnit() );
        // Quantity, price, amounts, discounts and tax deduction are passed through with no null
        // checks or toString, so the value object already holds them in the row's types and null
        // values carry over as null.
        msPimInvoiceDetailRow.setQuantity( purchaserInvoiceItemVO.getQuantity() );
        msPimInvoiceDetailRow.setTaxRate( purchaserInvoiceItemVO.getTaxRate() );
        msPimInvoiceDetailRow.setUnitPrice( purchaserInvoiceItemVO.getUnitPrice() );
        msPimInvoiceDetailRow.setAmountWithoutTax( purchaserInvoiceItemVO.getAmountWithoutTax() );
        msPimInvoiceDetailRow.setTaxAmount( purchaserInvoiceItemVO.getTaxAmount() );
        msPimInvoiceDetailRow.setAmountWithTax( purchaserInvoiceItemVO.getAmountWithTax() );
        msPimInvoiceDetailRow.setDiscountWithoutTax( purchaserInvoiceItemVO.getDiscountWithoutTax() );
        msPimInvoiceDetailRow.setDiscountTax( purchaserInvoiceItemVO.getDiscountTax() );
        msPimInvoiceDetailRow.setDiscountWithTax( purchaserInvoiceItemVO.getDiscountWithTax() );
        msPimInvoiceDetailRow.setTaxItem( purchaserInvoiceItemVO.getTaxItem() );
        msPimInvoiceDetailRow.setGoodsNoVer( purchaserInvoiceItemVO.getGoodsNoVer() );
        msPimInvoiceDetailRow.setGoodsTaxNo( purchaserInvoiceItemVO.getGoodsTaxNo() );
        msPimInvoiceDetailRow.setGoodsErpNo( purchaserInvoiceItemVO.getGoodsErpNo() );
        msPimInvoiceDetailRow.setPlateNumber( purchaserInvoiceItemVO.getPlateNumber() );
        msPimInvoiceDetailRow.setVehicleType( purchaserInvoiceItemVO.getVehicleType() );
        msPimInvoiceDetailRow.setTollStartDate( purchaserInvoiceItemVO.getTollStartDate() );
        msPimInvoiceDetailRow.setTollEndDate( purchaserInvoiceItemVO.getTollEndDate() );
        msPimInvoiceDetailRow.setComplianceStatus( purchaserInvoiceItemVO.getComplianceStatus() );
        msPimInvoiceDetailRow.setTaxPreFlag( purchaserInvoiceItemVO.getTaxPreFlag() );
        msPimInvoiceDetailRow.setTaxPreContent( purchaserInvoiceItemVO.getTaxPreContent() );
        msPimInvoiceDetailRow.setTaxRateType( purchaserInvoiceItemVO.getTaxRateType() );
        // The tax deduction keeps the source name TaxDedunction on both sides, so any rename has
        // to change the value object, the row and this line together.
        msPimInvoiceDetailRow.setTaxDedunction( purchaserInvoiceItemVO.getTaxDedunction() );
        msPimInvoiceDetailRow.setDiscountFlag( purchaserInvoiceItemVO.getDiscountFlag() );
        msPimInvoiceDetailRow.setPriceMethod( purchaserInvoiceItemVO.getPriceMethod() );

        // update runs last here too, so any field it writes replaces the direct copy above. It is
        // also the only step in this method that could supply the fields left unset.
        update( purchaserInvoiceItemVO, msPimInvoiceDetailRow );

        return msPimInvoiceDetailRow;
    }
}
