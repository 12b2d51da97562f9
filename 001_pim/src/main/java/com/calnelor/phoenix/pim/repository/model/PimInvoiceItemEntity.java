/*
 * Carries one invoice line item: links to a parent invoice, audit data for creation and update,
 * amounts and tax values as BigDecimal, goods, vehicle and toll details kept as text, and status,
 * row and batch markers. Every String setter trims its input and passes null through, while the
 * BigDecimal, Date, Integer and Long setters store the value as given, with no rounding or range
 * check. equals and hashCode use the inherited id plus every declared field in one shared order,
 * so any single difference makes two items unequal. toString lists the declared fields after the
 * hash.
 */
package com.calnelor.phoenix.pim.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * getId from BaseEntity is compared in equals and hashed first, but toString never prints it.
 */
public class PimInvoiceItemEntity extends BaseEntity {
    /**
     * invoiceNo, invoiceCode and invoiceId all point toward a parent invoice; nothing here keeps
     * the three consistent with each other.
     */
    private String invoiceNo;

    private String invoiceCode;

    /**
     * The Date is stored by reference, so changing the caller's object later also changes this
     * item's equality and hash.
     */
    private Date createTime;

    private Date updateTime;

    /**
     * Each audit id and name is set on its own; no code here ties an id to its name or fills
     * either one in.
     */
    private Long createUserId;

    private String createUserName;

    private Long updateUserId;

    private String updateUserName;

    /**
     * Stored as text, not as a number, so "0.13" and "0.130" are different values for equals and
     * hashCode.
     */
    private String taxRate;

    /**
     * amountWithoutTax, taxAmount and amountWithTax are set separately; no code here derives one
     * from the others or checks that the first two add up to the third.
     */
    private BigDecimal amountWithoutTax;

    private BigDecimal taxAmount;

    private BigDecimal amountWithTax;

    /**
     * Boxed Integer, so an unset status stays null and is distinct from zero.
     */
    private Integer complianceStatus;

    /**
     * Long reference to a parent invoice; a null value is allowed and compares equal only to
     * another null.
     */
    private Long invoiceId;

    private String cargoCode;

    private String cargoName;

    private String itemSpec;

    private String quantityUnit;

    /**
     * equals on BigDecimal also compares scale, so a quantity of 2 and one of 2.00 make two
     * otherwise identical items unequal.
     */
    private BigDecimal quantity;

    /**
     * No multiplication by quantity happens here; any line total comes from the caller through the
     * amount fields.
     */
    private BigDecimal unitPrice;

    /**
     * The three discount amounts and discountRate are independent values, with no derivation or
     * sign check in this class.
     */
    private BigDecimal discountWithoutTax;

    private BigDecimal discountTax;

    private BigDecimal discountWithTax;

    private BigDecimal discountRate;

    private String taxItem;

    private String goodsNoVer;

    private String goodsTaxNo;

    private String goodsErpNo;

    private String plateNumber;

    private String vehicleType;

    /**
     * Both toll dates are Strings, so no parsing happens here and no check that the start comes
     * before the end.
     */
    private String tollStartDate;

    private String tollEndDate;

    private String taxPreFlag;

    private String taxPreContent;

    /**
     * Boxed Integer, unlike taxRate, which is text; the two are not cross-checked here.
     */
    private Integer taxRateType;

    /**
     * The getter and setter use this same spelling, so callers refer to the field exactly as
     * written.
     */
    private BigDecimal taxDedunction;

    private String discountFlag;

    private String priceMethod;

    private String itemMatchStatus;

    /**
     * Nullable, and nothing here checks that it is positive or unique within one invoice.
     */
    private Integer rowNum;

    /**
     * Long id set independently of complianceStatus; neither one is required when the other is
     * set.
     */
    private Long complianceBatchId;

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        // Trims the value, so " 12345 " is stored as "12345"; null is kept as null instead of
        // throwing.
        this.invoiceNo = invoiceNo == null ? null : invoiceNo.trim();
    }

    public String getInvoiceCode() {
        return invoiceCode;
    }

    public void setInvoiceCode(String invoiceCode) {
        this.invoiceCode = invoiceCode == null ? null : invoiceCode.trim();
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        // Keeps the given Date object itself, so later changes to it by the caller show through
        // here.
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Long getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(Long createUserId) {
        this.createUserId = createUserId;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName == null ? null : createUserName.trim();
    }

    public Long getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(Long updateUserId) {
        this.updateUserId = updateUserId;
    }

    public String getUpdateUserName() {
        return updateUserName;
    }

    public void setUpdateUserName(String updateUserName) {
        this.updateUserName = updateUserName == null ? null : updateUserName.trim();
    }

    public String getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(String taxRate) {
        // Trimming makes " 0.13 " and "0.13" the same stored value, but no number formatting is
        // normalised.
        this.taxRate = taxRate == null ? null : taxRate.trim();
    }

    public BigDecimal getAmountWithoutTax() {
        return amountWithoutTax;
    }

    public void setAmountWithoutTax(BigDecimal amountWithoutTax) {
        // Stores the BigDecimal as given, with its scale unchanged; setting 100 versus 100.00
        // affects equals and hashCode.
        this.amountWithoutTax = amountWithoutTax;
    }

    public BigDecimal getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(BigDecimal taxAmount) {
        this.taxAmount = taxAmount;
    }

    public BigDecimal getAmountWithTax() {
        return amountWithTax;
    }

    public void setAmountWithTax(BigDecimal amountWithTax) {
        this.amountWithTax = amountWithTax;
    }

    public Integer getComplianceStatus() {
        return complianceStatus;
    }

    public void setComplianceStatus(Integer complianceStatus) {
        this.complianceStatus = complianceStatus;
    }

    public Long getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(Long invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getCargoCode() {
        return cargoCode;
    }

    public void setCargoCode(String cargoCode) {
        this.cargoCode = cargoCode == null ? null : cargoCode.trim();
    }

    public String getCargoName() {
        return cargoName;
    }

    public void setCargoName(String cargoName) {
        this.cargoName = cargoName == null ? null : cargoName.trim();
    }

    public String getItemSpec() {
        return itemSpec;
    }

    public void setItemSpec(String itemSpec) {
        this.itemSpec = itemSpec == null ? null : itemSpec.trim();
    }

    public String getQuantityUnit() {
        return quantityUnit;
    }

    public void setQuantityUnit(String quantityUnit) {
        this.quantityUnit = quantityUnit == null ? null : quantityUnit.trim();
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public void setQuantity(BigDecimal quantity) {
        // Zero, negative or null quantities are all accepted as given.
        this.quantity = quantity;
    }

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    public BigDecimal getDiscountWithoutTax() {
        return discountWithoutTax;
    }

    public void setDiscountWithoutTax(BigDecimal discountWithoutTax) {
        this.discountWithoutTax = discountWithoutTax;
    }

    public BigDecimal getDiscountTax() {
        return discountTax;
    }

    public void setDiscountTax(BigDecimal discountTax) {
        this.discountTax = discountTax;
    }

    public BigDecimal getDiscountWithTax() {
        return discountWithTax;
    }

    public void setDiscountWithTax(BigDecimal discountWithTax) {
        this.discountWithTax = discountWithTax;
    }

    public BigDecimal getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(BigDecimal discountRate) {
        this.discountRate = discountRate;
    }

    public String getTaxItem() {
        return taxItem;
    }

    public void setTaxItem(String taxItem) {
        this.taxItem = taxItem == null ? null : taxItem.trim();
    }

    public String getGoodsNoVer() {
        return goodsNoVer;
    }

    public void setGoodsNoVer(String goodsNoVer) {
        this.goodsNoVer = goodsNoVer == null ? null : goodsNoVer.trim();
    }

    public String getGoodsTaxNo() {
        return goodsTaxNo;
    }

    public void setGoodsTaxNo(String goodsTaxNo) {
        this.goodsTaxNo = goodsTaxNo == null ? null : goodsTaxNo.trim();
    }

    public String getGoodsErpNo() {
        return goodsErpNo;
    }

    public void setGoodsErpNo(String goodsErpNo) {
        this.goodsErpNo = goodsErpNo == null ? null : goodsErpNo.trim();
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber == null ? null : plateNumber.trim();
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType == null ? null : vehicleType.trim();
    }

    public String getTollStartDate() {
        return tollStartDate;
    }

    public void setTollStartDate(String tollStartDate) {
        // Only whitespace is removed; the date text keeps whatever format the caller supplied.
        this.tollStartDate = tollStartDate == null ? null : tollStartDate.trim();
    }

    public String getTollEndDate() {
        return tollEndDate;
    }

    public void setTollEndDate(String tollEndDate) {
        this.tollEndDate = tollEndDate == null ? null : tollEndDate.trim();
    }

    public String getTaxPreFlag() {
        return taxPreFlag;
    }

    public void setTaxPreFlag(String taxPreFlag) {
        this.taxPreFlag = taxPreFlag == null ? null : taxPreFlag.trim();
    }

    public String getTaxPreContent() {
        return taxPreContent;
    }

    public void setTaxPreContent(String taxPreContent) {
        this.taxPreContent = taxPreContent == null ? null : taxPreContent.trim();
    }

    public Integer getTaxRateType() {
        return taxRateType;
    }

    public void setTaxRateType(Integer taxRateType) {
        this.taxRateType = taxRateType;
    }

    public BigDecimal getTaxDedunction() {
        return taxDedunction;
    }

    public void setTaxDedunction(BigDecimal taxDedunction) {
        // The value is stored unchanged, and no code here subtracts it from any amount.
        this.taxDedunction = taxDedunction;
    }

    public String getDiscountFlag() {
        return discountFlag;
    }

    public void setDiscountFlag(String discountFlag) {
        this.discountFlag = discountFlag == null ? null : discountFlag.trim();
    }

    public String getPriceMethod() {
        return priceMethod;
    }

    public void setPriceMethod(String priceMethod) {
        this.priceMethod = priceMethod == null ? null : priceMethod.trim();
    }

    public String getItemMatchStatus() {
        return itemMatchStatus;
    }

    public void setItemMatchStatus(String itemMatchStatus) {
        // A status of only spaces becomes the empty string, which is not equal to null.
        this.itemMatchStatus = itemMatchStatus == null ? null : itemMatchStatus.trim();
    }

    public Integer getRowNum() {
        return rowNum;
    }

    public void setRowNum(Integer rowNum) {
        // The given row number is stored as is, with no renumbering of other items.
        this.rowNum = rowNum;
    }

    public Long getComplianceBatchId() {
        return complianceBatchId;
    }

    public void setComplianceBatchId(Long complianceBatchId) {
        this.complianceBatchId = complianceBatchId;
    }

    @Override
    public String toString() {
        // Lists every declared field in declaration order; the inherited id is left out, though it
        // still feeds into the Hash value.
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append(" [");
        // hashCode walks every field, so printing costs as much as a full hash and changes
        // whenever any field changes.
        sb.append("Hash = ").append(hashCode());
        sb.append(", invoiceNo=").append(invoiceNo);
        sb.append(", invoiceCode=").append(invoiceCode);
        sb.append(", createTime=").append(createTime);
        sb.append(", updateTime=").append(updateTime);
        sb.append(", createUserId=").append(createUserId);
        sb.append(", createUserName=").append(createUserName);
        sb.append(", updateUserId=").append(updateUserId);
        sb.append(", updateUserName=").append(updateUserName);
        sb.append(", taxRate=").append(taxRate);
        sb.append(", amountWithoutTax=").append(amountWithoutTax);
        sb.append(", taxAmount=").append(taxAmount);
        sb.append(", amountWithTax=").append(amountWithTax);
        sb.append(", complianceStatus=").append(complianceStatus);
        sb.append(", invoiceId=").append(invoiceId);
        sb.append(", cargoCode=").append(cargoCode);
        sb.append(", cargoName=").append(cargoName);
        sb.append(", itemSpec=").append(itemSpec);
        sb.append(", quantityUnit=").append(quantityUnit);
        sb.append(", quantity=").append(quantity);
        sb.append(", unitPrice=").append(unitPrice);
        sb.append(", discountWithoutTax=").append(discountWithoutTax);
        sb.append(", discountTax=").append(discountTax);
        sb.append(", discountWithTax=").append(discountWithTax);
        sb.append(", discountRate=").append(discountRate);
        sb.append(", taxItem=").append(taxItem);
        sb.append(", goodsNoVer=").append(goodsNoVer);
        sb.append(", goodsTaxNo=").append(goodsTaxNo);
        sb.append(", goodsErpNo=").append(goodsErpNo);
        sb.append(", plateNumber=").append(plateNumber);
        sb.append(", vehicleType=").append(vehicleType);
        sb.append(", tollStartDate=").append(tollStartDate);
        sb.append(", tollEndDate=").append(tollEndDate);
        sb.append(", taxPreFlag=").append(taxPreFlag);
        sb.append(", taxPreContent=").append(taxPreContent);
        sb.append(", taxRateType=").append(taxRateType);
        sb.append(", taxDedunction=").append(taxDedunction);
        sb.append(", discountFlag=").append(discountFlag);
        sb.append(", priceMethod=").append(priceMethod);
        sb.append(", itemMatchStatus=").append(itemMatchStatus);
        sb.append(", rowNum=").append(rowNum);
        sb.append(", complianceBatchId=").append(complianceBatchId);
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
        // Uses an exact class match, so a subclass instance never equals a PimInvoiceItemEntity
        // even with identical values.
        if (getClass() != that.getClass()) {
            return false;
        }
        PimInvoiceItemEntity other = (PimInvoiceItemEntity) that;
        // Checks the fields null-safely in the same order as hashCode and stops at the first
        // mismatch; a new field has to be added to both, or equal items could hash differently.
        return (this.getId() == null ? other.getId() == null : this.getId().equals(other.getId()))
                && (this.getInvoiceNo() == null ? other.getInvoiceNo() == null : this.getInvoiceNo().equals(other.getInvoiceNo()))
                && (this.getInvoiceCode() == null ? other.getInvoiceCode() == null : this.getInvoiceCode().equals(other.getInvoiceCode()))
                && (this.getCreateTime() == null ? other.getCreateTime() == null : this.getCreateTime().equals(other.getCreateTime()))
                && (this.getUpdateTime() == null ? other.getUpdateTime() == null : this.getUpdateTime().equals(other.getUpdateTime()))
                && (this.getCreateUserId() == null ? other.getCreateUserId() == null : this.getCreateUserId().equals(other.getCreateUserId()))
                && (this.getCreateUserName() == null ? other.getCreateUserName() == null : this.getCreateUserName().equals(other.getCreateUserName()))
                && (this.getUpdateUserId() == null ? other.getUpdateUserId() == null : this.getUpdateUserId().equals(other.getUpdateUserId()))
                && (this.getUpdateUserName() == null ? other.getUpdateUserName() == null : this.getUpdateUserName().equals(other.getUpdateUserName()))
                && (this.getTaxRate() == null ? other.getTaxRate() == null : this.getTaxRate().equals(other.getTaxRate()))
                && (this.getAmountWithoutTax() == null ? other.getAmountWithoutTax() == null : this.getAmountWithoutTax().equals(other.getAmountWithoutTax()))
                && (this.getTaxAmount() == null ? other.getTaxAmount() == null : this.getTaxAmount().equals(other.getTaxAmount()))
                && (this.getAmountWithTax() == null ? other.getAmountWithTax() == null : this.getAmountWithTax().equals(other.getAmountWithTax()))
                && (this.getComplianceStatus() == null ? other.getComplianceStatus() == null : this.getComplianceStatus().equals(other.getComplianceStatus()))
                && (this.getInvoiceId() == null ? other.getInvoiceId() == null : this.getInvoiceId().equals(other.getInvoiceId()))
                && (this.getCargoCode() == null ? other.getCargoCode() == null : this.getCargoCode().equals(other.getCargoCode()))
                && (this.getCargoName() == null ? other.getCargoName() == null : this.getCargoName().equals(other.getCargoName()))
                && (this.getItemSpec() == null ? other.getItemSpec() == null : this.getItemSpec().equals(other.getItemSpec()))
                && (this.getQuantityUnit() == null ? other.getQuantityUnit() == null : this.getQuantityUnit().equals(other.getQuantityUnit()))
                && (this.getQuantity() == null ? other.getQuantity() == null : this.getQuantity().equals(other.getQuantity()))
                && (this.getUnitPrice() == null ? other.getUnitPrice() == null : this.getUnitPrice().equals(other.getUnitPrice()))
                && (this.getDiscountWithoutTax() == null ? other.getDiscountWithoutTax() == null : this.getDiscountWithoutTax().equals(other.getDiscountWithoutTax()))
                && (this.getDiscountTax() == null ? other.getDiscountTax() == null : this.getDiscountTax().equals(other.getDiscountTax()))
                && (this.getDiscountWithTax() == null ? other.getDiscountWithTax() == null : this.getDiscountWithTax().equals(other.getDiscountWithTax()))
                && (this.getDiscountRate() == null ? other.getDiscountRate() == null : this.getDiscountRate().equals(other.getDiscountRate()))
                && (this.getTaxItem() == null ? other.getTaxItem() == null : this.getTaxItem().equals(other.getTaxItem()))
                && (this.getGoodsNoVer() == null ? other.getGoodsNoVer() == null : this.getGoodsNoVer().equals(other.getGoodsNoVer()))
                && (this.getGoodsTaxNo() == null ? other.getGoodsTaxNo() == null : this.getGoodsTaxNo().equals(other.getGoodsTaxNo()))
                && (this.getGoodsErpNo() == null ? other.getGoodsErpNo() == null : this.getGoodsErpNo().equals(other.getGoodsErpNo()))
                && (this.getPlateNumber() == null ? other.getPlateNumber() == null : this.getPlateNumber().equals(other.getPlateNumber()))
                && (this.getVehicleType() == null ? other.getVehicleType() == null : this.getVehicleType().equals(other.getVehicleType()))
                && (this.getTollStartDate() == null ? other.getTollStartDate() == null : this.getTollStartDate().equals(other.getTollStartDate()))
                && (this.getTollEndDate() == null ? other.getTollEndDate() == null : this.getTollEndDate().equals(other.getTollEndDate()))
                && (this.getTaxPreFlag() == null ? other.getTaxPreFlag() == null : this.getTaxPreFlag().equals(other.getTaxPreFlag()))
                && (this.getTaxPreContent() == null ? other.getTaxPreContent() == null : this.getTaxPreContent().equals(other.getTaxPreContent()))
                && (this.getTaxRateType() == null ? other.getTaxRateType() == null : this.getTaxRateType().equals(other.getTaxRateType()))
                && (this.getTaxDedunction() == null ? other.getTaxDedunction() == null : this.getTaxDedunction().equals(other.getTaxDedunction()))
                && (this.getDiscountFlag() == null ? other.getDiscountFlag() == null : this.getDiscountFlag().equals(other.getDiscountFlag()))
                && (this.getPriceMethod() == null ? other.getPriceMethod() == null : this.getPriceMethod().equals(other.getPriceMethod()))
                && (this.getItemMatchStatus() == null ? other.getItemMatchStatus() == null : this.getItemMatchStatus().equals(other.getItemMatchStatus()))
                && (this.getRowNum() == null ? other.getRowNum() == null : this.getRowNum().equals(other.getRowNum()))
                && (this.getComplianceBatchId() == null ? other.getComplianceBatchId() == null : this.getComplianceBatchId().equals(other.getComplianceBatchId()));
    }

    @Override
    public int hashCode() {
        // Same 31-based fold as equals uses; for example, with id 7 and all else null, the first
        // step gives 31 * 1 + 7 = 38, and each later null field multiplies by 31.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((getId() == null) ? 0 : getId().hashCode());
        result = prime * result + ((getInvoiceNo() == null) ? 0 : getInvoiceNo().hashCode());
        result = prime * result + ((getInvoiceCode() == null) ? 0 : getInvoiceCode().hashCode());
        result = prime * result + ((getCreateTime() == null) ? 0 : getCreateTime().hashCode());
        result = prime * result + ((getUpdateTime() == null) ? 0 : getUpdateTime().hashCode());
        result = prime * result + ((getCreateUserId() == null) ? 0 : getCreateUserId().hashCode());
        result = prime * result + ((getCreateUserName() == null) ? 0 : getCreateUserName().hashCode());
        result = prime * result + ((getUpdateUserId() == null) ? 0 : getUpdateUserId().hashCode());
        result = prime * result + ((getUpdateUserName() == null) ? 0 : getUpdateUserName().hashCode());
        result = prime * result + ((getTaxRate() == null) ? 0 : getTaxRate().hashCode());
        result = prime * result + ((getAmountWithoutTax() == null) ? 0 : getAmountWithoutTax().hashCode());
        result = prime * result + ((getTaxAmount() == null) ? 0 : getTaxAmount().hashCode());
        result = prime * result + ((getAmountWithTax() == null) ? 0 : getAmountWithTax().hashCode());
        result = prime * result + ((getComplianceStatus() == null) ? 0 : getComplianceStatus().hashCode());
        result = prime * result + ((getInvoiceId() == null) ? 0 : getInvoiceId().hashCode());
        result = prime * result + ((getCargoCode() == null) ? 0 : getCargoCode().hashCode());
        result = prime * result + ((getCargoName() == null) ? 0 : getCargoName().hashCode());
        result = prime * result + ((getItemSpec() == null) ? 0 : getItemSpec().hashCode());
        result = prime * result + ((getQuantityUnit() == null) ? 0 : getQuantityUnit().hashCode());
        // BigDecimal.hashCode also depends on scale, which matches the scale-sensitive equals, so
        // equal items always hash alike.
        result = prime * result + ((getQuantity() == null) ? 0 : getQuantity().hashCode());
        result = prime * result + ((getUnitPrice() == null) ? 0 : getUnitPrice().hashCode());
        result = prime * result + ((getDiscountWithoutTax() == null) ? 0 : getDiscountWithoutTax().hashCode());
        result = prime * result + ((getDiscountTax() == null) ? 0 : getDiscountTax().hashCode());
        result = prime * result + ((getDiscountWithTax() == null) ? 0 : getDiscountWithTax().hashCode());
        result = prime * result + ((getDiscountRate() == null) ? 0 : getDiscountRate().hashCode());
        result = prime * result + ((getTaxItem() == null) ? 0 : getTaxItem().hashCode());
        result = prime * result + ((getGoodsNoVer() == null) ? 0 : getGoodsNoVer().hashCode());
        result = prime * result + ((getGoodsTaxNo() == null) ? 0 : getGoodsTaxNo().hashCode());
        result = prime * result + ((getGoodsErpNo() == null) ? 0 : getGoodsErpNo().hashCode());
        result = prime * result + ((getPlateNumber() == null) ? 0 : getPlateNumber().hashCode());
        result = prime * result + ((getVehicleType() == null) ? 0 : getVehicleType().hashCode());
        result = prime * result + ((getTollStartDate() == null) ? 0 : getTollStartDate().hashCode());
        result = prime * result + ((getTollEndDate() == null) ? 0 : getTollEndDate().hashCode());
        result = prime * result + ((getTaxPreFlag() == null) ? 0 : getTaxPreFlag().hashCode());
        result = prime * result + ((getTaxPreContent() == null) ? 0 : getTaxPreContent().hashCode());
        result = prime * result + ((getTaxRateType() == null) ? 0 : getTaxRateType().hashCode());
        result = prime * result + ((getTaxDedunction() == null) ? 0 : getTaxDedunction().hashCode());
        result = prime * result + ((getDiscountFlag() == null) ? 0 : getDiscountFlag().hashCode());
        result = prime * result + ((getPriceMethod() == null) ? 0 : getPriceMethod().hashCode());
        result = prime * result + ((getItemMatchStatus() == null) ? 0 : getItemMatchStatus().hashCode());
        result = prime * result + ((getRowNum() == null) ? 0 : getRowNum().hashCode());
        result = prime * result + ((getComplianceBatchId() == null) ? 0 : getComplianceBatchId().hashCode());
        // int overflow wraps silently here, which is harmless because only agreement with equals
        // matters.
        return result;
    }
}
