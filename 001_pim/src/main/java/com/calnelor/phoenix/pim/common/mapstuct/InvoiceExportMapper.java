/*
 * Declares the conversion from MsPimInvoiceRow into QExportInvoiceHeadBean and
 * ZExportInvoiceHeadBean, for one row or for a list, as a Spring-managed MapStruct mapper. The
 * abstract methods do the plain field copy. The two default update methods run after that copy:
 * they replace the invoice type with its description, format the three amounts and the paper drew
 * date, and clear the invoice code for 20-character invoice numbers. Because they run last, their
 * values win over the copied ones.
 */
package com.calnelor.phoenix.pim.common.mapstuct;

import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRow;
import com.calnelor.phoenix.pim.common.enums.TaxInvoiceTypeEnum;
import com.calnelor.phoenix.pim.common.util.DateUtil;
import com.calnelor.phoenix.pim.common.util.PimCommonTools;
import com.calnelor.phoenix.pim.service.export.QExportInvoiceHeadBean;
import com.calnelor.phoenix.pim.service.export.ZExportInvoiceHeadBean;

import java.util.List;

import lombok.NonNull;

import org.mapstruct.AfterMapping;
import org.mapstruct.Mapper;
import org.mapstruct.MappingTarget;

/**
 * 发票导出字段映射器
 */
@Mapper(componentModel = "spring", imports = { TaxInvoiceTypeEnum.class, PimCommonTools.class, DateUtil.class })
public interface InvoiceExportMapper {


    List<QExportInvoiceHeadBean> toQExportInvoices(List<MsPimInvoiceRow> msPimInvoicesRows);

    QExportInvoiceHeadBean toQExportInvoice(MsPimInvoiceRow msPimInvoicesRow);

    List<ZExportInvoiceHeadBean> toZExportInvoices(List<MsPimInvoiceRow> msPimInvoicesRows);

    ZExportInvoiceHeadBean toZExportInvoice(MsPimInvoiceRow msPimInvoicesRow);


    @AfterMapping
    default void update(@NonNull MsPimInvoiceRow msPimInvoicesRow, @MappingTarget QExportInvoiceHeadBean qExportInvoiceHeadBean) {
        String invoiceType = TaxInvoiceTypeEnum.getInvoiceTypeDesc(msPimInvoicesRow.getInvoiceType());
        qExportInvoiceHeadBean.setInvoiceType(invoiceType);
        // A 20-character invoice number blanks the code and is also written to the all-electric
        // field. For example, an 8-digit number leaves both the copied code and the copied
        // all-electric number unchanged.
        if (msPimInvoicesRow.getInvoiceNo().length() == 20) {
            qExportInvoiceHeadBean.setInvoiceCode("");
            qExportInvoiceHeadBean.setAllElectricInvoiceNo(msPimInvoicesRow.getInvoiceNo());
        }
        qExportInvoiceHeadBean.setAmountWithoutTax(PimCommonTools.amountFormat(msPimInvoicesRow.getAmountWithoutTax()));
        qExportInvoiceHeadBean.setEffectiveTaxAmount(PimCommonTools.amountFormat(msPimInvoicesRow.getEffectiveTaxAmount()));
        qExportInvoiceHeadBean.setTaxAmount(PimCommonTools.amountFormat(msPimInvoicesRow.getTaxAmount()));
        qExportInvoiceHeadBean.setPaperDrewDate(DateUtil.getDateFormat(msPimInvoicesRow.getPaperDrewDate(), "yyyy-MM-dd"));
    }

    @AfterMapping
    default void update(@NonNull MsPimInvoiceRow msPimInvoicesRow, @MappingTarget ZExportInvoiceHeadBean zExportInvoiceHeadBean) {
        String invoiceType = TaxInvoiceTypeEnum.getInvoiceTypeDesc(msPimInvoicesRow.getInvoiceType());
        zExportInvoiceHeadBean.setInvoiceType(invoiceType);
        if (msPimInvoicesRow.getInvoiceNo().length() == 20) {
            zExportInvoiceHeadBean.setInvoiceCode("");
        }
        zExportInvoiceHeadBean.setAmountWithoutTax(PimCommonTools.amountFormat(msPimInvoicesRow.getAmountWithoutTax()));
        zExportInvoiceHeadBean.setEffectiveTaxAmount(PimCommonTools.amountFormat(msPimInvoicesRow.getEffectiveTaxAmount()));
        zExportInvoiceHeadBean.setTaxAmount(PimCommonTools.amountFormat(msPimInvoicesRow.getTaxAmount()));
        zExportInvoiceHeadBean.setPaperDrewDate(DateUtil.getDateFormat(msPimInvoicesRow.getPaperDrewDate(), "yyyy-MM-dd"));
    }
}
