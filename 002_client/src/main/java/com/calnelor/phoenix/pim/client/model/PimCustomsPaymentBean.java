/*
 * Holds one customs payment record as flat text fields: identifiers, buyer details, amounts, check
 * and authentication status, and record times. Every field is a String with a plain getter and
 * setter and no conversion or validation, so values pass through exactly as stored. equals,
 * hashCode and toString each cover all twenty-two fields in declaration order. Two beans therefore
 * match only when every field is equal as text.
 */
package com.calnelor.phoenix.pim.client.model;

public class PimCustomsPaymentBean {
    /**
     * The ID is text, so equals and hashCode treat "7" and "07" as different IDs.
     */
    private String id;
    /**
     * The buyer fields are independent strings; nothing in this class checks that they are
     * consistent with each other.
     */
    private String buyerTenantId;
    private String buyerOrgId;
    private String buyerCompanyId;
    private String buyerTaxNo;
    private String buyerName;
    /**
     * Held as text with no format imposed, so this class neither parses it nor checks that it
     * holds a valid value.
     */
    private String dateIssued;
    private String customsPaymentNo;
    private String payeeSubject;
    /**
     * Amounts are strings, so equals compares them character by character: "10.0" and "10.00"
     * count as different. No arithmetic or rounding happens in this class.
     */
    private String taxAmount;
    /**
     * Kept separately from taxAmount; this class does not derive one from the other or check how
     * they relate.
     */
    private String effectiveTaxAmount;
    /**
     * Status and purpose values are plain strings, not numbers or enums, so this class accepts any
     * text for them, including null.
     */
    private String checkPurpose;
    private String authStatus;
    private String authTaxPeriod;
    private String authRemark;
    /**
     * The check user ID and name are stored side by side with no link enforced between them.
     */
    private String checkUserId;
    private String checkUserName;
    /**
     * Like the other time fields, this is free text compared exactly by equals.
     */
    private String checkTime;
    private String authBussiDate;
    private String manageStatus;
    /**
     * These times are not filled automatically; they stay null until their setters are called.
     */
    private String createTime;
    private String updateTime;

    /**
     * Getters return the stored reference unchanged and have no side effects. A field that was
     * never set reads as null.
     */
    public String getId() {
        return id;
    }

    public String getBuyerTenantId() {
        return buyerTenantId;
    }

    public String getBuyerOrgId() {
        return buyerOrgId;
    }

    public String getBuyerCompanyId() {
        return buyerCompanyId;
    }

    public String getBuyerTaxNo() {
        return buyerTaxNo;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public String getDateIssued() {
        return dateIssued;
    }

    public String getCustomsPaymentNo() {
        return customsPaymentNo;
    }

    public String getPayeeSubject() {
        return payeeSubject;
    }

    public String getTaxAmount() {
        return taxAmount;
    }

    public String getEffectiveTaxAmount() {
        return effectiveTaxAmount;
    }

    public String getCheckPurpose() {
        return checkPurpose;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public String getAuthTaxPeriod() {
        return authTaxPeriod;
    }

    public String getAuthRemark() {
        return authRemark;
    }

    public String getCheckUserId() {
        return checkUserId;
    }

    public String getCheckUserName() {
        return checkUserName;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public String getAuthBussiDate() {
        return authBussiDate;
    }

    public String getManageStatus() {
        return manageStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Each setter overwrites one field with the argument as given, null included, and returns
     * nothing, so these calls cannot be chained.
     */
    public void setId(final String id) {
        this.id = id;
    }

    public void setBuyerTenantId(final String buyerTenantId) {
        this.buyerTenantId = buyerTenantId;
    }

    public void setBuyerOrgId(final String buyerOrgId) {
        this.buyerOrgId = buyerOrgId;
    }

    public void setBuyerCompanyId(final String buyerCompanyId) {
        this.buyerCompanyId = buyerCompanyId;
    }

    public void setBuyerTaxNo(final String buyerTaxNo) {
        this.buyerTaxNo = buyerTaxNo;
    }

    public void setBuyerName(final String buyerName) {
        this.buyerName = buyerName;
    }

    public void setDateIssued(final String dateIssued) {
        this.dateIssued = dateIssued;
    }

    public void setCustomsPaymentNo(final String customsPaymentNo) {
        this.customsPaymentNo = customsPaymentNo;
    }

    public void setPayeeSubject(final String payeeSubject) {
        this.payeeSubject = payeeSubject;
    }

    public void setTaxAmount(final String taxAmount) {
        this.taxAmount = taxAmount;
    }

    public void setEffectiveTaxAmount(final String effectiveTaxAmount) {
        this.effectiveTaxAmount = effectiveTaxAmount;
    }

    public void setCheckPurpose(final String checkPurpose) {
        this.checkPurpose = checkPurpose;
    }

    public void setAuthStatus(final String authStatus) {
        this.authStatus = authStatus;
    }

    public void setAuthTaxPeriod(final String authTaxPeriod) {
        this.authTaxPeriod = authTaxPeriod;
    }

    public void setAuthRemark(final String authRemark) {
        this.authRemark = authRemark;
    }

    public void setCheckUserId(final String checkUserId) {
        this.checkUserId = checkUserId;
    }

    public void setCheckUserName(final String checkUserName) {
        this.checkUserName = checkUserName;
    }

    public void setCheckTime(final String checkTime) {
        this.checkTime = checkTime;
    }

    public void setAuthBussiDate(final String authBussiDate) {
        this.authBussiDate = authBussiDate;
    }

    public void setManageStatus(final String manageStatus) {
        this.manageStatus = manageStatus;
    }

    public void setCreateTime(final String createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(final String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof PimCustomsPaymentBean)) return false;
        final PimCustomsPaymentBean other = (PimCustomsPaymentBean) o;
        // Asks the other object whether it accepts this one. A subclass that overrides canEqual
        // can then reject plain instances, and the result stays the same whichever side equals is
        // called on.
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // The conditional treats two nulls as equal and a null against any value as unequal.
        // Otherwise String.equals decides, which is case-sensitive, so "abc" and "ABC" differ.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$buyerTenantId = this.getBuyerTenantId();
        final Object other$buyerTenantId = other.getBuyerTenantId();
        if (this$buyerTenantId == null ? other$buyerTenantId != null : !this$buyerTenantId.equals(other$buyerTenantId))
            return false;
        final Object this$buyerOrgId = this.getBuyerOrgId();
        final Object other$buyerOrgId = other.getBuyerOrgId();
        if (this$buyerOrgId == null ? other$buyerOrgId != null : !this$buyerOrgId.equals(other$buyerOrgId))
            return false;
        final Object this$buyerCompanyId = this.getBuyerCompanyId();
        final Object other$buyerCompanyId = other.getBuyerCompanyId();
        if (this$buyerCompanyId == null ? other$buyerCompanyId != null : !this$buyerCompanyId.equals(other$buyerCompanyId))
            return false;
        final Object this$buyerTaxNo = this.getBuyerTaxNo();
        final Object other$buyerTaxNo = other.getBuyerTaxNo();
        if (this$buyerTaxNo == null ? other$buyerTaxNo != null : !this$buyerTaxNo.equals(other$buyerTaxNo))
            return false;
        final Object this$buyerName = this.getBuyerName();
        final Object other$buyerName = other.getBuyerName();
        if (this$buyerName == null ? other$buyerName != null : !this$buyerName.equals(other$buyerName)) return false;
        final Object this$dateIssued = this.getDateIssued();
        final Object other$dateIssued = other.getDateIssued();
        if (this$dateIssued == null ? other$dateIssued != null : !this$dateIssued.equals(other$dateIssued))
            return false;
        final Object this$customsPaymentNo = this.getCustomsPaymentNo();
        final Object other$customsPaymentNo = other.getCustomsPaymentNo();
        if (this$customsPaymentNo == null ? other$customsPaymentNo != null : !this$customsPaymentNo.equals(other$customsPaymentNo))
            return false;
        final Object this$payeeSubject = this.getPayeeSubject();
        final Object other$payeeSubject = other.getPayeeSubject();
        if (this$payeeSubject == null ? other$payeeSubject != null : !this$payeeSubject.equals(other$payeeSubject))
            return false;
        final Object this$taxAmount = this.getTaxAmount();
        final Object other$taxAmount = other.getTaxAmount();
        if (this$taxAmount == null ? other$taxAmount != null : !this$taxAmount.equals(other$taxAmount))
            return false;
        final Object this$effectiveTaxAmount = this.getEffectiveTaxAmount();
        final Object other$effectiveTaxAmount = other.getEffectiveTaxAmount();
        if (this$effectiveTaxAmount == null ? other$effectiveTaxAmount != null : !this$effectiveTaxAmount.equals(other$effectiveTaxAmount))
            return false;
        final Object this$checkPurpose = this.getCheckPurpose();
        final Object other$checkPurpose = other.getCheckPurpose();
        if (this$checkPurpose == null ? other$checkPurpose != null : !this$checkPurpose.equals(other$checkPurpose))
            return false;
        final Object this$authStatus = this.getAuthStatus();
        final Object other$authStatus = other.getAuthStatus();
        if (this$authStatus == null ? other$authStatus != null : !this$authStatus.equals(other$authStatus))
            return false;
        final Object this$authTaxPeriod = this.getAuthTaxPeriod();
        final Object other$authTaxPeriod = other.getAuthTaxPeriod();
        if (this$authTaxPeriod == null ? other$authTaxPeriod != null : !this$authTaxPeriod.equals(other$authTaxPeriod))
            return false;
        final Object this$authRemark = this.getAuthRemark();
        final Object other$authRemark = other.getAuthRemark();
        if (this$authRemark == null ? other$authRemark != null : !this$authRemark.equals(other$authRemark))
            return false;
        final Object this$checkUserId = this.getCheckUserId();
        final Object other$checkUserId = other.getCheckUserId();
        if (this$checkUserId == null ? other$checkUserId != null : !this$checkUserId.equals(other$checkUserId))
            return false;
        final Object this$checkUserName = this.getCheckUserName();
        final Object other$checkUserName = other.getCheckUserName();
        if (this$checkUserName == null ? other$checkUserName != null : !this$checkUserName.equals(other$checkUserName))
            return false;
        final Object this$checkTime = this.getCheckTime();
        final Object other$checkTime = other.getCheckTime();
        if (this$checkTime == null ? other$checkTime != null : !this$checkTime.equals(other$checkTime))
            return false;
        final Object this$authBussiDate = this.getAuthBussiDate();
        final Object other$authBussiDate = other.getAuthBussiDate();
        if (this$authBussiDate == null ? other$authBussiDate != null : !this$authBussiDate.equals(other$authBussiDate))
            return false;
        final Object this$manageStatus = this.getManageStatus();
        final Object other$manageStatus = other.getManageStatus();
        if (this$manageStatus == null ? other$manageStatus != null : !this$manageStatus.equals(other$manageStatus))
            return false;
        final Object this$createTime = this.getCreateTime();
        final Object other$createTime = other.getCreateTime();
        if (this$createTime == null ? other$createTime != null : !this$createTime.equals(other$createTime))
            return false;
        final Object this$updateTime = this.getUpdateTime();
        final Object other$updateTime = other.getUpdateTime();
        if (this$updateTime == null ? other$updateTime != null : !this$updateTime.equals(other$updateTime))
            return false;
        // Reached only when all twenty-two fields have matched.
        return true;
    }

    /**
     * Returns true for any instance of this type. A subclass overriding it narrows what equals
     * accepts without breaking symmetry.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof PimCustomsPaymentBean;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each field in the same order equals uses, multiplies by 59 and adds
        // that field's hash. For example, with id = "a" (String hash 97), the first step gives
        // 1*59+97 = 156. Int arithmetic wraps on overflow, which leaves the hash usable.
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        // A null field adds 43 instead of a hash code, so each null still changes the result and
        // nulls in different positions give different totals.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $buyerTenantId = this.getBuyerTenantId();
        result = result * PRIME + ($buyerTenantId == null ? 43 : $buyerTenantId.hashCode());
        final Object $buyerOrgId = this.getBuyerOrgId();
        result = result * PRIME + ($buyerOrgId == null ? 43 : $buyerOrgId.hashCode());
        final Object $buyerCompanyId = this.getBuyerCompanyId();
        result = result * PRIME + ($buyerCompanyId == null ? 43 : $buyerCompanyId.hashCode());
        final Object $buyerTaxNo = this.getBuyerTaxNo();
        result = result * PRIME + ($buyerTaxNo == null ? 43 : $buyerTaxNo.hashCode());
        final Object $buyerName = this.getBuyerName();
        result = result * PRIME + ($buyerName == null ? 43 : $buyerName.hashCode());
        final Object $dateIssued = this.getDateIssued();
        result = result * PRIME + ($dateIssued == null ? 43 : $dateIssued.hashCode());
        final Object $customsPaymentNo = this.getCustomsPaymentNo();
        result = result * PRIME + ($customsPaymentNo == null ? 43 : $customsPaymentNo.hashCode());
        final Object $payeeSubject = this.getPayeeSubject();
        result = result * PRIME + ($payeeSubject == null ? 43 : $payeeSubject.hashCode());
        final Object $taxAmount = this.getTaxAmount();
        result = result * PRIME + ($taxAmount == null ? 43 : $taxAmount.hashCode());
        final Object $effectiveTaxAmount = this.getEffectiveTaxAmount();
        result = result * PRIME + ($effectiveTaxAmount == null ? 43 : $effectiveTaxAmount.hashCode());
        final Object $checkPurpose = this.getCheckPurpose();
        result = result * PRIME + ($checkPurpose == null ? 43 : $checkPurpose.hashCode());
        final Object $authStatus = this.getAuthStatus();
        result = result * PRIME + ($authStatus == null ? 43 : $authStatus.hashCode());
        final Object $authTaxPeriod = this.getAuthTaxPeriod();
        result = result * PRIME + ($authTaxPeriod == null ? 43 : $authTaxPeriod.hashCode());
        final Object $authRemark = this.getAuthRemark();
        result = result * PRIME + ($authRemark == null ? 43 : $authRemark.hashCode());
        final Object $checkUserId = this.getCheckUserId();
        result = result * PRIME + ($checkUserId == null ? 43 : $checkUserId.hashCode());
        final Object $checkUserName = this.getCheckUserName();
        result = result * PRIME + ($checkUserName == null ? 43 : $checkUserName.hashCode());
        final Object $checkTime = this.getCheckTime();
        result = result * PRIME + ($checkTime == null ? 43 : $checkTime.hashCode());
        final Object $authBussiDate = this.getAuthBussiDate();
        result = result * PRIME + ($authBussiDate == null ? 43 : $authBussiDate.hashCode());
        final Object $manageStatus = this.getManageStatus();
        result = result * PRIME + ($manageStatus == null ? 43 : $manageStatus.hashCode());
        final Object $createTime = this.getCreateTime();
        result = result * PRIME + ($createTime == null ? 43 : $createTime.hashCode());
        final Object $updateTime = this.getUpdateTime();
        result = result * PRIME + ($updateTime == null ? 43 : $updateTime.hashCode());
        // Because hashCode reads exactly the fields that equals compares, beans that are equal
        // always produce the same hash.
        return result;
    }

    @Override
    public String toString() {
        // Concatenation prints each null field as the word null and each other value exactly as
        // stored, without quotes. A value that itself contains ", " therefore cannot be told apart
        // from the separator between fields.
        return "PimCustomsPaymentBean(id=" + this.getId() + ", buyerTenantId=" + this.getBuyerTenantId() + ", buyerOrgId=" + this.getBuyerOrgId() + ", buyerCompanyId=" + this.getBuyerCompanyId() + ", buyerTaxNo=" + this.getBuyerTaxNo() + ", buyerName=" + this.getBuyerName() + ", dateIssued=" + this.getDateIssued() + ", customsPaymentNo=" + this.getCustomsPaymentNo() + ", payeeSubject=" + this.getPayeeSubject() + ", taxAmount=" + this.getTaxAmount() + ", effectiveTaxAmount=" + this.getEffectiveTaxAmount() + ", checkPurpose=" + this.getCheckPurpose() + ", authStatus=" + this.getAuthStatus() + ", authTaxPeriod=" + this.getAuthTaxPeriod() + ", authRemark=" + this.getAuthRemark() + ", checkUserId=" + this.getCheckUserId() + ", checkUserName=" + this.getCheckUserName() + ", checkTime=" + this.getCheckTime() + ", authBussiDate=" + this.getAuthBussiDate() + ", manageStatus=" + this.getManageStatus() + ", createTime=" + this.getCreateTime() + ", updateTime=" + this.getUpdateTime() + ")";
    }

}
