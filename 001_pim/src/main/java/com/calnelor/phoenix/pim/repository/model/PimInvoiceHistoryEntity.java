/*
 * Holds one row keyed to an invoice id, with two action codes, a status, an operator id and name,
 * a remark and a time, plus the id inherited from BaseEntity. Text setters trim their input and
 * keep null as null, while the other values are stored as given. equals and hashCode cover the
 * inherited id and all eight declared fields in the same order, and toString prints that hash
 * first.
 */
package com.calnelor.phoenix.pim.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

import java.util.Date;

public class PimInvoiceHistoryEntity extends BaseEntity {
    private Integer actionFrom;

    private Integer actionType;

    private Long invoiceId;

    private String opRemark;

    private Date opTime;

    private Long opUserId;

    private String opUserName;

    private Integer status;

    public Integer getActionFrom() {
        return actionFrom;
    }

    public void setActionFrom(Integer actionFrom) {
        this.actionFrom = actionFrom;
    }

    public Integer getActionType() {
        return actionType;
    }

    public void setActionType(Integer actionType) {
        this.actionType = actionType;
    }

    public Long getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(Long invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getOpRemark() {
        return opRemark;
    }

    public void setOpRemark(String opRemark) {
        // Trims surrounding whitespace, so "  done " is stored as "done"; null passes through
        // unchanged.
        this.opRemark = opRemark == null ? null : opRemark.trim();
    }

    public Date getOpTime() {
        return opTime;
    }

    public void setOpTime(Date opTime) {
        this.opTime = opTime;
    }

    public Long getOpUserId() {
        return opUserId;
    }

    public void setOpUserId(Long opUserId) {
        this.opUserId = opUserId;
    }

    public String getOpUserName() {
        return opUserName;
    }

    public void setOpUserName(String opUserName) {
        // Trimmed the same way, so names that differ only in outer spaces compare equal once set.
        this.opUserName = opUserName == null ? null : opUserName.trim();
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append(" [");
        // hashCode is recomputed here from every field, so the printed hash shifts whenever any
        // field is set.
        sb.append("Hash = ").append(hashCode());
        sb.append(", actionFrom=").append(actionFrom);
        sb.append(", actionType=").append(actionType);
        sb.append(", invoiceId=").append(invoiceId);
        sb.append(", opRemark=").append(opRemark);
        sb.append(", opTime=").append(opTime);
        sb.append(", opUserId=").append(opUserId);
        sb.append(", opUserName=").append(opUserName);
        sb.append(", status=").append(status);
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
        // Requires an exact class match, so subclasses of this entity are never equal to it.
        if (getClass() != that.getClass()) {
            return false;
        }
        PimInvoiceHistoryEntity other = (PimInvoiceHistoryEntity) that;
        // A field counts as matching when both sides are null or equals returns true; the first
        // mismatch ends the check.
        return (this.getId() == null ? other.getId() == null : this.getId().equals(other.getId()))
                && (this.getActionFrom() == null ? other.getActionFrom() == null : this.getActionFrom().equals(other.getActionFrom()))
                && (this.getActionType() == null ? other.getActionType() == null : this.getActionType().equals(other.getActionType()))
                && (this.getInvoiceId() == null ? other.getInvoiceId() == null : this.getInvoiceId().equals(other.getInvoiceId()))
                && (this.getOpRemark() == null ? other.getOpRemark() == null : this.getOpRemark().equals(other.getOpRemark()))
                && (this.getOpTime() == null ? other.getOpTime() == null : this.getOpTime().equals(other.getOpTime()))
                && (this.getOpUserId() == null ? other.getOpUserId() == null : this.getOpUserId().equals(other.getOpUserId()))
                && (this.getOpUserName() == null ? other.getOpUserName() == null : this.getOpUserName().equals(other.getOpUserName()))
                && (this.getStatus() == null ? other.getStatus() == null : this.getStatus().equals(other.getStatus()));
    }

    /**
     * Uses the same fields and order as equals, so equal entities always get equal hashes. Nulls
     * add 0, and because 31 is odd, an entity with every field null, id included, still gets a
     * fixed nonzero value from the repeated multiplication. Setting any field changes the hash, so
     * do not modify an instance while it is a key in a hash map or set.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((getId() == null) ? 0 : getId().hashCode());
        result = prime * result + ((getActionFrom() == null) ? 0 : getActionFrom().hashCode());
        result = prime * result + ((getActionType() == null) ? 0 : getActionType().hashCode());
        result = prime * result + ((getInvoiceId() == null) ? 0 : getInvoiceId().hashCode());
        result = prime * result + ((getOpRemark() == null) ? 0 : getOpRemark().hashCode());
        result = prime * result + ((getOpTime() == null) ? 0 : getOpTime().hashCode());
        result = prime * result + ((getOpUserId() == null) ? 0 : getOpUserId().hashCode());
        result = prime * result + ((getOpUserName() == null) ? 0 : getOpUserName().hashCode());
        result = prime * result + ((getStatus() == null) ? 0 : getStatus().hashCode());
        return result;
    }
}
