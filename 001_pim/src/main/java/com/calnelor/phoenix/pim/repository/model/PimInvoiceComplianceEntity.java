/*
 * Holds one record's values as a mutable bean: four Long ids, one trimmed text field, two Date
 * timestamps and two Integer codes, plus an id inherited from BaseEntity. The setters write the
 * values, and the String setter trims its input first. equals and hashCode both walk the inherited
 * id and the nine declared fields in the same fixed order, so two instances with matching values
 * compare equal and hash alike. toString prints the declared fields together with that value-based
 * hash.
 */
package com.calnelor.phoenix.pim.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

import java.util.Date;

public class PimInvoiceComplianceEntity extends BaseEntity {
    private Long batchId;

    private String content;

    private Date createTime;

    private Long createUserId;

    private Integer outerFrom;

    private Long outerId;

    private Integer seqNum;

    private Date updateTime;

    private Long updateUserId;

    public Long getBatchId() {
        return batchId;
    }

    public void setBatchId(Long batchId) {
        this.batchId = batchId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        // Surrounding whitespace is trimmed and null stays null, so "  ok " is stored as "ok" and
        // equals compares the trimmed text. A value made only of spaces becomes an empty string,
        // not null.
        this.content = content == null ? null : content.trim();
    }

    public Date getCreateTime() {
        return createTime;
    }

    /**
     * The caller's Date object itself is kept, not a copy. Changing that Date later changes this
     * entity's equals and hashCode results.
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Long getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(Long createUserId) {
        this.createUserId = createUserId;
    }

    public Integer getOuterFrom() {
        return outerFrom;
    }

    public void setOuterFrom(Integer outerFrom) {
        this.outerFrom = outerFrom;
    }

    public Long getOuterId() {
        return outerId;
    }

    public void setOuterId(Long outerId) {
        this.outerId = outerId;
    }

    public Integer getSeqNum() {
        return seqNum;
    }

    public void setSeqNum(Integer seqNum) {
        this.seqNum = seqNum;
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

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append(" [");
        // The printed Hash is the value-based hashCode below, recomputed over every compared field
        // on each call. The inherited id is not printed on its own and shows up only through this
        // number.
        sb.append("Hash = ").append(hashCode());
        sb.append(", batchId=").append(batchId);
        sb.append(", content=").append(content);
        sb.append(", createTime=").append(createTime);
        sb.append(", createUserId=").append(createUserId);
        sb.append(", outerFrom=").append(outerFrom);
        sb.append(", outerId=").append(outerId);
        sb.append(", seqNum=").append(seqNum);
        sb.append(", updateTime=").append(updateTime);
        sb.append(", updateUserId=").append(updateUserId);
        sb.append("]");
        return sb.toString();
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        // Returning here is required, because the getClass call on the next check would throw a
        // NullPointerException on null.
        if (that == null) {
            return false;
        }
        // Classes must match exactly, so an instance of any subclass never equals this one even
        // with identical values. This keeps equals symmetric.
        if (getClass() != that.getClass()) {
            return false;
        }
        PimInvoiceComplianceEntity other = (PimInvoiceComplianceEntity) that;
        // The inherited id is compared first, then each declared field in declaration order. Two
        // nulls count as equal, and the && chain stops at the first mismatch.
        return (this.getId() == null ? other.getId() == null : this.getId().equals(other.getId()))
                && (this.getBatchId() == null ? other.getBatchId() == null : this.getBatchId().equals(other.getBatchId()))
                && (this.getContent() == null ? other.getContent() == null : this.getContent().equals(other.getContent()))
                && (this.getCreateTime() == null ? other.getCreateTime() == null : this.getCreateTime().equals(other.getCreateTime()))
                && (this.getCreateUserId() == null ? other.getCreateUserId() == null : this.getCreateUserId().equals(other.getCreateUserId()))
                && (this.getOuterFrom() == null ? other.getOuterFrom() == null : this.getOuterFrom().equals(other.getOuterFrom()))
                && (this.getOuterId() == null ? other.getOuterId() == null : this.getOuterId().equals(other.getOuterId()))
                && (this.getSeqNum() == null ? other.getSeqNum() == null : this.getSeqNum().equals(other.getSeqNum()))
                && (this.getUpdateTime() == null ? other.getUpdateTime() == null : this.getUpdateTime().equals(other.getUpdateTime()))
                && (this.getUpdateUserId() == null ? other.getUpdateUserId() == null : this.getUpdateUserId().equals(other.getUpdateUserId()));
    }

    @Override
    public int hashCode() {
        // The fields used here are exactly those equals compares, so equal entities get equal
        // hashes. Changing any of them while the entity is a HashMap key or HashSet member leaves
        // it in the wrong bucket.
        final int prime = 31;
        int result = 1;
        // Each step multiplies the running value by 31 and adds the field's hash, or 0 for null,
        // and int overflow wraps silently. With a null id and batchId 5 the first two steps give
        // 31, then 31*31+5 = 966.
        result = prime * result + ((getId() == null) ? 0 : getId().hashCode());
        result = prime * result + ((getBatchId() == null) ? 0 : getBatchId().hashCode());
        result = prime * result + ((getContent() == null) ? 0 : getContent().hashCode());
        result = prime * result + ((getCreateTime() == null) ? 0 : getCreateTime().hashCode());
        result = prime * result + ((getCreateUserId() == null) ? 0 : getCreateUserId().hashCode());
        result = prime * result + ((getOuterFrom() == null) ? 0 : getOuterFrom().hashCode());
        result = prime * result + ((getOuterId() == null) ? 0 : getOuterId().hashCode());
        result = prime * result + ((getSeqNum() == null) ? 0 : getSeqNum().hashCode());
        result = prime * result + ((getUpdateTime() == null) ? 0 : getUpdateTime().hashCode());
        result = prime * result + ((getUpdateUserId() == null) ? 0 : getUpdateUserId().hashCode());
        return result;
    }
}
