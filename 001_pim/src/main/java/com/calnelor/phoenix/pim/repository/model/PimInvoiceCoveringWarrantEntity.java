/*
 * Holds one record's values as a mutable bean: two BigDecimal amounts, thirteen strings (some of
 * them date-like text), four Long ids and three Date timestamps, plus an id inherited from
 * BaseEntity. The setters store numbers and Dates exactly as passed and trim every String, turning
 * surrounding spaces into nothing but leaving null as null. equals compares the inherited id and
 * then all twenty-two declared fields in declaration order, and hashCode folds those same values
 * in the same order. toString prints the declared fields after that hash.
 */
package com.calnelor.phoenix.pim.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

import java.math.BigDecimal;
import java.util.Date;

public class PimInvoiceCoveringWarrantEntity extends BaseEntity {
    private String authRemark;

    private Date authRequestTime;

    private String authUse;

    private Long authUserId;

    private String authUserName;

    private Long companyId;

    private Date createTime;

    /**
     * BigDecimal equality also compares scale, so amounts of 1.0 and 1.00 make otherwise identical
     * entities unequal and give them different hashes.
     */
    private BigDecimal effectiveTaxAmount;

    /**
     * This field, issuingDate and taxPeriod are plain strings. They are trimmed, compared and
     * hashed as text, and nothing in this class parses or checks their format.
     */
    private String ensureTime;

    private String groupFlag;

    private Long groupId;

    /**
     * This flag is held as a String, so equality depends on the exact trimmed text. Two spellings
     * of the same meaning, or a different letter case, are not equal.
     */
    private String isCheck;

    private String issuingDate;

    private String manageStatus;

    private Long orgId;

    private String payeeSubject;

    private String purchaserName;

    private BigDecimal taxAmount;

    private String taxBillNo;

    private String taxNo;

    private String taxPeriod;

    private Date updateTime;

    public String getAuthRemark() {
        return authRemark;
    }

    public void setAuthRemark(String authRemark) {
        // Trimming here means a value read back from getAuthRemark can be shorter than the one
        // passed in. Equality is judged on the trimmed form.
        this.authRemark = authRemark == null ? null : authRemark.trim();
    }

    public Date getAuthRequestTime() {
        return authRequestTime;
    }

    public void setAuthRequestTime(Date authRequestTime) {
        // The Date reference is stored as given, with no copy. Later mutation of that object by
        // the caller changes this entity's hash and equality. The same holds for createTime and
        // updateTime.
        this.authRequestTime = authRequestTime;
    }

    public String getAuthUse() {
        return authUse;
    }

    public void setAuthUse(String authUse) {
        this.authUse = authUse == null ? null : authUse.trim();
    }

    public Long getAuthUserId() {
        return authUserId;
    }

    public void setAuthUserId(Long authUserId) {
        this.authUserId = authUserId;
    }

    public String getAuthUserName() {
        return authUserName;
    }

    public void setAuthUserName(String authUserName) {
        this.authUserName = authUserName == null ? null : authUserName.trim();
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public BigDecimal getEffectiveTaxAmount() {
        return effectiveTaxAmount;
    }

    public void setEffectiveTaxAmount(BigDecimal effectiveTaxAmount) {
        // No rounding or rescaling is applied here, so whatever scale the caller's BigDecimal has
        // carries into equals, hashCode and toString.
        this.effectiveTaxAmount = effectiveTaxAmount;
    }

    public String getEnsureTime() {
        return ensureTime;
    }

    public void setEnsureTime(String ensureTime) {
        this.ensureTime = ensureTime == null ? null : ensureTime.trim();
    }

    public String getGroupFlag() {
        return groupFlag;
    }

    public void setGroupFlag(String groupFlag) {
        this.groupFlag = groupFlag == null ? null : groupFlag.trim();
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public String getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck == null ? null : isCheck.trim();
    }

    public String getIssuingDate() {
        return issuingDate;
    }

    public void setIssuingDate(String issuingDate) {
        this.issuingDate = issuingDate == null ? null : issuingDate.trim();
    }

    public String getManageStatus() {
        return manageStatus;
    }

    public void setManageStatus(String manageStatus) {
        this.manageStatus = manageStatus == null ? null : manageStatus.trim();
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public String getPayeeSubject() {
        return payeeSubject;
    }

    public void setPayeeSubject(String payeeSubject) {
        this.payeeSubject = payeeSubject == null ? null : payeeSubject.trim();
    }

    public String getPurchaserName() {
        return purchaserName;
    }

    public void setPurchaserName(String purchaserName) {
        this.purchaserName = purchaserName == null ? null : purchaserName.trim();
    }

    public BigDecimal getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(BigDecimal taxAmount) {
        this.taxAmount = taxAmount;
    }

    public String getTaxBillNo() {
        return taxBillNo;
    }

    public void setTaxBillNo(String taxBillNo) {
        this.taxBillNo = taxBillNo == null ? null : taxBillNo.trim();
    }

    public String getTaxNo() {
        return taxNo;
    }

    public void setTaxNo(String taxNo) {
        this.taxNo = taxNo == null ? null : taxNo.trim();
    }

    public String getTaxPeriod() {
        return taxPeriod;
    }

    public void setTaxPeriod(String taxPeriod) {
        this.taxPeriod = taxPeriod == null ? null : taxPeriod.trim();
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append(" [");
        // The hash is the value-based hashCode of this class, computed over twenty-three values on
        // every toString call. It is not the identity hash, so two equal entities print the same
        // number.
        sb.append("Hash = ").append(hashCode());
        // Fields are read directly rather than through getters, in declaration order. The
        // inherited id is not listed on its own.
        sb.append(", authRemark=").append(authRemark);
        sb.append(", authRequestTime=").append(authRequestTime);
        sb.append(", authUse=").append(authUse);
        sb.append(", authUserId=").append(authUserId);
        sb.append(", authUserName=").append(authUserName);
        sb.append(", companyId=").append(companyId);
        sb.append(", createTime=").append(createTime);
        sb.append(", effectiveTaxAmount=").append(effectiveTaxAmount);
        sb.append(", ensureTime=").append(ensureTime);
        sb.append(", groupFlag=").append(groupFlag);
        sb.append(", groupId=").append(groupId);
        sb.append(", isCheck=").append(isCheck);
        sb.append(", issuingDate=").append(issuingDate);
        sb.append(", manageStatus=").append(manageStatus);
        sb.append(", orgId=").append(orgId);
        sb.append(", payeeSubject=").append(payeeSubject);
        sb.append(", purchaserName=").append(purchaserName);
        // BigDecimal.toString can print exponent form. For example, unscaled value 1 with scale -3
        // appears as 1E+3 rather than 1000.
        sb.append(", taxAmount=").append(taxAmount);
        sb.append(", taxBillNo=").append(taxBillNo);
        sb.append(", taxNo=").append(taxNo);
        sb.append(", taxPeriod=").append(taxPeriod);
        sb.append(", updateTime=").append(updateTime);
        sb.append("]");
        return sb.toString();
    }

    @Override
    public boolean equals(Object that) {
        // For the same reference this returns true at once, without walking the twenty-two fields.
        if (this == that) {
            return true;
        }
        // This check must come before the class comparison, which would throw a
        // NullPointerException on null.
        if (that == null) {
            return false;
        }
        // Exact class equality means a subclass instance never equals a plain instance, which
        // keeps equals symmetric in both directions.
        if (getClass() != that.getClass()) {
            return false;
        }
        PimInvoiceCoveringWarrantEntity other = (PimInvoiceCoveringWarrantEntity) that;
        // The && chain stops at the first differing value, starting with the inherited id. Each
        // side is null-checked, so two nulls match and a null never equals a non-null.
        return (this.getId() == null ? other.getId() == null : this.getId().equals(other.getId()))
                && (this.getAuthRemark() == null ? other.getAuthRemark() == null : this.getAuthRemark().equals(other.getAuthRemark()))
                && (this.getAuthRequestTime() == null ? other.getAuthRequestTime() == null : this.getAuthRequestTime().equals(other.getAuthRequestTime()))
                && (this.getAuthUse() == null ? other.getAuthUse() == null : this.getAuthUse().equals(other.getAuthUse()))
                && (this.getAuthUserId() == null ? other.getAuthUserId() == null : this.getAuthUserId().equals(other.getAuthUserId()))
                && (this.getAuthUserName() == null ? other.getAuthUserName() == null : this.getAuthUserName().equals(other.getAuthUserName()))
                && (this.getCompanyId() == null ? other.getCompanyId() == null : this.getCompanyId().equals(other.getCompanyId()))
                && (this.getCreateTime() == null ? other.getCreateTime() == null : this.getCreateTime().equals(other.getCreateTime()))
                && (this.getEffectiveTaxAmount() == null ? other.getEffectiveTaxAmount() == null : this.getEffectiveTaxAmount().equals(other.getEffectiveTaxAmount()))
                && (this.getEnsureTime() == null ? other.getEnsureTime() == null : this.getEnsureTime().equals(other.getEnsureTime()))
                && (this.getGroupFlag() == null ? other.getGroupFlag() == null : this.getGroupFlag().equals(other.getGroupFlag()))
                && (this.getGroupId() == null ? other.getGroupId() == null : this.getGroupId().equals(other.getGroupId()))
                && (this.getIsCheck() == null ? other.getIsCheck() == null : this.getIsCheck().equals(other.getIsCheck()))
                && (this.getIssuingDate() == null ? other.getIssuingDate() == null : this.getIssuingDate().equals(other.getIssuingDate()))
                && (this.getManageStatus() == null ? other.getManageStatus() == null : this.getManageStatus().equals(other.getManageStatus()))
                && (this.getOrgId() == null ? other.getOrgId() == null : this.getOrgId().equals(other.getOrgId()))
                && (this.getPayeeSubject() == null ? other.getPayeeSubject() == null : this.getPayeeSubject().equals(other.getPayeeSubject()))
                && (this.getPurchaserName() == null ? other.getPurchaserName() == null : this.getPurchaserName().equals(other.getPurchaserName()))
                && (this.getTaxAmount() == null ? other.getTaxAmount() == null : this.getTaxAmount().equals(other.getTaxAmount()))
                && (this.getTaxBillNo() == null ? other.getTaxBillNo() == null : this.getTaxBillNo().equals(other.getTaxBillNo()))
                && (this.getTaxNo() == null ? other.getTaxNo() == null : this.getTaxNo().equals(other.getTaxNo()))
                && (this.getTaxPeriod() == null ? other.getTaxPeriod() == null : this.getTaxPeriod().equals(other.getTaxPeriod()))
                && (this.getUpdateTime() == null ? other.getUpdateTime() == null : this.getUpdateTime().equals(other.getUpdateTime()));
    }

    @Override
    public int hashCode() {
        // Each of the twenty-three values is folded in by multiplying the running hash by 31 and
        // adding that value's hash, or 0 for null. Overflow wraps in int arithmetic.
        final int prime = 31;
        // Starting at 1, an entity whose values are all null hashes to 31 multiplied in
        // twenty-three times with wraparound. That is a product of odd numbers, so it is odd and
        // never 0.
        int result = 1;
        // The order of these steps must match no particular rule, but it must include exactly the
        // values equals compares. A field added to one method and not the other would let equal
        // entities hash differently.
        result = prime * result + ((getId() == null) ? 0 : getId().hashCode());
        result = prime * result + ((getAuthRemark() == null) ? 0 : getAuthRemark().hashCode());
        result = prime * result + ((getAuthRequestTime() == null) ? 0 : getAuthRequestTime().hashCode());
        result = prime * result + ((getAuthUse() == null) ? 0 : getAuthUse().hashCode());
        result = prime * result + ((getAuthUserId() == null) ? 0 : getAuthUserId().hashCode());
        result = prime * result + ((getAuthUserName() == null) ? 0 : getAuthUserName().hashCode());
        result = prime * result + ((getCompanyId() == null) ? 0 : getCompanyId().hashCode());
        result = prime * result + ((getCreateTime() == null) ? 0 : getCreateTime().hashCode());
        result = prime * result + ((getEffectiveTaxAmount() == null) ? 0 : getEffectiveTaxAmount().hashCode());
        result = prime * result + ((getEnsureTime() == null) ? 0 : getEnsureTime().hashCode());
        result = prime * result + ((getGroupFlag() == null) ? 0 : getGroupFlag().hashCode());
        result = prime * result + ((getGroupId() == null) ? 0 : getGroupId().hashCode());
        result = prime * result + ((getIsCheck() == null) ? 0 : getIsCheck().hashCode());
        result = prime * result + ((getIssuingDate() == null) ? 0 : getIssuingDate().hashCode());
        result = prime * result + ((getManageStatus() == null) ? 0 : getManageStatus().hashCode());
        result = prime * result + ((getOrgId() == null) ? 0 : getOrgId().hashCode());
        result = prime * result + ((getPayeeSubject() == null) ? 0 : getPayeeSubject().hashCode());
        result = prime * result + ((getPurchaserName() == null) ? 0 : getPurchaserName().hashCode());
        result = prime * result + ((getTaxAmount() == null) ? 0 : getTaxAmount().hashCode());
        result = prime * result + ((getTaxBillNo() == null) ? 0 : getTaxBillNo().hashCode());
        result = prime * result + ((getTaxNo() == null) ? 0 : getTaxNo().hashCode());
        result = prime * result + ((getTaxPeriod() == null) ? 0 : getTaxPeriod().hashCode());
        result = prime * result + ((getUpdateTime() == null) ? 0 : getUpdateTime().hashCode());
        return result;
    }
}
