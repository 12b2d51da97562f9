/*
 * Holds one record of invoice business fields with the ncp prefix, on top of the id that
 * BaseEntity supplies through getId. Plain getters and setters carry the values, and the three
 * String setters trim their input, so stored text has no leading or trailing whitespace while null
 * stays null. equals and hashCode both read the id plus all eight fields declared here, which
 * keeps the two consistent for hash-based collections. toString lists the same eight fields but
 * prints the hash code in place of the id.
 */
package com.calnelor.phoenix.pim.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

import java.math.BigDecimal;
import java.util.Date;

public class PimInvoiceBusinessEntity extends BaseEntity {
    private Integer ncpType;

    private Integer ncpHandleType;

    private Integer ncpHandleStatus;

    /**
     * The setter stores the caller's Date reference and the getter returns it. Mutating that Date
     * later changes this entity's equality and hash code.
     */
    private Date ncpHandleTime;

    private String ncpHandleUserName;

    private String ncpHandleRemark;

    /**
     * equals compares this value with BigDecimal.equals, so scale counts: 1.0 and 1.00 make two
     * entities unequal.
     */
    private BigDecimal ncpPartAmount;

    private String ncpManageStatus;

    public Integer getNcpType() {
        return ncpType;
    }

    public void setNcpType(Integer ncpType) {
        this.ncpType = ncpType;
    }

    public Integer getNcpHandleType() {
        return ncpHandleType;
    }

    public void setNcpHandleType(Integer ncpHandleType) {
        this.ncpHandleType = ncpHandleType;
    }

    public Integer getNcpHandleStatus() {
        return ncpHandleStatus;
    }

    public void setNcpHandleStatus(Integer ncpHandleStatus) {
        this.ncpHandleStatus = ncpHandleStatus;
    }

    public Date getNcpHandleTime() {
        return ncpHandleTime;
    }

    public void setNcpHandleTime(Date ncpHandleTime) {
        this.ncpHandleTime = ncpHandleTime;
    }

    public String getNcpHandleUserName() {
        return ncpHandleUserName;
    }

    public void setNcpHandleUserName(String ncpHandleUserName) {
        // Trimming stores "  abc " as "abc", and a blank string becomes an empty string, not null.
        this.ncpHandleUserName = ncpHandleUserName == null ? null : ncpHandleUserName.trim();
    }

    public String getNcpHandleRemark() {
        return ncpHandleRemark;
    }

    public void setNcpHandleRemark(String ncpHandleRemark) {
        // Trims like the user-name setter, so equals never sees whitespace-only differences at the
        // ends.
        this.ncpHandleRemark = ncpHandleRemark == null ? null : ncpHandleRemark.trim();
    }

    public BigDecimal getNcpPartAmount() {
        return ncpPartAmount;
    }

    public void setNcpPartAmount(BigDecimal ncpPartAmount) {
        this.ncpPartAmount = ncpPartAmount;
    }

    public String getNcpManageStatus() {
        return ncpManageStatus;
    }

    public void setNcpManageStatus(String ncpManageStatus) {
        this.ncpManageStatus = ncpManageStatus == null ? null : ncpManageStatus.trim();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append(" [");
        // An equal entity has an equal hash, so two equal entities print the same Hash value even
        // though their ids are not shown.
        sb.append("Hash = ").append(hashCode());
        sb.append(", ncpType=").append(ncpType);
        sb.append(", ncpHandleType=").append(ncpHandleType);
        sb.append(", ncpHandleStatus=").append(ncpHandleStatus);
        sb.append(", ncpHandleTime=").append(ncpHandleTime);
        sb.append(", ncpHandleUserName=").append(ncpHandleUserName);
        sb.append(", ncpHandleRemark=").append(ncpHandleRemark);
        sb.append(", ncpPartAmount=").append(ncpPartAmount);
        sb.append(", ncpManageStatus=").append(ncpManageStatus);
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
        // Comparing getClass rather than using instanceof means a subclass instance never equals
        // an instance of this class, even with identical fields. This keeps equals symmetric.
        if (getClass() != that.getClass()) {
            return false;
        }
        PimInvoiceBusinessEntity other = (PimInvoiceBusinessEntity) that;
        // Each pair counts as equal when both values are null or when equals returns true. The id
        // check reads only getId, so any other state of BaseEntity is ignored.
        return (this.getId() == null ? other.getId() == null : this.getId().equals(other.getId()))
                && (this.getNcpType() == null ? other.getNcpType() == null : this.getNcpType().equals(other.getNcpType()))
                && (this.getNcpHandleType() == null ? other.getNcpHandleType() == null : this.getNcpHandleType().equals(other.getNcpHandleType()))
                && (this.getNcpHandleStatus() == null ? other.getNcpHandleStatus() == null : this.getNcpHandleStatus().equals(other.getNcpHandleStatus()))
                && (this.getNcpHandleTime() == null ? other.getNcpHandleTime() == null : this.getNcpHandleTime().equals(other.getNcpHandleTime()))
                && (this.getNcpHandleUserName() == null ? other.getNcpHandleUserName() == null : this.getNcpHandleUserName().equals(other.getNcpHandleUserName()))
                && (this.getNcpHandleRemark() == null ? other.getNcpHandleRemark() == null : this.getNcpHandleRemark().equals(other.getNcpHandleRemark()))
                && (this.getNcpPartAmount() == null ? other.getNcpPartAmount() == null : this.getNcpPartAmount().equals(other.getNcpPartAmount()))
                && (this.getNcpManageStatus() == null ? other.getNcpManageStatus() == null : this.getNcpManageStatus().equals(other.getNcpManageStatus()));
    }

    @Override
    public int hashCode() {
        // Folds the same nine values that equals compares with the usual 31 multiplier, counting
        // null as 0. Int overflow simply wraps. With every value null the result is 31 to the
        // ninth power, wrapped to int.
        final int prime = 31;
        int result = 1;
        // Any field added to or removed from equals must change here in the same way, or equal
        // entities could hash differently.
        result = prime * result + ((getId() == null) ? 0 : getId().hashCode());
        result = prime * result + ((getNcpType() == null) ? 0 : getNcpType().hashCode());
        result = prime * result + ((getNcpHandleType() == null) ? 0 : getNcpHandleType().hashCode());
        result = prime * result + ((getNcpHandleStatus() == null) ? 0 : getNcpHandleStatus().hashCode());
        result = prime * result + ((getNcpHandleTime() == null) ? 0 : getNcpHandleTime().hashCode());
        result = prime * result + ((getNcpHandleUserName() == null) ? 0 : getNcpHandleUserName().hashCode());
        result = prime * result + ((getNcpHandleRemark() == null) ? 0 : getNcpHandleRemark().hashCode());
        result = prime * result + ((getNcpPartAmount() == null) ? 0 : getNcpPartAmount().hashCode());
        result = prime * result + ((getNcpManageStatus() == null) ? 0 : getNcpManageStatus().hashCode());
        return result;
    }
}
