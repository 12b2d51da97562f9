/*
 * Describes one invoice row for a spreadsheet handled by the EasyExcel library, with one column
 * per field and every value held as a String. Each field's annotation gives the header text that
 * EasyExcel writes, or matches when reading by header name. Callers create the bean with the
 * no-argument constructor, fill it through the setters, and hand it to EasyExcel, which reads and
 * writes it through the getters and setters. The equals, hashCode and toString methods all cover
 * the same eighteen fields, so two rows with identical text in every column count as equal.
 */
package com.calnelor.phoenix.pim.service.export;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.format.DateTimeFormat;
import com.alibaba.excel.annotation.write.style.ColumnWidth;

/**
 * Applies a width of 25 to every column that this class produces, because the annotation sits on
 * the class rather than on single fields.
 */
@ColumnWidth(25)
public class QExportInvoiceHeadBean {

    /**
     * This is the only field with a default, so a freshly built row already carries this text in
     * the first column. Calling setIsCheck can replace it with any value, including null.
     */
    @ExcelProperty(value = "是否勾选*")
    private String isCheck = "是";

    /**
     * Header strings must stay exactly as written, including any trailing asterisk, because
     * reading by header name compares the full text.
     */
    @ExcelProperty(value = "全电发票号码")
    private String allElectricInvoiceNo;

    @ExcelProperty(value = "发票代码")
    private String invoiceCode;

    @ExcelProperty(value = "发票号码")
    private String invoiceNo;

    /**
     * The field is a String, so the date pattern governs conversion to and from date cells, but
     * the stored value is plain text and is never checked as a date by this class.
     */
    @DateTimeFormat("yyyy-MM-dd")
    @ExcelProperty(value = "开票日期*")
    private String paperDrewDate;

    /**
     * The amounts are kept as text, not numbers, so they are compared as strings elsewhere in this
     * class: "10.0" and "10.00" are treated as different values.
     */
    @ExcelProperty(value = "金额*")
    private String amountWithoutTax;

    @ExcelProperty(value = "票面税额*")
    private String taxAmount;

    @ExcelProperty(value = "有效抵扣税额*")
    private String effectiveTaxAmount;

    @ExcelProperty(value = "购买方识别号*")
    private String purchaserTaxNo;

    @ExcelProperty(value = "销售方纳税人名称")
    private String sellerName;

    @ExcelProperty(value = "销售方纳税人识别号")
    private String sellerTaxNo;

    /**
     * The columns from here to the end use short names that are kept as they stand; they are
     * free-text Strings with no checks or defaults.
     */
    @ExcelProperty(value = "发票来源")
    private String fply;

    @ExcelProperty(value = "票种*")
    private String invoiceType;

    @ExcelProperty(value = "发票状态")
    private String fpzt;

    @ExcelProperty(value = "红字锁定标志")
    private String hzsdbz;

    @ExcelProperty(value = "转内销证明编号")
    private String znxzmbh;

    @ExcelProperty(value = "勾选时间")
    private String gxsj;

    @ExcelProperty(value = "发票风险等级")
    private String fpfxdj;

    /**
     * Needed by EasyExcel, which builds a new instance for each row it reads before filling it
     * through the setters.
     */
    public QExportInvoiceHeadBean() {
    }

    /**
     * The getters return stored values unchanged; equals, hashCode and toString read fields only
     * through these methods, so an override in a subclass changes their results.
     */
    public String getIsCheck() {
        return isCheck;
    }

    public String getAllElectricInvoiceNo() {
        return allElectricInvoiceNo;
    }

    public String getInvoiceCode() {
        return invoiceCode;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public String getPaperDrewDate() {
        return paperDrewDate;
    }

    public String getAmountWithoutTax() {
        return amountWithoutTax;
    }

    public String getTaxAmount() {
        return taxAmount;
    }

    public String getEffectiveTaxAmount() {
        return effectiveTaxAmount;
    }

    public String getPurchaserTaxNo() {
        return purchaserTaxNo;
    }

    public String getSellerName() {
        return sellerName;
    }

    public String getSellerTaxNo() {
        return sellerTaxNo;
    }

    public String getFply() {
        return fply;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public String getFpzt() {
        return fpzt;
    }

    public String getHzsdbz() {
        return hzsdbz;
    }

    public String getZnxzmbh() {
        return znxzmbh;
    }

    public String getGxsj() {
        return gxsj;
    }

    public String getFpfxdj() {
        return fpfxdj;
    }

    /**
     * The setters assign without validation or trimming, so null, empty or padded text is kept
     * exactly as given and affects equality.
     */
    public void setIsCheck(final String isCheck) {
        this.isCheck = isCheck;
    }

    public void setAllElectricInvoiceNo(final String allElectricInvoiceNo) {
        this.allElectricInvoiceNo = allElectricInvoiceNo;
    }

    public void setInvoiceCode(final String invoiceCode) {
        this.invoiceCode = invoiceCode;
    }

    public void setInvoiceNo(final String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public void setPaperDrewDate(final String paperDrewDate) {
        this.paperDrewDate = paperDrewDate;
    }

    public void setAmountWithoutTax(final String amountWithoutTax) {
        this.amountWithoutTax = amountWithoutTax;
    }

    public void setTaxAmount(final String taxAmount) {
        this.taxAmount = taxAmount;
    }

    public void setEffectiveTaxAmount(final String effectiveTaxAmount) {
        this.effectiveTaxAmount = effectiveTaxAmount;
    }

    public void setPurchaserTaxNo(final String purchaserTaxNo) {
        this.purchaserTaxNo = purchaserTaxNo;
    }

    public void setSellerName(final String sellerName) {
        this.sellerName = sellerName;
    }

    public void setSellerTaxNo(final String sellerTaxNo) {
        this.sellerTaxNo = sellerTaxNo;
    }

    public void setFply(final String fply) {
        this.fply = fply;
    }

    public void setInvoiceType(final String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setFpzt(final String fpzt) {
        this.fpzt = fpzt;
    }

    public void setHzsdbz(final String hzsdbz) {
        this.hzsdbz = hzsdbz;
    }

    public void setZnxzmbh(final String znxzmbh) {
        this.znxzmbh = znxzmbh;
    }

    public void setGxsj(final String gxsj) {
        this.gxsj = gxsj;
    }

    public void setFpfxdj(final String fpfxdj) {
        this.fpfxdj = fpfxdj;
    }


    /**
     * Compares two rows field by field in declaration order and returns false at the first
     * mismatch. Each pair is null-safe: two nulls match, and a null against a non-null does not.
     */
    @Override
    public boolean equals(final Object o) {
        // Identity shortcut: a row always equals itself, without reading any field.
        if (o == this) return true;
        // Rejects null and unrelated types, because instanceof is false for null, so no null check
        // is needed.
        if (!(o instanceof QExportInvoiceHeadBean)) return false;
        QExportInvoiceHeadBean other = (QExportInvoiceHeadBean) o;
        // Asks the other object whether it accepts this type. A subclass that overrides canEqual
        // can then refuse equality with a plain instance, which keeps a.equals(b) and b.equals(a)
        // in agreement.
        if (!other.canEqual((Object) this)) return false;
        Object this$isCheck = this.getIsCheck();
        Object other$isCheck = other.getIsCheck();
        // Example: if both isCheck values are null, the test yields false and the comparison moves
        // on; if only this side is null, other$isCheck != null is true and the method returns
        // false.
        if (this$isCheck == null ? other$isCheck != null : !this$isCheck.equals(other$isCheck)) return false;
        Object this$allElectricInvoiceNo = this.getAllElectricInvoiceNo();
        Object other$allElectricInvoiceNo = other.getAllElectricInvoiceNo();
        if (this$allElectricInvoiceNo == null ? other$allElectricInvoiceNo != null : !this$allElectricInvoiceNo.equals(other$allElectricInvoiceNo))
            return false;
        Object this$invoiceCode = this.getInvoiceCode();
        Object other$invoiceCode = other.getInvoiceCode();
        if (this$invoiceCode == null ? other$invoiceCode != null : !this$invoiceCode.equals(other$invoiceCode))
            return false;
        Object this$invoiceNo = this.getInvoiceNo();
        Object other$invoiceNo = other.getInvoiceNo();
        if (this$invoiceNo == null ? other$invoiceNo != null : !this$invoiceNo.equals(other$invoiceNo)) return false;
        Object this$paperDrewDate = this.getPaperDrewDate();
        Object other$paperDrewDate = other.getPaperDrewDate();
        if (this$paperDrewDate == null ? other$paperDrewDate != null : !this$paperDrewDate.equals(other$paperDrewDate))
            return false;
        Object this$amountWithoutTax = this.getAmountWithoutTax();
        Object other$amountWithoutTax = other.getAmountWithoutTax();
        if (this$amountWithoutTax == null ? other$amountWithoutTax != null : !this$amountWithoutTax.equals(other$amountWithoutTax))
            return false;
        Object this$taxAmount = this.getTaxAmount();
        Object other$taxAmount = other.getTaxAmount();
        if (this$taxAmount == null ? other$taxAmount != null : !this$taxAmount.equals(other$taxAmount)) return false;
        Object this$effectiveTaxAmount = this.getEffectiveTaxAmount();
        Object other$effectiveTaxAmount = other.getEffectiveTaxAmount();
        if (this$effectiveTaxAmount == null ? other$effectiveTaxAmount != null : !this$effectiveTaxAmount.equals(other$effectiveTaxAmount))
            return false;
        Object this$purchaserTaxNo = this.getPurchaserTaxNo();
        Object other$purchaserTaxNo = other.getPurchaserTaxNo();
        if (this$purchaserTaxNo == null ? other$purchaserTaxNo != null : !this$purchaserTaxNo.equals(other$purchaserTaxNo))
            return false;
        Object this$sellerName = this.getSellerName();
        Object other$sellerName = other.getSellerName();
        if (this$sellerName == null ? other$sellerName != null : !this$sellerName.equals(other$sellerName))
            return false;
        Object this$sellerTaxNo = this.getSellerTaxNo();
        Object other$sellerTaxNo = other.getSellerTaxNo();
        if (this$sellerTaxNo == null ? other$sellerTaxNo != null : !this$sellerTaxNo.equals(other$sellerTaxNo))
            return false;
        Object this$fply = this.getFply();
        Object other$fply = other.getFply();
        if (this$fply == null ? other$fply != null : !this$fply.equals(other$fply)) return false;
        Object this$invoiceType = this.getInvoiceType();
        Object other$invoiceType = other.getInvoiceType();
        if (this$invoiceType == null ? other$invoiceType != null : !this$invoiceType.equals(other$invoiceType))
            return false;
        Object this$fpzt = this.getFpzt();
        Object other$fpzt = other.getFpzt();
        if (this$fpzt == null ? other$fpzt != null : !this$fpzt.equals(other$fpzt)) return false;
        Object this$hzsdbz = this.getHzsdbz();
        Object other$hzsdbz = other.getHzsdbz();
        if (this$hzsdbz == null ? other$hzsdbz != null : !this$hzsdbz.equals(other$hzsdbz)) return false;
        Object this$znxzmbh = this.getZnxzmbh();
        Object other$znxzmbh = other.getZnxzmbh();
        if (this$znxzmbh == null ? other$znxzmbh != null : !this$znxzmbh.equals(other$znxzmbh)) return false;
        Object this$gxsj = this.getGxsj();
        Object other$gxsj = other.getGxsj();
        if (this$gxsj == null ? other$gxsj != null : !this$gxsj.equals(other$gxsj)) return false;
        Object this$fpfxdj = this.getFpfxdj();
        Object other$fpfxdj = other.getFpfxdj();
        if (this$fpfxdj == null ? other$fpfxdj != null : !this$fpfxdj.equals(other$fpfxdj)) return false;
        // Reached only when all eighteen fields matched, so two beans that differ only in the
        // default isCheck text are not equal.
        return true;
    }

    /**
     * Returns true for this class and any subclass; a subclass that adds state should override it
     * so equals stays symmetric.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof QExportInvoiceHeadBean;
    }

    /**
     * Builds the hash from the same eighteen fields that equals compares, so equal rows always
     * give equal hashes. Because every field is mutable, changing a row after it is put into a
     * hash-based set or map leaves it stored under the old hash.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $isCheck = this.getIsCheck();
        // Java int arithmetic wraps silently on overflow, which after a few fields is the normal
        // case here and is harmless for hashing.
        result = result * PRIME + ($isCheck == null ? 43 : $isCheck.hashCode());
        Object $allElectricInvoiceNo = this.getAllElectricInvoiceNo();
        result = result * PRIME + ($allElectricInvoiceNo == null ? 43 : $allElectricInvoiceNo.hashCode());
        Object $invoiceCode = this.getInvoiceCode();
        result = result * PRIME + ($invoiceCode == null ? 43 : $invoiceCode.hashCode());
        Object $invoiceNo = this.getInvoiceNo();
        result = result * PRIME + ($invoiceNo == null ? 43 : $invoiceNo.hashCode());
        Object $paperDrewDate = this.getPaperDrewDate();
        result = result * PRIME + ($paperDrewDate == null ? 43 : $paperDrewDate.hashCode());
        Object $amountWithoutTax = this.getAmountWithoutTax();
        result = result * PRIME + ($amountWithoutTax == null ? 43 : $amountWithoutTax.hashCode());
        Object $taxAmount = this.getTaxAmount();
        result = result * PRIME + ($taxAmount == null ? 43 : $taxAmount.hashCode());
        Object $effectiveTaxAmount = this.getEffectiveTaxAmount();
        result = result * PRIME + ($effectiveTaxAmount == null ? 43 : $effectiveTaxAmount.hashCode());
        Object $purchaserTaxNo = this.getPurchaserTaxNo();
        result = result * PRIME + ($purchaserTaxNo == null ? 43 : $purchaserTaxNo.hashCode());
        Object $sellerName = this.getSellerName();
        result = result * PRIME + ($sellerName == null ? 43 : $sellerName.hashCode());
        Object $sellerTaxNo = this.getSellerTaxNo();
        result = result * PRIME + ($sellerTaxNo == null ? 43 : $sellerTaxNo.hashCode());
        Object $fply = this.getFply();
        result = result * PRIME + ($fply == null ? 43 : $fply.hashCode());
        Object $invoiceType = this.getInvoiceType();
        result = result * PRIME + ($invoiceType == null ? 43 : $invoiceType.hashCode());
        Object $fpzt = this.getFpzt();
        result = result * PRIME + ($fpzt == null ? 43 : $fpzt.hashCode());
        Object $hzsdbz = this.getHzsdbz();
        result = result * PRIME + ($hzsdbz == null ? 43 : $hzsdbz.hashCode());
        Object $znxzmbh = this.getZnxzmbh();
        result = result * PRIME + ($znxzmbh == null ? 43 : $znxzmbh.hashCode());
        Object $gxsj = this.getGxsj();
        result = result * PRIME + ($gxsj == null ? 43 : $gxsj.hashCode());
        Object $fpfxdj = this.getFpfxdj();
        result = result * PRIME + ($fpfxdj == null ? 43 : $fpfxdj.hashCode());
        // The result depends on field order, so swapping two field values between columns
        // generally changes the hash.
        return result;
    }

    @Override
    public String toString() {
        // Joins every field as name=value in declaration order. A null field prints as the text
        // null, and the amounts and tax numbers appear exactly as stored, so the output can expose
        // full invoice data if logged.
        return "QExportInvoiceHeadBean(isCheck=" + this.getIsCheck() + ", allElectricInvoiceNo=" + this.getAllElectricInvoiceNo() + ", invoiceCode=" + this.getInvoiceCode() + ", invoiceNo=" + this.getInvoiceNo() + ", paperDrewDate=" + this.getPaperDrewDate() + ", amountWithoutTax=" + this.getAmountWithoutTax() + ", taxAmount=" + this.getTaxAmount() + ", effectiveTaxAmount=" + this.getEffectiveTaxAmount() + ", purchaserTaxNo=" + this.getPurchaserTaxNo() + ", sellerName=" + this.getSellerName() + ", sellerTaxNo=" + this.getSellerTaxNo() + ", fply=" + this.getFply() + ", invoiceType=" + this.getInvoiceType() + ", fpzt=" + this.getFpzt() + ", hzsdbz=" + this.getHzsdbz() + ", znxzmbh=" + this.getZnxzmbh() + ", gxsj=" + this.getGxsj() + ", fpfxdj=" + this.getFpfxdj() + ")";
    }
}
