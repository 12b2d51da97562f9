/*
 * Holds one invoice record as plain mutable fields that callers fill through setters and read
 * through getters, with no logic that links one field to another. Identity is by value: equals,
 * hashCode and toString each read the same 47 properties through their getters, in the same fixed
 * order. Two instances that carry equal values in every field therefore compare equal and hash
 * alike. No field is derived, checked or defaulted, so every field stays null until a setter
 * assigns it. Because hashCode reads every field, an instance's hash changes whenever any setter
 * runs.
 */
package com.calnelor.phoenix.pim.client.model;

/**
 * Mutable value holder with a public no-argument constructor supplied by the language, since the
 * class declares none. Monetary values, rates, dates and periods are all kept as text, while the
 * four state fields are Integer and the identifier is Long, so no arithmetic or date handling
 * happens here. Equality is overridable through canEqual, which is why the class is not final and
 * why subclasses must follow the same pattern.
 */
public class InvoiceMainDTO {
    //发票分类
    private String invoiceType;
    //发票号码
    private String invoiceNo;
    //发票代码
    private String invoiceCode;
    //发票状态
    private Integer  status;
    //认证状态
    private Integer authStatus;
    //验真状态
    private Integer veriStatus;
    //冲抵状态
    private Integer chargeUpStatus;
    //金额
    private String amountWithoutTax;
    //税额
    private String taxAmount;
    //价税合计
    private String amountWithTax;
    //税率
    private String taxRate;
    //开票日期
    private String paperDrewDate;
    //购方名称
    private String purchaserName;
    //购方税号
    private String purchaserTaxNo;
    //销方名称
    private String sellerName;
    //销方税号
    private String sellerTaxNo;
    //发票id
    private Long invoiceId;
    //认证所属期
    private String authTaxPeriod;
    //冲抵月份
    private String chargeUpPeriod;
    //报账单号
    private String reportNo;
    //认证日期
    private String authBussiDate;
    //进项税额
    private String effectiveTaxAmount;
    /**
     * Twenty-five String slots, ext1 through ext25, that no code here reads or fills with any
     * meaning. They behave exactly like the named fields: each starts null, each is taken part in
     * equals and hashCode, and each is printed by toString. Two records that differ only in one of
     * these slots are therefore not equal.
     */
    private String ext1;
    private String ext2;
    private String ext3;
    private String ext4;
    private String ext5;
    private String ext6;
    private String ext7;
    private String ext8;
    private String ext9;
    private String ext10;
    private String ext11;
    private String ext12;
    private String ext13;
    private String ext14;
    private String ext15;
    private String ext16;
    private String ext17;
    private String ext18;
    private String ext19;
    private String ext20;
    private String ext21;
    private String ext22;
    private String ext23;
    private String ext24;
    private String ext25;

    /**
     * Each getter returns the stored reference unchanged, with no defaulting, so a field that was
     * never set comes back as null. Callers must handle null for every property, including the
     * numeric wrappers.
     */
    public String getInvoiceType() {
        return invoiceType;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public String getInvoiceCode() {
        return invoiceCode;
    }

    /**
     * The four state fields are boxed Integer, not int, so "not set" (null) stays distinct from 0.
     * Unboxing one of them into an int while it is still null throws NullPointerException.
     */
    public Integer getStatus() {
        return status;
    }

    public Integer getAuthStatus() {
        return authStatus;
    }

    public Integer getVeriStatus() {
        return veriStatus;
    }

    public Integer getChargeUpStatus() {
        return chargeUpStatus;
    }

    /**
     * Amounts come back as the exact text that was stored, not as numbers. Any caller that sums or
     * compares them must parse them first, and must decide how to treat null or non-numeric text,
     * because nothing here enforces a format.
     */
    public String getAmountWithoutTax() {
        return amountWithoutTax;
    }

    public String getTaxAmount() {
        return taxAmount;
    }

    public String getAmountWithTax() {
        return amountWithTax;
    }

    public String getTaxRate() {
        return taxRate;
    }

    public String getPaperDrewDate() {
        return paperDrewDate;
    }

    public String getPurchaserName() {
        return purchaserName;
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

    /**
     * The identifier is a boxed Long, so a record that has not yet been given an id reports null
     * rather than 0.
     */
    public Long getInvoiceId() {
        return invoiceId;
    }

    public String getAuthTaxPeriod() {
        return authTaxPeriod;
    }

    public String getChargeUpPeriod() {
        return chargeUpPeriod;
    }

    public String getReportNo() {
        return reportNo;
    }

    public String getAuthBussiDate() {
        return authBussiDate;
    }

    public String getEffectiveTaxAmount() {
        return effectiveTaxAmount;
    }

    /**
     * The ext getters hand back their slot's stored text unchanged; null means the slot was never
     * set.
     */
    public String getExt1() {
        return ext1;
    }

    public String getExt2() {
        return ext2;
    }

    public String getExt3() {
        return ext3;
    }

    public String getExt4() {
        return ext4;
    }

    public String getExt5() {
        return ext5;
    }

    public String getExt6() {
        return ext6;
    }

    public String getExt7() {
        return ext7;
    }

    public String getExt8() {
        return ext8;
    }

    public String getExt9() {
        return ext9;
    }

    public String getExt10() {
        return ext10;
    }

    public String getExt11() {
        return ext11;
    }

    public String getExt12() {
        return ext12;
    }

    public String getExt13() {
        return ext13;
    }

    public String getExt14() {
        return ext14;
    }

    public String getExt15() {
        return ext15;
    }

    public String getExt16() {
        return ext16;
    }

    public String getExt17() {
        return ext17;
    }

    public String getExt18() {
        return ext18;
    }

    public String getExt19() {
        return ext19;
    }

    public String getExt20() {
        return ext20;
    }

    public String getExt21() {
        return ext21;
    }

    public String getExt22() {
        return ext22;
    }

    public String getExt23() {
        return ext23;
    }

    public String getExt24() {
        return ext24;
    }

    public String getExt25() {
        return ext25;
    }

    /**
     * Setters assign the argument directly, with no validation, trimming or copying. Null is
     * accepted for every field and simply clears it. Because equals and hashCode read these
     * fields, calling any setter on an instance that is already a key in a HashMap or a member of
     * a HashSet leaves it filed under its old hash.
     */
    public void setInvoiceType(final String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setInvoiceNo(final String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public void setInvoiceCode(final String invoiceCode) {
        this.invoiceCode = invoiceCode;
    }

    /**
     * Any Integer is accepted, including negative values or null; the allowed state codes are not
     * checked here.
     */
    public void setStatus(final Integer status) {
        this.status = status;
    }

    public void setAuthStatus(final Integer authStatus) {
        this.authStatus = authStatus;
    }

    public void setVeriStatus(final Integer veriStatus) {
        this.veriStatus = veriStatus;
    }

    public void setChargeUpStatus(final Integer chargeUpStatus) {
        this.chargeUpStatus = chargeUpStatus;
    }

    /**
     * Nothing keeps the three amounts consistent with each other or with the rate. Setting this
     * value does not update the tax or the total, so a caller changing one amount must set the
     * related ones itself.
     */
    public void setAmountWithoutTax(final String amountWithoutTax) {
        this.amountWithoutTax = amountWithoutTax;
    }

    public void setTaxAmount(final String taxAmount) {
        this.taxAmount = taxAmount;
    }

    public void setAmountWithTax(final String amountWithTax) {
        this.amountWithTax = amountWithTax;
    }

    public void setTaxRate(final String taxRate) {
        this.taxRate = taxRate;
    }

    public void setPaperDrewDate(final String paperDrewDate) {
        this.paperDrewDate = paperDrewDate;
    }

    public void setPurchaserName(final String purchaserName) {
        this.purchaserName = purchaserName;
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

    /**
     * Null is accepted. Two records whose ids are both null still count as equal on this field, as
     * long as every other field also matches.
     */
    public void setInvoiceId(final Long invoiceId) {
        this.invoiceId = invoiceId;
    }

    public void setAuthTaxPeriod(final String authTaxPeriod) {
        this.authTaxPeriod = authTaxPeriod;
    }

    public void setChargeUpPeriod(final String chargeUpPeriod) {
        this.chargeUpPeriod = chargeUpPeriod;
    }

    public void setReportNo(final String reportNo) {
        this.reportNo = reportNo;
    }

    public void setAuthBussiDate(final String authBussiDate) {
        this.authBussiDate = authBussiDate;
    }

    public void setEffectiveTaxAmount(final String effectiveTaxAmount) {
        this.effectiveTaxAmount = effectiveTaxAmount;
    }

    /**
     * Stores the text as given, and null clears the slot. Like every other field, these slots
     * count toward equality and hashing.
     */
    public void setExt1(final String ext1) {
        this.ext1 = ext1;
    }

    public void setExt2(final String ext2) {
        this.ext2 = ext2;
    }

    public void setExt3(final String ext3) {
        this.ext3 = ext3;
    }

    public void setExt4(final String ext4) {
        this.ext4 = ext4;
    }

    public void setExt5(final String ext5) {
        this.ext5 = ext5;
    }

    public void setExt6(final String ext6) {
        this.ext6 = ext6;
    }

    public void setExt7(final String ext7) {
        this.ext7 = ext7;
    }

    public void setExt8(final String ext8) {
        this.ext8 = ext8;
    }

    public void setExt9(final String ext9) {
        this.ext9 = ext9;
    }

    public void setExt10(final String ext10) {
        this.ext10 = ext10;
    }

    public void setExt11(final String ext11) {
        this.ext11 = ext11;
    }

    public void setExt12(final String ext12) {
        this.ext12 = ext12;
    }

    public void setExt13(final String ext13) {
        this.ext13 = ext13;
    }

    public void setExt14(final String ext14) {
        this.ext14 = ext14;
    }

    public void setExt15(final String ext15) {
        this.ext15 = ext15;
    }

    public void setExt16(final String ext16) {
        this.ext16 = ext16;
    }

    public void setExt17(final String ext17) {
        this.ext17 = ext17;
    }

    public void setExt18(final String ext18) {
        this.ext18 = ext18;
    }

    public void setExt19(final String ext19) {
        this.ext19 = ext19;
    }

    public void setExt20(final String ext20) {
        this.ext20 = ext20;
    }

    public void setExt21(final String ext21) {
        this.ext21 = ext21;
    }

    public void setExt22(final String ext22) {
        this.ext22 = ext22;
    }

    public void setExt23(final String ext23) {
        this.ext23 = ext23;
    }

    public void setExt24(final String ext24) {
        this.ext24 = ext24;
    }

    public void setExt25(final String ext25) {
        this.ext25 = ext25;
    }

    /**
     * Value equality over all 47 fields, read through the getters so that a subclass overriding a
     * getter changes what is compared. Fields are checked in declaration order and the method
     * returns false at the first mismatch. Null equals only null, and Strings compare by exact
     * characters, including case and whitespace.
     */
    @Override
    public boolean equals(final Object o) {
        // Same reference: equal at once, with no field reads. This also makes an instance equal to
        // itself even while it holds nulls.
        if (o == this) {
            return true;
        }
        // Rejects null and foreign types; instanceof is false for null. Passing this check
        // guarantees that the cast on the next statement cannot throw ClassCastException. Subclass
        // instances pass here and are filtered by canEqual instead.
        if (!(o instanceof InvoiceMainDTO)) {
            return false;
        }
        // Reads the other side through its getters from here on.
        final InvoiceMainDTO other = (InvoiceMainDTO) o;
        // Asks the other object whether it accepts this one. If a subclass overrides canEqual to
        // demand its own type, then a plain InvoiceMainDTO compared against that subclass fails
        // here. The subclass compared the other way also fails at its own canEqual, so the result
        // is the same in both directions.
        if (!other.canEqual(this)) {
            return false;
        }
        // Each block applies the same null-aware test. If this side is null, the other must also
        // be null; otherwise this side's equals decides. Example: this null and other "A" gives a
        // mismatch, and both null counts as a match.
        final Object this$invoiceType = this.getInvoiceType();
        final Object other$invoiceType = other.getInvoiceType();
        if (this$invoiceType == null ? other$invoiceType != null : !this$invoiceType.equals(other$invoiceType)) {
            return false;
        }
        final Object this$invoiceNo = this.getInvoiceNo();
        final Object other$invoiceNo = other.getInvoiceNo();
        if (this$invoiceNo == null ? other$invoiceNo != null : !this$invoiceNo.equals(other$invoiceNo)) {
            return false;
        }
        final Object this$invoiceCode = this.getInvoiceCode();
        final Object other$invoiceCode = other.getInvoiceCode();
        if (this$invoiceCode == null ? other$invoiceCode != null : !this$invoiceCode.equals(other$invoiceCode)) {
            return false;
        }
        // Integer.equals compares numeric value, so two separately boxed 1 values are equal even
        // when they are not the same object.
        final Object this$status = this.getStatus();
        final Object other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) {
            return false;
        }
        final Object this$authStatus = this.getAuthStatus();
        final Object other$authStatus = other.getAuthStatus();
        if (this$authStatus == null ? other$authStatus != null : !this$authStatus.equals(other$authStatus)) {
            return false;
        }
        final Object this$veriStatus = this.getVeriStatus();
        final Object other$veriStatus = other.getVeriStatus();
        if (this$veriStatus == null ? other$veriStatus != null : !this$veriStatus.equals(other$veriStatus)) {
            return false;
        }
        final Object this$chargeUpStatus = this.getChargeUpStatus();
        final Object other$chargeUpStatus = other.getChargeUpStatus();
        if (this$chargeUpStatus == null ? other$chargeUpStatus != null : !this$chargeUpStatus.equals(other$chargeUpStatus)) {
            return false;
        }
        // Amounts compare as text, so "100.00" and "100.0" are unequal here even though they
        // denote the same number. Callers must store amounts in one consistent format to get the
        // matches they expect.
        final Object this$amountWithoutTax = this.getAmountWithoutTax();
        final Object other$amountWithoutTax = other.getAmountWithoutTax();
        if (this$amountWithoutTax == null ? other$amountWithoutTax != null : !this$amountWithoutTax.equals(other$amountWithoutTax)) {
            return false;
        }
        final Object this$taxAmount = this.getTaxAmount();
        final Object other$taxAmount = other.getTaxAmount();
        if (this$taxAmount == null ? other$taxAmount != null : !this$taxAmount.equals(other$taxAmount)) {
            return false;
        }
        final Object this$amountWithTax = this.getAmountWithTax();
        final Object other$amountWithTax = other.getAmountWithTax();
        if (this$amountWithTax == null ? other$amountWithTax != null : !this$amountWithTax.equals(other$amountWithTax)) {
            return false;
        }
        final Object this$taxRate = this.getTaxRate();
        final Object other$taxRate = other.getTaxRate();
        if (this$taxRate == null ? other$taxRate != null : !this$taxRate.equals(other$taxRate)) {
            return false;
        }
        final Object this$paperDrewDate = this.getPaperDrewDate();
        final Object other$paperDrewDate = other.getPaperDrewDate();
        if (this$paperDrewDate == null ? other$paperDrewDate != null : !this$paperDrewDate.equals(other$paperDrewDate)) {
            return false;
        }
        final Object this$purchaserName = this.getPurchaserName();
        final Object other$purchaserName = other.getPurchaserName();
        if (this$purchaserName == null ? other$purchaserName != null : !this$purchaserName.equals(other$purchaserName)) {
            return false;
        }
        final Object this$purchaserTaxNo = this.getPurchaserTaxNo();
        final Object other$purchaserTaxNo = other.getPurchaserTaxNo();
        if (this$purchaserTaxNo == null ? other$purchaserTaxNo != null : !this$purchaserTaxNo.equals(other$purchaserTaxNo)) {
            return false;
        }
        final Object this$sellerName = this.getSellerName();
        final Object other$sellerName = other.getSellerName();
        if (this$sellerName == null ? other$sellerName != null : !this$sellerName.equals(other$sellerName)) {
            return false;
        }
        final Object this$sellerTaxNo = this.getSellerTaxNo();
        final Object other$sellerTaxNo = other.getSellerTaxNo();
        if (this$sellerTaxNo == null ? other$sellerTaxNo != null : !this$sellerTaxNo.equals(other$sellerTaxNo)) {
            return false;
        }
        // Long.equals requires the other value to be a Long of the same value; both sides are
        // declared Long, so numeric value decides.
        final Object this$invoiceId = this.getInvoiceId();
        final Object other$invoiceId = other.getInvoiceId();
        if (this$invoiceId == null ? other$invoiceId != null : !this$invoiceId.equals(other$invoiceId)) {
            return false;
        }
        final Object this$authTaxPeriod = this.getAuthTaxPeriod();
        final Object other$authTaxPeriod = other.getAuthTaxPeriod();
        if (this$authTaxPeriod == null ? other$authTaxPeriod != null : !this$authTaxPeriod.equals(other$authTaxPeriod)) {
            return false;
        }
        final Object this$chargeUpPeriod = this.getChargeUpPeriod();
        final Object other$chargeUpPeriod = other.getChargeUpPeriod();
        if (this$chargeUpPeriod == null ? other$chargeUpPeriod != null : !this$chargeUpPeriod.equals(other$chargeUpPeriod)) {
            return false;
        }
        final Object this$reportNo = this.getReportNo();
        final Object other$reportNo = other.getReportNo();
        if (this$reportNo == null ? other$reportNo != null : !this$reportNo.equals(other$reportNo)) {
            return false;
        }
        final Object this$authBussiDate = this.getAuthBussiDate();
        final Object other$authBussiDate = other.getAuthBussiDate();
        if (this$authBussiDate == null ? other$authBussiDate != null : !this$authBussiDate.equals(other$authBussiDate)) {
            return false;
        }
        final Object this$effectiveTaxAmount = this.getEffectiveTaxAmount();
        final Object other$effectiveTaxAmount = other.getEffectiveTaxAmount();
        if (this$effectiveTaxAmount == null ? other$effectiveTaxAmount != null : !this$effectiveTaxAmount.equals(other$effectiveTaxAmount)) {
            return false;
        }
        // The ext slots are compared just like the named fields, so a difference in any one of
        // them makes the records unequal.
        final Object this$ext1 = this.getExt1();
        final Object other$ext1 = other.getExt1();
        if (this$ext1 == null ? other$ext1 != null : !this$ext1.equals(other$ext1)) {
            return false;
        }
        final Object this$ext2 = this.getExt2();
        final Object other$ext2 = other.getExt2();
        if (this$ext2 == null ? other$ext2 != null : !this$ext2.equals(other$ext2)) {
            return false;
        }
        final Object this$ext3 = this.getExt3();
        final Object other$ext3 = other.getExt3();
        if (this$ext3 == null ? other$ext3 != null : !this$ext3.equals(other$ext3)) {
            return false;
        }
        final Object this$ext4 = this.getExt4();
        final Object other$ext4 = other.getExt4();
        if (this$ext4 == null ? other$ext4 != null : !this$ext4.equals(other$ext4)) {
            return false;
        }
        final Object this$ext5 = this.getExt5();
        final Object other$ext5 = other.getExt5();
        if (this$ext5 == null ? other$ext5 != null : !this$ext5.equals(other$ext5)) {
            return false;
        }
        final Object this$ext6 = this.getExt6();
        final Object other$ext6 = other.getExt6();
        if (this$ext6 == null ? other$ext6 != null : !this$ext6.equals(other$ext6)) {
            return false;
        }
        final Object this$ext7 = this.getExt7();
        final Object other$ext7 = other.getExt7();
        if (this$ext7 == null ? other$ext7 != null : !this$ext7.equals(other$ext7)) {
            return false;
        }
        final Object this$ext8 = this.getExt8();
        final Object other$ext8 = other.getExt8();
        if (this$ext8 == null ? other$ext8 != null : !this$ext8.equals(other$ext8)) {
            return false;
        }
        final Object this$ext9 = this.getExt9();
        final Object other$ext9 = other.getExt9();
        if (this$ext9 == null ? other$ext9 != null : !this$ext9.equals(other$ext9)) {
            return false;
        }
        final Object this$ext10 = this.getExt10();
        final Object other$ext10 = other.getExt10();
        if (this$ext10 == null ? other$ext10 != null : !this$ext10.equals(other$ext10)) {
            return false;
        }
        final Object this$ext11 = this.getExt11();
        final Object other$ext11 = other.getExt11();
        if (this$ext11 == null ? other$ext11 != null : !this$ext11.equals(other$ext11)) {
            return false;
        }
        final Object this$ext12 = this.getExt12();
        final Object other$ext12 = other.getExt12();
        if (this$ext12 == null ? other$ext12 != null : !this$ext12.equals(other$ext12)) {
            return false;
        }
        final Object this$ext13 = this.getExt13();
        final Object other$ext13 = other.getExt13();
        if (this$ext13 == null ? other$ext13 != null : !this$ext13.equals(other$ext13)) {
            return false;
        }
        final Object this$ext14 = this.getExt14();
        final Object other$ext14 = other.getExt14();
        if (this$ext14 == null ? other$ext14 != null : !this$ext14.equals(other$ext14)) {
            return false;
        }
        final Object this$ext15 = this.getExt15();
        final Object other$ext15 = other.getExt15();
        if (this$ext15 == null ? other$ext15 != null : !this$ext15.equals(other$ext15)) {
            return false;
        }
        final Object this$ext16 = this.getExt16();
        final Object other$ext16 = other.getExt16();
        if (this$ext16 == null ? other$ext16 != null : !this$ext16.equals(other$ext16)) {
            return false;
        }
        final Object this$ext17 = this.getExt17();
        final Object other$ext17 = other.getExt17();
        if (this$ext17 == null ? other$ext17 != null : !this$ext17.equals(other$ext17)) {
            return false;
        }
        final Object this$ext18 = this.getExt18();
        final Object other$ext18 = other.getExt18();
        if (this$ext18 == null ? other$ext18 != null : !this$ext18.equals(other$ext18)) {
            return false;
        }
        final Object this$ext19 = this.getExt19();
        final Object other$ext19 = other.getExt19();
        if (this$ext19 == null ? other$ext19 != null : !this$ext19.equals(other$ext19)) {
            return false;
        }
        final Object this$ext20 = this.getExt20();
        final Object other$ext20 = other.getExt20();
        if (this$ext20 == null ? other$ext20 != null : !this$ext20.equals(other$ext20)) {
            return false;
        }
        final Object this$ext21 = this.getExt21();
        final Object other$ext21 = other.getExt21();
        if (this$ext21 == null ? other$ext21 != null : !this$ext21.equals(other$ext21)) {
            return false;
        }
        final Object this$ext22 = this.getExt22();
        final Object other$ext22 = other.getExt22();
        if (this$ext22 == null ? other$ext22 != null : !this$ext22.equals(other$ext22)) {
            return false;
        }
        final Object this$ext23 = this.getExt23();
        final Object other$ext23 = other.getExt23();
        if (this$ext23 == null ? other$ext23 != null : !this$ext23.equals(other$ext23)) {
            return false;
        }
        final Object this$ext24 = this.getExt24();
        final Object other$ext24 = other.getExt24();
        if (this$ext24 == null ? other$ext24 != null : !this$ext24.equals(other$ext24)) {
            return false;
        }
        final Object this$ext25 = this.getExt25();
        final Object other$ext25 = other.getExt25();
        if (this$ext25 == null ? other$ext25 != null : !this$ext25.equals(other$ext25)) {
            return false;
        }
        // Reached only when all 47 field pairs matched.
        return true;
    }

    /**
     * Hook that lets the right-hand operand veto equality in equals. This class accepts any
     * InvoiceMainDTO, including subclasses. A subclass that adds fields should override both
     * canEqual and equals, so that comparisons with a plain instance give the same answer in both
     * directions.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof InvoiceMainDTO;
    }

    /**
     * Combines all 47 fields in the same order that equals uses, so equal instances always produce
     * equal hashes, as the equals contract requires. Each step multiplies the running value by 59
     * and adds the field's hash, or 43 when the field is null. The int arithmetic wraps on
     * overflow, which only scrambles the value further and never throws.
     */
    @Override
    public int hashCode() {
        // Multiplier applied before each field is added, so the same values placed in different
        // fields give different hashes.
        final int PRIME = 59;
        // Start value; an instance with every field null still ends far from 1, because each null
        // adds 43.
        int result = 1;
        final Object $invoiceType = this.getInvoiceType();
        // Worked value: with invoiceType null, result becomes 1 * 59 + 43 = 102. If invoiceNo is
        // also null, the next step gives 102 * 59 + 43 = 6061, and so on through the remaining
        // fields.
        result = result * PRIME + ($invoiceType == null ? 43 : $invoiceType.hashCode());
        final Object $invoiceNo = this.getInvoiceNo();
        result = result * PRIME + ($invoiceNo == null ? 43 : $invoiceNo.hashCode());
        final Object $invoiceCode = this.getInvoiceCode();
        result = result * PRIME + ($invoiceCode == null ? 43 : $invoiceCode.hashCode());
        final Object $status = this.getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        final Object $authStatus = this.getAuthStatus();
        result = result * PRIME + ($authStatus == null ? 43 : $authStatus.hashCode());
        final Object $veriStatus = this.getVeriStatus();
        result = result * PRIME + ($veriStatus == null ? 43 : $veriStatus.hashCode());
        final Object $chargeUpStatus = this.getChargeUpStatus();
        result = result * PRIME + ($chargeUpStatus == null ? 43 : $chargeUpStatus.hashCode());
        final Object $amountWithoutTax = this.getAmountWithoutTax();
        result = result * PRIME + ($amountWithoutTax == null ? 43 : $amountWithoutTax.hashCode());
        final Object $taxAmount = this.getTaxAmount();
        result = result * PRIME + ($taxAmount == null ? 43 : $taxAmount.hashCode());
        final Object $amountWithTax = this.getAmountWithTax();
        result = result * PRIME + ($amountWithTax == null ? 43 : $amountWithTax.hashCode());
        final Object $taxRate = this.getTaxRate();
        result = result * PRIME + ($taxRate == null ? 43 : $taxRate.hashCode());
        final Object $paperDrewDate = this.getPaperDrewDate();
        result = result * PRIME + ($paperDrewDate == null ? 43 : $paperDrewDate.hashCode());
        final Object $purchaserName = this.getPurchaserName();
        result = result * PRIME + ($purchaserName == null ? 43 : $purchaserName.hashCode());
        final Object $purchaserTaxNo = this.getPurchaserTaxNo();
        result = result * PRIME + ($purchaserTaxNo == null ? 43 : $purchaserTaxNo.hashCode());
        final Object $sellerName = this.getSellerName();
        result = result * PRIME + ($sellerName == null ? 43 : $sellerName.hashCode());
        final Object $sellerTaxNo = this.getSellerTaxNo();
        result = result * PRIME + ($sellerTaxNo == null ? 43 : $sellerTaxNo.hashCode());
        final Object $invoiceId = this.getInvoiceId();
        result = result * PRIME + ($invoiceId == null ? 43 : $invoiceId.hashCode());
        final Object $authTaxPeriod = this.getAuthTaxPeriod();
        result = result * PRIME + ($authTaxPeriod == null ? 43 : $authTaxPeriod.hashCode());
        final Object $chargeUpPeriod = this.getChargeUpPeriod();
        result = result * PRIME + ($chargeUpPeriod == null ? 43 : $chargeUpPeriod.hashCode());
        final Object $reportNo = this.getReportNo();
        result = result * PRIME + ($reportNo == null ? 43 : $reportNo.hashCode());
        final Object $authBussiDate = this.getAuthBussiDate();
        result = result * PRIME + ($authBussiDate == null ? 43 : $authBussiDate.hashCode());
        final Object $effectiveTaxAmount = this.getEffectiveTaxAmount();
        result = result * PRIME + ($effectiveTaxAmount == null ? 43 : $effectiveTaxAmount.hashCode());
        // The ext slots feed the hash too, so changing any one of them changes the result.
        final Object $ext1 = this.getExt1();
        result = result * PRIME + ($ext1 == null ? 43 : $ext1.hashCode());
        final Object $ext2 = this.getExt2();
        result = result * PRIME + ($ext2 == null ? 43 : $ext2.hashCode());
        final Object $ext3 = this.getExt3();
        result = result * PRIME + ($ext3 == null ? 43 : $ext3.hashCode());
        final Object $ext4 = this.getExt4();
        result = result * PRIME + ($ext4 == null ? 43 : $ext4.hashCode());
        final Object $ext5 = this.getExt5();
        result = result * PRIME + ($ext5 == null ? 43 : $ext5.hashCode());
        final Object $ext6 = this.getExt6();
        result = result * PRIME + ($ext6 == null ? 43 : $ext6.hashCode());
        final Object $ext7 = this.getExt7();
        result = result * PRIME + ($ext7 == null ? 43 : $ext7.hashCode());
        final Object $ext8 = this.getExt8();
        result = result * PRIME + ($ext8 == null ? 43 : $ext8.hashCode());
        final Object $ext9 = this.getExt9();
        result = result * PRIME + ($ext9 == null ? 43 : $ext9.hashCode());
        final Object $ext10 = this.getExt10();
        result = result * PRIME + ($ext10 == null ? 43 : $ext10.hashCode());
        final Object $ext11 = this.getExt11();
        result = result * PRIME + ($ext11 == null ? 43 : $ext11.hashCode());
        final Object $ext12 = this.getExt12();
        result = result * PRIME + ($ext12 == null ? 43 : $ext12.hashCode());
        final Object $ext13 = this.getExt13();
        result = result * PRIME + ($ext13 == null ? 43 : $ext13.hashCode());
        final Object $ext14 = this.getExt14();
        result = result * PRIME + ($ext14 == null ? 43 : $ext14.hashCode());
        final Object $ext15 = this.getExt15();
        result = result * PRIME + ($ext15 == null ? 43 : $ext15.hashCode());
        final Object $ext16 = this.getExt16();
        result = result * PRIME + ($ext16 == null ? 43 : $ext16.hashCode());
        final Object $ext17 = this.getExt17();
        result = result * PRIME + ($ext17 == null ? 43 : $ext17.hashCode());
        final Object $ext18 = this.getExt18();
        result = result * PRIME + ($ext18 == null ? 43 : $ext18.hashCode());
        final Object $ext19 = this.getExt19();
        result = result * PRIME + ($ext19 == null ? 43 : $ext19.hashCode());
        final Object $ext20 = this.getExt20();
        result = result * PRIME + ($ext20 == null ? 43 : $ext20.hashCode());
        final Object $ext21 = this.getExt21();
        result = result * PRIME + ($ext21 == null ? 43 : $ext21.hashCode());
        final Object $ext22 = this.getExt22();
        result = result * PRIME + ($ext22 == null ? 43 : $ext22.hashCode());
        final Object $ext23 = this.getExt23();
        result = result * PRIME + ($ext23 == null ? 43 : $ext23.hashCode());
        final Object $ext24 = this.getExt24();
        result = result * PRIME + ($ext24 == null ? 43 : $ext24.hashCode());
        final Object $ext25 = this.getExt25();
        result = result * PRIME + ($ext25 == null ? 43 : $ext25.hashCode());
        // Because every field feeds the result, hash-based collections find the instance only
        // while it stays unchanged after insertion.
        return result;
    }

    /**
     * Renders every field, in declaration order, as name=value pairs inside "InvoiceMainDTO(...)".
     * The getters are used, so subclass overrides show up in the output.
     */
    @Override
    public String toString() {
        // String concatenation prints a null field as the text null and does no escaping. A value
        // that itself contains ", " or "=" makes the output ambiguous, so it is suited to logs and
        // not to parsing.
        return "InvoiceMainDTO(invoiceType=" + this.getInvoiceType() + ", invoiceNo=" + this.getInvoiceNo() + ", invoiceCode=" + this.getInvoiceCode() + ", status=" + this.getStatus() + ", authStatus=" + this.getAuthStatus() + ", veriStatus=" + this.getVeriStatus() + ", chargeUpStatus=" + this.getChargeUpStatus() + ", amountWithoutTax=" + this.getAmountWithoutTax() + ", taxAmount=" + this.getTaxAmount() + ", amountWithTax=" + this.getAmountWithTax() + ", taxRate=" + this.getTaxRate() + ", paperDrewDate=" + this.getPaperDrewDate() + ", purchaserName=" + this.getPurchaserName() + ", purchaserTaxNo=" + this.getPurchaserTaxNo() + ", sellerName=" + this.getSellerName() + ", sellerTaxNo=" + this.getSellerTaxNo() + ", invoiceId=" + this.getInvoiceId() + ", authTaxPeriod=" + this.getAuthTaxPeriod() + ", chargeUpPeriod=" + this.getChargeUpPeriod() + ", reportNo=" + this.getReportNo() + ", authBussiDate=" + this.getAuthBussiDate() + ", effectiveTaxAmount=" + this.getEffectiveTaxAmount() + ", ext1=" + this.getExt1() + ", ext2=" + this.getExt2() + ", ext3=" + this.getExt3() + ", ext4=" + this.getExt4() + ", ext5=" + this.getExt5() + ", ext6=" + this.getExt6() + ", ext7=" + this.getExt7() + ", ext8=" + this.getExt8() + ", ext9=" + this.getExt9() + ", ext10=" + this.getExt10() + ", ext11=" + this.getExt11() + ", ext12=" + this.getExt12() + ", ext13=" + this.getExt13() + ", ext14=" + this.getExt14() + ", ext15=" + this.getExt15() + ", ext16=" + this.getExt16() + ", ext17=" + this.getExt17() + ", ext18=" + this.getExt18() + ", ext19=" + this.getExt19() + ", ext20=" + this.getExt20() + ", ext21=" + this.getExt21() + ", ext22=" + this.getExt22() + ", ext23=" + this.getExt23() + ", ext24=" + this.getExt24() + ", ext25=" + this.getExt25() + ")";
    }
}
