/*
 * Holds one record's values as a mutable bean: a creation Date, six trimmed strings, four Integer
 * values and two Long ids, plus an id inherited from BaseEntity. Setters write each value,
 * trimming Strings and keeping null as null. equals compares the inherited id and then the
 * thirteen declared fields in declaration order. hashCode combines those same fourteen values in
 * that order, so equal instances share a hash. toString prints the declared fields after that
 * hash.
 */
package com.calnelor.phoenix.pim.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

import java.util.Date;

public class PimInvoiceCustomExportEntity extends BaseEntity {
    /**
     * The Date set here is kept by reference, so mutating the caller's Date afterwards alters this
     * entity's equality and hash.
     */
    private Date createTime;

    private String fieldFixedValue;

    private String fieldKey;

    private String fieldName;

    private Integer fieldReaddFlag;

    private String fieldRemark;

    private Integer fieldSelectedFlag;

    /**
     * A boxed Integer, so a null sort number is possible and is treated as unequal to any number,
     * including 0.
     */
    private Integer fieldSortNum;

    private Long groupId;

    private String groupName;

    private Integer pageId;

    private Long userId;

    private String userName;

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getFieldFixedValue() {
        return fieldFixedValue;
    }

    public void setFieldFixedValue(String fieldFixedValue) {
        // Trimming applies to this stored value too, so leading or trailing spaces that a caller
        // passes are lost. A value of only spaces becomes an empty string.
        this.fieldFixedValue = fieldFixedValue == null ? null : fieldFixedValue.trim();
    }

    public String getFieldKey() {
        return fieldKey;
    }

    public void setFieldKey(String fieldKey) {
        this.fieldKey = fieldKey == null ? null : fieldKey.trim();
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName == null ? null : fieldName.trim();
    }

    public Integer getFieldReaddFlag() {
        return fieldReaddFlag;
    }

    public void setFieldReaddFlag(Integer fieldReaddFlag) {
        this.fieldReaddFlag = fieldReaddFlag;
    }

    public String getFieldRemark() {
        return fieldRemark;
    }

    public void setFieldRemark(String fieldRemark) {
        this.fieldRemark = fieldRemark == null ? null : fieldRemark.trim();
    }

    public Integer getFieldSelectedFlag() {
        return fieldSelectedFlag;
    }

    public void setFieldSelectedFlag(Integer fieldSelectedFlag) {
        this.fieldSelectedFlag = fieldSelectedFlag;
    }

    public Integer getFieldSortNum() {
        return fieldSortNum;
    }

    public void setFieldSortNum(Integer fieldSortNum) {
        this.fieldSortNum = fieldSortNum;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName == null ? null : groupName.trim();
    }

    public Integer getPageId() {
        return pageId;
    }

    public void setPageId(Integer pageId) {
        this.pageId = pageId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName == null ? null : userName.trim();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append(" [");
        // The Hash shown is computed from the id and all thirteen fields on each call, not the
        // identity hash. Two equal entities print the same number.
        sb.append("Hash = ").append(hashCode());
        // Fields are printed in declaration order, read directly from the fields, and the
        // inherited id is omitted.
        sb.append(", createTime=").append(createTime);
        sb.append(", fieldFixedValue=").append(fieldFixedValue);
        sb.append(", fieldKey=").append(fieldKey);
        sb.append(", fieldName=").append(fieldName);
        sb.append(", fieldReaddFlag=").append(fieldReaddFlag);
        sb.append(", fieldRemark=").append(fieldRemark);
        sb.append(", fieldSelectedFlag=").append(fieldSelectedFlag);
        sb.append(", fieldSortNum=").append(fieldSortNum);
        sb.append(", groupId=").append(groupId);
        sb.append(", groupName=").append(groupName);
        sb.append(", pageId=").append(pageId);
        sb.append(", userId=").append(userId);
        sb.append(", userName=").append(userName);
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
        // Classes must match exactly, so a subclass instance is never equal to one of this class,
        // even with identical values.
        if (getClass() != that.getClass()) {
            return false;
        }
        PimInvoiceCustomExportEntity other = (PimInvoiceCustomExportEntity) that;
        // The inherited id is compared first, then each field. Two nulls count as equal, and the
        // chain stops at the first mismatch.
        return (this.getId() == null ? other.getId() == null : this.getId().equals(other.getId()))
                && (this.getCreateTime() == null ? other.getCreateTime() == null : this.getCreateTime().equals(other.getCreateTime()))
                && (this.getFieldFixedValue() == null ? other.getFieldFixedValue() == null : this.getFieldFixedValue().equals(other.getFieldFixedValue()))
                && (this.getFieldKey() == null ? other.getFieldKey() == null : this.getFieldKey().equals(other.getFieldKey()))
                && (this.getFieldName() == null ? other.getFieldName() == null : this.getFieldName().equals(other.getFieldName()))
                && (this.getFieldReaddFlag() == null ? other.getFieldReaddFlag() == null : this.getFieldReaddFlag().equals(other.getFieldReaddFlag()))
                && (this.getFieldRemark() == null ? other.getFieldRemark() == null : this.getFieldRemark().equals(other.getFieldRemark()))
                && (this.getFieldSelectedFlag() == null ? other.getFieldSelectedFlag() == null : this.getFieldSelectedFlag().equals(other.getFieldSelectedFlag()))
                && (this.getFieldSortNum() == null ? other.getFieldSortNum() == null : this.getFieldSortNum().equals(other.getFieldSortNum()))
                && (this.getGroupId() == null ? other.getGroupId() == null : this.getGroupId().equals(other.getGroupId()))
                && (this.getGroupName() == null ? other.getGroupName() == null : this.getGroupName().equals(other.getGroupName()))
                && (this.getPageId() == null ? other.getPageId() == null : this.getPageId().equals(other.getPageId()))
                && (this.getUserId() == null ? other.getUserId() == null : this.getUserId().equals(other.getUserId()))
                && (this.getUserName() == null ? other.getUserName() == null : this.getUserName().equals(other.getUserName()));
    }

    @Override
    public int hashCode() {
        // Each value is folded in by multiplying by 31 and adding its hash, or 0 for null, with
        // int overflow wrapping. For a null id, a null createTime, a null fieldFixedValue and a
        // fieldKey of "ab": 31, then 961, then 29791, then 29791*31+3105 = 926626, since "ab"
        // hashes to 97*31+98 = 3105.
        final int prime = 31;
        int result = 1;
        // Exactly the values equals compares are hashed, so changing any of them while the entity
        // is a HashMap key or HashSet member strands it in the wrong bucket.
        result = prime * result + ((getId() == null) ? 0 : getId().hashCode());
        result = prime * result + ((getCreateTime() == null) ? 0 : getCreateTime().hashCode());
        result = prime * result + ((getFieldFixedValue() == null) ? 0 : getFieldFixedValue().hashCode());
        result = prime * result + ((getFieldKey() == null) ? 0 : getFieldKey().hashCode());
        result = prime * result + ((getFieldName() == null) ? 0 : getFieldName().hashCode());
        result = prime * result + ((getFieldReaddFlag() == null) ? 0 : getFieldReaddFlag().hashCode());
        result = prime * result + ((getFieldRemark() == null) ? 0 : getFieldRemark().hashCode());
        result = prime * result + ((getFieldSelectedFlag() == null) ? 0 : getFieldSelectedFlag().hashCode());
        result = prime * result + ((getFieldSortNum() == null) ? 0 : getFieldSortNum().hashCode());
        result = prime * result + ((getGroupId() == null) ? 0 : getGroupId().hashCode());
        result = prime * result + ((getGroupName() == null) ? 0 : getGroupName().hashCode());
        result = prime * result + ((getPageId() == null) ? 0 : getPageId().hashCode());
        result = prime * result + ((getUserId() == null) ? 0 : getUserId().hashCode());
        result = prime * result + ((getUserName() == null) ? 0 : getUserName().hashCode());
        return result;
    }
}
