/*
 * Holds one bill record as a mutable bean built on BaseEntity, whose getId() is read here for
 * comparison. Setters store values as passed, except the String setters, which trim leading and
 * trailing whitespace and keep null as null. equals and hashCode both walk the inherited id and
 * then the twenty declared fields in the same fixed order, so the two stay consistent with each
 * other. toString prints the class name, the current hash and every field, so its output changes
 * whenever any field is set.
 */
package com.calnelor.phoenix.pim.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

import java.math.BigDecimal;

public class PimBillsInfoEntity extends BaseEntity {
    /**
     * Identifiers are boxed Long values, so null means unset, and equals treats two nulls as a
     * match.
     */
    private Long groupId;

    private Long orgId;

    /**
     * Integer code kept boxed; its values are not interpreted anywhere in this class.
     */
    private Integer bussinessType;

    /**
     * This and the other String fields are written through trimming setters, so text set that way
     * carries no outer whitespace.
     */
    private String companyCode;

    private String billNo;

    private String accountantNo;

    private String accountantYear;

    private String billUrl;

    private String section;

    private String supplierName;

    private String supplierCode;

    private String submitUserId;

    private String submitUserName;

    /**
     * Compared with BigDecimal.equals, which counts scale as well as value: an amount of 10.0 and
     * one of 10.00 make two otherwise identical entities unequal and usually give them different
     * hashes.
     */
    private BigDecimal billAmount;

    /**
     * Same scale-sensitive comparison as billAmount, so 0.5 and 0.50 are treated as different
     * values.
     */
    private BigDecimal shareScale;

    /**
     * This and the following three Integer codes are stored as given; no range or allowed values
     * are checked here.
     */
    private Integer occupationStatus;

    private Integer chargeUpStatus;

    private Integer tagCode;

    private Integer billStatus;

    private String updateUserName;

    /**
     * Getters return the stored field as is; no defaulting is applied, so an unset field reads as
     * null.
     */
    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public Integer getBussinessType() {
        return bussinessType;
    }

    public void setBussinessType(Integer bussinessType) {
        this.bussinessType = bussinessType;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        // Trimming keeps null as null but turns a blank string into an empty one: "  C01 " is
        // stored as "C01", while "   " is stored as "".
        this.companyCode = companyCode == null ? null : companyCode.trim();
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        // Only the ends are trimmed, so " B 01 " becomes "B 01"; a lookup by bill number therefore
        // has to match inner spaces exactly.
        this.billNo = billNo == null ? null : billNo.trim();
    }

    public String getAccountantNo() {
        return accountantNo;
    }

    public void setAccountantNo(String accountantNo) {
        this.accountantNo = accountantNo == null ? null : accountantNo.trim();
    }

    public String getAccountantYear() {
        return accountantYear;
    }

    public void setAccountantYear(String accountantYear) {
        // The year is kept as text, not as a number, so equals compares it character by character
        // after trimming.
        this.accountantYear = accountantYear == null ? null : accountantYear.trim();
    }

    public String getBillUrl() {
        return billUrl;
    }

    public void setBillUrl(String billUrl) {
        // Inner characters of the URL are kept unchanged; only surrounding whitespace is dropped.
        this.billUrl = billUrl == null ? null : billUrl.trim();
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section == null ? null : section.trim();
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName == null ? null : supplierName.trim();
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode == null ? null : supplierCode.trim();
    }

    public String getSubmitUserId() {
        return submitUserId;
    }

    public void setSubmitUserId(String submitUserId) {
        this.submitUserId = submitUserId == null ? null : submitUserId.trim();
    }

    public String getSubmitUserName() {
        return submitUserName;
    }

    public void setSubmitUserName(String submitUserName) {
        this.submitUserName = submitUserName == null ? null : submitUserName.trim();
    }

    public BigDecimal getBillAmount() {
        return billAmount;
    }

    /**
     * The BigDecimal is stored as passed, with its scale, which later decides equality and
     * hashing.
     */
    public void setBillAmount(BigDecimal billAmount) {
        this.billAmount = billAmount;
    }

    public BigDecimal getShareScale() {
        return shareScale;
    }

    public void setShareScale(BigDecimal shareScale) {
        this.shareScale = shareScale;
    }

    public Integer getOccupationStatus() {
        return occupationStatus;
    }

    public void setOccupationStatus(Integer occupationStatus) {
        this.occupationStatus = occupationStatus;
    }

    public Integer getChargeUpStatus() {
        return chargeUpStatus;
    }

    public void setChargeUpStatus(Integer chargeUpStatus) {
        this.chargeUpStatus = chargeUpStatus;
    }

    public Integer getTagCode() {
        return tagCode;
    }

    public void setTagCode(Integer tagCode) {
        this.tagCode = tagCode;
    }

    public Integer getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(Integer billStatus) {
        this.billStatus = billStatus;
    }

    public String getUpdateUserName() {
        return updateUserName;
    }

    public void setUpdateUserName(String updateUserName) {
        // Same trim-or-null rule as the other String setters.
        this.updateUserName = updateUserName == null ? null : updateUserName.trim();
    }

    /**
     * Calls hashCode, so the printed hash reflects the current field values; null fields print as
     * "null".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // getClass() is used rather than a fixed name, so a subclass instance prints its own
        // simple name.
        sb.append(getClass().getSimpleName());
        sb.append(" [");
        sb.append("Hash = ").append(hashCode());
        sb.append(", groupId=").append(groupId);
        sb.append(", orgId=").append(orgId);
        sb.append(", bussinessType=").append(bussinessType);
        sb.append(", companyCode=").append(companyCode);
        sb.append(", billNo=").append(billNo);
        sb.append(", accountantNo=").append(accountantNo);
        sb.append(", accountantYear=").append(accountantYear);
        sb.append(", billUrl=").append(billUrl);
        sb.append(", section=").append(section);
        sb.append(", supplierName=").append(supplierName);
        sb.append(", supplierCode=").append(supplierCode);
        sb.append(", submitUserId=").append(submitUserId);
        sb.append(", submitUserName=").append(submitUserName);
        sb.append(", billAmount=").append(billAmount);
        sb.append(", shareScale=").append(shareScale);
        sb.append(", occupationStatus=").append(occupationStatus);
        sb.append(", chargeUpStatus=").append(chargeUpStatus);
        sb.append(", tagCode=").append(tagCode);
        sb.append(", billStatus=").append(billStatus);
        sb.append(", updateUserName=").append(updateUserName);
        sb.append("]");
        return sb.toString();
    }

    /**
     * Null-safe field-by-field comparison: a field matches when both sides are null or when equals
     * returns true.
     */
    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (that == null) {
            return false;
        }
        // Comparing runtime classes means an instance of a subclass is never equal to an instance
        // of this class, even with the same field values, which keeps the relation symmetric.
        if (getClass() != that.getClass()) {
            return false;
        }
        PimBillsInfoEntity other = (PimBillsInfoEntity) that;
        // The inherited id is checked first, so records with different ids fail at the first test
        // without the remaining fields being read.
        return (this.getId() == null ? other.getId() == null : this.getId().equals(other.getId()))
                && (this.getGroupId() == null ? other.getGroupId() == null : this.getGroupId().equals(other.getGroupId()))
                && (this.getOrgId() == null ? other.getOrgId() == null : this.getOrgId().equals(other.getOrgId()))
                && (this.getBussinessType() == null ? other.getBussinessType() == null : this.getBussinessType().equals(other.getBussinessType()))
                && (this.getCompanyCode() == null ? other.getCompanyCode() == null : this.getCompanyCode().equals(other.getCompanyCode()))
                && (this.getBillNo() == null ? other.getBillNo() == null : this.getBillNo().equals(other.getBillNo()))
                && (this.getAccountantNo() == null ? other.getAccountantNo() == null : this.getAccountantNo().equals(other.getAccountantNo()))
                && (this.getAccountantYear() == null ? other.getAccountantYear() == null : this.getAccountantYear().equals(other.getAccountantYear()))
                && (this.getBillUrl() == null ? other.getBillUrl() == null : this.getBillUrl().equals(other.getBillUrl()))
                && (this.getSection() == null ? other.getSection() == null : this.getSection().equals(other.getSection()))
                && (this.getSupplierName() == null ? other.getSupplierName() == null : this.getSupplierName().equals(other.getSupplierName()))
                && (this.getSupplierCode() == null ? other.getSupplierCode() == null : this.getSupplierCode().equals(other.getSupplierCode()))
                && (this.getSubmitUserId() == null ? other.getSubmitUserId() == null : this.getSubmitUserId().equals(other.getSubmitUserId()))
                && (this.getSubmitUserName() == null ? other.getSubmitUserName() == null : this.getSubmitUserName().equals(other.getSubmitUserName()))
                && (this.getBillAmount() == null ? other.getBillAmount() == null : this.getBillAmount().equals(other.getBillAmount()))
                && (this.getShareScale() == null ? other.getShareScale() == null : this.getShareScale().equals(other.getShareScale()))
                && (this.getOccupationStatus() == null ? other.getOccupationStatus() == null : this.getOccupationStatus().equals(other.getOccupationStatus()))
                && (this.getChargeUpStatus() == null ? other.getChargeUpStatus() == null : this.getChargeUpStatus().equals(other.getChargeUpStatus()))
                && (this.getTagCode() == null ? other.getTagCode() == null : this.getTagCode().equals(other.getTagCode()))
                && (this.getBillStatus() == null ? other.getBillStatus() == null : this.getBillStatus().equals(other.getBillStatus()))
                && (this.getUpdateUserName() == null ? other.getUpdateUserName() == null : this.getUpdateUserName().equals(other.getUpdateUserName()));
    }

    /**
     * Combines the same fields as equals in the same order, so equal entities get equal hashes;
     * because every field is mutable, changing one after the entity is placed in a hash-based set
     * or map leaves it under its old hash.
     */
    @Override
    public int hashCode() {
        // Classic 31-multiplier fold: result = 31 * result + fieldHash, starting from 1, with null
        // contributing 0. With an id of 5, the first step gives 31 * 1 + 5 = 36; later steps wrap
        // silently on int overflow.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((getId() == null) ? 0 : getId().hashCode());
        result = prime * result + ((getGroupId() == null) ? 0 : getGroupId().hashCode());
        result = prime * result + ((getOrgId() == null) ? 0 : getOrgId().hashCode());
        result = prime * result + ((getBussinessType() == null) ? 0 : getBussinessType().hashCode());
        result = prime * result + ((getCompanyCode() == null) ? 0 : getCompanyCode().hashCode());
        result = prime * result + ((getBillNo() == null) ? 0 : getBillNo().hashCode());
        result = prime * result + ((getAccountantNo() == null) ? 0 : getAccountantNo().hashCode());
        result = prime * result + ((getAccountantYear() == null) ? 0 : getAccountantYear().hashCode());
        result = prime * result + ((getBillUrl() == null) ? 0 : getBillUrl().hashCode());
        result = prime * result + ((getSection() == null) ? 0 : getSection().hashCode());
        result = prime * result + ((getSupplierName() == null) ? 0 : getSupplierName().hashCode());
        result = prime * result + ((getSupplierCode() == null) ? 0 : getSupplierCode().hashCode());
        result = prime * result + ((getSubmitUserId() == null) ? 0 : getSubmitUserId().hashCode());
        result = prime * result + ((getSubmitUserName() == null) ? 0 : getSubmitUserName().hashCode());
        // BigDecimal.hashCode depends on scale, which matches the scale-sensitive equals above.
        result = prime * result + ((getBillAmount() == null) ? 0 : getBillAmount().hashCode());
        result = prime * result + ((getShareScale() == null) ? 0 : getShareScale().hashCode());
        result = prime * result + ((getOccupationStatus() == null) ? 0 : getOccupationStatus().hashCode());
        result = prime * result + ((getChargeUpStatus() == null) ? 0 : getChargeUpStatus().hashCode());
        result = prime * result + ((getTagCode() == null) ? 0 : getTagCode().hashCode());
        result = prime * result + ((getBillStatus() == null) ? 0 : getBillStatus().hashCode());
        result = prime * result + ((getUpdateUserName() == null) ? 0 : getUpdateUserName().hashCode());
        return result;
    }
}
