/*
 * Converts invoice data between external message models, persistence entities and client DTOs. Two
 * mapEntity overloads build a main-invoice entity from a tax-ware record or a purchaser-assist
 * message, then pass the source and the result to update, which runs after the direct copies.
 * Other methods copy a sync-verify record into a spread entity and a monthly row into a snapshot
 * entity, and write company data onto an existing entity in place. The list conversions loop over
 * protected per-item helpers. The injected baseMapper performs the decimal and date conversions
 * for amount and time fields.
 */
package com.calnelor.phoenix.pim.common.mapstuct;

import com.calnelor.phoenix.pim.client.model.InvoiceMainDTO;
import com.calnelor.phoenix.pim.client.model.MsInvoiceInfo;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRow;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncVerifyMain;
import com.calnelor.phoenix.pim.client.ucenter.model.TaxWareInvoice;
import com.calnelor.phoenix.pim.common.enums.PimOriginEnum;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceSnapshotEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceSpreadEntity;
import com.calnelor.phoenix.pim.sqs.PubSubPurchaserAssistInvoice;
import com.calnelor.purconfig.client.model.Company;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Registered as a Spring component, so callers that inject PimInvoiceMainMapper receive this
 * implementation; it keeps no state besides the injected baseMapper.
 */
@Component
public class PimInvoiceMainMapperImpl implements PimInvoiceMainMapper {

    /**
     * Shared converter injected by Spring. Every mapDecimal and mapDate call below goes through
     * it, so it must be wired before any mapping method reaches a conversion, or that call throws
     * a NullPointerException.
     */
    @Autowired
    private BaseMapper baseMapper;

    /**
     * Returns null for a null list rather than an empty one, so callers must check for null.
     * Otherwise the result keeps the input's size and order, and a null element yields a null
     * entry because the helper returns null for it.
     */
    @Override
    public List<MsInvoiceInfo> reverseList(List<PimInvoiceMainEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // Sized to the input up front; for 3 entities the list ends with exactly 3 entries and
        // never has to grow.
        List<MsInvoiceInfo> list = new ArrayList<MsInvoiceInfo>( entities.size() );
        for ( PimInvoiceMainEntity pimInvoiceMainEntity : entities ) {
            list.add( pimInvoiceMainEntityToMsInvoiceInfo( pimInvoiceMainEntity ) );
        }

        return list;
    }

    /**
     * Builds a new main entity from a tax-ware record and returns null only when both arguments
     * are null. With an id alone, the result holds just that id plus whatever update sets, because
     * update still runs with a null record.
     */
    @Override
    public PimInvoiceMainEntity mapEntity(Long id, TaxWareInvoice taxWareInvoice) {
        if ( id == null && taxWareInvoice == null ) {
            return null;
        }

        PimInvoiceMainEntity pimInvoiceMainEntity = new PimInvoiceMainEntity();

        if ( id != null ) {
            pimInvoiceMainEntity.setId( id );
        }
        if ( taxWareInvoice != null ) {
            // Each party's bank info arrives as a single value and is copied into the combined
            // bank-name-and-account field; this overload does not set the separate bank name and
            // bank account fields.
            pimInvoiceMainEntity.setPurchaserBankNameAccount( taxWareInvoice.getPurchaserBankInfo() );
            pimInvoiceMainEntity.setSellerBankNameAccount( taxWareInvoice.getSellerBankInfo() );
            // The raw status is translated through the interface's static updateStatus rather than
            // copied, so the entity stores whatever code that helper returns.
            pimInvoiceMainEntity.setStatus( PimInvoiceMainMapper.updateStatus(taxWareInvoice.getStatus()) );
            pimInvoiceMainEntity.setInvoiceNo( taxWareInvoice.getInvoiceNo() );
            pimInvoiceMainEntity.setInvoiceCode( taxWareInvoice.getInvoiceCode() );
            pimInvoiceMainEntity.setInvoiceType( taxWareInvoice.getInvoiceType() );
            pimInvoiceMainEntity.setPaperDrewDate( taxWareInvoice.getPaperDrewDate() );
            // Amounts pass through baseMapper.mapDecimal on their way to the entity's amount
            // fields.
            pimInvoiceMainEntity.setAmountWithoutTax( baseMapper.mapDecimal( taxWareInvoice.getAmountWithoutTax() ) );
            pimInvoiceMainEntity.setTaxAmount( baseMapper.mapDecimal( taxWareInvoice.getTaxAmount() ) );
            pimInvoiceMainEntity.setAmountWithTax( baseMapper.mapDecimal( taxWareInvoice.getAmountWithTax() ) );
            pimInvoiceMainEntity.setPurchaserName( taxWareInvoice.getPurchaserName() );
            pimInvoiceMainEntity.setPurchaserTaxNo( taxWareInvoice.getPurchaserTaxNo() );
            pimInvoiceMainEntity.setSellerName( taxWareInvoice.getSellerName() );
            pimInvoiceMainEntity.setSellerTaxNo( taxWareInvoice.getSellerTaxNo() );
            pimInvoiceMainEntity.setMachineCode( taxWareInvoice.getMachineCode() );
            pimInvoiceMainEntity.setCheckCode( taxWareInvoice.getCheckCode() );
            pimInvoiceMainEntity.setCipherText( taxWareInvoice.getCipherText() );
            pimInvoiceMainEntity.setCashierName( taxWareInvoice.getCashierName() );
            pimInvoiceMainEntity.setCheckerName( taxWareInvoice.getCheckerName() );
            pimInvoiceMainEntity.setInvoicerName( taxWareInvoice.getInvoicerName() );
            pimInvoiceMainEntity.setPurchaserAddrTel( taxWareInvoice.getPurchaserAddrTel() );
            pimInvoiceMainEntity.setSellerAddrTel( taxWareInvoice.getSellerAddrTel() );
            pimInvoiceMainEntity.setRemark( taxWareInvoice.getRemark() );
            pimInvoiceMainEntity.setAllElectricInvoiceNo( taxWareInvoice.getAllElectricInvoiceNo() );
        }

        // Runs after all the direct copies, so any field that update assigns overrides the value
        // copied above. It is called even when taxWareInvoice is null.
        update( taxWareInvoice, pimInvoiceMainEntity );

        return pimInvoiceMainEntity;
    }

    /**
     * Builds a new main entity from a purchaser-assist message and copies more than the tax-ware
     * overload does: the tax rate, the red notification number, the special-invoice flag, and
     * separate address, telephone and bank fields. It returns null only when both arguments are
     * null.
     */
    @Override
    public PimInvoiceMainEntity mapEntity(Long id, PubSubPurchaserAssistInvoice.PurchaserAssistInvoice invoice) {
        if ( id == null && invoice == null ) {
            return null;
        }

        PimInvoiceMainEntity pimInvoiceMainEntity = new PimInvoiceMainEntity();

        if ( id != null ) {
            pimInvoiceMainEntity.setId( id );
        }
        if ( invoice != null ) {
            // Status, verification status and red flag are translated by helper methods instead of
            // being copied, so the entity stores their output rather than the message's raw
            // values.
            pimInvoiceMainEntity.setStatus( PimInvoiceMainMapper.updateStatus(invoice.getStatus())  );
            pimInvoiceMainEntity.setVeriStatus( updateVeriStatus( invoice.getVeriStatus() ) );
            pimInvoiceMainEntity.setRedStatus( updateRedStatus( invoice.getRedFlag() ) );
            pimInvoiceMainEntity.setInvoiceNo( invoice.getInvoiceNo() );
            pimInvoiceMainEntity.setInvoiceCode( invoice.getInvoiceCode() );
            pimInvoiceMainEntity.setPaperDrewDate( invoice.getPaperDrewDate() );
            pimInvoiceMainEntity.setTaxRate( invoice.getTaxRate() );
            // Unlike the tax-ware overload, the amounts are assigned directly without
            // baseMapper.mapDecimal.
            pimInvoiceMainEntity.setAmountWithoutTax( invoice.getAmountWithoutTax() );
            pimInvoiceMainEntity.setTaxAmount( invoice.getTaxAmount() );
            pimInvoiceMainEntity.setAmountWithTax( invoice.getAmountWithTax() );
            pimInvoiceMainEntity.setPurchaserName( invoice.getPurchaserName() );
            pimInvoiceMainEntity.setPurchaserTaxNo( invoice.getPurchaserTaxNo() );
            pimInvoiceMainEntity.setSellerName( invoice.getSellerName() );
            pimInvoiceMainEntity.setSellerTaxNo( invoice.getSellerTaxNo() );
            pimInvoiceMainEntity.setMachineCode( invoice.getMachineCode() );
            pimInvoiceMainEntity.setCheckCode( invoice.getCheckCode() );
            pimInvoiceMainEntity.setCipherText( invoice.getCipherText() );
            pimInvoiceMainEntity.setCashierName( invoice.getCashierName() );
            pimInvoiceMainEntity.setCheckerName( invoice.getCheckerName() );
            pimInvoiceMainEntity.setInvoicerName( invoice.getInvoicerName() );
            pimInvoiceMainEntity.setRedNotificationNo( invoice.getRedNotificationNo() );
            pimInvoiceMainEntity.setSpecialInvoiceFlag( invoice.getSpecialInvoiceFlag() );
            pimInvoiceMainEntity.setPurchaserAddress( invoice.getPurchaserAddress() );
            pimInvoiceMainEntity.setPurchaserTel( invoice.getPurchaserTel() );
            pimInvoiceMainEntity.setPurchaserAddrTel( invoice.getPurchaserAddrTel() );
            pimInvoiceMainEntity.setPurchaserBankName( invoice.getPurchaserBankName() );
            pimInvoiceMainEntity.setPurchaserBankAccount( invoice.getPurchaserBankAccount() );
            pimInvoiceMainEntity.setPurchaserBankNameAccount( invoice.getPurchaserBankNameAccount() );
            pimInvoiceMainEntity.setSellerAddress( invoice.getSellerAddress() );
            pimInvoiceMainEntity.setSellerTel( invoice.getSellerTel() );
            pimInvoiceMainEntity.setSellerAddrTel( invoice.getSellerAddrTel() );
            pimInvoiceMainEntity.setSellerBankName( invoice.getSellerBankName() );
            pimInvoiceMainEntity.setSellerBankAccount( invoice.getSellerBankAccount() );
            pimInvoiceMainEntity.setSellerBankNameAccount( invoice.getSellerBankNameAccount() );
            pimInvoiceMainEntity.setRemark( invoice.getRemark() );
            pimInvoiceMainEntity.setAllElectricInvoiceNo( invoice.getAllElectricInvoiceNo() );
        }

        // Set outside the null check, so every entity built by this overload is marked with the
        // purchaser-assist origin, including one built from an id alone.
        pimInvoiceMainEntity.setInvoiceOrig(PimOriginEnum.PURCHASER_ASSIST.code());

        // As in the other overload, update runs last and may override copied fields, including the
        // origin set just above.
        update( invoice, pimInvoiceMainEntity );

        return pimInvoiceMainEntity;
    }

    /**
     * Copies the vehicle, auction and used-car-market details of a sync-verify record into a
     * spread entity; a null record yields null. Only the total price is converted, through
     * baseMapper.mapDecimal, and every other field is copied unchanged.
     */
    @Override
    public PimInvoiceSpreadEntity syncVerifyMainToSpreadEntity(MsPimInvoiceSyncVerifyMain msPimInvoiceSyncVerifyMain) {
        if ( msPimInvoiceSyncVerifyMain == null ) {
            return null;
        }

        PimInvoiceSpreadEntity pimInvoiceSpreadEntity = new PimInvoiceSpreadEntity();

        // The spread entity reuses the verify record's id instead of getting a new one.
        pimInvoiceSpreadEntity.setId( msPimInvoiceSyncVerifyMain.getId() );
        pimInvoiceSpreadEntity.setVehicleType( msPimInvoiceSyncVerifyMain.getVehicleType() );
        pimInvoiceSpreadEntity.setVehicleBrand( msPimInvoiceSyncVerifyMain.getVehicleBrand() );
        pimInvoiceSpreadEntity.setProductionArea( msPimInvoiceSyncVerifyMain.getProductionArea() );
        pimInvoiceSpreadEntity.setCertNo( msPimInvoiceSyncVerifyMain.getCertNo() );
        pimInvoiceSpreadEntity.setImportCertNo( msPimInvoiceSyncVerifyMain.getImportCertNo() );
        pimInvoiceSpreadEntity.setInspectionNo( msPimInvoiceSyncVerifyMain.getInspectionNo() );
        pimInvoiceSpreadEntity.setEngineNo( msPimInvoiceSyncVerifyMain.getEngineNo() );
        pimInvoiceSpreadEntity.setOrganizationCode( msPimInvoiceSyncVerifyMain.getOrganizationCode() );
        pimInvoiceSpreadEntity.setVin( msPimInvoiceSyncVerifyMain.getVin() );
        pimInvoiceSpreadEntity.setTonnage( msPimInvoiceSyncVerifyMain.getTonnage() );
        pimInvoiceSpreadEntity.setTaxPaidProof( msPimInvoiceSyncVerifyMain.getTaxPaidProof() );
        pimInvoiceSpreadEntity.setMaxCapacity( msPimInvoiceSyncVerifyMain.getMaxCapacity() );
        pimInvoiceSpreadEntity.setTaxAuthName( msPimInvoiceSyncVerifyMain.getTaxAuthName() );
        pimInvoiceSpreadEntity.setTaxAuthCode( msPimInvoiceSyncVerifyMain.getTaxAuthCode() );
        pimInvoiceSpreadEntity.setCarNumber( msPimInvoiceSyncVerifyMain.getCarNumber() );
        pimInvoiceSpreadEntity.setRegistrationNo( msPimInvoiceSyncVerifyMain.getRegistrationNo() );
        pimInvoiceSpreadEntity.setTotalPrice( baseMapper.mapDecimal( msPimInvoiceSyncVerifyMain.getTotalPrice() ) );
        pimInvoiceSpreadEntity.setVehiclePlaceName( msPimInvoiceSyncVerifyMain.getVehiclePlaceName() );
        pimInvoiceSpreadEntity.setAuctioneersName( msPimInvoiceSyncVerifyMain.getAuctioneersName() );
        pimInvoiceSpreadEntity.setAuctioneersAddress( msPimInvoiceSyncVerifyMain.getAuctioneersAddress() );
        pimInvoiceSpreadEntity.setAuctioneersTaxNo( msPimInvoiceSyncVerifyMain.getAuctioneersTaxNo() );
        pimInvoiceSpreadEntity.setAuctioneersBankInfo( msPimInvoiceSyncVerifyMain.getAuctioneersBankInfo() );
        pimInvoiceSpreadEntity.setAuctioneersTel( msPimInvoiceSyncVerifyMain.getAuctioneersTel() );
        pimInvoiceSpreadEntity.setUsedCarMarketName( msPimInvoiceSyncVerifyMain.getUsedCarMarketName() );
        pimInvoiceSpreadEntity.setUsedCarMarketTaxNo( msPimInvoiceSyncVerifyMain.getUsedCarMarketTaxNo() );
        pimInvoiceSpreadEntity.setUsedCarMarketAddress( msPimInvoiceSyncVerifyMain.getUsedCarMarketAddress() );
        pimInvoiceSpreadEntity.setUsedCarMarketBankInfo( msPimInvoiceSyncVerifyMain.getUsedCarMarketBankInfo() );
        pimInvoiceSpreadEntity.setUsedCarMarketTel( msPimInvoiceSyncVerifyMain.getUsedCarMarketTel() );

        return pimInvoiceSpreadEntity;
    }

    /**
     * Updates an existing entity in place instead of returning a new one. A null purchaserTaxNo or
     * companyInfo leaves the matching fields untouched, so their earlier values survive. When both
     * arguments are null, nothing runs, not even update. When either is non-null,
     * updateInvoiceMain is dereferenced and must not be null.
     */
    @Override
    public void purchaserCompanyToPimInvoiceMain(String purchaserTaxNo, Company companyInfo, PimInvoiceMainEntity updateInvoiceMain) {
        if ( purchaserTaxNo == null && companyInfo == null ) {
            return;
        }

        if ( purchaserTaxNo != null ) {
            updateInvoiceMain.setPurchaserTaxNo( purchaserTaxNo );
        }
        if ( companyInfo != null ) {
            // The company's host tenant code becomes the group flag, and its company code becomes
            // the purchaser's external code.
            updateInvoiceMain.setGroupFlag( companyInfo.getHostTenantCode() );
            updateInvoiceMain.setPurchaserExternalCode( companyInfo.getCompanyCode() );
        }

        // Called even when companyInfo is null, as long as purchaserTaxNo was given.
        update( companyInfo, updateInvoiceMain );
    }

    /**
     * Works like reverseList: a null input gives null; otherwise the result holds one DTO per
     * entity in the same order, with a null entry for each null entity.
     */
    @Override
    public List<InvoiceMainDTO> toInvoiceDTO(List<PimInvoiceMainEntity> source) {
        if ( source == null ) {
            return null;
        }

        List<InvoiceMainDTO> list = new ArrayList<InvoiceMainDTO>( source.size() );
        for ( PimInvoiceMainEntity pimInvoiceMainEntity : source ) {
            list.add( pimInvoiceMainEntityToInvoiceMainDTO( pimInvoiceMainEntity ) );
        }

        return list;
    }

    /**
     * Builds a snapshot of a row for a given month and returns null only when both arguments are
     * null. A month without a row gives an entity carrying just snapshotMonth. A row without a
     * month leaves snapshotMonth unset.
     */
    @Override
    public PimInvoiceSnapshotEntity map(MsPimInvoiceRow row, String month) {
        if ( row == null && month == null ) {
            return null;
        }

        PimInvoiceSnapshotEntity pimInvoiceSnapshotEntity = new PimInvoiceSnapshotEntity();

        if ( row != null ) {
            pimInvoiceSnapshotEntity.setId( row.getId() );
            pimInvoiceSnapshotEntity.setInvoiceNo( row.getInvoiceNo() );
            pimInvoiceSnapshotEntity.setInvoiceCode( row.getInvoiceCode() );
            pimInvoiceSnapshotEntity.setInvoiceType( row.getInvoiceType() );
            pimInvoiceSnapshotEntity.setStatus( row.getStatus() );
            pimInvoiceSnapshotEntity.setPaperDrewDate( row.getPaperDrewDate() );
            // Amount fields go through mapDecimal and the recognition response time through
            // mapDate; statuses, periods and user fields are copied unchanged.
            pimInvoiceSnapshotEntity.setAmountWithoutTax( baseMapper.mapDecimal( row.getAmountWithoutTax() ) );
            pimInvoiceSnapshotEntity.setTaxAmount( baseMapper.mapDecimal( row.getTaxAmount() ) );
            pimInvoiceSnapshotEntity.setAmountWithTax( baseMapper.mapDecimal( row.getAmountWithTax() ) );
            pimInvoiceSnapshotEntity.setPurchaserName( row.getPurchaserName() );
            pimInvoiceSnapshotEntity.setPurchaserTaxNo( row.getPurchaserTaxNo() );
            pimInvoiceSnapshotEntity.setSellerName( row.getSellerName() );
            pimInvoiceSnapshotEntity.setSellerTaxNo( row.getSellerTaxNo() );
            pimInvoiceSnapshotEntity.setPurchaserGroupId( row.getPurchaserGroupId() );
            pimInvoiceSnapshotEntity.setPurchaserCompanyId( row.getPurchaserCompanyId() );
            pimInvoiceSnapshotEntity.setPurchaserOrgId( row.getPurchaserOrgId() );
            pimInvoiceSnapshotEntity.setRecogStatus( row.getRecogStatus() );
            pimInvoiceSnapshotEntity.setRecogResponseTime( baseMapper.mapDate( row.getRecogResponseTime() ) );
            pimInvoiceSnapshotEntity.setAuthStatus( row.getAuthStatus() );
            pimInvoiceSnapshotEntity.setAuthBussiDate( row.getAuthBussiDate() );
            pimInvoiceSnapshotEntity.setAuthTaxPeriod( row.getAuthTaxPeriod() );
            pimInvoiceSnapshotEntity.setEffectiveTaxAmount( baseMapper.mapDecimal( row.getEffectiveTaxAmount() ) );
            pimInvoiceSnapshotEntity.setChargeUpStatus( row.getChargeUpStatus() );
            pimInvoiceSnapshotEntity.setChargeUpNo( row.getChargeUpNo() );
            pimInvoiceSnapshotEntity.setChargeUpAmount( baseMapper.mapDecimal( row.getChargeUpAmount() ) );
            pimInvoiceSnapshotEntity.setChargeUpPeriod( row.getChargeUpPeriod() );
            pimInvoiceSnapshotEntity.setTurnOutStatus( row.getTurnOutStatus() );
            pimInvoiceSnapshotEntity.setTurnOutAmount( baseMapper.mapDecimal( row.getTurnOutAmount() ) );
            pimInvoiceSnapshotEntity.setTurnOutPeriod( row.getTurnOutPeriod() );
            pimInvoiceSnapshotEntity.setCreateUserId( row.getCreateUserId() );
            pimInvoiceSnapshotEntity.setCreateUserName( row.getCreateUserName() );
            pimInvoiceSnapshotEntity.setUpdateUserId( row.getUpdateUserId() );
            pimInvoiceSnapshotEntity.setUpdateUserName( row.getUpdateUserName() );
        }
        if ( month != null ) {
            pimInvoiceSnapshotEntity.setSnapshotMonth( month );
        }

        return pimInvoiceSnapshotEntity;
    }

    /**
     * Copies only five fields: the id, invoiceNo, invoiceCode, paperDrewDate and remark. Every
     * other field of the returned info object stays unset.
     */
    protected MsInvoiceInfo pimInvoiceMainEntityToMsInvoiceInfo(PimInvoiceMainEntity pimInvoiceMainEntity) {
        if ( pimInvoiceMainEntity == null ) {
            return null;
        }

        MsInvoiceInfo msInvoiceInfo = new MsInvoiceInfo();

        msInvoiceInfo.setId( pimInvoiceMainEntity.getId() );
        msInvoiceInfo.setInvoiceNo( pimInvoiceMainEntity.getInvoiceNo() );
        msInvoiceInfo.setInvoiceCode( pimInvoiceMainEntity.getInvoiceCode() );
        msInvoiceInfo.setPaperDrewDate( pimInvoiceMainEntity.getPaperDrewDate() );
        msInvoiceInfo.setRemark( pimInvoiceMainEntity.getRemark() );

        return msInvoiceInfo;
    }

    /**
     * Builds the client DTO, which carries the three amounts as text and copies the status fields
     * unchanged.
     */
    protected InvoiceMainDTO pimInvoiceMainEntityToInvoiceMainDTO(PimInvoiceMainEntity pimInvoiceMainEntity) {
        if ( pimInvoiceMainEntity == null ) {
            return null;
        }

        InvoiceMainDTO invoiceMainDTO = new InvoiceMainDTO();

        invoiceMainDTO.setInvoiceType( pimInvoiceMainEntity.getInvoiceType() );
        invoiceMainDTO.setInvoiceNo( pimInvoiceMainEntity.getInvoiceNo() );
        invoiceMainDTO.setInvoiceCode( pimInvoiceMainEntity.getInvoiceCode() );
        invoiceMainDTO.setStatus( pimInvoiceMainEntity.getStatus() );
        invoiceMainDTO.setAuthStatus( pimInvoiceMainEntity.getAuthStatus() );
        invoiceMainDTO.setVeriStatus( pimInvoiceMainEntity.getVeriStatus() );
        invoiceMainDTO.setChargeUpStatus( pimInvoiceMainEntity.getChargeUpStatus() );
        // Each amount is converted with toString only when it is present, so a null amount stays
        // null in the DTO instead of causing a NullPointerException.
        if ( pimInvoiceMainEntity.getAmountWithoutTax() != null ) {
            invoiceMainDTO.setAmountWithoutTax( pimInvoiceMainEntity.getAmountWithoutTax().toString() );
        }
        if ( pimInvoiceMainEntity.getTaxAmount() != null ) {
            invoiceMainDTO.setTaxAmount( pimInvoiceMainEntity.getTaxAmount().toString() );
        }
        if ( pimInvoiceMainEntity.getAmountWithTax() != null ) {
            invoiceMainDTO.setAmountWithTax( pimInvoiceMainEntity.getAmountWithTax().toString() );
        }
        invoiceMainDTO.setTaxRate( pimInvoiceMainEntity.getTaxRate() );
        invoiceMainDTO.setPaperDrewDate( pimInvoiceMainEntity.getPaperDrewDate() );
        invoiceMainDTO.setPurchaserName( pimInvoiceMainEntity.getPurchaserName() );
        invoiceMainDTO.setPurchaserTaxNo( pimInvoiceMainEntity.getPurchaserTaxNo() );
        invoiceMainDTO.setSellerName( pimInvoiceMainEntity.getSellerName() );
        invoiceMainDTO.setSellerTaxNo( pimInvoiceMainEntity.getSellerTaxNo() );

        return invoiceMainDTO;
    }
}
