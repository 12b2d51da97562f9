/*
 * Carries an invoice's amounts as BigDecimal, buyer and seller names and tax numbers, several
 * period strings, integer status codes, a recognition time, and creator and updater ids and names,
 * alongside the id inherited from BaseEntity. Values go in and out only through the getters and
 * setters. String setters trim, and the numeric, Date and status setters store values as passed.
 * equals and hashCode cover the id and all thirty-three fields in one fixed order, and toString
 * prints those fields after that hash.
 */
package com.calnelor.phoenix.pim.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

import java.math.BigDecimal;
import java.util.Date;

public class PimInvoiceSnapshotEntity extends BaseEntity {
    /**
     * Monetary fields are BigDecimal, whose equals takes scale into account, so 100.0 and 100.00
     * make two snapshots unequal even though the amounts match. No relation among amountWithTax,
     * amountWithoutTax and taxAmount is computed or checked here; each is set separately.
     */
    private BigDecimal amountWithTax;

    private BigDecimal amountWithoutTax;

    /**
     * Date-like and period values in this class are kept as trimmed Strings rather than parsed
     * types; recogResponseTime is the only Date field.
     */
    private String authBussiDate;

    /**
     * Status codes are nullable Integers, so null and 0 are different values for equals and
     * hashCode.
     */
    private Integer authStatus;

    private String authTaxPeriod;

    private BigDecimal chargeUpAmount;

    private String chargeUpNo;

    private String chargeUpPeriod;

    private Integer chargeUpStatus;

    /**
     * The creator is recorded as both an id and a name, and the updater likewise; each is set on
     * its own, so nothing here keeps an id and its name in step.
     */
    private Long createUserId;

    private String createUserName;

    private BigDecimal effectiveTaxAmount;

    private String invoiceCode;

    private String invoiceNo;

    private String invoiceType;

    private String paperDrewDate;

    /**
     * The purchaser appears as a company id, group id and org id plus a name and tax number, each
     * set and compared separately.
     */
    private Long purchaserCompanyId;

    private Long purchaserGroupId;

    private String purchaserName;

    private Long purchaserOrgId;

    private String purchaserTaxNo;

    /**
     * Kept as the Date object passed to the setter, not a copy.
     */
    private Date recogResponseTime;

    private Integer recogStatus;

    private String sellerName;

    private String sellerTaxNo;

    /**
     * Held as whatever trimmed text the caller supplies; its format is not checked here.
     */
    private String snapshotMonth;

    private Integer status;

    private BigDecimal taxAmount;

    private BigDecimal turnOutAmount;

    private String turnOutPeriod;

    private Integer turnOutStatus;

    private Long updateUserId;

    private String updateUserName;

    /**
     * BigDecimal is immutable, so returning the stored value cannot let a caller change this
     * snapshot.
     */
    public BigDecimal getAmountWithTax() {
        return amountWithTax;
    }

    /**
     * Stored with no rounding or change of scale, so the scale of the input decides later equals
     * and hashCode results; for example, setting 10.5 and then comparing with a snapshot holding
     * 10.50 gives false.
     */
    public void setAmountWithTax(BigDecimal amountWithTax) {
        this.amountWithTax = amountWithTax;
    }

    public BigDecimal getAmountWithoutTax() {
        return amountWithoutTax;
    }

    public void setAmountWithoutTax(BigDecimal amountWithoutTax) {
        this.amountWithoutTax = amountWithoutTax;
    }

    public String getAuthBussiDate() {
        return authBussiDate;
    }

    public void setAuthBussiDate(String authBussiDate) {
        // Like every String setter in this class, this trims surrounding whitespace and keeps null
        // as null; an input of "  " becomes "", which is not equal to null in equals.
        this.authBussiDate = authBussiDate == null ? null : authBussiDate.trim();
    }

    public Integer getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(Integer authStatus) {
        this.authStatus = authStatus;
    }

    public String getAuthTaxPeriod() {
        return authTaxPeriod;
    }

    public void setAuthTaxPeriod(String authTaxPeriod) {
        this.authTaxPeriod = authTaxPeriod == null ? null : authTaxPeriod.trim();
    }

    public BigDecimal getChargeUpAmount() {
        return chargeUpAmount;
    }

    public void setChargeUpAmount(BigDecimal chargeUpAmount) {
        this.chargeUpAmount = chargeUpAmount;
    }

    public String getChargeUpNo() {
        return chargeUpNo;
    }

    public void setChargeUpNo(String chargeUpNo) {
        this.chargeUpNo = chargeUpNo == null ? null : chargeUpNo.trim();
    }

    public String getChargeUpPeriod() {
        return chargeUpPeriod;
    }

    public void setChargeUpPeriod(String chargeUpPeriod) {
        this.chargeUpPeriod = chargeUpPeriod == null ? null : chargeUpPeriod.trim();
    }

    public Integer getChargeUpStatus() {
        return chargeUpStatus;
    }

    public void setChargeUpStatus(Integer chargeUpStatus) {
        // Integer status codes are stored without range checks, so any value, including negative
        // ones, is accepted.
        this.chargeUpStatus = chargeUpStatus;
    }

    public Long getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(Long createUserId) {
        this.createUserId = createUserId;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName == null ? null : createUserName.trim();
    }

    public BigDecimal getEffectiveTaxAmount() {
        return effectiveTaxAmount;
    }

    public void setEffectiveTaxAmount(BigDecimal effectiveTaxAmount) {
        this.effectiveTaxAmount = effectiveTaxAmount;
    }

    public String getInvoiceCode() {
        return invoiceCode;
    }

    public void setInvoiceCode(String invoiceCode) {
        this.invoiceCode = invoiceCode == null ? null : invoiceCode.trim();
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo == null ? null : invoiceNo.trim();
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType == null ? null : invoiceType.trim();
    }

    public String getPaperDrewDate() {
        return paperDrewDate;
    }

    public void setPaperDrewDate(String paperDrewDate) {
        this.paperDrewDate = paperDrewDate == null ? null : paperDrewDate.trim();
    }

    public Long getPurchaserCompanyId() {
        return purchaserCompanyId;
    }

    public void setPurchaserCompanyId(Long purchaserCompanyId) {
        this.purchaserCompanyId = purchaserCompanyId;
    }

    public Long getPurchaserGroupId() {
        return purchaserGroupId;
    }

    public void setPurchaserGroupId(Long purchaserGroupId) {
        this.purchaserGroupId = purchaserGroupId;
    }

    public String getPurchaserName() {
        return purchaserName;
    }

    public void setPurchaserName(String purchaserName) {
        this.purchaserName = purchaserName == null ? null : purchaserName.trim();
    }

    public Long getPurchaserOrgId() {
        return purchaserOrgId;
    }

    public void setPurchaserOrgId(Long purchaserOrgId) {
        this.purchaserOrgId = purchaserOrgId;
    }

    public String getPurchaserTaxNo() {
        return purchaserTaxNo;
    }

    public void setPurchaserTaxNo(String purchaserTaxNo) {
        this.purchaserTaxNo = purchaserTaxNo == null ? null : purchaserTaxNo.trim();
    }

    /**
     * Returns the stored Date itself, so changes a caller makes to it reach this snapshot.
     */
    public Date getRecogResponseTime() {
        return recogResponseTime;
    }

    /**
     * Stores the reference as passed. Changing that Date afterward changes this entity's hashCode,
     * so it should not be changed while the entity is a key in a HashMap or an element of a
     * HashSet.
     */
    public void setRecogResponseTime(Date recogResponseTime) {
        this.recogResponseTime = recogResponseTime;
    }

    public Integer getRecogStatus() {
        return recogStatus;
    }

    public void setRecogStatus(Integer recogStatus) {
        this.recogStatus = recogStatus;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName == null ? null : sellerName.trim();
    }

    public String getSellerTaxNo() {
        return sellerTaxNo;
    }

    public void setSellerTaxNo(String sellerTaxNo) {
        this.sellerTaxNo = sellerTaxNo == null ? null : sellerTaxNo.trim();
    }

    public String getSnapshotMonth() {
        return snapshotMonth;
    }

    /**
     * Trimming here means "  X" and "X" become the same stored value, so two snapshots differing
     * only by that whitespace compare equal.
     */
    public void setSnapshotMonth(String snapshotMonth) {
        this.snapshotMonth = snapshotMonth == null ? null : snapshotMonth.trim();
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public BigDecimal getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(BigDecimal taxAmount) {
        this.taxAmount = taxAmount;
    }

    public BigDecimal getTurnOutAmount() {
        return turnOutAmount;
    }

    public void setTurnOutAmount(BigDecimal turnOutAmount) {
        this.turnOutAmount = turnOutAmount;
    }

    public String getTurnOutPeriod() {
        return turnOutPeriod;
    }

    public void setTurnOutPeriod(String turnOutPeriod) {
        this.turnOutPeriod = turnOutPeriod == null ? null : turnOutPeriod.trim();
    }

    public Integer getTurnOutStatus() {
        return turnOutStatus;
    }

    public void setTurnOutStatus(Integer turnOutStatus) {
        this.turnOutStatus = turnOutStatus;
    }

    public Long getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(Long updateUserId) {
        this.updateUserId = updateUserId;
    }

    public String getUpdateUserName() {
        return updateUserName;
    }

    public void setUpdateUserName(String updateUserName) {
        this.updateUserName = updateUserName == null ? null : updateUserName.trim();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append(" [");
        sb.append("Hash = ").append(hashCode());
        sb.append(", amountWithTax=").append(amountWithTax);
        sb.append(", amountWithoutTax=").append(amountWithoutTax);
        sb.append(", authBussiDate=").append(authBussiDate);
        sb.append(", authStatus=").append(authStatus);
        sb.append(", authTaxPeriod=").append(authTaxPeriod);
        sb.append(", chargeUpAmount=").append(chargeUpAmount);
        sb.append(", chargeUpNo=").append(chargeUpNo);
        sb.append(", chargeUpPeriod=").append(chargeUpPeriod);
        sb.append(", chargeUpStatus=").append(chargeUpStatus);
        sb.append(", createUserId=").append(createUserId);
        sb.append(", createUserName=").append(createUserName);
        sb.append(", effectiveTaxAmount=").append(effectiveTaxAmount);
        sb.append(", invoiceCode=").append(invoiceCode);
        sb.append(", invoiceNo=").append(invoiceNo);
        sb.append(", invoiceType=").append(invoiceType);
        sb.append(", paperDrewDate=").append(paperDrewDate);
        sb.append(", purchaserCompanyId=").append(purchaserCompanyId);
        sb.append(", purchaserGroupId=").append(purchaserGroupId);
        sb.append(", purchaserName=").append(purchaserName);
        sb.append(", purchaserOrgId=").append(purchaserOrgId);
        sb.append(", purchaserTaxNo=").append(purchaserTaxNo);
        sb.append(", recogResponseTime=").append(recogResponseTime);
        sb.append(", recogStatus=").append(recogStatus);
        sb.append(", sellerName=").append(sellerName);
        sb.append(", sellerTaxNo=").append(sellerTaxNo);
        sb.append(", snapshotMonth=").append(snapshotMonth);
        sb.append(", status=").append(status);
        sb.append(", taxAmount=").append(taxAmount);
        sb.append(", turnOutAmount=").append(turnOutAmount);
        sb.append(", turnOutPeriod=").append(turnOutPeriod);
        sb.append(", turnOutStatus=").append(turnOutStatus);
        sb.append(", updateUserId=").append(updateUserId);
        sb.append(", updateUserName=").append(updateUserName);
        sb.append("]");
        return sb.toString();
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (that == null) {
            return false;
        }
        if (getClass() != that.getClass()) {
            return false;
        }
        PimInvoiceSnapshotEntity other = (PimInvoiceSnapshotEntity) that;
        // Each pair is equal when both are null or when equals holds, starting with id; the &&
        // chain stops at the first differing field. BigDecimal pairs use equals, so 5.0 against
        // 5.00 gives false here.
        return (this.getId() == null ? other.getId() == null : this.getId().equals(other.getId()))
                && (this.getAmountWithTax() == null ? other.getAmountWithTax() == null : this.getAmountWithTax().equals(other.getAmountWithTax()))
                && (this.getAmountWithoutTax() == null ? other.getAmountWithoutTax() == null : this.getAmountWithoutTax().equals(other.getAmountWithoutTax()))
                && (this.getAuthBussiDate() == null ? other.getAuthBussiDate() == null : this.getAuthBussiDate().equals(other.getAuthBussiDate()))
                && (this.getAuthStatus() == null ? other.getAuthStatus() == null : this.getAuthStatus().equals(other.getAuthStatus()))
                && (this.getAuthTaxPeriod() == null ? other.getAuthTaxPeriod() == null : this.getAuthTaxPeriod().equals(other.getAuthTaxPeriod()))
                && (this.getChargeUpAmount() == null ? other.getChargeUpAmount() == null : this.getChargeUpAmount().equals(other.getChargeUpAmount()))
                && (this.getChargeUpNo() == null ? other.getChargeUpNo() == null : this.getChargeUpNo().equals(other.getChargeUpNo()))
                && (this.getChargeUpPeriod() == null ? other.getChargeUpPeriod() == null : this.getChargeUpPeriod().equals(other.getChargeUpPeriod()))
                && (this.getChargeUpStatus() == null ? other.getChargeUpStatus() == null : this.getChargeUpStatus().equals(other.getChargeUpStatus()))
                && (this.getCreateUserId() == null ? other.getCreateUserId() == null : this.getCreateUserId().equals(other.getCreateUserId()))
                && (this.getCreateUserName() == null ? other.getCreateUserName() == null : this.getCreateUserName().equals(other.getCreateUserName()))
                && (this.getEffectiveTaxAmount() == null ? other.getEffectiveTaxAmount() == null : this.getEffectiveTaxAmount().equals(other.getEffectiveTaxAmount()))
                && (this.getInvoiceCode() == null ? other.getInvoiceCode() == null : this.getInvoiceCode().equals(other.getInvoiceCode()))
                && (this.getInvoiceNo() == null ? other.getInvoiceNo() == null : this.getInvoiceNo().equals(other.getInvoiceNo()))
                && (this.getInvoiceType() == null ? other.getInvoiceType() == null : this.getInvoiceType().equals(other.getInvoiceType()))
                && (this.getPaperDrewDate() == null ? other.getPaperDrewDate() == null : this.getPaperDrewDate().equals(other.getPaperDrewDate()))
                && (this.getPurchaserCompanyId() == null ? other.getPurchaserCompanyId() == null : this.getPurchaserCompanyId().equals(other.getPurchaserCompanyId()))
                && (this.getPurchaserGroupId() == null ? other.getPurchaserGroupId() == null : this.getPurchaserGroupId().equals(other.getPurchaserGroupId()))
                && (this.getPurchaserName() == null ? other.getPurchaserName() == null : this.getPurchaserName().equals(other.getPurchaserName()))
                && (this.getPurchaserOrgId() == null ? other.getPurchaserOrgId() == null : this.getPurchaserOrgId().equals(other.getPurchaserOrgId()))
                && (this.getPurchaserTaxNo() == null ? other.getPurchaserTaxNo() == null : this.getPurchaserTaxNo().equals(other.getPurchaserTaxNo()))
                && (this.getRecogResponseTime() == null ? other.getRecogResponseTime() == null : this.getRecogResponseTime().equals(other.getRecogResponseTime()))
                && (this.getRecogStatus() == null ? other.getRecogStatus() == null : this.getRecogStatus().equals(other.getRecogStatus()))
                && (this.getSellerName() == null ? other.getSellerName() == null : this.getSellerName().equals(other.getSellerName()))
                && (this.getSellerTaxNo() == null ? other.getSellerTaxNo() == null : this.getSellerTaxNo().equals(other.getSellerTaxNo()))
                && (this.getSnapshotMonth() == null ? other.getSnapshotMonth() == null : this.getSnapshotMonth().equals(other.getSnapshotMonth()))
                && (this.getStatus() == null ? other.getStatus() == null : this.getStatus().equals(other.getStatus()))
                && (this.getTaxAmount() == null ? other.getTaxAmount() == null : this.getTaxAmount().equals(other.getTaxAmount()))
                && (this.getTurnOutAmount() == null ? other.getTurnOutAmount() == null : this.getTurnOutAmount().equals(other.getTurnOutAmount()))
                && (this.getTurnOutPeriod() == null ? other.getTurnOutPeriod() == null : this.getTurnOutPeriod().equals(other.getTurnOutPeriod()))
                && (this.getTurnOutStatus() == null ? other.getTurnOutStatus() == null : this.getTurnOutStatus().equals(other.getTurnOutStatus()))
                && (this.getUpdateUserId() == null ? other.getUpdateUserId() == null : this.getUpdateUserId().equals(other.getUpdateUserId()))
                && (this.getUpdateUserName() == null ? other.getUpdateUserName() == null : this.getUpdateUserName().equals(other.getUpdateUserName()));
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Including id keeps this consistent with equals, which also compares id first; two
        // snapshots with the same fields but different ids hash and compare as different.
        result = prime * result + ((getId() == null) ? 0 : getId().hashCode());
        result = prime * result + ((getAmountWithTax() == null) ? 0 : getAmountWithTax().hashCode());
        result = prime * result + ((getAmountWithoutTax() == null) ? 0 : getAmountWithoutTax().hashCode());
        result = prime * result + ((getAuthBussiDate() == null) ? 0 : getAuthBussiDate().hashCode());
        result = prime * result + ((getAuthStatus() == null) ? 0 : getAuthStatus().hashCode());
        result = prime * result + ((getAuthTaxPeriod() == null) ? 0 : getAuthTaxPeriod().hashCode());
        result = prime * result + ((getChargeUpAmount() == null) ? 0 : getChargeUpAmount().hashCode());
        result = prime * result + ((getChargeUpNo() == null) ? 0 : getChargeUpNo().hashCode());
        result = prime * result + ((getChargeUpPeriod() == null) ? 0 : getChargeUpPeriod().hashCode());
        result = prime * result + ((getChargeUpStatus() == null) ? 0 : getChargeUpStatus().hashCode());
        result = prime * result + ((getCreateUserId() == null) ? 0 : getCreateUserId().hashCode());
        result = prime * result + ((getCreateUserName() == null) ? 0 : getCreateUserName().hashCode());
        result = prime * result + ((getEffectiveTaxAmount() == null) ? 0 : getEffectiveTaxAmount().hashCode());
        result = prime * result + ((getInvoiceCode() == null) ? 0 : getInvoiceCode().hashCode());
        result = prime * result + ((getInvoiceNo() == null) ? 0 : getInvoiceNo().hashCode());
        result = prime * result + ((getInvoiceType() == null) ? 0 : getInvoiceType().hashCode());
        result = prime * result + ((getPaperDrewDate() == null) ? 0 : getPaperDrewDate().hashCode());
        result = prime * result + ((getPurchaserCompanyId() == null) ? 0 : getPurchaserCompanyId().hashCode());
        result = prime * result + ((getPurchaserGroupId() == null) ? 0 : getPurchaserGroupId().hashCode());
        result = prime * result + ((getPurchaserName() == null) ? 0 : getPurchaserName().hashCode());
        result = prime * result + ((getPurchaserOrgId() == null) ? 0 : getPurchaserOrgId().hashCode());
        result = prime * result + ((getPurchaserTaxNo() == null) ? 0 : getPurchaserTaxNo().hashCode());
        // Date.hashCode is derived from the millisecond time, so two Date objects for the same
        // instant give the same contribution.
        result = prime * result + ((getRecogResponseTime() == null) ? 0 : getRecogResponseTime().hashCode());
        result = prime * result + ((getRecogStatus() == null) ? 0 : getRecogStatus().hashCode());
        result = prime * result + ((getSellerName() == null) ? 0 : getSellerName().hashCode());
        result = prime * result + ((getSellerTaxNo() == null) ? 0 : getSellerTaxNo().hashCode());
        result = prime * result + ((getSnapshotMonth() == null) ? 0 : getSnapshotMonth().hashCode());
        result = prime * result + ((getStatus() == null) ? 0 : getStatus().hashCode());
        result = prime * result + ((getTaxAmount() == null) ? 0 : getTaxAmount().hashCode());
        result = prime * result + ((getTurnOutAmount() == null) ? 0 : getTurnOutAmount().hashCode());
        result = prime * result + ((getTurnOutPeriod() == null) ? 0 : getTurnOutPeriod().hashCode());
        result = prime * result + ((getTurnOutStatus() == null) ? 0 : getTurnOutStatus().hashCode());
        result = prime * result + ((getUpdateUserId() == null) ? 0 : getUpdateUserId().hashCode());
        result = prime * result + ((getUpdateUserName() == null) ? 0 : getUpdateUserName().hashCode());
        // Any change to a field also changes this value, so an entity changed while stored in a
        // hash-based collection can no longer be found under its old hash.
        return result;
    }
}
