/*
 * Converts between the invoice service's models. It creates download-task entities with fixed
 * starting values, maps authorization data from the client model into both status beans and main
 * invoice entities, and reduces a main entity to a small export bean. It also turns client invoice
 * rows into main entities, parsing text timestamps as epoch milliseconds and building amounts as
 * BigDecimal. Each list method walks its input in order and delegates every element to a
 * single-object method. A null list gives null and an empty list gives an empty list. The class
 * has no fields, so calls share no state and need no particular order.
 */
package com.calnelor.phoenix.pim.common.mapstuct;

import com.calnelor.phoenix.pim.bean.AuthStatusBean;
import com.calnelor.phoenix.pim.bean.ExportMessageBean;
import com.calnelor.phoenix.pim.bean.InvoiceUrlBean;
import com.calnelor.phoenix.pim.client.model.MsAuthData;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRow;
import com.calnelor.phoenix.pim.common.util.FileUtil;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceDownloadEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring component so callers can inject it through the PimOperateMapper
 * interface. Every method here returns a new object on each call and never changes its arguments,
 * apart from whatever the update call in toInvoiceUrlFileDTO does.
 */
@Component
public class PimOperateMapperImpl implements PimOperateMapper {

    /**
     * Builds a new download task. Null arguments leave their matching fields unset, but the
     * bookkeeping fields are always filled with the same starting values. The result is null only
     * when all eight arguments are null; a single non-null argument, such as an id alone, still
     * yields a full entity with those defaults.
     */
    @Override
    public PimInvoiceDownloadEntity toDownloadEntity(Long id, Integer downloadType, String downloadFileName, String downloadSuffix, Long downloadGroupId, Long downloadUserId, String downloadUserName, String processRemark) {
        // This all-null test runs first. Because of it, a call with only a file name still
        // produces an entity with createTime, processStatus, tryNum and the other starting values
        // set.
        if ( id == null && downloadType == null && downloadFileName == null && downloadSuffix == null && downloadGroupId == null && downloadUserId == null && downloadUserName == null && processRemark == null ) {
            return null;
        }

        PimInvoiceDownloadEntity pimInvoiceDownloadEntity = new PimInvoiceDownloadEntity();

        // Each guarded set copies a value only when the caller supplied one. A null argument is
        // skipped rather than written, so the entity keeps whatever its own constructor set for
        // that field.
        if ( id != null ) {
            pimInvoiceDownloadEntity.setId( id );
        }
        if ( downloadType != null ) {
            pimInvoiceDownloadEntity.setDownloadType( downloadType );
        }
        if ( downloadFileName != null ) {
            pimInvoiceDownloadEntity.setDownloadFileName( downloadFileName );
        }
        if ( downloadSuffix != null ) {
            pimInvoiceDownloadEntity.setDownloadSuffix( downloadSuffix );
        }
        if ( downloadGroupId != null ) {
            pimInvoiceDownloadEntity.setDownloadGroupId( downloadGroupId );
        }
        if ( downloadUserId != null ) {
            pimInvoiceDownloadEntity.setDownloadUserId( downloadUserId );
        }
        if ( downloadUserName != null ) {
            pimInvoiceDownloadEntity.setDownloadUserName( downloadUserName );
        }
        if ( processRemark != null ) {
            pimInvoiceDownloadEntity.setProcessRemark( processRemark );
        }
        // The download URL starts as an empty string and is not derived from any argument.
        pimInvoiceDownloadEntity.setDownloadUrl( "" );
        // createTime is stamped with the current clock at mapping time, not at any later save.
        pimInvoiceDownloadEntity.setCreateTime( new Date() );
        pimInvoiceDownloadEntity.setProcessStatus( 0 );
        // processTime is read back from createTime instead of calling new Date again, so both hold
        // the same instant.
        pimInvoiceDownloadEntity.setProcessTime( pimInvoiceDownloadEntity.getCreateTime() );
        // The task starts with tryNum 3 and currentNum 0, a processStatus of 0 and the creation
        // time as its process time. These values are fixed here and do not depend on any argument.
        pimInvoiceDownloadEntity.setTryNum( 3 );
        pimInvoiceDownloadEntity.setCurrentNum( 0 );

        return pimInvoiceDownloadEntity;
    }

    /**
     * Maps each authorization record through convertAuth and keeps input order and size. The list
     * is presized to the input size. A null element becomes a null entry, because convertAuth
     * returns null for it, and is not dropped.
     */
    @Override
    public List<AuthStatusBean> convertAuthList(List<MsAuthData> msAuthDatas) {
        if ( msAuthDatas == null ) {
            return null;
        }

        List<AuthStatusBean> list = new ArrayList<AuthStatusBean>( msAuthDatas.size() );
        for ( MsAuthData msAuthData : msAuthDatas ) {
            list.add( convertAuth( msAuthData ) );
        }

        return list;
    }

    /**
     * Copies authorization fields from the client record into a status bean. The invoice id, tax
     * period, request user name, remark and request time are copied as they are, nulls included.
     * Status, use and style are copied only when present, and freeze_status is forced to 0
     * whatever the source holds.
     */
    @Override
    public AuthStatusBean convertAuth(MsAuthData msAuthDatas) {
        if ( msAuthDatas == null ) {
            return null;
        }

        AuthStatusBean authStatusBean = new AuthStatusBean();

        // The id comes from the record's invoice id, not from any id of the authorization record
        // itself.
        authStatusBean.setId( msAuthDatas.getInvoiceId() );
        // A null status, use or style is not written. The bean therefore keeps its own initial
        // value for these three fields instead of receiving null.
        if ( msAuthDatas.getAuthStatus() != null ) {
            authStatusBean.setAuth_status( msAuthDatas.getAuthStatus() );
        }
        if ( msAuthDatas.getAuthUse() != null ) {
            authStatusBean.setAuth_use( msAuthDatas.getAuthUse() );
        }
        if ( msAuthDatas.getAuthStyle() != null ) {
            authStatusBean.setAuth_style( msAuthDatas.getAuthStyle() );
        }
        // These four fields are copied without null checks, so a null in the source becomes a null
        // in the bean.
        authStatusBean.setAuth_tax_period( msAuthDatas.getAuthTaxPeriod() );
        authStatusBean.setAuth_request_user_name( msAuthDatas.getAuthRequestUserName() );
        authStatusBean.setAuth_remark( msAuthDatas.getAuthRemark() );
        authStatusBean.setAuth_request_time( msAuthDatas.getAuthRequestTime() );
        // freeze_status is always set to 0 here, even though the source record carries no freeze
        // information.
        authStatusBean.setFreeze_status( 0 );

        return authStatusBean;
    }

    /**
     * Maps each authorization record to a main invoice entity through convertPimInvoice and keeps
     * order and size. Null elements become null entries.
     */
    @Override
    public List<PimInvoiceMainEntity> convertPimInvoiceList(List<MsAuthData> authData) {
        if ( authData == null ) {
            return null;
        }

        List<PimInvoiceMainEntity> list = new ArrayList<PimInvoiceMainEntity>( authData.size() );
        for ( MsAuthData msAuthData : authData ) {
            list.add( convertPimInvoice( msAuthData ) );
        }

        return list;
    }

    /**
     * Fills only the id and the authorization fields of a main invoice entity. All other invoice
     * fields stay at the entity's defaults, so the result is only a partial view of an invoice.
     */
    @Override
    public PimInvoiceMainEntity convertPimInvoice(MsAuthData authData) {
        if ( authData == null ) {
            return null;
        }

        PimInvoiceMainEntity pimInvoiceMainEntity = new PimInvoiceMainEntity();

        // As in convertAuth, the entity id is taken from the record's invoice id.
        pimInvoiceMainEntity.setId( authData.getInvoiceId() );
        pimInvoiceMainEntity.setAuthStatus( authData.getAuthStatus() );
        pimInvoiceMainEntity.setAuthStyle( authData.getAuthStyle() );
        pimInvoiceMainEntity.setAuthTaxPeriod( authData.getAuthTaxPeriod() );
        pimInvoiceMainEntity.setAuthRequestUserName( authData.getAuthRequestUserName() );
        pimInvoiceMainEntity.setAuthUse( authData.getAuthUse() );
        pimInvoiceMainEntity.setAuthRemark( authData.getAuthRemark() );
        // The request time is wrapped in a new Date here, whereas convertAuth passes the same
        // getter's value to the bean unchanged. Unlike most fields in this method, this step goes
        // through a constructor, so the source value must be something a Date constructor accepts.
        pimInvoiceMainEntity.setAuthRequestTime( new Date( authData.getAuthRequestTime() ) );

        return pimInvoiceMainEntity;
    }

    /**
     * Reduces a main invoice entity to an export bean that carries only its id, invoice code and
     * invoice number. Nothing else from the entity reaches the export bean.
     */
    @Override
    public ExportMessageBean convertExportBean(PimInvoiceMainEntity pimInvoiceMainEntity) {
        if ( pimInvoiceMainEntity == null ) {
            return null;
        }

        ExportMessageBean exportMessageBean = new ExportMessageBean();

        exportMessageBean.setId( pimInvoiceMainEntity.getId() );
        exportMessageBean.setInvoiceCode( pimInvoiceMainEntity.getInvoiceCode() );
        exportMessageBean.setInvoiceNo( pimInvoiceMainEntity.getInvoiceNo() );

        return exportMessageBean;
    }

    /**
     * First builds one DTO for each bean, in input order, through
     * invoiceUrlBeanToInvoiceUrlFileDTO. Then it passes both the source list and the new list to
     * update before returning the same list object. A null list returns null before update is
     * reached.
     */
    @Override
    public List<FileUtil.InvoiceUrlFileDTO> toInvoiceUrlFileDTO(List<InvoiceUrlBean> dataList) {
        if ( dataList == null ) {
            return null;
        }

        List<FileUtil.InvoiceUrlFileDTO> list = new ArrayList<FileUtil.InvoiceUrlFileDTO>( dataList.size() );
        for ( InvoiceUrlBean invoiceUrlBean : dataList ) {
            list.add( invoiceUrlBeanToInvoiceUrlFileDTO( invoiceUrlBean ) );
        }

        // update runs only after every DTO exists. It receives the source beans and the DTO list
        // side by side, in matching positions, so it must come after the loop that fills the list.
        update( dataList, list );

        return list;
    }

    /**
     * Converts each client invoice row into a full main invoice entity. The first row that fails
     * stops the whole conversion, so no partial list is ever returned. A checked ParseException is
     * wrapped in a RuntimeException. A NumberFormatException from a bad timestamp or amount is
     * unchecked, so it passes through unwrapped.
     */
    @Override
    public List<PimInvoiceMainEntity> convertPimInvoiceMainEntityList(List<MsPimInvoiceRow> list) {
        if ( list == null ) {
            return null;
        }

        List<PimInvoiceMainEntity> list1 = new ArrayList<PimInvoiceMainEntity>( list.size() );
        for ( MsPimInvoiceRow msPimInvoiceRow : list ) {
            try {
                list1.add( msPimInvoiceRowToPimInvoiceMainEntity( msPimInvoiceRow ) );
            } catch ( ParseException e ) {
              // Wrapping is needed because this interface method declares no checked exceptions
              // while the row converter declares ParseException.
              throw new RuntimeException(e);
            }
        }

        return list1;
    }

    /**
     * Returns null for a null bean. Otherwise it returns a DTO built from a fresh builder without
     * setting any property on it, so each DTO holds only the builder's defaults until the later
     * update call in toInvoiceUrlFileDTO.
     */
    protected FileUtil.InvoiceUrlFileDTO invoiceUrlBeanToInvoiceUrlFileDTO(InvoiceUrlBean invoiceUrlBean) {
        if ( invoiceUrlBean == null ) {
            return null;
        }

        FileUtil.InvoiceUrlFileDTO.InvoiceUrlFileDTOBuilder invoiceUrlFileDTO = FileUtil.InvoiceUrlFileDTO.builder();

        return invoiceUrlFileDTO.build();
    }

    /**
     * Copies a client invoice row field by field into a main invoice entity. Plain fields are
     * copied as they are, nulls included. Time fields arrive as text and are parsed with
     * Long.parseLong into a Date counted in milliseconds from the Unix epoch. Amount fields are
     * built with new BigDecimal. Both conversions are skipped when the source is null, which
     * leaves the entity field unset.
     */
    protected PimInvoiceMainEntity msPimInvoiceRowToPimInvoiceMainEntity(MsPimInvoiceRow msPimInvoiceRow) throws ParseException {
        if ( msPimInvoiceRow == null ) {
            return null;
        }

        PimInvoiceMainEntity pimInvoiceMainEntity = new PimInvoiceMainEntity();

        // Identity, invoice code and number, type, status, drawing date and tax rate are copied as
        // they are, with no conversion or null check.
        pimInvoiceMainEntity.setId( msPimInvoiceRow.getId() );
        pimInvoiceMainEntity.setInvoiceNo( msPimInvoiceRow.getInvoiceNo() );
        pimInvoiceMainEntity.setInvoiceCode( msPimInvoiceRow.getInvoiceCode() );
        pimInvoiceMainEntity.setInvoiceType( msPimInvoiceRow.getInvoiceType() );
        pimInvoiceMainEntity.setStatus( msPimInvoiceRow.getStatus() );
        pimInvoiceMainEntity.setPaperDrewDate( msPimInvoiceRow.getPaperDrewDate() );
        pimInvoiceMainEntity.setTaxRate( msPimInvoiceRow.getTaxRate() );
        // The three headline amounts are each converted to a BigDecimal only when present. A value
        // the BigDecimal constructor rejects throws NumberFormatException and aborts the list
        // being mapped.
        if ( msPimInvoiceRow.getAmountWithoutTax() != null ) {
            pimInvoiceMainEntity.setAmountWithoutTax( new BigDecimal( msPimInvoiceRow.getAmountWithoutTax() ) );
        }
        if ( msPimInvoiceRow.getTaxAmount() != null ) {
            pimInvoiceMainEntity.setTaxAmount( new BigDecimal( msPimInvoiceRow.getTaxAmount() ) );
        }
        if ( msPimInvoiceRow.getAmountWithTax() != null ) {
            pimInvoiceMainEntity.setAmountWithTax( new BigDecimal( msPimInvoiceRow.getAmountWithTax() ) );
        }
        // Purchaser and seller names and tax numbers, plus the code and cipher fields that follow,
        // are plain copies.
        pimInvoiceMainEntity.setPurchaserName( msPimInvoiceRow.getPurchaserName() );
        pimInvoiceMainEntity.setPurchaserTaxNo( msPimInvoiceRow.getPurchaserTaxNo() );
        pimInvoiceMainEntity.setSellerName( msPimInvoiceRow.getSellerName() );
        pimInvoiceMainEntity.setSellerTaxNo( msPimInvoiceRow.getSellerTaxNo() );
        pimInvoiceMainEntity.setMachineCode( msPimInvoiceRow.getMachineCode() );
        pimInvoiceMainEntity.setCheckCode( msPimInvoiceRow.getCheckCode() );
        pimInvoiceMainEntity.setCipherText( msPimInvoiceRow.getCipherText() );
        pimInvoiceMainEntity.setCashierName( msPimInvoiceRow.getCashierName() );
        pimInvoiceMainEntity.setCheckerName( msPimInvoiceRow.getCheckerName() );
        pimInvoiceMainEntity.setInvoicerName( msPimInvoiceRow.getInvoicerName() );
        pimInvoiceMainEntity.setInvoiceOrig( msPimInvoiceRow.getInvoiceOrig() );
        pimInvoiceMainEntity.setBussinessId( msPimInvoiceRow.getBussinessId() );
        pimInvoiceMainEntity.setBussinessNo( msPimInvoiceRow.getBussinessNo() );
        pimInvoiceMainEntity.setGroupFlag( msPimInvoiceRow.getGroupFlag() );
        pimInvoiceMainEntity.setPurchaserGroupId( msPimInvoiceRow.getPurchaserGroupId() );
        pimInvoiceMainEntity.setPurchaserCompanyId( msPimInvoiceRow.getPurchaserCompanyId() );
        pimInvoiceMainEntity.setPurchaserOrgId( msPimInvoiceRow.getPurchaserOrgId() );
        pimInvoiceMainEntity.setPurchaserExternalCode( msPimInvoiceRow.getPurchaserExternalCode() );
        pimInvoiceMainEntity.setPurchaserNo( msPimInvoiceRow.getPurchaserNo() );
        pimInvoiceMainEntity.setSellerGroupId( msPimInvoiceRow.getSellerGroupId() );
        pimInvoiceMainEntity.setSellerCompanyId( msPimInvoiceRow.getSellerCompanyId() );
        pimInvoiceMainEntity.setSellerOrgId( msPimInvoiceRow.getSellerOrgId() );
        pimInvoiceMainEntity.setSellerSupplierOrgId( msPimInvoiceRow.getSellerSupplierOrgId() );
        pimInvoiceMainEntity.setSellerExternalCode( msPimInvoiceRow.getSellerExternalCode() );
        pimInvoiceMainEntity.setSellerNo( msPimInvoiceRow.getSellerNo() );
        pimInvoiceMainEntity.setSellerInvoiceId( msPimInvoiceRow.getSellerInvoiceId() );
        pimInvoiceMainEntity.setSellerSyncStatus( msPimInvoiceRow.getSellerSyncStatus() );
        pimInvoiceMainEntity.setSellerOrigin( msPimInvoiceRow.getSellerOrigin() );
        pimInvoiceMainEntity.setRedStatus( msPimInvoiceRow.getRedStatus() );
        // This is the first timestamp field. The text must be a whole number of milliseconds:
        // "86400000" becomes exactly one day after the epoch, while "12.5" makes parseLong throw
        // NumberFormatException. The same rule holds for every guarded time field below.
        if ( msPimInvoiceRow.getRedTime() != null ) {
            pimInvoiceMainEntity.setRedTime( new Date( Long.parseLong( msPimInvoiceRow.getRedTime() ) ) );
        }
        pimInvoiceMainEntity.setRedNotificationNo( msPimInvoiceRow.getRedNotificationNo() );
        pimInvoiceMainEntity.setRecogStatus( msPimInvoiceRow.getRecogStatus() );
        pimInvoiceMainEntity.setRecogImageStatus( msPimInvoiceRow.getRecogImageStatus() );
        pimInvoiceMainEntity.setRecogInvoiceId( msPimInvoiceRow.getRecogInvoiceId() );
        pimInvoiceMainEntity.setRecogUserName( msPimInvoiceRow.getRecogUserName() );
        pimInvoiceMainEntity.setRecogDeductionImageUrl( msPimInvoiceRow.getRecogDeductionImageUrl() );
        pimInvoiceMainEntity.setRecogInvoiceImageUrl( msPimInvoiceRow.getRecogInvoiceImageUrl() );
        pimInvoiceMainEntity.setRecogChargeImageUrl( msPimInvoiceRow.getRecogChargeImageUrl() );
        // The recognition response time follows the same epoch-millisecond parsing. A null leaves
        // the entity's recogResponseTime unset.
        if ( msPimInvoiceRow.getRecogResponseTime() != null ) {
            pimInvoiceMainEntity.setRecogResponseTime( new Date( Long.parseLong( msPimInvoiceRow.getRecogResponseTime() ) ) );
        }
        // The PDF URL, origin file and verification status and remark fields are plain copies.
        pimInvoiceMainEntity.setPdfUrl( msPimInvoiceRow.getPdfUrl() );
        pimInvoiceMainEntity.setOriginFile( msPimInvoiceRow.getOriginFile() );
        pimInvoiceMainEntity.setVeriInvoiceId( msPimInvoiceRow.getVeriInvoiceId() );
        pimInvoiceMainEntity.setVeriStatus( msPimInvoiceRow.getVeriStatus() );
        pimInvoiceMainEntity.setVeriRemark( msPimInvoiceRow.getVeriRemark() );
        pimInvoiceMainEntity.setValidate( msPimInvoiceRow.getValidate() );
        // Both verification timestamps are parsed independently, so a row may carry a request time
        // without a response time.
        if ( msPimInvoiceRow.getVeriRequestTime() != null ) {
            pimInvoiceMainEntity.setVeriRequestTime( new Date( Long.parseLong( msPimInvoiceRow.getVeriRequestTime() ) ) );
        }
        if ( msPimInvoiceRow.getVeriResponseTime() != null ) {
            pimInvoiceMainEntity.setVeriResponseTime( new Date( Long.parseLong( msPimInvoiceRow.getVeriResponseTime() ) ) );
        }
        pimInvoiceMainEntity.setVeriUserName( msPimInvoiceRow.getVeriUserName() );
        pimInvoiceMainEntity.setTaxInvoiceId( msPimInvoiceRow.getTaxInvoiceId() );
        pimInvoiceMainEntity.setAuthSyncStatus( msPimInvoiceRow.getAuthSyncStatus() );
        // The auth sync time uses the same null-guarded epoch parse as the other timestamps.
        if ( msPimInvoiceRow.getAuthSyncTime() != null ) {
            pimInvoiceMainEntity.setAuthSyncTime( new Date( Long.parseLong( msPimInvoiceRow.getAuthSyncTime() ) ) );
        }
        // These authorization fields overlap the ones convertPimInvoice fills from MsAuthData.
        // Here they come from the full row instead.
        pimInvoiceMainEntity.setAuthStatus( msPimInvoiceRow.getAuthStatus() );
        pimInvoiceMainEntity.setAuthSatisfyStatus( msPimInvoiceRow.getAuthSatisfyStatus() );
        pimInvoiceMainEntity.setAuthStyle( msPimInvoiceRow.getAuthStyle() );
        pimInvoiceMainEntity.setAuthBussiDate( msPimInvoiceRow.getAuthBussiDate() );
        pimInvoiceMainEntity.setAuthTaxPeriod( msPimInvoiceRow.getAuthTaxPeriod() );
        // The request and response times of authorization are parsed separately, and each is
        // skipped when null.
        if ( msPimInvoiceRow.getAuthRequestTime() != null ) {
            pimInvoiceMainEntity.setAuthRequestTime( new Date( Long.parseLong( msPimInvoiceRow.getAuthRequestTime() ) ) );
        }
        if ( msPimInvoiceRow.getAuthResponseTime() != null ) {
            pimInvoiceMainEntity.setAuthResponseTime( new Date( Long.parseLong( msPimInvoiceRow.getAuthResponseTime() ) ) );
        }
        pimInvoiceMainEntity.setAuthRequestUserName( msPimInvoiceRow.getAuthRequestUserName() );
        pimInvoiceMainEntity.setComplianceStatus( msPimInvoiceRow.getComplianceStatus() );
        pimInvoiceMainEntity.setSpecialInvoiceFlag( msPimInvoiceRow.getSpecialInvoiceFlag() );
        pimInvoiceMainEntity.setTitleOkFlag( msPimInvoiceRow.getTitleOkFlag() );
        pimInvoiceMainEntity.setSaleListFlag( msPimInvoiceRow.getSaleListFlag() );
        pimInvoiceMainEntity.setDataOkFlag( msPimInvoiceRow.getDataOkFlag() );
        pimInvoiceMainEntity.setInvoiceColor( msPimInvoiceRow.getInvoiceColor() );
        pimInvoiceMainEntity.setRetreatStatus( msPimInvoiceRow.getRetreatStatus() );
        pimInvoiceMainEntity.setRetreatRemark( msPimInvoiceRow.getRetreatRemark() );
        pimInvoiceMainEntity.setSellerViewImageFlag( msPimInvoiceRow.getSellerViewImageFlag() );
        pimInvoiceMainEntity.setMatchStatus( msPimInvoiceRow.getMatchStatus() );
        // The match amount becomes a BigDecimal and the match time an epoch Date, each only when
        // present.
        if ( msPimInvoiceRow.getMatchAmount() != null ) {
            pimInvoiceMainEntity.setMatchAmount( new BigDecimal( msPimInvoiceRow.getMatchAmount() ) );
        }
        if ( msPimInvoiceRow.getMatchTime() != null ) {
            pimInvoiceMainEntity.setMatchTime( new Date( Long.parseLong( msPimInvoiceRow.getMatchTime() ) ) );
        }
        pimInvoiceMainEntity.setChargeUpStatus( msPimInvoiceRow.getChargeUpStatus() );
        pimInvoiceMainEntity.setChargeUpNo( msPimInvoiceRow.getChargeUpNo() );
        // The charge-up amount is the only converted value in the charge-up group. Its number,
        // period and person are plain copies.
        if ( msPimInvoiceRow.getChargeUpAmount() != null ) {
            pimInvoiceMainEntity.setChargeUpAmount( new BigDecimal( msPimInvoiceRow.getChargeUpAmount() ) );
        }
        pimInvoiceMainEntity.setChargeUpPeriod( msPimInvoiceRow.getChargeUpPeriod() );
        pimInvoiceMainEntity.setChargeUpPerson( msPimInvoiceRow.getChargeUpPerson() );
        pimInvoiceMainEntity.setReportStatus( msPimInvoiceRow.getReportStatus() );
        pimInvoiceMainEntity.setReportNo( msPimInvoiceRow.getReportNo() );
        // The report time is parsed from epoch-millisecond text when present.
        if ( msPimInvoiceRow.getReportTime() != null ) {
            pimInvoiceMainEntity.setReportTime( new Date( Long.parseLong( msPimInvoiceRow.getReportTime() ) ) );
        }
        pimInvoiceMainEntity.setSaleConfirmStatus( msPimInvoiceRow.getSaleConfirmStatus() );
        pimInvoiceMainEntity.setSaleConfirmNo( msPimInvoiceRow.getSaleConfirmNo() );
        pimInvoiceMainEntity.setSaleConfirmPeriod( msPimInvoiceRow.getSaleConfirmPeriod() );
        // The payment amount goes through BigDecimal, while the payment date is copied as it is.
        // Only paymentTime below is parsed as an epoch timestamp.
        if ( msPimInvoiceRow.getPaymentAmount() != null ) {
            pimInvoiceMainEntity.setPaymentAmount( new BigDecimal( msPimInvoiceRow.getPaymentAmount() ) );
        }
        pimInvoiceMainEntity.setPaymentStatus( msPimInvoiceRow.getPaymentStatus() );
        pimInvoiceMainEntity.setPaymentNo( msPimInvoiceRow.getPaymentNo() );
        pimInvoiceMainEntity.setPaymentDate( msPimInvoiceRow.getPaymentDate() );
        // The payment time must be whole-number millisecond text, like every other parsed time
        // field.
        if ( msPimInvoiceRow.getPaymentTime() != null ) {
            pimInvoiceMainEntity.setPaymentTime( new Date( Long.parseLong( msPimInvoiceRow.getPaymentTime() ) ) );
        }
        pimInvoiceMainEntity.setPaymentBatchNo( msPimInvoiceRow.getPaymentBatchNo() );
        pimInvoiceMainEntity.setPaymentUserName( msPimInvoiceRow.getPaymentUserName() );
        pimInvoiceMainEntity.setReimbursementStatus( msPimInvoiceRow.getReimbursementStatus() );
        // The freeze, lose, black, warning and sensitive-word fields are plain copies. Unlike
        // convertAuth, this method keeps the row's own freezeStatus rather than forcing 0.
        pimInvoiceMainEntity.setFreezeStatus( msPimInvoiceRow.getFreezeStatus() );
        pimInvoiceMainEntity.setLoseStatus( msPimInvoiceRow.getLoseStatus() );
        pimInvoiceMainEntity.setBlackStatus( msPimInvoiceRow.getBlackStatus() );
        pimInvoiceMainEntity.setBlackRemark( msPimInvoiceRow.getBlackRemark() );
        pimInvoiceMainEntity.setWarnHandleStatus( msPimInvoiceRow.getWarnHandleStatus() );
        pimInvoiceMainEntity.setWarnHandleRemark( msPimInvoiceRow.getWarnHandleRemark() );
        pimInvoiceMainEntity.setSenseWord( msPimInvoiceRow.getSenseWord() );
        pimInvoiceMainEntity.setSenseWordLevel( msPimInvoiceRow.getSenseWordLevel() );
        pimInvoiceMainEntity.setPurCompanyExceptionContent( msPimInvoiceRow.getPurCompanyExceptionContent() );
        pimInvoiceMainEntity.setCustomRemark( msPimInvoiceRow.getCustomRemark() );
        pimInvoiceMainEntity.setComplianceContent( msPimInvoiceRow.getComplianceContent() );
        // The warning time is parsed when present.
        if ( msPimInvoiceRow.getWarnTime() != null ) {
            pimInvoiceMainEntity.setWarnTime( new Date( Long.parseLong( msPimInvoiceRow.getWarnTime() ) ) );
        }
        pimInvoiceMainEntity.setHangStatus( msPimInvoiceRow.getHangStatus() );
        pimInvoiceMainEntity.setHangRemark( msPimInvoiceRow.getHangRemark() );
        pimInvoiceMainEntity.setTaxReformFlag( msPimInvoiceRow.getTaxReformFlag() );
        // The check time and the effective tax amount are each converted only when non-null.
        if ( msPimInvoiceRow.getCheckTime() != null ) {
            pimInvoiceMainEntity.setCheckTime( new Date( Long.parseLong( msPimInvoiceRow.getCheckTime() ) ) );
        }
        if ( msPimInvoiceRow.getEffectiveTaxAmount() != null ) {
            pimInvoiceMainEntity.setEffectiveTaxAmount( new BigDecimal( msPimInvoiceRow.getEffectiveTaxAmount() ) );
        }
        pimInvoiceMainEntity.setAuthUse( msPimInvoiceRow.getAuthUse() );
        pimInvoiceMainEntity.setBdkReason( msPimInvoiceRow.getBdkReason() );
        pimInvoiceMainEntity.setAuthRemark( msPimInvoiceRow.getAuthRemark() );
        pimInvoiceMainEntity.setTurnOutStatus( msPimInvoiceRow.getTurnOutStatus() );
        pimInvoiceMainEntity.setTurnOutType( msPimInvoiceRow.getTurnOutType() );
        // The turn-out amount is converted to a BigDecimal, while the turn-out status, type and
        // period are plain copies.
        if ( msPimInvoiceRow.getTurnOutAmount() != null ) {
            pimInvoiceMainEntity.setTurnOutAmount( new BigDecimal( msPimInvoiceRow.getTurnOutAmount() ) );
        }
        pimInvoiceMainEntity.setTurnOutPeriod( msPimInvoiceRow.getTurnOutPeriod() );
        pimInvoiceMainEntity.setCustomerNo( msPimInvoiceRow.getCustomerNo() );
        pimInvoiceMainEntity.setBusinessTag( msPimInvoiceRow.getBusinessTag() );
        pimInvoiceMainEntity.setAuditStatus( msPimInvoiceRow.getAuditStatus() );
        pimInvoiceMainEntity.setAuditName( msPimInvoiceRow.getAuditName() );
        // The audit time and the sign-for time below use the same guarded epoch parse.
        if ( msPimInvoiceRow.getAuditTime() != null ) {
            pimInvoiceMainEntity.setAuditTime( new Date( Long.parseLong( msPimInvoiceRow.getAuditTime() ) ) );
        }
        pimInvoiceMainEntity.setSignForStatus( msPimInvoiceRow.getSignForStatus() );
        pimInvoiceMainEntity.setSignForPeriod( msPimInvoiceRow.getSignForPeriod() );
        if ( msPimInvoiceRow.getSignForTime() != null ) {
            pimInvoiceMainEntity.setSignForTime( new Date( Long.parseLong( msPimInvoiceRow.getSignForTime() ) ) );
        }
        // The send, issue and address, phone and bank fields for both parties are plain copies.
        pimInvoiceMainEntity.setSendStatus( msPimInvoiceRow.getSendStatus() );
        pimInvoiceMainEntity.setSendRemark( msPimInvoiceRow.getSendRemark() );
        pimInvoiceMainEntity.setIssueFlag( msPimInvoiceRow.getIssueFlag() );
        pimInvoiceMainEntity.setIssueName( msPimInvoiceRow.getIssueName() );
        pimInvoiceMainEntity.setIssueTaxNo( msPimInvoiceRow.getIssueTaxNo() );
        pimInvoiceMainEntity.setPurchaserAddress( msPimInvoiceRow.getPurchaserAddress() );
        pimInvoiceMainEntity.setPurchaserTel( msPimInvoiceRow.getPurchaserTel() );
        pimInvoiceMainEntity.setPurchaserAddrTel( msPimInvoiceRow.getPurchaserAddrTel() );
        pimInvoiceMainEntity.setPurchaserBankName( msPimInvoiceRow.getPurchaserBankName() );
        pimInvoiceMainEntity.setPurchaserBankAccount( msPimInvoiceRow.getPurchaserBankAccount() );
        pimInvoiceMainEntity.setPurchaserBankNameAccount( msPimInvoiceRow.getPurchaserBankNameAccount() );
        pimInvoiceMainEntity.setSellerAddress( msPimInvoiceRow.getSellerAddress() );
        pimInvoiceMainEntity.setSellerTel( msPimInvoiceRow.getSellerTel() );
        pimInvoiceMainEntity.setSellerAddrTel( msPimInvoiceRow.getSellerAddrTel() );
        pimInvoiceMainEntity.setSellerBankName( msPimInvoiceRow.getSellerBankName() );
        pimInvoiceMainEntity.setSellerBankAccount( msPimInvoiceRow.getSellerBankAccount() );
        pimInvoiceMainEntity.setSellerBankNameAccount( msPimInvoiceRow.getSellerBankNameAccount() );
        pimInvoiceMainEntity.setSectionName( msPimInvoiceRow.getSectionName() );
        pimInvoiceMainEntity.setRemark( msPimInvoiceRow.getRemark() );
        if ( msPimInvoiceRow.getCreateTime() != null ) {
            pimInvoiceMainEntity.setCreateTime( new Date( Long.parseLong( msPimInvoiceRow.getCreateTime() ) ) );
        }
        pimInvoiceMainEntity.setCreateUserId( msPimInvoiceRow.getCreateUserId() );
        pimInvoiceMainEntity.setCreateUserName( msPimInvoiceRow.getCreateUserName() );
        if ( msPimInvoiceRow.getUpdateTime() != null ) {
            pimInvoiceMainEntity.setUpdateTime( new Date( Long.parseLong( msPimInvoiceRow.getUpdateTime() ) ) );
        }
        pimInvoiceMainEntity.setUpdateUserId( msPimInvoiceRow.getUpdateUserId() );
        pimInvoiceMainEntity.setUpdateUserName( msPimInvoiceRow.getUpdateUserName() );
        // The business tags and all twenty-five ext fields are copied one to one, with no
        // conversion.
        pimInvoiceMainEntity.setBizTag1( msPimInvoiceRow.getBizTag1() );
        pimInvoiceMainEntity.setBizTag2( msPimInvoiceRow.getBizTag2() );
        pimInvoiceMainEntity.setBizTag3( msPimInvoiceRow.getBizTag3() );
        pimInvoiceMainEntity.setExt1( msPimInvoiceRow.getExt1() );
        pimInvoiceMainEntity.setExt2( msPimInvoiceRow.getExt2() );
        pimInvoiceMainEntity.setExt3( msPimInvoiceRow.getExt3() );
        pimInvoiceMainEntity.setExt4( msPimInvoiceRow.getExt4() );
        pimInvoiceMainEntity.setExt5( msPimInvoiceRow.getExt5() );
        pimInvoiceMainEntity.setExt6( msPimInvoiceRow.getExt6() );
        pimInvoiceMainEntity.setExt7( msPimInvoiceRow.getExt7() );
        pimInvoiceMainEntity.setExt8( msPimInvoiceRow.getExt8() );
        pimInvoiceMainEntity.setExt9( msPimInvoiceRow.getExt9() );
        pimInvoiceMainEntity.setExt10( msPimInvoiceRow.getExt10() );
        pimInvoiceMainEntity.setExt11( msPimInvoiceRow.getExt11() );
        pimInvoiceMainEntity.setExt12( msPimInvoiceRow.getExt12() );
        pimInvoiceMainEntity.setExt13( msPimInvoiceRow.getExt13() );
        pimInvoiceMainEntity.setExt14( msPimInvoiceRow.getExt14() );
        pimInvoiceMainEntity.setExt15( msPimInvoiceRow.getExt15() );
        pimInvoiceMainEntity.setExt16( msPimInvoiceRow.getExt16() );
        pimInvoiceMainEntity.setExt17( msPimInvoiceRow.getExt17() );
        pimInvoiceMainEntity.setExt18( msPimInvoiceRow.getExt18() );
        pimInvoiceMainEntity.setExt19( msPimInvoiceRow.getExt19() );
        pimInvoiceMainEntity.setExt20( msPimInvoiceRow.getExt20() );
        pimInvoiceMainEntity.setExt21( msPimInvoiceRow.getExt21() );
        pimInvoiceMainEntity.setExt22( msPimInvoiceRow.getExt22() );
        pimInvoiceMainEntity.setExt23( msPimInvoiceRow.getExt23() );
        pimInvoiceMainEntity.setExt24( msPimInvoiceRow.getExt24() );
        pimInvoiceMainEntity.setExt25( msPimInvoiceRow.getExt25() );
        pimInvoiceMainEntity.setOriginInvoiceNo( msPimInvoiceRow.getOriginInvoiceNo() );
        pimInvoiceMainEntity.setOriginInvoiceCode( msPimInvoiceRow.getOriginInvoiceCode() );
        // The three reserve amounts are converted to BigDecimal independently, each only when
        // present, matching the handling of the headline amounts.
        if ( msPimInvoiceRow.getReserveAmountWithoutTax() != null ) {
            pimInvoiceMainEntity.setReserveAmountWithoutTax( new BigDecimal( msPimInvoiceRow.getReserveAmountWithoutTax() ) );
        }
        if ( msPimInvoiceRow.getReserveTaxAmount() != null ) {
            pimInvoiceMainEntity.setReserveTaxAmount( new BigDecimal( msPimInvoiceRow.getReserveTaxAmount() ) );
        }
        if ( msPimInvoiceRow.getReserveAmountWithTax() != null ) {
            pimInvoiceMainEntity.setReserveAmountWithTax( new BigDecimal( msPimInvoiceRow.getReserveAmountWithTax() ) );
        }
        pimInvoiceMainEntity.setAllElectricInvoiceNo( msPimInvoiceRow.getAllElectricInvoiceNo() );

        // The returned entity is new on every call. Fields the row did not supply, or whose
        // guarded conversion was skipped, keep the entity's defaults.
        return pimInvoiceMainEntity;
    }
}
