/*
 * Copies the same ten invoice elements from each of three source types into a fresh
 * MsPimInvoiceCompareInfoRow: drawing date, the three amounts, both tax numbers, machine code,
 * check code, cipher text and status. Each method handles one source alone and shares no state
 * with the others. Each returns null for a null source, so a caller comparing sources must handle
 * a missing row. Because all three methods set the same field list, rows built from different
 * sources differ only in their values.
 */
package com.calnelor.phoenix.pim.common.mapstuct;

import com.calnelor.phoenix.auth.client.model.MsInvoiceElementResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceCompareInfoRow;
import com.calnelor.phoenix.recog.api.model.file.MsRecogPimInvoiceFileInfo;
import com.calnelor.phoenix.verify.client.model.MsVryNineEleResult;

import org.springframework.stereotype.Component;

@Component
public class PimInvoiceCompareMapperImpl implements PimInvoiceCompareMapper {

    @Override
    public MsPimInvoiceCompareInfoRow vryToPimInvoice(MsVryNineEleResult.VryNineEle vryNineEle) {
        // A null verification element yields null, not an empty row.
        if ( vryNineEle == null ) {
            return null;
        }

        MsPimInvoiceCompareInfoRow msPimInvoiceCompareInfoRow = new MsPimInvoiceCompareInfoRow();

        // Values are assigned exactly as the getters return them, with no formatting or
        // conversion, so dates and amounts keep whatever form the verification source used.
        msPimInvoiceCompareInfoRow.setPaperDrewDate( vryNineEle.getPaperDrewDate() );
        msPimInvoiceCompareInfoRow.setAmountWithoutTax( vryNineEle.getAmountWithoutTax() );
        msPimInvoiceCompareInfoRow.setAmountWithTax( vryNineEle.getAmountWithTax() );
        msPimInvoiceCompareInfoRow.setTaxAmount( vryNineEle.getTaxAmount() );
        msPimInvoiceCompareInfoRow.setPurchaserTaxNo( vryNineEle.getPurchaserTaxNo() );
        msPimInvoiceCompareInfoRow.setSellerTaxNo( vryNineEle.getSellerTaxNo() );
        msPimInvoiceCompareInfoRow.setMachineCode( vryNineEle.getMachineCode() );
        msPimInvoiceCompareInfoRow.setCheckCode( vryNineEle.getCheckCode() );
        msPimInvoiceCompareInfoRow.setCipherText( vryNineEle.getCipherText() );
        msPimInvoiceCompareInfoRow.setStatus( vryNineEle.getStatus() );

        return msPimInvoiceCompareInfoRow;
    }

    @Override
    public MsPimInvoiceCompareInfoRow authToPimInvoice(MsInvoiceElementResponse.InvoiceElement invoiceElement) {
        // A null authentication element yields null, not an empty row.
        if ( invoiceElement == null ) {
            return null;
        }

        MsPimInvoiceCompareInfoRow msPimInvoiceCompareInfoRow = new MsPimInvoiceCompareInfoRow();

        // The same ten fields are set in the same order as in the verification mapping. A field
        // added to the row must be added to all three methods to keep comparisons aligned.
        msPimInvoiceCompareInfoRow.setPaperDrewDate( invoiceElement.getPaperDrewDate() );
        msPimInvoiceCompareInfoRow.setAmountWithoutTax( invoiceElement.getAmountWithoutTax() );
        msPimInvoiceCompareInfoRow.setAmountWithTax( invoiceElement.getAmountWithTax() );
        msPimInvoiceCompareInfoRow.setTaxAmount( invoiceElement.getTaxAmount() );
        msPimInvoiceCompareInfoRow.setPurchaserTaxNo( invoiceElement.getPurchaserTaxNo() );
        msPimInvoiceCompareInfoRow.setSellerTaxNo( invoiceElement.getSellerTaxNo() );
        msPimInvoiceCompareInfoRow.setMachineCode( invoiceElement.getMachineCode() );
        msPimInvoiceCompareInfoRow.setCheckCode( invoiceElement.getCheckCode() );
        msPimInvoiceCompareInfoRow.setCipherText( invoiceElement.getCipherText() );
        msPimInvoiceCompareInfoRow.setStatus( invoiceElement.getStatus() );

        return msPimInvoiceCompareInfoRow;
    }

    @Override
    public MsPimInvoiceCompareInfoRow recogToPimInvoice(MsRecogPimInvoiceFileInfo recogPimInvoiceFileInfo) {
        // A null recognition result yields null, not an empty row.
        if ( recogPimInvoiceFileInfo == null ) {
            return null;
        }

        MsPimInvoiceCompareInfoRow msPimInvoiceCompareInfoRow = new MsPimInvoiceCompareInfoRow();

        // Recognized values are copied unchanged, so any field the recognizer left empty also
        // stays empty in the row.
        msPimInvoiceCompareInfoRow.setPaperDrewDate( recogPimInvoiceFileInfo.getPaperDrewDate() );
        msPimInvoiceCompareInfoRow.setAmountWithoutTax( recogPimInvoiceFileInfo.getAmountWithoutTax() );
        msPimInvoiceCompareInfoRow.setAmountWithTax( recogPimInvoiceFileInfo.getAmountWithTax() );
        msPimInvoiceCompareInfoRow.setTaxAmount( recogPimInvoiceFileInfo.getTaxAmount() );
        msPimInvoiceCompareInfoRow.setPurchaserTaxNo( recogPimInvoiceFileInfo.getPurchaserTaxNo() );
        msPimInvoiceCompareInfoRow.setSellerTaxNo( recogPimInvoiceFileInfo.getSellerTaxNo() );
        msPimInvoiceCompareInfoRow.setMachineCode( recogPimInvoiceFileInfo.getMachineCode() );
        msPimInvoiceCompareInfoRow.setCheckCode( recogPimInvoiceFileInfo.getCheckCode() );
        msPimInvoiceCompareInfoRow.setCipherText( recogPimInvoiceFileInfo.getCipherText() );
        msPimInvoiceCompareInfoRow.setStatus( recogPimInvoiceFileInfo.getStatus() );

        return msPimInvoiceCompareInfoRow;
    }
}
