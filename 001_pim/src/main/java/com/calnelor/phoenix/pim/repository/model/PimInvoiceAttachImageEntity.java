/*
 * Holds one attachment record tied to an invoice id, as a mutable bean built on BaseEntity: an
 * image id, several Integer codes, a URL, sheet text, and creator and updater ids with their
 * timestamps. Setters store values as passed, except the two String setters, which trim and keep
 * null. equals and hashCode cover the inherited id and all twelve declared fields, including both
 * timestamps, so two records differing only in update time are unequal.
 */
package com.calnelor.phoenix.pim.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

import java.util.Date;

public class PimInvoiceAttachImageEntity extends BaseEntity {
    /**
     * Date is mutable and the setter keeps the caller's reference, while the getter returns that
     * same reference; changing the Date object afterwards changes this entity's equals and
     * hashCode results without a setter call.
     */
    private Date createTime;

    private Long createUserId;

    /**
     * These Integer codes are stored as given; their allowed values are not checked or interpreted
     * here.
     */
    private Integer fileFlag;

    private Integer fileType;

    private Integer imageFrom;

    /**
     * Separate from the inherited id, and equals checks both.
     */
    private Long imageId;

    private Integer imageStatus;

    private String imageUrl;

    /**
     * Boxed Long, so null stays distinct from any id in comparisons.
     */
    private Long invoiceId;

    private String invoiceSheet;

    /**
     * Same mutable-reference behaviour as createTime.
     */
    private Date updateTime;

    private Long updateUserId;

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Long getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(Long createUserId) {
        this.createUserId = createUserId;
    }

    public Integer getFileFlag() {
        return fileFlag;
    }

    public void setFileFlag(Integer fileFlag) {
        this.fileFlag = fileFlag;
    }

    public Integer getFileType() {
        return fileType;
    }

    public void setFileType(Integer fileType) {
        this.fileType = fileType;
    }

    public Integer getImageFrom() {
        return imageFrom;
    }

    public void setImageFrom(Integer imageFrom) {
        this.imageFrom = imageFrom;
    }

    public Long getImageId() {
        return imageId;
    }

    public void setImageId(Long imageId) {
        this.imageId = imageId;
    }

    public Integer getImageStatus() {
        return imageStatus;
    }

    public void setImageStatus(Integer imageStatus) {
        this.imageStatus = imageStatus;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        // Only outer whitespace is removed: " img/a.png " becomes "img/a.png", and null stays
        // null.
        this.imageUrl = imageUrl == null ? null : imageUrl.trim();
    }

    public Long getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(Long invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getInvoiceSheet() {
        return invoiceSheet;
    }

    public void setInvoiceSheet(String invoiceSheet) {
        // Trim-or-null: a blank string is stored as "", not null.
        this.invoiceSheet = invoiceSheet == null ? null : invoiceSheet.trim();
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Long getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(Long updateUserId) {
        this.updateUserId = updateUserId;
    }

    /**
     * Dates print through Date.toString, which formats in the JVM's default time zone, so the same
     * record can print differently on differently configured hosts.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append(" [");
        sb.append("Hash = ").append(hashCode());
        sb.append(", createTime=").append(createTime);
        sb.append(", createUserId=").append(createUserId);
        sb.append(", fileFlag=").append(fileFlag);
        sb.append(", fileType=").append(fileType);
        sb.append(", imageFrom=").append(imageFrom);
        sb.append(", imageId=").append(imageId);
        sb.append(", imageStatus=").append(imageStatus);
        sb.append(", imageUrl=").append(imageUrl);
        sb.append(", invoiceId=").append(invoiceId);
        sb.append(", invoiceSheet=").append(invoiceSheet);
        sb.append(", updateTime=").append(updateTime);
        sb.append(", updateUserId=").append(updateUserId);
        sb.append("]");
        return sb.toString();
    }

    /**
     * Null-safe comparison of every field after the runtime-class check; instances of a subclass
     * never match instances of this class.
     */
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
        PimInvoiceAttachImageEntity other = (PimInvoiceAttachImageEntity) that;
        return (this.getId() == null ? other.getId() == null : this.getId().equals(other.getId()))
                && (this.getCreateTime() == null ? other.getCreateTime() == null : this.getCreateTime().equals(other.getCreateTime()))
                && (this.getCreateUserId() == null ? other.getCreateUserId() == null : this.getCreateUserId().equals(other.getCreateUserId()))
                && (this.getFileFlag() == null ? other.getFileFlag() == null : this.getFileFlag().equals(other.getFileFlag()))
                && (this.getFileType() == null ? other.getFileType() == null : this.getFileType().equals(other.getFileType()))
                && (this.getImageFrom() == null ? other.getImageFrom() == null : this.getImageFrom().equals(other.getImageFrom()))
                && (this.getImageId() == null ? other.getImageId() == null : this.getImageId().equals(other.getImageId()))
                && (this.getImageStatus() == null ? other.getImageStatus() == null : this.getImageStatus().equals(other.getImageStatus()))
                && (this.getImageUrl() == null ? other.getImageUrl() == null : this.getImageUrl().equals(other.getImageUrl()))
                && (this.getInvoiceId() == null ? other.getInvoiceId() == null : this.getInvoiceId().equals(other.getInvoiceId()))
                && (this.getInvoiceSheet() == null ? other.getInvoiceSheet() == null : this.getInvoiceSheet().equals(other.getInvoiceSheet()))
                && (this.getUpdateTime() == null ? other.getUpdateTime() == null : this.getUpdateTime().equals(other.getUpdateTime()))
                && (this.getUpdateUserId() == null ? other.getUpdateUserId() == null : this.getUpdateUserId().equals(other.getUpdateUserId()));
    }

    /**
     * Hashes the same thirteen values as equals, in the same order, using the 31-multiplier fold
     * from 1. Date.hashCode comes from its millisecond value, so two timestamps one millisecond
     * apart usually change the result.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((getId() == null) ? 0 : getId().hashCode());
        result = prime * result + ((getCreateTime() == null) ? 0 : getCreateTime().hashCode());
        result = prime * result + ((getCreateUserId() == null) ? 0 : getCreateUserId().hashCode());
        result = prime * result + ((getFileFlag() == null) ? 0 : getFileFlag().hashCode());
        result = prime * result + ((getFileType() == null) ? 0 : getFileType().hashCode());
        result = prime * result + ((getImageFrom() == null) ? 0 : getImageFrom().hashCode());
        result = prime * result + ((getImageId() == null) ? 0 : getImageId().hashCode());
        result = prime * result + ((getImageStatus() == null) ? 0 : getImageStatus().hashCode());
        result = prime * result + ((getImageUrl() == null) ? 0 : getImageUrl().hashCode());
        result = prime * result + ((getInvoiceId() == null) ? 0 : getInvoiceId().hashCode());
        result = prime * result + ((getInvoiceSheet() == null) ? 0 : getInvoiceSheet().hashCode());
        result = prime * result + ((getUpdateTime() == null) ? 0 : getUpdateTime().hashCode());
        result = prime * result + ((getUpdateUserId() == null) ? 0 : getUpdateUserId().hashCode());
        return result;
    }
}
