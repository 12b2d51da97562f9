/*
 * Adds a list of invoice detail rows to the inherited invoice row. Equality, hashing and the text
 * form look only at that list and never at the inherited fields.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;

public class PimInvoiceInfo extends MsPimInvoiceRow{

	private List<MsPimInvoiceDetailRow> invoiceDetailRows;

	public List<MsPimInvoiceDetailRow> getInvoiceDetailRows() {
		return invoiceDetailRows;
	}

	public void setInvoiceDetailRows(List<MsPimInvoiceDetailRow> invoiceDetailRows) {
		this.invoiceDetailRows = invoiceDetailRows;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof PimInvoiceInfo)) return false;
		final PimInvoiceInfo other = (PimInvoiceInfo) o;
		// canEqual lets a subclass that overrides it refuse equality, so the comparison gives the
		// same answer in both directions.
		if (!other.canEqual((Object) this)) return false;
		final Object this$invoiceDetailRows = this.getInvoiceDetailRows();
		final Object other$invoiceDetailRows = other.getInvoiceDetailRows();
		// Two null lists count as equal, but a null list and a non-null list do not.
		if (this$invoiceDetailRows == null ? other$invoiceDetailRows != null : !this$invoiceDetailRows.equals(other$invoiceDetailRows))
			return false;
		return true;
	}

	protected boolean canEqual(final Object other) {
		return other instanceof PimInvoiceInfo;
	}

	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		final Object $invoiceDetailRows = this.getInvoiceDetailRows();
		// A null list adds 43 in place of its hash, so an absent list gives 1 * 59 + 43 = 102.
		result = result * PRIME + ($invoiceDetailRows == null ? 43 : $invoiceDetailRows.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return "PimInvoiceInfo(invoiceDetailRows=" + this.getInvoiceDetailRows() + ")";
	}
}
