/*
 * Holds one response record tied to an invoice code and number, with the request and message ids
 * it links to, a status, a remark, a response time and two Integer counters. Values go in through
 * setters and come out through getters, and the three String setters trim their input. equals and
 * hashCode both use the id inherited from BaseEntity plus every field declared here, so two
 * instances match only when all of them match, nulls included. toString prints the same declared
 * fields after the hash.
 */
package com.calnelor.phoenix.pim.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

import java.util.Date;

/**
 * getId from BaseEntity is the only inherited value read here: it takes part in equals and
 * hashCode but toString does not print it.
 */
public class PimInvoiceInRespEntity extends BaseEntity {
    /**
     * Both Date fields keep the caller's object by reference, so changing that Date later also
     * changes this entity's equals and hashCode.
     */
    private Date createTime;

    /**
     * Boxed Integer, so null stays distinct from zero; nothing here relates this value to tryNum.
     */
    private Integer currentNum;

    private String invoiceCode;

    private String invoiceNo;

    private Long reqId;

    private Long reqMsgId;

    private Long respMsgId;

    private String respRemark;

    private Integer respStatus;

    private Date respTime;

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
        // Trims surrounding whitespace, so " A1 " is stored as "A1" and then compares equal to
        // "A1"; null passes through instead of throwing.
        this.invoiceCode = invoiceCode == null ? null : invoiceCode.trim();
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo == null ? null : invoiceNo.trim();
    }

    public Long getReqId() {
        return reqId;
    }

    public void setReqId(Long reqId) {
        this.reqId = reqId;
    }

    public Long getReqMsgId() {
        return reqMsgId;
    }

    public void setReqMsgId(Long reqMsgId) {
        this.reqMsgId = reqMsgId;
    }

    public Long getRespMsgId() {
        return respMsgId;
    }

    public void setRespMsgId(Long respMsgId) {
        this.respMsgId = respMsgId;
    }

    public String getRespRemark() {
        return respRemark;
    }

    public void setRespRemark(String respRemark) {
        // A remark of only spaces becomes the empty string, not null, so it no longer equals an
        // entity whose remark is null.
        this.respRemark = respRemark == null ? null : respRemark.trim();
    }

    public Integer getRespStatus() {
        return respStatus;
    }

    public void setRespStatus(Integer respStatus) {
        this.respStatus = respStatus;
    }

    public Date getRespTime() {
        return respTime;
    }

    public void setRespTime(Date respTime) {
        this.respTime = respTime;
    }

    public Integer getTryNum() {
        return tryNum;
    }

    public void setTryNum(Integer tryNum) {
        this.tryNum = tryNum;
    }

    @Override
    public String toString() {
        // The output includes hashCode, so the printed Hash changes whenever any compared field
        // changes.
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append(" [");
        sb.append("Hash = ").append(hashCode());
        sb.append(", createTime=").append(createTime);
        sb.append(", currentNum=").append(currentNum);
        sb.append(", invoiceCode=").append(invoiceCode);
        sb.append(", invoiceNo=").append(invoiceNo);
        sb.append(", reqId=").append(reqId);
        sb.append(", reqMsgId=").append(reqMsgId);
        sb.append(", respMsgId=").append(respMsgId);
        sb.append(", respRemark=").append(respRemark);
        sb.append(", respStatus=").append(respStatus);
        sb.append(", respTime=").append(respTime);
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
        // Uses an exact class check instead of instanceof, so a subclass instance never equals a
        // plain one even when all values match.
        if (getClass() != that.getClass()) {
            return false;
        }
        PimInvoiceInRespEntity other = (PimInvoiceInRespEntity) that;
        // Compares each pair null-safely: two nulls count as equal, but a null against a value
        // does not, and the first mismatch ends the chain.
        return (this.getId() == null ? other.getId() == null : this.getId().equals(other.getId()))
                && (this.getCreateTime() == null ? other.getCreateTime() == null : this.getCreateTime().equals(other.getCreateTime()))
                && (this.getCurrentNum() == null ? other.getCurrentNum() == null : this.getCurrentNum().equals(other.getCurrentNum()))
                && (this.getInvoiceCode() == null ? other.getInvoiceCode() == null : this.getInvoiceCode().equals(other.getInvoiceCode()))
                && (this.getInvoiceNo() == null ? other.getInvoiceNo() == null : this.getInvoiceNo().equals(other.getInvoiceNo()))
                && (this.getReqId() == null ? other.getReqId() == null : this.getReqId().equals(other.getReqId()))
                && (this.getReqMsgId() == null ? other.getReqMsgId() == null : this.getReqMsgId().equals(other.getReqMsgId()))
                && (this.getRespMsgId() == null ? other.getRespMsgId() == null : this.getRespMsgId().equals(other.getRespMsgId()))
                && (this.getRespRemark() == null ? other.getRespRemark() == null : this.getRespRemark().equals(other.getRespRemark()))
                && (this.getRespStatus() == null ? other.getRespStatus() == null : this.getRespStatus().equals(other.getRespStatus()))
                && (this.getRespTime() == null ? other.getRespTime() == null : this.getRespTime().equals(other.getRespTime()))
                && (this.getTryNum() == null ? other.getTryNum() == null : this.getTryNum().equals(other.getTryNum()));
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals, computing result = 31 * result + h with
        // null giving 0; with only id set to 5, the first step gives 31 * 1 + 5 = 36, and each
        // later null field multiplies by 31.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((getId() == null) ? 0 : getId().hashCode());
        result = prime * result + ((getCreateTime() == null) ? 0 : getCreateTime().hashCode());
        result = prime * result + ((getCurrentNum() == null) ? 0 : getCurrentNum().hashCode());
        result = prime * result + ((getInvoiceCode() == null) ? 0 : getInvoiceCode().hashCode());
        result = prime * result + ((getInvoiceNo() == null) ? 0 : getInvoiceNo().hashCode());
        result = prime * result + ((getReqId() == null) ? 0 : getReqId().hashCode());
        result = prime * result + ((getReqMsgId() == null) ? 0 : getReqMsgId().hashCode());
        result = prime * result + ((getRespMsgId() == null) ? 0 : getRespMsgId().hashCode());
        result = prime * result + ((getRespRemark() == null) ? 0 : getRespRemark().hashCode());
        result = prime * result + ((getRespStatus() == null) ? 0 : getRespStatus().hashCode());
        result = prime * result + ((getRespTime() == null) ? 0 : getRespTime().hashCode());
        result = prime * result + ((getTryNum() == null) ? 0 : getTryNum().hashCode());
        // int overflow wraps silently here; the value only has to agree with equals, not be
        // unique.
        return result;
    }
}
