/*
 * Links one bill to one invoice together with an amount, as a mutable bean built on BaseEntity.
 * equals and hashCode use the inherited id plus the three declared fields with null-safe
 * comparison, and toString embeds the current hash.
 */
package com.calnelor.phoenix.pim.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

import java.math.BigDecimal;

public class PimBillsInvoiceReleEntity extends BaseEntity {
    private Long billId;

    private Long invoiceId;

    /**
     * BigDecimal equality counts scale, so 5.0 and 5.00 make two links unequal.
     */
    private BigDecimal occupationAmount;

    public Long getBillId() {
        return billId;
    }

    public void setBillId(Long billId) {
        this.billId = billId;
    }

    public Long getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(Long invoiceId) {
        this.invoiceId = invoiceId;
    }

    public BigDecimal getOccupationAmount() {
        return occupationAmount;
    }

    public void setOccupationAmount(BigDecimal occupationAmount) {
        this.occupationAmount = occupationAmount;
    }

    /**
     * Prints the current hash, so the text changes whenever any field changes.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append(" [");
        sb.append("Hash = ").append(hashCode());
        sb.append(", billId=").append(billId);
        sb.append(", invoiceId=").append(invoiceId);
        sb.append(", occupationAmount=").append(occupationAmount);
        sb.append("]");
        return sb.toString();
    }

    /**
     * Two links match only when id, bill id, invoice id and amount all match; the runtime class
     * must be the same as well.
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
        PimBillsInvoiceReleEntity other = (PimBillsInvoiceReleEntity) that;
        return (this.getId() == null ? other.getId() == null : this.getId().equals(other.getId()))
                && (this.getBillId() == null ? other.getBillId() == null : this.getBillId().equals(other.getBillId()))
                && (this.getInvoiceId() == null ? other.getInvoiceId() == null : this.getInvoiceId().equals(other.getInvoiceId()))
                && (this.getOccupationAmount() == null ? other.getOccupationAmount() == null : this.getOccupationAmount().equals(other.getOccupationAmount()));
    }

    /**
     * 31-multiplier fold from 1, with null contributing 0: when all four values are null the
     * result goes 31, 961, 29791, 923521.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((getId() == null) ? 0 : getId().hashCode());
        result = prime * result + ((getBillId() == null) ? 0 : getBillId().hashCode());
        result = prime * result + ((getInvoiceId() == null) ? 0 : getInvoiceId().hashCode());
        result = prime * result + ((getOccupationAmount() == null) ? 0 : getOccupationAmount().hashCode());
        return result;
    }
}
