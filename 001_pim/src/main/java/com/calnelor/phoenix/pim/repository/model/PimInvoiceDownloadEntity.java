/*
 * Holds one download task record as plain mutable fields, with its id inherited from BaseEntity.
 * String setters trim their input, while numbers and dates are stored as given. equals and
 * hashCode both read the inherited id and then every field declared here, in the same order, so
 * the two stay consistent, and toString prints that hash ahead of the fields. The hash covers
 * mutable fields, so an instance must not be changed while it sits in a hash-based set or serves
 * as a map key, or lookups stop finding it.
 */
package com.calnelor.phoenix.pim.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

import java.util.Date;

public class PimInvoiceDownloadEntity extends BaseEntity {
    private Date createTime;

    /**
     * Boxed numeric fields such as this one may be null; equals treats two nulls as a match, and
     * hashCode maps null to 0, so null and 0 differ in equals but add the same amount to the hash.
     */
    private Integer currentNum;

    private String downloadFileName;

    private Long downloadGroupId;

    private String downloadSuffix;

    private Integer downloadType;

    private String downloadUrl;

    private Long downloadUserId;

    private String downloadUserName;

    private String processRemark;

    private Integer processStatus;

    private Date processTime;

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

    public String getDownloadFileName() {
        return downloadFileName;
    }

    public void setDownloadFileName(String downloadFileName) {
        // Trims leading and trailing whitespace before storing, so " report.xlsx " is kept as
        // "report.xlsx"; null is kept as null instead of throwing, and an all-blank name becomes
        // an empty string.
        this.downloadFileName = downloadFileName == null ? null : downloadFileName.trim();
    }

    public Long getDownloadGroupId() {
        return downloadGroupId;
    }

    public void setDownloadGroupId(Long downloadGroupId) {
        this.downloadGroupId = downloadGroupId;
    }

    public String getDownloadSuffix() {
        return downloadSuffix;
    }

    public void setDownloadSuffix(String downloadSuffix) {
        // Uses the same trimming rule as the file name: null stays null, and any other value loses
        // its surrounding whitespace, so equals later compares the trimmed text.
        this.downloadSuffix = downloadSuffix == null ? null : downloadSuffix.trim();
    }

    public Integer getDownloadType() {
        return downloadType;
    }

    public void setDownloadType(Integer downloadType) {
        this.downloadType = downloadType;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        // Trimmed on the way in, like the other text fields.
        this.downloadUrl = downloadUrl == null ? null : downloadUrl.trim();
    }

    public Long getDownloadUserId() {
        return downloadUserId;
    }

    public void setDownloadUserId(Long downloadUserId) {
        this.downloadUserId = downloadUserId;
    }

    public String getDownloadUserName() {
        return downloadUserName;
    }

    public void setDownloadUserName(String downloadUserName) {
        this.downloadUserName = downloadUserName == null ? null : downloadUserName.trim();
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
        // Calls hashCode, so the printed hash is computed from all fields at print time and
        // changes whenever any of them is set.
        sb.append("Hash = ").append(hashCode());
        sb.append(", createTime=").append(createTime);
        sb.append(", currentNum=").append(currentNum);
        sb.append(", downloadFileName=").append(downloadFileName);
        sb.append(", downloadGroupId=").append(downloadGroupId);
        sb.append(", downloadSuffix=").append(downloadSuffix);
        sb.append(", downloadType=").append(downloadType);
        sb.append(", downloadUrl=").append(downloadUrl);
        sb.append(", downloadUserId=").append(downloadUserId);
        sb.append(", downloadUserName=").append(downloadUserName);
        sb.append(", processRemark=").append(processRemark);
        sb.append(", processStatus=").append(processStatus);
        sb.append(", processTime=").append(processTime);
        sb.append(", tryNum=").append(tryNum);
        sb.append("]");
        return sb.toString();
    }

    /**
     * Two entities are equal only when they share exactly the same runtime class and every
     * compared field matches, with two nulls counting as a match.
     */
    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (that == null) {
            return false;
        }
        // Uses getClass rather than instanceof, so an instance of a subclass never equals an
        // instance of this class even when every field agrees.
        if (getClass() != that.getClass()) {
            return false;
        }
        PimInvoiceDownloadEntity other = (PimInvoiceDownloadEntity) that;
        // Compares the id from BaseEntity first and then each declared field; the && chain stops
        // at the first mismatch.
        return (this.getId() == null ? other.getId() == null : this.getId().equals(other.getId()))
                && (this.getCreateTime() == null ? other.getCreateTime() == null : this.getCreateTime().equals(other.getCreateTime()))
                && (this.getCurrentNum() == null ? other.getCurrentNum() == null : this.getCurrentNum().equals(other.getCurrentNum()))
                && (this.getDownloadFileName() == null ? other.getDownloadFileName() == null : this.getDownloadFileName().equals(other.getDownloadFileName()))
                && (this.getDownloadGroupId() == null ? other.getDownloadGroupId() == null : this.getDownloadGroupId().equals(other.getDownloadGroupId()))
                && (this.getDownloadSuffix() == null ? other.getDownloadSuffix() == null : this.getDownloadSuffix().equals(other.getDownloadSuffix()))
                && (this.getDownloadType() == null ? other.getDownloadType() == null : this.getDownloadType().equals(other.getDownloadType()))
                && (this.getDownloadUrl() == null ? other.getDownloadUrl() == null : this.getDownloadUrl().equals(other.getDownloadUrl()))
                && (this.getDownloadUserId() == null ? other.getDownloadUserId() == null : this.getDownloadUserId().equals(other.getDownloadUserId()))
                && (this.getDownloadUserName() == null ? other.getDownloadUserName() == null : this.getDownloadUserName().equals(other.getDownloadUserName()))
                && (this.getProcessRemark() == null ? other.getProcessRemark() == null : this.getProcessRemark().equals(other.getProcessRemark()))
                && (this.getProcessStatus() == null ? other.getProcessStatus() == null : this.getProcessStatus().equals(other.getProcessStatus()))
                && (this.getProcessTime() == null ? other.getProcessTime() == null : this.getProcessTime().equals(other.getProcessTime()))
                && (this.getTryNum() == null ? other.getTryNum() == null : this.getTryNum().equals(other.getTryNum()));
    }

    /**
     * Folds the same fields as equals, in the same order, with multiplier 31, and a null field
     * adds 0. For example, id 5 gives 31*1+5 = 36 after the first step, and each later null field
     * then only multiplies the running total by 31, wrapping silently on int overflow.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((getId() == null) ? 0 : getId().hashCode());
        result = prime * result + ((getCreateTime() == null) ? 0 : getCreateTime().hashCode());
        result = prime * result + ((getCurrentNum() == null) ? 0 : getCurrentNum().hashCode());
        result = prime * result + ((getDownloadFileName() == null) ? 0 : getDownloadFileName().hashCode());
        result = prime * result + ((getDownloadGroupId() == null) ? 0 : getDownloadGroupId().hashCode());
        result = prime * result + ((getDownloadSuffix() == null) ? 0 : getDownloadSuffix().hashCode());
        result = prime * result + ((getDownloadType() == null) ? 0 : getDownloadType().hashCode());
        result = prime * result + ((getDownloadUrl() == null) ? 0 : getDownloadUrl().hashCode());
        result = prime * result + ((getDownloadUserId() == null) ? 0 : getDownloadUserId().hashCode());
        result = prime * result + ((getDownloadUserName() == null) ? 0 : getDownloadUserName().hashCode());
        result = prime * result + ((getProcessRemark() == null) ? 0 : getProcessRemark().hashCode());
        result = prime * result + ((getProcessStatus() == null) ? 0 : getProcessStatus().hashCode());
        result = prime * result + ((getProcessTime() == null) ? 0 : getProcessTime().hashCode());
        result = prime * result + ((getTryNum() == null) ? 0 : getTryNum().hashCode());
        return result;
    }
}
