/*
 * Holds one request row carrying an invoice code and number, a request source and message id, a
 * process status, remark and time, two counters, and the id inherited from BaseEntity. Text
 * setters trim their input and keep null, while everything else is stored as given. equals and
 * hashCode cover the inherited id and all ten declared fields in the same order, so equal objects
 * hash alike, and toString prints that hash before the fields.
 */
package com.calnelor.phoenix.pim.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

import java.util.Date;

public class PimInvoiceInReqEntity extends BaseEntity {
    private Date createTime;

    private Integer currentNum;

    private String invoiceCode;

    private String invoiceNo;

    private String processRemark;

    private Integer processStatus;

    private Date processTime;

    private Integer reqFrom;

    private Long reqMsgId;

    /**
     * Boxed counters such as this one may be null; equals treats two nulls as equal and hashCode
     * maps null to 0, so null and 0 are not equal but add the same amount to the hash.
     */
    private Integer tryNum;

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Integer getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(Integer currentNum) {
        this.currentNum = currentNum;
    }

    public String getInvoiceCode() {
        return invoiceCode;
    }

    public void setInvoiceCode(String invoiceCode) {
        // Trimmed before storing, so a code read with stray spaces, such as " 1234 ", is kept as
        // "1234" and matches a trimmed code in equals; null stays null.
        this.invoiceCode = invoiceCode == null ? null : invoiceCode.trim();
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        // Follows the same trimming rule as the invoice code.
        this.invoiceNo = invoiceNo == null ? null : invoiceNo.trim();
    }

    public String getProcessRemark() {
        return processRemark;
    }

    public void setProcessRemark(String processRemark) {
        this.processRemark = processRemark == null ? null : processRemark.trim();
    }

    public Integer getProcessStatus() {
        return processStatus;
    }

    public void setProcessStatus(Integer processStatus) {
        this.processStatus = processStatus;
    }

    public Date getProcessTime() {
        return processTime;
    }

    public void setProcessTime(Date processTime) {
        this.processTime = processTime;
    }

    public Integer getReqFrom() {
        return reqFrom;
    }

    public void setReqFrom(Integer reqFrom) {
        this.reqFrom = reqFrom;
    }

    public Long getReqMsgId() {
        return reqMsgId;
    }

    public void setReqMsgId(Long reqMsgId) {
        this.reqMsgId = reqMsgId;
    }

    public Integer getTryNum() {
        return tryNum;
    }

    public void setTryNum(Integer tryNum) {
        this.tryNum = tryNum;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append(" [");
        // Prints the current hash first, which changes whenever any field is set.
        sb.append("Hash = ").append(hashCode());
        sb.append(", createTime=").append(createTime);
        sb.append(", currentNum=").append(currentNum);
        sb.append(", invoiceCode=").append(invoiceCode);
        sb.append(", invoiceNo=").append(invoiceNo);
        sb.append(", processRemark=").append(processRemark);
        sb.append(", processStatus=").append(processStatus);
        sb.append(", processTime=").append(processTime);
        sb.append(", reqFrom=").append(reqFrom);
        sb.append(", reqMsgId=").append(reqMsgId);
        sb.append(", tryNum=").append(tryNum);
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
        // The getClass comparison means a subclass instance never equals an instance of this
        // class.
        if (getClass() != that.getClass()) {
            return false;
        }
        PimInvoiceInReqEntity other = (PimInvoiceInReqEntity) that;
        // Starts with the id from BaseEntity and then checks every declared field; the first
        // mismatch short-circuits to false.
        return (this.getId() == null ? other.getId() == null : this.getId().equals(other.getId()))
                && (this.getCreateTime() == null ? other.getCreateTime() == null : this.getCreateTime().equals(other.getCreateTime()))
                && (this.getCurrentNum() == null ? other.getCurrentNum() == null : this.getCurrentNum().equals(other.getCurrentNum()))
                && (this.getInvoiceCode() == null ? other.getInvoiceCode() == null : this.getInvoiceCode().equals(other.getInvoiceCode()))
                && (this.getInvoiceNo() == null ? other.getInvoiceNo() == null : this.getInvoiceNo().equals(other.getInvoiceNo()))
                && (this.getProcessRemark() == null ? other.getProcessRemark() == null : this.getProcessRemark().equals(other.getProcessRemark()))
                && (this.getProcessStatus() == null ? other.getProcessStatus() == null : this.getProcessStatus().equals(other.getProcessStatus()))
                && (this.getProcessTime() == null ? other.getProcessTime() == null : this.getProcessTime().equals(other.getProcessTime()))
                && (this.getReqFrom() == null ? other.getReqFrom() == null : this.getReqFrom().equals(other.getReqFrom()))
                && (this.getReqMsgId() == null ? other.getReqMsgId() == null : this.getReqMsgId().equals(other.getReqMsgId()))
                && (this.getTryNum() == null ? other.getTryNum() == null : this.getTryNum().equals(other.getTryNum()));
    }

    /**
     * Folds the id and the ten fields in equals order with multiplier 31. For example, id 7 gives
     * 31*1+7 = 38 after the first step, and a null createTime then yields 38*31 = 1178. Int
     * overflow wraps silently and only affects how the values spread.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The hash depends on mutable fields, so changing one while the entity sits in a HashSet
        // or serves as a HashMap key makes it unreachable there.
        result = prime * result + ((getId() == null) ? 0 : getId().hashCode());
        result = prime * result + ((getCreateTime() == null) ? 0 : getCreateTime().hashCode());
        result = prime * result + ((getCurrentNum() == null) ? 0 : getCurrentNum().hashCode());
        result = prime * result + ((getInvoiceCode() == null) ? 0 : getInvoiceCode().hashCode());
        result = prime * result + ((getInvoiceNo() == null) ? 0 : getInvoiceNo().hashCode());
        result = prime * result + ((getProcessRemark() == null) ? 0 : getProcessRemark().hashCode());
        result = prime * result + ((getProcessStatus() == null) ? 0 : getProcessStatus().hashCode());
        result = prime * result + ((getProcessTime() == null) ? 0 : getProcessTime().hashCode());
        result = prime * result + ((getReqFrom() == null) ? 0 : getReqFrom().hashCode());
        result = prime * result + ((getReqMsgId() == null) ? 0 : getReqMsgId().hashCode());
        result = prime * result + ((getTryNum() == null) ? 0 : getTryNum().hashCode());
        return result;
    }
}
