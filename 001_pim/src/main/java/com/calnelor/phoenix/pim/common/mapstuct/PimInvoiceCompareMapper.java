/*
 * Normalizes invoice element results from three sources into one MsPimInvoiceCompareInfoRow type
 * so they can be compared field by field. The sources are a verification result, an authentication
 * response element and a recognized invoice file.
 */
package com.calnelor.phoenix.pim.common.mapstuct;

import com.calnelor.phoenix.auth.client.model.MsInvoiceElementResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceCompareInfoRow;
import com.calnelor.phoenix.recog.api.model.file.MsRecogPimInvoiceFileInfo;
import com.calnelor.phoenix.verify.client.model.MsVryNineEleResult;

import org.mapstruct.Mapper;

/**
 * 发票比对九要素映射器
 */
@Mapper(componentModel = "spring")
public interface PimInvoiceCompareMapper {

    MsPimInvoiceCompareInfoRow vryToPimInvoice(MsVryNineEleResult.VryNineEle vryNineEle);

    MsPimInvoiceCompareInfoRow authToPimInvoice(MsInvoiceElementResponse.InvoiceElement invoiceElement);

    MsPimInvoiceCompareInfoRow recogToPimInvoice(MsRecogPimInvoiceFileInfo recogPimInvoiceFileInfo);
}
