/*
 * One row of the payment-status import sheet. EasyExcel reads it by header name, and Bean
 * Validation checks it. repeatKey and repeatRowNums are not read from the sheet; they hold
 * duplicate-detection data that is set afterwards.
 */
package com.calnelor.phoenix.pim.bean;

import com.alibaba.excel.annotation.ExcelIgnore;
import com.alibaba.excel.annotation.ExcelProperty;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 付款状态修改导入（Excel一行）
 */
@Data
@NoArgsConstructor
public class ImportModifyPaymentStatusBean {
    @NotBlank(message = "发票号码不能为空")
    @ExcelProperty("发票号码")
    private String invoiceNo;

    @NotBlank(message = "发票代码不能为空")
    @ExcelProperty("发票代码")
    private String invoiceCode;

    /**
     * Null or empty names pass; only text longer than 50 characters is rejected.
     */
    @Size(max = 50, message = "销方公司名称长度不能超过50个字符")
    @ExcelProperty("销方公司名称")
    private String sellerName;

    /**
     * Accepts only an eight-digit yyyyMMdd date that exists on the calendar. Year 0000 is refused.
     * Days 29 and 30 are allowed in every month except February, and day 31 only in months 01, 03,
     * 05, 07, 08, 10 and 12. 0229 is allowed only in leap years. So 20200229 passes, while
     * 20190229 and 20190431 fail.
     */
    @NotBlank(message = "付款日期不能为空")
    @Pattern(regexp = "^(?:(?!0000)[0-9]{4}(?:(?:0[1-9]|1[0-2])(?:0[1-9]|1[0-9]|2[0-8])|(?:0[13-9]|1[0-2])(?:29|30)|(?:0[13578]|1[02])31)|(?:[0-9]{2}(?:0[48]|[2468][048]|[13579][26])|(?:0[48]|[2468][048]|[13579][26])00)0229)$",
            message = "付款日期格式错误（日期格式：20190104）")
    @ExcelProperty("付款日期")
    private String paymentDate;

    /**
     * Accepts an optional minus sign, one to twelve integer digits and at most two decimals.
     * -1200.5 and 30 match; 1.234 and a thirteen-digit integer do not.
     */
    @NotBlank(message = "付款金额不能为空")
    @Pattern(regexp = "^-?[0-9]{1,12}(\\.[0-9]{1,2})?$",
            message = "付款金额错误（付款金额不可为0，不可超过发票的含税金额，保留小数点后两位）")
    @ExcelProperty("付款金额")
    private String paymentAmount;

    /**
     * 重复校验键（发票代码+发票号码）
     */
    @ExcelIgnore
    private String repeatKey;

    /**
     * 重复行的行号，不重复时为空
     */
    @ExcelIgnore
    private String repeatRowNums;

    /**
     * Sets the five sheet fields and leaves repeatKey and repeatRowNums null. The Lombok no-arg
     * constructor is still needed, because declaring this constructor removes the default one Java
     * would otherwise supply.
     */
    public ImportModifyPaymentStatusBean(String invoiceNo, String invoiceCode, String sellerName,
                                         String paymentDate, String paymentAmount) {
        this.invoiceNo = invoiceNo;
        this.invoiceCode = invoiceCode;
        this.sellerName = sellerName;
        this.paymentDate = paymentDate;
        this.paymentAmount = paymentAmount;
    }
}
