/*
 * Holds one row that maps a sequence number to a system code, system id and system name, plus the
 * id inherited from BaseEntity. The String setters trim their input and leave null as null, and
 * equals and hashCode both use the inherited id plus all four fields. For an entity with every
 * field null, hashCode folds six zeros into 1 and returns 31^5 = 28629151.
 */
package com.calnelor.phoenix.pim.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

public class PimInvoiceSyscodeEntity extends BaseEntity {
    private Integer seqNum;

    private String sysCode;

    private String sysId;

    private String sysName;

    public Integer getSeqNum() {
        return seqNum;
    }

    public void setSeqNum(Integer seqNum) {
        this.seqNum = seqNum;
    }

    public String getSysCode() {
        return sysCode;
    }

    public void setSysCode(String sysCode) {
        // Trimming on set means " A01 " and "A01" are stored the same way. This matters because
        // equals compares the stored, trimmed value.
        this.sysCode = sysCode == null ? null : sysCode.trim();
    }

    public String getSysId() {
        return sysId;
    }

    public void setSysId(String sysId) {
        this.sysId = sysId == null ? null : sysId.trim();
    }

    public String getSysName() {
        return sysName;
    }

    public void setSysName(String sysName) {
        this.sysName = sysName == null ? null : sysName.trim();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append(" [");
        // The printed hash comes from the field values, not from object identity. Two equal
        // entities therefore print the same hash.
        sb.append("Hash = ").append(hashCode());
        sb.append(", seqNum=").append(seqNum);
        sb.append(", sysCode=").append(sysCode);
        sb.append(", sysId=").append(sysId);
        sb.append(", sysName=").append(sysName);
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
        // An exact runtime-class match is used instead of instanceof, so a subclass instance is
        // never equal to a base instance and equals stays symmetric.
        if (getClass() != that.getClass()) {
            return false;
        }
        PimInvoiceSyscodeEntity other = (PimInvoiceSyscodeEntity) that;
        // Each field is compared null-safely: two nulls count as equal, and a null against a set
        // value does not.
        return (this.getId() == null ? other.getId() == null : this.getId().equals(other.getId()))
                && (this.getSeqNum() == null ? other.getSeqNum() == null : this.getSeqNum().equals(other.getSeqNum()))
                && (this.getSysCode() == null ? other.getSysCode() == null : this.getSysCode().equals(other.getSysCode()))
                && (this.getSysId() == null ? other.getSysId() == null : this.getSysId().equals(other.getSysId()))
                && (this.getSysName() == null ? other.getSysName() == null : this.getSysName().equals(other.getSysName()));
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The fold uses multiplier 31 over the same values and in the same order as equals, so
        // equal objects always get equal hashes. A null field adds 0.
        result = prime * result + ((getId() == null) ? 0 : getId().hashCode());
        result = prime * result + ((getSeqNum() == null) ? 0 : getSeqNum().hashCode());
        result = prime * result + ((getSysCode() == null) ? 0 : getSysCode().hashCode());
        result = prime * result + ((getSysId() == null) ? 0 : getSysId().hashCode());
        result = prime * result + ((getSysName() == null) ? 0 : getSysName().hashCode());
        return result;
    }
}
