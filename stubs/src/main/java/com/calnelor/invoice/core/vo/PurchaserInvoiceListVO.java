// Stand-in for the invoice pool core model com.calnelor.invoice.core.vo.PurchaserInvoiceListVO (中台发票池进项发票分页列表).
package com.calnelor.invoice.core.vo;

import java.util.List;

import lombok.Data;

@Data
public class PurchaserInvoiceListVO {
    private Long total;
    private List<PurchaserInvoiceMainVO> records;
}
