/*
 * Holds one invoiceId value next to the id inherited from BaseEntity and gives the pair value
 * semantics. equals and hashCode both read id and invoiceId through their getters, so equal
 * objects always hash alike, and toString prints the class name, the current hash and invoiceId.
 */
package com.calnelor.phoenix.pim.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

public class PimInvoiceItemTempEntity extends BaseEntity {
    private Long invoiceId;

    public Long getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(Long invoiceId) {
        this.invoiceId = invoiceId;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append(" [");
        sb.append("Hash = ").append(hashCode());
        sb.append(", invoiceId=").append(invoiceId);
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
        if (getClass() != that.getClass()) {
            return false;
        }
        PimInvoiceItemTempEntity other = (PimInvoiceItemTempEntity) that;
        // Each side matches only when both are null or both are equal, so id 1 with invoiceId 5
        // differs from id null with invoiceId 5; the getClass test above keeps subclass instances
        // unequal.
        return (this.getId() == null ? other.getId() == null : this.getId().equals(other.getId()))
                && (this.getInvoiceId() == null ? other.getInvoiceId() == null : this.getInvoiceId().equals(other.getInvoiceId()));
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Trace: id 1 and invoiceId 2 give 31*1+1 = 32, then 32*31+2 = 994; with both null the
        // result is 31*31 = 961.
        result = prime * result + ((getId() == null) ? 0 : getId().hashCode());
        result = prime * result + ((getInvoiceId() == null) ? 0 : getInvoiceId().hashCode());
        return result;
    }
}
