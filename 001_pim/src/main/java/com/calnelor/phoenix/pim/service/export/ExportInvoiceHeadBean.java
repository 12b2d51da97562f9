/*
 * Defines the columns for the EasyExcel invoice export. Each @ExcelProperty gives the header text
 * for its field. The class-level @ColumnWidth(20) sets width 20 for every column. Lombok @Data
 * provides the accessors EasyExcel reads. With no index or order attributes, columns follow field
 * declaration order among the fields selected for output.
 */
package com.calnelor.phoenix.pim.service.export;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;
import lombok.Data;

/**
 * 发票自定义导出的列定义：属性名及类型与发票行(MsPimInvoiceRow)一致，按用户选择的字段(includeColumnFiledNames)输出
 */
@ColumnWidth(20)
@Data
public class ExportInvoiceHeadBean {
    /**
     * Invoice type is text here, written as whatever string the bean holds.
     */
    @ExcelProperty("发票类型")
    private String invoiceType;
    @ExcelProperty("发票代码")
    private String invoiceCode;
    @ExcelProperty("发票号码")
    private String invoiceNo;
    @ExcelProperty("全电发票号码")
    private String allElectricInvoiceNo;
    /**
     * Dates are Strings, so their cell format is whatever text was put into the bean; Excel will
     * not treat them as dates.
     */
    @ExcelProperty("开票日期")
    private String paperDrewDate;
    @ExcelProperty("购方名称")
    private String purchaserName;
    @ExcelProperty("购方税号")
    private String purchaserTaxNo;
    @ExcelProperty("购方编号")
    private String purchaserNo;
    @ExcelProperty("购方地址电话")
    private String purchaserAddrTel;
    @ExcelProperty("购方开户行及账号")
    private String purchaserBankNameAccount;
    @ExcelProperty("销方名称")
    private String sellerName;
    @ExcelProperty("销方税号")
    private String sellerTaxNo;
    @ExcelProperty("销方编号")
    private String sellerNo;
    @ExcelProperty("销方地址电话")
    private String sellerAddrTel;
    @ExcelProperty("销方开户行及账号")
    private String sellerBankNameAccount;
    /**
     * Amounts are Strings, so any rounding or formatting must happen before the bean is filled,
     * and the cells are text rather than numbers.
     */
    @ExcelProperty("不含税金额")
    private String amountWithoutTax;
    @ExcelProperty("税额")
    private String taxAmount;
    @ExcelProperty("含税金额")
    private String amountWithTax;
    /**
     * Tax rate is also a String and is written exactly as set.
     */
    @ExcelProperty("税率")
    private String taxRate;
    @ExcelProperty("可抵扣税额")
    private String effectiveTaxAmount;
    @ExcelProperty("机器编码")
    private String machineCode;
    @ExcelProperty("校验码")
    private String checkCode;
    @ExcelProperty("原发票代码")
    private String originInvoiceCode;
    @ExcelProperty("原发票号码")
    private String originInvoiceNo;
    @ExcelProperty("收款人")
    private String cashierName;
    @ExcelProperty("复核人")
    private String checkerName;
    @ExcelProperty("开票人")
    private String invoicerName;
    @ExcelProperty("备注")
    private String remark;
    /**
     * Status-like fields are Integer, so without further conversion their cells hold the numeric
     * codes, not labels.
     */
    @ExcelProperty("发票状态")
    private Integer status;
    @ExcelProperty("发票来源")
    private Integer invoiceOrig;
    @ExcelProperty("验真状态")
    private Integer veriStatus;
    @ExcelProperty("验真备注")
    private String veriRemark;
    @ExcelProperty("认证状态")
    private Integer authStatus;
    @ExcelProperty("认证日期")
    private String authBussiDate;
    @ExcelProperty("税款所属期")
    private String authTaxPeriod;
    @ExcelProperty("发票用途")
    private Integer authUse;
    @ExcelProperty("认证备注")
    private String authRemark;
    @ExcelProperty("合规状态")
    private Integer complianceStatus;
    @ExcelProperty("合规原因")
    private String complianceContent;
    @ExcelProperty("红冲状态")
    private Integer redStatus;
    @ExcelProperty("红字通知单号")
    private String redNotificationNo;
    @ExcelProperty("退票状态")
    private Integer retreatStatus;
    @ExcelProperty("退票备注")
    private String retreatRemark;
    @ExcelProperty("匹配状态")
    private Integer matchStatus;
    /**
     * Matching, charge-up, payment and turn-out amounts follow the same String rule as the invoice
     * amounts above.
     */
    @ExcelProperty("匹配金额")
    private String matchAmount;
    @ExcelProperty("业务单号")
    private String bussinessNo;
    @ExcelProperty("记账状态")
    private Integer chargeUpStatus;
    @ExcelProperty("记账编号")
    private String chargeUpNo;
    @ExcelProperty("记账金额")
    private String chargeUpAmount;
    /**
     * Periods are Strings like the dates and are written as given.
     */
    @ExcelProperty("记账期间")
    private String chargeUpPeriod;
    @ExcelProperty("付款状态")
    private Integer paymentStatus;
    @ExcelProperty("付款金额")
    private String paymentAmount;
    @ExcelProperty("付款日期")
    private String paymentDate;
    @ExcelProperty("付款编号")
    private String paymentNo;
    @ExcelProperty("转出状态")
    private Integer turnOutStatus;
    @ExcelProperty("转出金额")
    private String turnOutAmount;
    @ExcelProperty("转出期间")
    private String turnOutPeriod;
    @ExcelProperty("申报状态")
    private Integer reportStatus;
    @ExcelProperty("签收状态")
    private Integer signForStatus;
    @ExcelProperty("审核状态")
    private Integer auditStatus;
    @ExcelProperty("审核人")
    private String auditName;
    @ExcelProperty("客户编号")
    private String customerNo;
    @ExcelProperty("所属部门")
    private String sectionName;
    /**
     * The business tag and the three business identifiers are separate String columns, each
     * written as set.
     */
    @ExcelProperty("业务标签")
    private String businessTag;
    @ExcelProperty("业务标识1")
    private String bizTag1;
    @ExcelProperty("业务标识2")
    private String bizTag2;
    @ExcelProperty("业务标识3")
    private String bizTag3;
    /**
     * The last declared field, so with default ordering it is the final column when selected.
     */
    @ExcelProperty("自定义备注")
    private String customRemark;
}
