// Stand-in for the invoice pool core model com.calnelor.invoice.core.vo.PurchaserInvoiceMainVO (中台发票池进项发票主信息).
package com.calnelor.invoice.core.vo;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
public class PurchaserInvoiceMainVO {
    private String invoiceCode;
    private String invoiceNo;
    private String invoiceType;
    /** 开票日期 yyyy-MM-dd */
    private String invoiceDate;
    private String purchaserTaxNo;
    private String purchaserName;
    private Long purchaserTenantId;
    private String sellerTaxNo;
    private String sellerName;
    private BigDecimal amountWithoutTax;
    private BigDecimal taxAmount;
    private BigDecimal amountWithTax;
    private String status;
    /** 更新时间 yyyy-MM-dd HH:mm:ss */
    private String updateTime;
    /** 业务扩展字段, businessFlag 为 true 时返回 */
    private Map<String, Object> businessExtend;
    /** 明细, 详情接口返回 */
    private List<PurchaserInvoiceItemVO> purchaserInvoiceItemVOList;
}
