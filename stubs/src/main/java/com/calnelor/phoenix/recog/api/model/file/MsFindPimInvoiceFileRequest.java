// Stand-in for the recog (识别) service api model com.calnelor.phoenix.recog.api.model.file.MsFindPimInvoiceFileRequest (识别发票查询).
package com.calnelor.phoenix.recog.api.model.file;

import lombok.Data;

@Data
public class MsFindPimInvoiceFileRequest {
    private String invoiceCode;
    private String invoiceNo;
}
