/*
 * Converts a recognition-sync message (PubSubRecogSyncInvoice.DiscernData, which holds a main
 * record, line items and ticket attachments) into an MsPimInvoiceSyncRecognizeRequest using
 * MapStruct. Each mapping method copies properties with the same name, plus the renamed pairs
 * declared in its @Mappings. The matching @AfterMapping default method then runs on the filled
 * target to apply rules that annotations cannot express: sheet-specific image URLs,
 * special-invoice flags, the PDF/OFD source override, numeric ids with defaults, tax-rate-type
 * codes and row numbers. convertRecogPimInvoiceRequest is the entry point: it combines the three
 * converted parts and adds a request origin and a message id.
 */
package com.calnelor.phoenix.pim.common.mapstuct;

import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncAttachImage;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncDetail;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncRecognizeMain;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncRecognizeRequest;
import com.calnelor.phoenix.pim.common.enums.PimInvoiceTypeEnum;
import com.calnelor.phoenix.pim.common.enums.PimSpecialInvoiceFlagEnum;
import com.calnelor.phoenix.pim.common.enums.PimVeriStatusEnum;
import com.calnelor.phoenix.pim.common.util.FileUtil;
import com.calnelor.phoenix.pim.sqs.PubSubRecogSyncInvoice;
import com.calnelor.phoenix.tools.enums.ElRecogBillTypeEnum;
import com.calnelor.phoenix.tools.enums.InvoiceSheetEnum;
import com.calnelor.phoenix.tools.enums.InvoiceSpecialFlagEnum;
import com.calnelor.phoenix.tools.util.NullableUtil;

import java.util.List;

import lombok.NonNull;

import org.apache.commons.lang3.StringUtils;
import org.mapstruct.AfterMapping;
import org.mapstruct.Context;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.MappingTarget;
import org.mapstruct.Mappings;

/**
 * componentModel "spring" makes the implementation a Spring bean, and the imports list lets the
 * expression strings below name these enum and utility classes without a package.
 */
@Mapper(componentModel = "spring",
        imports = {PimVeriStatusEnum.class, PimInvoiceTypeEnum.class, NullableUtil.class, ElRecogBillTypeEnum.class})
public interface PimSyncRecogMapper {

    // Renames fields whose names differ between the message and the PIM record. The three
    // expressions turn source codes into target codes through static enum converters and refer to
    // the parameter by its name discernInvoiceMain, so renaming that parameter breaks them.
    @Mappings({
            @Mapping(source = "sourceFileUrl", target = "pdfUrl"),
            @Mapping(source = "invoiceStatus", target = "status"),
            @Mapping(source = "orgCode", target = "customerNo"),
            @Mapping(source = "orgName", target = "sectionName"),
            @Mapping(source = "imageId", target = "recogInvoiceId"),
            @Mapping(source = "scanUserName", target = "recogUserName"),
            @Mapping(source = "billCode", target = "bussinessNo"),
            @Mapping(source = "settlementNo", target = "ext1"),
            @Mapping(source = "checkRemark", target = "veriRemark"),
            @Mapping(source = "purchaserBankInfo", target = "purchaserBankNameAccount"),
            @Mapping(source = "sellerBankInfo", target = "sellerBankNameAccount"),
            @Mapping(target = "veriStatus", expression = "java(PimVeriStatusEnum.converVerifyStatus(discernInvoiceMain.getCheckStatus()))"),
            @Mapping(target = "invoiceType", expression = "java(PimInvoiceTypeEnum.convertInvoiceType(discernInvoiceMain.getInvoiceType()))"),
            @Mapping(target = "businessTag", expression = "java(ElRecogBillTypeEnum.converElRecogBillType(discernInvoiceMain.getBillEntityCode()))"),
    })
    MsPimInvoiceSyncRecognizeMain convertRecogInvoiceMain(PubSubRecogSyncInvoice.DiscernInvoiceMain discernInvoiceMain);

    // Runs after every plain and expression mapping, so any value set here overrides what they
    // wrote, for example pdfUrl, ext1 and specialInvoiceFlag.
    @AfterMapping
    default void update(@NonNull PubSubRecogSyncInvoice.DiscernInvoiceMain discernInvoiceMain, @MappingTarget MsPimInvoiceSyncRecognizeMain msPimInvoiceSyncRecognizeMain) {

        if (discernInvoiceMain == null) {
            throw new NullPointerException("discernInvoiceMain");
        }

        // The one image URL goes to one of three target fields chosen by invoiceSheet. A sheet
        // value that matches none of the three codes leaves all three unset.
        if (InvoiceSheetEnum.INVOICE_SHEET.code().equals(discernInvoiceMain.getInvoiceSheet())) {
            msPimInvoiceSyncRecognizeMain.setRecogInvoiceImageUrl(discernInvoiceMain.getImageUrl());
        }
        if (InvoiceSheetEnum.DEDUCTION_SHEET.code().equals(discernInvoiceMain.getInvoiceSheet())) {
            msPimInvoiceSyncRecognizeMain.setRecogDeductionImageUrl(discernInvoiceMain.getImageUrl());
        }
        if (InvoiceSheetEnum.CHARGE_SHEET.code().equals(discernInvoiceMain.getInvoiceSheet())) {
            msPimInvoiceSyncRecognizeMain.setRecogChargeImageUrl(discernInvoiceMain.getImageUrl());
        }
        //区块链发票标志
        if (PimInvoiceTypeEnum.CB.sourceCode().equals(discernInvoiceMain.getInvoiceType())) {
            // A blockchain invoice type sets the block-chain special flag, replacing the flag
            // copied from the source. The toll and oil checks below can still overwrite it.
            msPimInvoiceSyncRecognizeMain.setSpecialInvoiceFlag(InvoiceSpecialFlagEnum.BLOCK_CHAIN.code());
        }
        //油票过路费标志
        if (PimSpecialInvoiceFlagEnum.TOLL.code().equals(discernInvoiceMain.getSpecialInvoiceFlag())) {
            // Toll and oil codes are exchanged: a source TOLL flag becomes OIL and a source OIL
            // flag becomes TOLL. Both tests read the source rather than the target, so the second
            // branch does not undo the first.
            msPimInvoiceSyncRecognizeMain.setSpecialInvoiceFlag(PimSpecialInvoiceFlagEnum.OIL.code());
        }
        if (PimSpecialInvoiceFlagEnum.OIL.code().equals(discernInvoiceMain.getSpecialInvoiceFlag())) {
            msPimInvoiceSyncRecognizeMain.setSpecialInvoiceFlag(PimSpecialInvoiceFlagEnum.TOLL.code());
        }

        //pdf/ofd源文件作为pdf地址
        String sourceImageURL = discernInvoiceMain.getSourceImageURL();
        // A source image whose suffix is .pdf or .ofd, in any letter case, replaces the pdfUrl
        // mapped from sourceFileUrl. A blank value or any other suffix keeps the mapped one.
        if (StringUtils.isNotBlank(sourceImageURL)
                && (FileUtil.getFileSuffix(sourceImageURL).equalsIgnoreCase(".pdf")
                || FileUtil.getFileSuffix(sourceImageURL).equalsIgnoreCase(".ofd"))) {
            msPimInvoiceSyncRecognizeMain.setPdfUrl(discernInvoiceMain.getSourceImageURL());
        }

        // A null or empty orgId becomes 0, and any other text goes to Long.parseLong, so
        // whitespace or non-digits throw NumberFormatException. tenantId below follows the same
        // rule.
        Long purchaserOrgId = StringUtils.isEmpty(discernInvoiceMain.getOrgId()) ? 0L : Long.parseLong(discernInvoiceMain.getOrgId());
        msPimInvoiceSyncRecognizeMain.setPurchaserOrgId(purchaserOrgId);

        Long purchaserGroupId = StringUtils.isEmpty(discernInvoiceMain.getTenantId()) ? 0L : Long.parseLong(discernInvoiceMain.getTenantId());
        msPimInvoiceSyncRecognizeMain.setPurchaserGroupId(purchaserGroupId);

        // A missing scanTime falls back to the fixed value 14400000; otherwise the text is parsed
        // as a long and can throw the same way.
        Long recogResponseTime = StringUtils.isEmpty(discernInvoiceMain.getScanTime()) ? 14400000L : Long.parseLong(discernInvoiceMain.getScanTime());
        msPimInvoiceSyncRecognizeMain.setRecogResponseTime(recogResponseTime);

        // ext1 was copied in full from settlementNo. A value longer than 200 characters is cut to
        // its first 200; for example, 250 characters keep indices 0 to 199, while 200 or fewer
        // stay as mapped.
        if(StringUtils.isNotEmpty(discernInvoiceMain.getSettlementNo())){
            if(discernInvoiceMain.getSettlementNo().length()>200){
                msPimInvoiceSyncRecognizeMain.setExt1(discernInvoiceMain.getSettlementNo().substring(0,200));
            }
        }
    }

    // Converts each element with convertRecogInvoiceItem, keeping the order.
    List<MsPimInvoiceSyncDetail> convertRecogInvoiceItems(List<PubSubRecogSyncInvoice.DiscernInvoiceItem> discernInvoiceItems);

    // rowNum is excluded from the field copy because the source holds it as text; the
    // after-mapping hook parses it instead.
    @Mappings({
            @Mapping(source = "currentDateStart", target = "tollStartDate"),
            @Mapping(source = "currentDateEnd", target = "tollEndDate"),
            @Mapping(source = "licensePlateNum", target = "plateNumber"),
            @Mapping(target = "rowNum",ignore = true)
    })
    MsPimInvoiceSyncDetail convertRecogInvoiceItem(PubSubRecogSyncInvoice.DiscernInvoiceItem discernInvoiceItem);


    // Fills the tax-rate type and the row number once the plain field copy is done.
    @AfterMapping
    default void update(@NonNull PubSubRecogSyncInvoice.DiscernInvoiceItem discernInvoiceItem, @MappingTarget MsPimInvoiceSyncDetail msPimInvoiceSyncDetail) {

        if (discernInvoiceItem == null) {
            throw new NullPointerException("discernInvoiceItem");
        }


        // Shifts the zeroTax code up by one. Blank gives 0 and "0" to "4" give 1 to 5, so "2"
        // gives 3; any other value leaves taxRateType as it was.
        String zeroTax = discernInvoiceItem.getZeroTax();
        if (StringUtils.isBlank(zeroTax)) {
            msPimInvoiceSyncDetail.setTaxRateType(0);
        } else if ("0".equals(zeroTax)) {
            msPimInvoiceSyncDetail.setTaxRateType(1);
        } else if ("1".equals(zeroTax)) {
            msPimInvoiceSyncDetail.setTaxRateType(2);
        } else if ("2".equals(zeroTax)) {
            msPimInvoiceSyncDetail.setTaxRateType(3);
        } else if ("3".equals(zeroTax)) {
            msPimInvoiceSyncDetail.setTaxRateType(4);
        } else if ("4".equals(zeroTax)) {
            msPimInvoiceSyncDetail.setTaxRateType(5);
        }

        // The row number is set only when the text is non-empty; non-numeric text throws
        // NumberFormatException.
        if(StringUtils.isNotEmpty(discernInvoiceItem.getRowNum())){
            msPimInvoiceSyncDetail.setRowNum(Integer.parseInt(discernInvoiceItem.getRowNum()));
        }
    }

    // Converts each attachment with converRecogAttachImage, keeping the order.
    List<MsPimInvoiceSyncAttachImage> convertRecogAttachImages(List<PubSubRecogSyncInvoice.TicketAttachment> ticketAttachments);


    MsPimInvoiceSyncAttachImage converRecogAttachImage(PubSubRecogSyncInvoice.TicketAttachment ticketAttachment);

    // reqFrom is fixed at 31, and msgId comes from the IDGenerator passed as @Context, which is
    // itself not mapped. The ticketAttachment list feeds invoiceAttachImages, while invoiceMain
    // and invoiceDetails map by name.
    @Mappings({
            @Mapping(target = "reqFrom", constant = "31"),
            @Mapping(target = "msgId", expression = "java(idGenerator.nextId())"),
            @Mapping(target = "invoiceAttachImages", source = "ticketAttachment")
    })
    MsPimInvoiceSyncRecognizeRequest convertRecogPimInvoiceRequest(PubSubRecogSyncInvoice.DiscernData discernData, @Context IDGenerator idGenerator);

}
