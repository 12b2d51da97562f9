/*
 * Implements InvoiceExportMapper field by field. Each single-row method builds a new head bean,
 * copies the row's fields and then calls the interface's update hook, so the type description,
 * amount and date formatting and invoice-code rule replace the raw copies. The list methods apply
 * the single-row method to each element in order. The class holds no state, so one Spring bean
 * serves all callers.
 */
package com.calnelor.phoenix.pim.common.mapstuct;

import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRow;
import com.calnelor.phoenix.pim.service.export.QExportInvoiceHeadBean;
import com.calnelor.phoenix.pim.service.export.ZExportInvoiceHeadBean;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class InvoiceExportMapperImpl implements InvoiceExportMapper {

    @Override
    public List<QExportInvoiceHeadBean> toQExportInvoices(List<MsPimInvoiceRow> msPimInvoicesRows) {
        // A null list maps to null, not to an empty list; an empty list maps to an empty list.
        if ( msPimInvoicesRows == null ) {
            return null;
        }
        // The list is sized to the input so it never has to grow. A null element yields a null
        // entry, because toQExportInvoice returns null for it before update is reached.
        List<QExportInvoiceHeadBean> list = new ArrayList<>( msPimInvoicesRows.size() );
        for ( MsPimInvoiceRow msPimInvoicesRow : msPimInvoicesRows ) {
            list.add( toQExportInvoice( msPimInvoicesRow ) );
        }
        return list;
    }

    @Override
    public QExportInvoiceHeadBean toQExportInvoice(MsPimInvoiceRow msPimInvoicesRow) {
        if ( msPimInvoicesRow == null ) {
            return null;
        }
        QExportInvoiceHeadBean qExportInvoiceHeadBean = new QExportInvoiceHeadBean();
        // These are raw copies. update below overwrites invoiceType, the three amounts and
        // paperDrewDate, so any change to those fields belongs there.
        qExportInvoiceHeadBean.setAllElectricInvoiceNo(msPimInvoicesRow.getAllElectricInvoiceNo());
        qExportInvoiceHeadBean.setInvoiceCode(msPimInvoicesRow.getInvoiceCode());
        qExportInvoiceHeadBean.setInvoiceNo(msPimInvoicesRow.getInvoiceNo());
        qExportInvoiceHeadBean.setPaperDrewDate(msPimInvoicesRow.getPaperDrewDate());
        qExportInvoiceHeadBean.setAmountWithoutTax(msPimInvoicesRow.getAmountWithoutTax());
        qExportInvoiceHeadBean.setTaxAmount(msPimInvoicesRow.getTaxAmount());
        qExportInvoiceHeadBean.setEffectiveTaxAmount(msPimInvoicesRow.getEffectiveTaxAmount());
        qExportInvoiceHeadBean.setPurchaserTaxNo(msPimInvoicesRow.getPurchaserTaxNo());
        qExportInvoiceHeadBean.setSellerName(msPimInvoicesRow.getSellerName());
        qExportInvoiceHeadBean.setSellerTaxNo(msPimInvoicesRow.getSellerTaxNo());
        qExportInvoiceHeadBean.setInvoiceType(msPimInvoicesRow.getInvoiceType());

        // This call must stay after the copies. Its values have to overwrite the raw ones, and
        // moving it earlier would let the plain copies win. The static type of the bean selects
        // the Q overload.
        update(msPimInvoicesRow, qExportInvoiceHeadBean);

        return qExportInvoiceHeadBean;
    }

    @Override
    public List<ZExportInvoiceHeadBean> toZExportInvoices(List<MsPimInvoiceRow> msPimInvoicesRows) {
        if ( msPimInvoicesRows == null ) {
            return null;
        }
        // Follows the same null and sizing rules as toQExportInvoices, with each element going
        // through toZExportInvoice.
        List<ZExportInvoiceHeadBean> list = new ArrayList<>( msPimInvoicesRows.size() );
        for ( MsPimInvoiceRow msPimInvoicesRow : msPimInvoicesRows ) {
            list.add( toZExportInvoice( msPimInvoicesRow ) );
        }
        return list;
    }

    @Override
    public ZExportInvoiceHeadBean toZExportInvoice(MsPimInvoiceRow msPimInvoicesRow) {
        if ( msPimInvoicesRow == null ) {
            return null;
        }
        ZExportInvoiceHeadBean zExportInvoiceHeadBean = new ZExportInvoiceHeadBean();
        zExportInvoiceHeadBean.setInvoiceCode(msPimInvoicesRow.getInvoiceCode());
        zExportInvoiceHeadBean.setInvoiceNo(msPimInvoicesRow.getInvoiceNo());
        zExportInvoiceHeadBean.setPaperDrewDate(msPimInvoicesRow.getPaperDrewDate());
        zExportInvoiceHeadBean.setTaxAmount(msPimInvoicesRow.getTaxAmount());
        zExportInvoiceHeadBean.setEffectiveTaxAmount(msPimInvoicesRow.getEffectiveTaxAmount());
        zExportInvoiceHeadBean.setSellerName(msPimInvoicesRow.getSellerName());
        zExportInvoiceHeadBean.setSellerTaxNo(msPimInvoicesRow.getSellerTaxNo());
        zExportInvoiceHeadBean.setAmountWithoutTax(msPimInvoicesRow.getAmountWithoutTax());
        zExportInvoiceHeadBean.setInvoiceType(msPimInvoicesRow.getInvoiceType());

        // Selects the Z overload of update, which blanks the code for 20-character numbers and
        // then formats the type, amounts and date.
        update(msPimInvoicesRow, zExportInvoiceHeadBean);

        return zExportInvoiceHeadBean;
    }
}
