/*
 * Holds one tenant-linked company: its name, tax number, an Integer block flag, the tenant id and
 * an update time, plus the id inherited from BaseEntity. The String setters trim their input and
 * keep null as null, while the other setters store the value unchanged. equals and hashCode cover
 * the inherited id and all five fields, including updateTime. Two records that differ only in
 * their timestamp are therefore unequal and usually hash differently.
 */
package com.calnelor.phoenix.pim.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

import java.util.Date;

public class PimMTenantCompanyEntity extends BaseEntity {
    private String companyName;

    private String companyTaxNo;

    private Integer isBlock;

    private Long tenantId;

    private Date updateTime;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        // A name or tax number read back never carries surrounding whitespace, and equality is
        // judged on the trimmed form.
        this.companyName = companyName == null ? null : companyName.trim();
    }

    public String getCompanyTaxNo() {
        return companyTaxNo;
    }

    public void setCompanyTaxNo(String companyTaxNo) {
        this.companyTaxNo = companyTaxNo == null ? null : companyTaxNo.trim();
    }

    public Integer getIsBlock() {
        return isBlock;
    }

    public void setIsBlock(Integer isBlock) {
        this.isBlock = isBlock;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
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
        // hashCode() is derived from the fields, so the printed hash changes whenever any field
        // changes.
        sb.append("Hash = ").append(hashCode());
        sb.append(", companyName=").append(companyName);
        sb.append(", companyTaxNo=").append(companyTaxNo);
        sb.append(", isBlock=").append(isBlock);
        sb.append(", tenantId=").append(tenantId);
        sb.append(", updateTime=").append(updateTime);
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
        // An exact class match means an instance of a subclass never equals an instance of this
        // class, which keeps equals symmetric.
        if (getClass() != that.getClass()) {
            return false;
        }
        PimMTenantCompanyEntity other = (PimMTenantCompanyEntity) that;
        // Date.equals compares millisecond values, so two records are equal only if their update
        // times match to the millisecond. All other fields use null-safe equals, where two nulls
        // count as equal.
        return (this.getId() == null ? other.getId() == null : this.getId().equals(other.getId()))
                && (this.getCompanyName() == null ? other.getCompanyName() == null : this.getCompanyName().equals(other.getCompanyName()))
                && (this.getCompanyTaxNo() == null ? other.getCompanyTaxNo() == null : this.getCompanyTaxNo().equals(other.getCompanyTaxNo()))
                && (this.getIsBlock() == null ? other.getIsBlock() == null : this.getIsBlock().equals(other.getIsBlock()))
                && (this.getTenantId() == null ? other.getTenantId() == null : this.getTenantId().equals(other.getTenantId()))
                && (this.getUpdateTime() == null ? other.getUpdateTime() == null : this.getUpdateTime().equals(other.getUpdateTime()));
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The fold runs over the inherited id and the five fields in the same order as equals,
        // which keeps the equals/hashCode contract. A null field adds 0, so with every field null
        // the result is 31^6 = 887503681.
        result = prime * result + ((getId() == null) ? 0 : getId().hashCode());
        result = prime * result + ((getCompanyName() == null) ? 0 : getCompanyName().hashCode());
        result = prime * result + ((getCompanyTaxNo() == null) ? 0 : getCompanyTaxNo().hashCode());
        result = prime * result + ((getIsBlock() == null) ? 0 : getIsBlock().hashCode());
        result = prime * result + ((getTenantId() == null) ? 0 : getTenantId().hashCode());
        result = prime * result + ((getUpdateTime() == null) ? 0 : getUpdateTime().hashCode());
        return result;
    }
}
