/*
 * Holds one record of invoice counts, amounts and purchaser details, with plain getters and
 * setters and value-based equals, hashCode and toString over all thirteen fields. Jackson writes
 * the id and the six BigDecimal amounts as JSON strings rather than numbers, while the other
 * fields use default mapping. equals, hashCode and toString read every field through its getter,
 * so a subclass that overrides a getter changes all three, and canEqual lets a subclass refuse
 * equality with the base type.
 */
package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.math.BigDecimal;

public class PimInvoiceDiff{


	/**
	 * Shape STRING makes Jackson emit the id as a quoted string, so ids above 2^53 keep every
	 * digit in JSON readers that parse numbers as doubles.
	 */
	@JsonFormat(shape = JsonFormat.Shape.STRING)
	private Long id;
	private String operateDesc;
	private Integer invoiceNumber;
	/**
	 * Each amount is written as a quoted string built from the BigDecimal, keeping its digits and
	 * scale, so 10.50 goes out as "10.50" rather than as a JSON number that a client might round
	 * or trim to 10.5.
	 */
	@JsonFormat(shape = JsonFormat.Shape.STRING)
	private BigDecimal amountWithTax;
	@JsonFormat(shape = JsonFormat.Shape.STRING)
	private BigDecimal taxAmount;
	@JsonFormat(shape = JsonFormat.Shape.STRING)
	private BigDecimal accountantTaxAmount;
	@JsonFormat(shape = JsonFormat.Shape.STRING)
	private BigDecimal accountantInvoiceDiff;
	@JsonFormat(shape = JsonFormat.Shape.STRING)
	private BigDecimal effectiveTaxAmount;
	@JsonFormat(shape = JsonFormat.Shape.STRING)
	private BigDecimal accountantEffectiveDiff;
	private String purchaserName;
	private String purchaserTaxNo;
	private String generateMonth;
	private String validationResult;


	/**
	 * Getters return the field with no copying or defaulting, so a null field comes back as null;
	 * equals, hashCode and toString call these getters rather than reading the fields.
	 */
	public Long getId() {
		return id;
	}

	public String getOperateDesc() {
		return operateDesc;
	}

	public Integer getInvoiceNumber() {
		return invoiceNumber;
	}

	public BigDecimal getAmountWithTax() {
		return amountWithTax;
	}

	public BigDecimal getTaxAmount() {
		return taxAmount;
	}

	public BigDecimal getAccountantTaxAmount() {
		return accountantTaxAmount;
	}

	public BigDecimal getAccountantInvoiceDiff() {
		return accountantInvoiceDiff;
	}

	public BigDecimal getEffectiveTaxAmount() {
		return effectiveTaxAmount;
	}

	public BigDecimal getAccountantEffectiveDiff() {
		return accountantEffectiveDiff;
	}

	public String getPurchaserName() {
		return purchaserName;
	}

	public String getPurchaserTaxNo() {
		return purchaserTaxNo;
	}

	public String getGenerateMonth() {
		return generateMonth;
	}

	public String getValidationResult() {
		return validationResult;
	}

	/**
	 * Setters store the value as given, null included, and every null case is handled by equals,
	 * hashCode and toString.
	 */
	public void setId(Long id) {
		this.id = id;
	}

	public void setOperateDesc(String operateDesc) {
		this.operateDesc = operateDesc;
	}

	public void setInvoiceNumber(Integer invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public void setAmountWithTax(BigDecimal amountWithTax) {
		this.amountWithTax = amountWithTax;
	}

	public void setTaxAmount(BigDecimal taxAmount) {
		this.taxAmount = taxAmount;
	}

	public void setAccountantTaxAmount(BigDecimal accountantTaxAmount) {
		this.accountantTaxAmount = accountantTaxAmount;
	}

	public void setAccountantInvoiceDiff(BigDecimal accountantInvoiceDiff) {
		this.accountantInvoiceDiff = accountantInvoiceDiff;
	}

	public void setEffectiveTaxAmount(BigDecimal effectiveTaxAmount) {
		this.effectiveTaxAmount = effectiveTaxAmount;
	}

	public void setAccountantEffectiveDiff(BigDecimal accountantEffectiveDiff) {
		this.accountantEffectiveDiff = accountantEffectiveDiff;
	}

	public void setPurchaserName(String purchaserName) {
		this.purchaserName = purchaserName;
	}

	public void setPurchaserTaxNo(String purchaserTaxNo) {
		this.purchaserTaxNo = purchaserTaxNo;
	}

	public void setGenerateMonth(String generateMonth) {
		this.generateMonth = generateMonth;
	}

	public void setValidationResult(String validationResult) {
		this.validationResult = validationResult;
	}

	/**
	 * Compares all thirteen fields in declaration order and returns false at the first mismatch;
	 * two nulls count as equal, null against non-null does not. BigDecimal.equals is
	 * scale-sensitive, so amounts of 1.0 and 1.00 make two objects unequal even though compareTo
	 * would treat those values as equal.
	 */
	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof PimInvoiceDiff)) return false;
		final PimInvoiceDiff other = (PimInvoiceDiff) o;
		// Asks the other object whether it accepts this one, so if a subclass overrides canEqual
		// to require its own type, base.equals(sub) and sub.equals(base) both return false and
		// symmetry holds.
		if (!other.canEqual((Object) this)) return false;
		final Object this$id = this.getId();
		final Object other$id = other.getId();
		if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
		final Object this$operateDesc = this.getOperateDesc();
		final Object other$operateDesc = other.getOperateDesc();
		if (this$operateDesc == null ? other$operateDesc != null : !this$operateDesc.equals(other$operateDesc))
			return false;
		final Object this$invoiceNumber = this.getInvoiceNumber();
		final Object other$invoiceNumber = other.getInvoiceNumber();
		if (this$invoiceNumber == null ? other$invoiceNumber != null : !this$invoiceNumber.equals(other$invoiceNumber))
			return false;
		final Object this$amountWithTax = this.getAmountWithTax();
		final Object other$amountWithTax = other.getAmountWithTax();
		if (this$amountWithTax == null ? other$amountWithTax != null : !this$amountWithTax.equals(other$amountWithTax))
			return false;
		final Object this$taxAmount = this.getTaxAmount();
		final Object other$taxAmount = other.getTaxAmount();
		if (this$taxAmount == null ? other$taxAmount != null : !this$taxAmount.equals(other$taxAmount)) return false;
		final Object this$accountantTaxAmount = this.getAccountantTaxAmount();
		final Object other$accountantTaxAmount = other.getAccountantTaxAmount();
		if (this$accountantTaxAmount == null ? other$accountantTaxAmount != null : !this$accountantTaxAmount.equals(other$accountantTaxAmount))
			return false;
		final Object this$accountantInvoiceDiff = this.getAccountantInvoiceDiff();
		final Object other$accountantInvoiceDiff = other.getAccountantInvoiceDiff();
		if (this$accountantInvoiceDiff == null ? other$accountantInvoiceDiff != null : !this$accountantInvoiceDiff.equals(other$accountantInvoiceDiff))
			return false;
		final Object this$effectiveTaxAmount = this.getEffectiveTaxAmount();
		final Object other$effectiveTaxAmount = other.getEffectiveTaxAmount();
		if (this$effectiveTaxAmount == null ? other$effectiveTaxAmount != null : !this$effectiveTaxAmount.equals(other$effectiveTaxAmount))
			return false;
		final Object this$accountantEffectiveDiff = this.getAccountantEffectiveDiff();
		final Object other$accountantEffectiveDiff = other.getAccountantEffectiveDiff();
		if (this$accountantEffectiveDiff == null ? other$accountantEffectiveDiff != null : !this$accountantEffectiveDiff.equals(other$accountantEffectiveDiff))
			return false;
		final Object this$purchaserName = this.getPurchaserName();
		final Object other$purchaserName = other.getPurchaserName();
		if (this$purchaserName == null ? other$purchaserName != null : !this$purchaserName.equals(other$purchaserName))
			return false;
		final Object this$purchaserTaxNo = this.getPurchaserTaxNo();
		final Object other$purchaserTaxNo = other.getPurchaserTaxNo();
		if (this$purchaserTaxNo == null ? other$purchaserTaxNo != null : !this$purchaserTaxNo.equals(other$purchaserTaxNo))
			return false;
		final Object this$generateMonth = this.getGenerateMonth();
		final Object other$generateMonth = other.getGenerateMonth();
		if (this$generateMonth == null ? other$generateMonth != null : !this$generateMonth.equals(other$generateMonth))
			return false;
		final Object this$validationResult = this.getValidationResult();
		final Object other$validationResult = other.getValidationResult();
		if (this$validationResult == null ? other$validationResult != null : !this$validationResult.equals(other$validationResult))
			return false;
		return true;
	}

	/**
	 * Returns true for any PimInvoiceDiff or subclass instance; a subclass that overrides it to
	 * test for its own type narrows equality to that type.
	 */
	protected boolean canEqual(final Object other) {
		return other instanceof PimInvoiceDiff;
	}

	/**
	 * Folds the same thirteen fields as equals, in the same order, so equal objects hash alike:
	 * each step multiplies by 59 and adds the field's hash, or 43 for null. With id and
	 * operateDesc both null, result goes 1*59+43 = 102, then 102*59+43 = 6061; later steps
	 * overflow int and wrap, which only affects the hash value. Because every field is mutable,
	 * changing one after the object is stored as a HashSet element or HashMap key makes it
	 * unreachable there.
	 */
	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		final Object $id = this.getId();
		result = result * PRIME + ($id == null ? 43 : $id.hashCode());
		final Object $operateDesc = this.getOperateDesc();
		result = result * PRIME + ($operateDesc == null ? 43 : $operateDesc.hashCode());
		final Object $invoiceNumber = this.getInvoiceNumber();
		result = result * PRIME + ($invoiceNumber == null ? 43 : $invoiceNumber.hashCode());
		final Object $amountWithTax = this.getAmountWithTax();
		result = result * PRIME + ($amountWithTax == null ? 43 : $amountWithTax.hashCode());
		final Object $taxAmount = this.getTaxAmount();
		result = result * PRIME + ($taxAmount == null ? 43 : $taxAmount.hashCode());
		final Object $accountantTaxAmount = this.getAccountantTaxAmount();
		result = result * PRIME + ($accountantTaxAmount == null ? 43 : $accountantTaxAmount.hashCode());
		final Object $accountantInvoiceDiff = this.getAccountantInvoiceDiff();
		result = result * PRIME + ($accountantInvoiceDiff == null ? 43 : $accountantInvoiceDiff.hashCode());
		final Object $effectiveTaxAmount = this.getEffectiveTaxAmount();
		result = result * PRIME + ($effectiveTaxAmount == null ? 43 : $effectiveTaxAmount.hashCode());
		final Object $accountantEffectiveDiff = this.getAccountantEffectiveDiff();
		result = result * PRIME + ($accountantEffectiveDiff == null ? 43 : $accountantEffectiveDiff.hashCode());
		final Object $purchaserName = this.getPurchaserName();
		result = result * PRIME + ($purchaserName == null ? 43 : $purchaserName.hashCode());
		final Object $purchaserTaxNo = this.getPurchaserTaxNo();
		result = result * PRIME + ($purchaserTaxNo == null ? 43 : $purchaserTaxNo.hashCode());
		final Object $generateMonth = this.getGenerateMonth();
		result = result * PRIME + ($generateMonth == null ? 43 : $generateMonth.hashCode());
		final Object $validationResult = this.getValidationResult();
		result = result * PRIME + ($validationResult == null ? 43 : $validationResult.hashCode());
		return result;
	}

	@Override
	public String toString() {
		// Lists every field through its getter, printing null as "null" and each BigDecimal
		// through its own toString rather than the JSON string shape; purchaserName and
		// purchaserTaxNo are included, so logging the object writes those values out.
		return "PimInvoiceDiff(id=" + this.getId() + ", operateDesc=" + this.getOperateDesc() + ", invoiceNumber=" + this.getInvoiceNumber() + ", amountWithTax=" + this.getAmountWithTax() + ", taxAmount=" + this.getTaxAmount() + ", accountantTaxAmount=" + this.getAccountantTaxAmount() + ", accountantInvoiceDiff=" + this.getAccountantInvoiceDiff() + ", effectiveTaxAmount=" + this.getEffectiveTaxAmount() + ", accountantEffectiveDiff=" + this.getAccountantEffectiveDiff() + ", purchaserName=" + this.getPurchaserName() + ", purchaserTaxNo=" + this.getPurchaserTaxNo() + ", generateMonth=" + this.getGenerateMonth() + ", validationResult=" + this.getValidationResult() + ")";
	}
}
