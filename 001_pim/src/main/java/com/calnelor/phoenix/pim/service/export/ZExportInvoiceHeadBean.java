/*
 * Describes one row of an EasyExcel invoice sheet, where each field becomes a column titled by its
 * @ExcelProperty header and every column is 25 characters wide. Lombok's @Data generates the
 * getters and setters that EasyExcel uses to read the values.
 */
package com.calnelor.phoenix.pim.service.export;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.format.DateTimeFormat;
import com.alibaba.excel.annotation.write.style.ColumnWidth;
import lombok.Data;

@ColumnWidth(25)
@Data
public class ZExportInvoiceHeadBean {
    @ExcelProperty("是否勾选(是/否)")
    private String isCheck = "是";
    @ExcelProperty("发票代码")
    private String invoiceCode;
    @ExcelProperty("发票号码")
    private String invoiceNo;
    @ExcelProperty("开票日期")
    @DateTimeFormat("yyyy-MM-dd")
    private String paperDrewDate;
    @ExcelProperty("税额")
    private String taxAmount;
    @ExcelProperty("可抵扣税额")
    private String effectiveTaxAmount;
    @ExcelProperty("销方名称")
    private String sellerName;
    @ExcelProperty("销方税号")
    private String sellerTaxNo;
    @ExcelProperty("金额")
    private String amountWithoutTax;
    @ExcelProperty("用途")
    private String yt = "";
    @ExcelProperty("发票类型")
    private String invoiceType;
    @ExcelProperty("管理状态")
    private String glzt;
    @ExcelProperty("数据来源")
    private String sjly;

}
