/*
 * Implements PimSyncRecogMapper as a Spring component through plain getter and setter calls.
 * convertRecogPimInvoiceRequest drives the flow: it converts the attachment list, the main record
 * and the item list through the other methods, then sets the request origin and the message id.
 * Each single-object converter returns null for null input. Otherwise it creates the target and
 * copies fields one by one; for the main record and the items it ends by calling the interface's
 * default update hook, so the hook's adjustments override the plain copies. The list converters
 * keep size and order and turn null elements into null entries.
 */
package com.calnelor.phoenix.pim.common.mapstuct;

import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncAttachImage;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncDetail;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncRecognizeMain;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncRecognizeRequest;
import com.calnelor.phoenix.pim.common.enums.PimInvoiceTypeEnum;
import com.calnelor.phoenix.pim.common.enums.PimVeriStatusEnum;
import com.calnelor.phoenix.pim.sqs.PubSubRecogSyncInvoice;
import com.calnelor.phoenix.tools.enums.ElRecogBillTypeEnum;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class PimSyncRecogMapperImpl implements PimSyncRecogMapper {

    /**
     * Copies the renamed fields first, then the same-named ones, then the enum-converted codes,
     * and calls update only at the end. Moving update earlier would let these copies overwrite its
     * results.
     */
    @Override
    public MsPimInvoiceSyncRecognizeMain convertRecogInvoiceMain(PubSubRecogSyncInvoice.DiscernInvoiceMain discernInvoiceMain) {
        if ( discernInvoiceMain == null ) {
            return null;
        }

        MsPimInvoiceSyncRecognizeMain msPimInvoiceSyncRecognizeMain = new MsPimInvoiceSyncRecognizeMain();

        // This pdfUrl is provisional: update replaces it when sourceImageURL has a .pdf or .ofd
        // suffix.
        msPimInvoiceSyncRecognizeMain.setPdfUrl( discernInvoiceMain.getSourceFileUrl() );
        msPimInvoiceSyncRecognizeMain.setStatus( discernInvoiceMain.getInvoiceStatus() );
        msPimInvoiceSyncRecognizeMain.setCustomerNo( discernInvoiceMain.getOrgCode() );
        msPimInvoiceSyncRecognizeMain.setSectionName( discernInvoiceMain.getOrgName() );
        // imageId is text in the message but a long in the target. Null skips the field, while an
        // empty or non-numeric string throws NumberFormatException and aborts the conversion.
        if ( discernInvoiceMain.getImageId() != null ) {
            msPimInvoiceSyncRecognizeMain.setRecogInvoiceId( Long.parseLong( discernInvoiceMain.getImageId() ) );
        }
        msPimInvoiceSyncRecognizeMain.setRecogUserName( discernInvoiceMain.getScanUserName() );
        msPimInvoiceSyncRecognizeMain.setBussinessNo( discernInvoiceMain.getBillCode() );
        // The full settlement number is copied here; update later cuts anything past 200
        // characters.
        msPimInvoiceSyncRecognizeMain.setExt1( discernInvoiceMain.getSettlementNo() );
        msPimInvoiceSyncRecognizeMain.setVeriRemark( discernInvoiceMain.getCheckRemark() );
        msPimInvoiceSyncRecognizeMain.setPurchaserBankNameAccount( discernInvoiceMain.getPurchaserBankInfo() );
        msPimInvoiceSyncRecognizeMain.setSellerBankNameAccount( discernInvoiceMain.getSellerBankInfo() );
        msPimInvoiceSyncRecognizeMain.setInvoiceNo( discernInvoiceMain.getInvoiceNo() );
        msPimInvoiceSyncRecognizeMain.setInvoiceCode( discernInvoiceMain.getInvoiceCode() );
        msPimInvoiceSyncRecognizeMain.setPurchaserName( discernInvoiceMain.getPurchaserName() );
        msPimInvoiceSyncRecognizeMain.setPurchaserTaxNo( discernInvoiceMain.getPurchaserTaxNo() );
        msPimInvoiceSyncRecognizeMain.setPurchaserAddress( discernInvoiceMain.getPurchaserAddress() );
        msPimInvoiceSyncRecognizeMain.setPurchaserTel( discernInvoiceMain.getPurchaserTel() );
        msPimInvoiceSyncRecognizeMain.setPurchaserAddrTel( discernInvoiceMain.getPurchaserAddrTel() );
        msPimInvoiceSyncRecognizeMain.setPurchaserBankName( discernInvoiceMain.getPurchaserBankName() );
        msPimInvoiceSyncRecognizeMain.setPurchaserBankAccount( discernInvoiceMain.getPurchaserBankAccount() );
        msPimInvoiceSyncRecognizeMain.setSellerName( discernInvoiceMain.getSellerName() );
        msPimInvoiceSyncRecognizeMain.setSellerTaxNo( discernInvoiceMain.getSellerTaxNo() );
        msPimInvoiceSyncRecognizeMain.setSellerAddress( discernInvoiceMain.getSellerAddress() );
        msPimInvoiceSyncRecognizeMain.setSellerTel( discernInvoiceMain.getSellerTel() );
        msPimInvoiceSyncRecognizeMain.setSellerAddrTel( discernInvoiceMain.getSellerAddrTel() );
        msPimInvoiceSyncRecognizeMain.setSellerBankName( discernInvoiceMain.getSellerBankName() );
        msPimInvoiceSyncRecognizeMain.setSellerBankAccount( discernInvoiceMain.getSellerBankAccount() );
        msPimInvoiceSyncRecognizeMain.setAmountWithoutTax( discernInvoiceMain.getAmountWithoutTax() );
        msPimInvoiceSyncRecognizeMain.setTaxAmount( discernInvoiceMain.getTaxAmount() );
        msPimInvoiceSyncRecognizeMain.setAmountWithTax( discernInvoiceMain.getAmountWithTax() );
        msPimInvoiceSyncRecognizeMain.setPaperDrewDate( discernInvoiceMain.getPaperDrewDate() );
        msPimInvoiceSyncRecognizeMain.setMachineCode( discernInvoiceMain.getMachineCode() );
        msPimInvoiceSyncRecognizeMain.setCheckCode( discernInvoiceMain.getCheckCode() );
        msPimInvoiceSyncRecognizeMain.setCipherText( discernInvoiceMain.getCipherText() );
        msPimInvoiceSyncRecognizeMain.setCashierName( discernInvoiceMain.getCashierName() );
        msPimInvoiceSyncRecognizeMain.setCheckerName( discernInvoiceMain.getCheckerName() );
        msPimInvoiceSyncRecognizeMain.setInvoicerName( discernInvoiceMain.getInvoicerName() );
        msPimInvoiceSyncRecognizeMain.setRemark( discernInvoiceMain.getRemark() );
        msPimInvoiceSyncRecognizeMain.setVehicleType( discernInvoiceMain.getVehicleType() );
        msPimInvoiceSyncRecognizeMain.setVehicleBrand( discernInvoiceMain.getVehicleBrand() );
        msPimInvoiceSyncRecognizeMain.setProductionArea( discernInvoiceMain.getProductionArea() );
        msPimInvoiceSyncRecognizeMain.setEngineNo( discernInvoiceMain.getEngineNo() );
        msPimInvoiceSyncRecognizeMain.setTonnage( discernInvoiceMain.getTonnage() );
        msPimInvoiceSyncRecognizeMain.setTaxPaidProof( discernInvoiceMain.getTaxPaidProof() );
        msPimInvoiceSyncRecognizeMain.setMaxCapacity( discernInvoiceMain.getMaxCapacity() );
        // update may replace this copied flag with the block-chain, oil or toll code.
        msPimInvoiceSyncRecognizeMain.setSpecialInvoiceFlag( discernInvoiceMain.getSpecialInvoiceFlag() );
        msPimInvoiceSyncRecognizeMain.setBizTag1( discernInvoiceMain.getBizTag1() );
        msPimInvoiceSyncRecognizeMain.setBizTag2( discernInvoiceMain.getBizTag2() );
        msPimInvoiceSyncRecognizeMain.setBizTag3( discernInvoiceMain.getBizTag3() );
        msPimInvoiceSyncRecognizeMain.setExt5( discernInvoiceMain.getExt5() );
        msPimInvoiceSyncRecognizeMain.setExt20( discernInvoiceMain.getExt20() );
        msPimInvoiceSyncRecognizeMain.setExt2( discernInvoiceMain.getExt2() );
        msPimInvoiceSyncRecognizeMain.setExt3( discernInvoiceMain.getExt3() );
        msPimInvoiceSyncRecognizeMain.setExt4( discernInvoiceMain.getExt4() );
        msPimInvoiceSyncRecognizeMain.setExt6( discernInvoiceMain.getExt6() );
        msPimInvoiceSyncRecognizeMain.setExt7( discernInvoiceMain.getExt7() );
        msPimInvoiceSyncRecognizeMain.setExt8( discernInvoiceMain.getExt8() );
        msPimInvoiceSyncRecognizeMain.setExt9( discernInvoiceMain.getExt9() );
        msPimInvoiceSyncRecognizeMain.setExt10( discernInvoiceMain.getExt10() );
        msPimInvoiceSyncRecognizeMain.setExt11( discernInvoiceMain.getExt11() );
        msPimInvoiceSyncRecognizeMain.setExt12( discernInvoiceMain.getExt12() );
        msPimInvoiceSyncRecognizeMain.setExt13( discernInvoiceMain.getExt13() );
        msPimInvoiceSyncRecognizeMain.setExt14( discernInvoiceMain.getExt14() );
        msPimInvoiceSyncRecognizeMain.setExt15( discernInvoiceMain.getExt15() );
        msPimInvoiceSyncRecognizeMain.setExt16( discernInvoiceMain.getExt16() );
        msPimInvoiceSyncRecognizeMain.setExt17( discernInvoiceMain.getExt17() );
        msPimInvoiceSyncRecognizeMain.setExt18( discernInvoiceMain.getExt18() );
        msPimInvoiceSyncRecognizeMain.setExt19( discernInvoiceMain.getExt19() );
        msPimInvoiceSyncRecognizeMain.setExt21( discernInvoiceMain.getExt21() );
        msPimInvoiceSyncRecognizeMain.setExt22( discernInvoiceMain.getExt22() );
        msPimInvoiceSyncRecognizeMain.setExt23( discernInvoiceMain.getExt23() );
        msPimInvoiceSyncRecognizeMain.setExt24( discernInvoiceMain.getExt24() );
        msPimInvoiceSyncRecognizeMain.setExt25( discernInvoiceMain.getExt25() );
        msPimInvoiceSyncRecognizeMain.setAllElectricInvoiceNo( discernInvoiceMain.getAllElectricInvoiceNo() );

        // Each static converter maps the source code to the target's own code. The result for an
        // unknown or null code depends on those enums.
        msPimInvoiceSyncRecognizeMain.setVeriStatus( PimVeriStatusEnum.converVerifyStatus(discernInvoiceMain.getCheckStatus()) );
        msPimInvoiceSyncRecognizeMain.setInvoiceType( PimInvoiceTypeEnum.convertInvoiceType(discernInvoiceMain.getInvoiceType()) );
        msPimInvoiceSyncRecognizeMain.setBusinessTag( ElRecogBillTypeEnum.converElRecogBillType(discernInvoiceMain.getBillEntityCode()) );

        // Applies the sheet image URLs, special flags, pdfUrl override, org and group ids,
        // response time and ext1 truncation last, over the values set above.
        update( discernInvoiceMain, msPimInvoiceSyncRecognizeMain );

        return msPimInvoiceSyncRecognizeMain;
    }

    @Override
    public List<MsPimInvoiceSyncDetail> convertRecogInvoiceItems(List<PubSubRecogSyncInvoice.DiscernInvoiceItem> discernInvoiceItems) {
        if ( discernInvoiceItems == null ) {
            return null;
        }

        // Presized to the input. A null element yields a null entry, because
        // convertRecogInvoiceItem returns null for it; for example, [a, null] becomes [A, null].
        List<MsPimInvoiceSyncDetail> list = new ArrayList<MsPimInvoiceSyncDetail>( discernInvoiceItems.size() );
        for ( PubSubRecogSyncInvoice.DiscernInvoiceItem discernInvoiceItem : discernInvoiceItems ) {
            list.add( convertRecogInvoiceItem( discernInvoiceItem ) );
        }

        return list;
    }

    @Override
    public MsPimInvoiceSyncDetail convertRecogInvoiceItem(PubSubRecogSyncInvoice.DiscernInvoiceItem discernInvoiceItem) {
        if ( discernInvoiceItem == null ) {
            return null;
        }

        MsPimInvoiceSyncDetail msPimInvoiceSyncDetail = new MsPimInvoiceSyncDetail();

        // The toll dates and the plate number come from differently named source fields. rowNum is
        // left for update to parse.
        msPimInvoiceSyncDetail.setTollStartDate( discernInvoiceItem.getCurrentDateStart() );
        msPimInvoiceSyncDetail.setTollEndDate( discernInvoiceItem.getCurrentDateEnd() );
        msPimInvoiceSyncDetail.setPlateNumber( discernInvoiceItem.getLicensePlateNum() );
        msPimInvoiceSyncDetail.setCargoName( discernInvoiceItem.getCargoName() );
        msPimInvoiceSyncDetail.setItemSpec( discernInvoiceItem.getItemSpec() );
        msPimInvoiceSyncDetail.setQuantityUnit( discernInvoiceItem.getQuantityUnit() );
        msPimInvoiceSyncDetail.setQuantity( discernInvoiceItem.getQuantity() );
        msPimInvoiceSyncDetail.setTaxRate( discernInvoiceItem.getTaxRate() );
        msPimInvoiceSyncDetail.setUnitPrice( discernInvoiceItem.getUnitPrice() );
        msPimInvoiceSyncDetail.setAmountWithoutTax( discernInvoiceItem.getAmountWithoutTax() );
        msPimInvoiceSyncDetail.setTaxAmount( discernInvoiceItem.getTaxAmount() );
        msPimInvoiceSyncDetail.setAmountWithTax( discernInvoiceItem.getAmountWithTax() );

        // Sets taxRateType from zeroTax and rowNum from its text form after the plain copies, so
        // these two always come from the hook.
        update( discernInvoiceItem, msPimInvoiceSyncDetail );

        return msPimInvoiceSyncDetail;
    }

    @Override
    public List<MsPimInvoiceSyncAttachImage> convertRecogAttachImages(List<PubSubRecogSyncInvoice.TicketAttachment> ticketAttachments) {
        if ( ticketAttachments == null ) {
            return null;
        }

        // Same pattern as the item list: same size and order, and null elements stay null.
        List<MsPimInvoiceSyncAttachImage> list = new ArrayList<MsPimInvoiceSyncAttachImage>( ticketAttachments.size() );
        for ( PubSubRecogSyncInvoice.TicketAttachment ticketAttachment : ticketAttachments ) {
            list.add( converRecogAttachImage( ticketAttachment ) );
        }

        return list;
    }

    @Override
    public MsPimInvoiceSyncAttachImage converRecogAttachImage(PubSubRecogSyncInvoice.TicketAttachment ticketAttachment) {
        if ( ticketAttachment == null ) {
            return null;
        }

        MsPimInvoiceSyncAttachImage msPimInvoiceSyncAttachImage = new MsPimInvoiceSyncAttachImage();

        // A null imageId leaves the target's imageId unset. Non-numeric text throws
        // NumberFormatException, which also aborts convertRecogPimInvoiceRequest.
        if ( ticketAttachment.getImageId() != null ) {
            msPimInvoiceSyncAttachImage.setImageId( Long.parseLong( ticketAttachment.getImageId() ) );
        }
        msPimInvoiceSyncAttachImage.setImageUrl( ticketAttachment.getImageUrl() );

        return msPimInvoiceSyncAttachImage;
    }

    /**
     * A null discernData returns null without touching idGenerator. For any other input,
     * idGenerator must be non-null, since nextId is called on it.
     */
    @Override
    public MsPimInvoiceSyncRecognizeRequest convertRecogPimInvoiceRequest(PubSubRecogSyncInvoice.DiscernData discernData, IDGenerator idGenerator) {
        if ( discernData == null ) {
            return null;
        }

        MsPimInvoiceSyncRecognizeRequest msPimInvoiceSyncRecognizeRequest = new MsPimInvoiceSyncRecognizeRequest();

        // The three parts are converted independently. A missing attachment list, main record or
        // detail list gives a null field rather than an empty one, and an exception in any part
        // stops the whole request.
        msPimInvoiceSyncRecognizeRequest.setInvoiceAttachImages( convertRecogAttachImages( discernData.getTicketAttachment() ) );
        msPimInvoiceSyncRecognizeRequest.setInvoiceMain( convertRecogInvoiceMain( discernData.getInvoiceMain() ) );
        msPimInvoiceSyncRecognizeRequest.setInvoiceDetails( convertRecogInvoiceItems( discernData.getInvoiceDetails() ) );

        // Fixed origin code, taken from the constant mapping on the interface.
        msPimInvoiceSyncRecognizeRequest.setReqFrom( 31 );
        // nextId is called exactly once for each request built here, after all parts have been
        // converted.
        msPimInvoiceSyncRecognizeRequest.setMsgId( idGenerator.nextId() );

        return msPimInvoiceSyncRecognizeRequest;
    }
}
