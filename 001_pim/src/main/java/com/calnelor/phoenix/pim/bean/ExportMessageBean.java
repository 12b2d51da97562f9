/*
 * Row model for the EasyExcel file that lists invoices whose operation failed, one row per
 * invoice.
 */
package com.calnelor.phoenix.pim.bean;

import com.alibaba.excel.annotation.ExcelIgnore;
import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;

import lombok.Data;

/**
 * 操作失败发票（导出Excel通知）
 */
@Data
@ColumnWidth(25)
public class ExportMessageBean {
    /**
     * The id is kept on the object but left out of the sheet.
     */
    @ExcelIgnore
    private Long id;

    @ExcelProperty("发票代码")
    private String invoiceCode;

    @ExcelProperty("发票号码")
    private String invoiceNo;

    /**
     * Overrides the class-wide width of 25, so the failure-reason column gets a width of 50.
     */
    @ColumnWidth(50)
    @ExcelProperty("失败原因")
    private String errorContent;
}
