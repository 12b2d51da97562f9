/*
 * Holds one mutable record of text details about two parties, a vehicle, tax information and a
 * decimal total price, extending BaseEntity, which supplies the id. Each text setter trims
 * surrounding whitespace before storing, so stored values come in normalized, while the price is
 * stored as given. The equals and hashCode methods cover the inherited id plus every field
 * declared here, read through the getters, so two instances match only when all of them match. The
 * toString method lists every field and also calls hashCode, so its output changes whenever any
 * compared value changes.
 */
package com.calnelor.phoenix.pim.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

import java.math.BigDecimal;

/**
 * Plain getter and setter bean with no constructor of its own, so every field starts as null until
 * a setter runs, and nothing here checks that any field is filled in.
 */
public class PimInvoiceSpreadEntity extends BaseEntity {
    private String auctioneersAddress;

    private String auctioneersBankInfo;

    private String auctioneersName;

    private String auctioneersTaxNo;

    private String auctioneersTel;

    private String carNumber;

    private String certNo;

    private String engineNo;

    private String importCertNo;

    private String inspectionNo;

    /**
     * Kept as text rather than a number, so no numeric format or range is enforced here; "1.5 t"
     * and "1500" are both accepted unchanged apart from trimming.
     */
    private String maxCapacity;

    private String organizationCode;

    private String productionArea;

    private String registrationNo;

    private String taxAuthCode;

    private String taxAuthName;

    private String taxPaidProof;

    /**
     * Text like the field above, so comparing or adding values needs parsing by the caller.
     */
    private String tonnage;

    /**
     * The only non-text field, and its setter does not trim or round, so its scale is kept exactly
     * as the caller built it.
     */
    private BigDecimal totalPrice;

    private String usedCarMarketAddress;

    private String usedCarMarketBankInfo;

    private String usedCarMarketName;

    private String usedCarMarketTaxNo;

    private String usedCarMarketTel;

    private String vehicleBrand;

    private String vehiclePlaceName;

    private String vehicleType;

    /**
     * Stored as any trimmed string; no length or character check is made here.
     */
    private String vin;

    public String getAuctioneersAddress() {
        return auctioneersAddress;
    }

    public void setAuctioneersAddress(String auctioneersAddress) {
        // Null stays null, and anything else is trimmed with String.trim, so "  ABC  " is stored
        // as "ABC" and a blank "   " becomes an empty string rather than null. Each text setter
        // below follows this same rule.
        this.auctioneersAddress = auctioneersAddress == null ? null : auctioneersAddress.trim();
    }

    public String getAuctioneersBankInfo() {
        return auctioneersBankInfo;
    }

    public void setAuctioneersBankInfo(String auctioneersBankInfo) {
        // Same trimming rule, so copies of the same value with stray spaces end up equal under
        // equals.
        this.auctioneersBankInfo = auctioneersBankInfo == null ? null : auctioneersBankInfo.trim();
    }

    public String getAuctioneersName() {
        return auctioneersName;
    }

    public void setAuctioneersName(String auctioneersName) {
        this.auctioneersName = auctioneersName == null ? null : auctioneersName.trim();
    }

    public String getAuctioneersTaxNo() {
        return auctioneersTaxNo;
    }

    public void setAuctioneersTaxNo(String auctioneersTaxNo) {
        this.auctioneersTaxNo = auctioneersTaxNo == null ? null : auctioneersTaxNo.trim();
    }

    public String getAuctioneersTel() {
        return auctioneersTel;
    }

    public void setAuctioneersTel(String auctioneersTel) {
        this.auctioneersTel = auctioneersTel == null ? null : auctioneersTel.trim();
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        // Trimmed like the others; inner spaces, as in "AB 123", are kept.
        this.carNumber = carNumber == null ? null : carNumber.trim();
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo == null ? null : certNo.trim();
    }

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo == null ? null : engineNo.trim();
    }

    public String getImportCertNo() {
        return importCertNo;
    }

    public void setImportCertNo(String importCertNo) {
        this.importCertNo = importCertNo == null ? null : importCertNo.trim();
    }

    public String getInspectionNo() {
        return inspectionNo;
    }

    public void setInspectionNo(String inspectionNo) {
        this.inspectionNo = inspectionNo == null ? null : inspectionNo.trim();
    }

    public String getMaxCapacity() {
        return maxCapacity;
    }

    public void setMaxCapacity(String maxCapacity) {
        this.maxCapacity = maxCapacity == null ? null : maxCapacity.trim();
    }

    public String getOrganizationCode() {
        return organizationCode;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode == null ? null : organizationCode.trim();
    }

    public String getProductionArea() {
        return productionArea;
    }

    public void setProductionArea(String productionArea) {
        this.productionArea = productionArea == null ? null : productionArea.trim();
    }

    public String getRegistrationNo() {
        return registrationNo;
    }

    public void setRegistrationNo(String registrationNo) {
        // Null is kept as null, so equals can still tell an unset value apart from an empty one.
        this.registrationNo = registrationNo == null ? null : registrationNo.trim();
    }

    public String getTaxAuthCode() {
        return taxAuthCode;
    }

    public void setTaxAuthCode(String taxAuthCode) {
        this.taxAuthCode = taxAuthCode == null ? null : taxAuthCode.trim();
    }

    public String getTaxAuthName() {
        return taxAuthName;
    }

    public void setTaxAuthName(String taxAuthName) {
        this.taxAuthName = taxAuthName == null ? null : taxAuthName.trim();
    }

    public String getTaxPaidProof() {
        return taxPaidProof;
    }

    public void setTaxPaidProof(String taxPaidProof) {
        this.taxPaidProof = taxPaidProof == null ? null : taxPaidProof.trim();
    }

    public String getTonnage() {
        return tonnage;
    }

    public void setTonnage(String tonnage) {
        // Only whitespace at the ends is removed, so "5 t" keeps its inner space and stays
        // distinct from "5t".
        this.tonnage = tonnage == null ? null : tonnage.trim();
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(BigDecimal totalPrice) {
        // Stored without trimming or rescaling, so new BigDecimal("10.0") and new
        // BigDecimal("10.00") stay different values for equals and hashCode.
        this.totalPrice = totalPrice;
    }

    public String getUsedCarMarketAddress() {
        return usedCarMarketAddress;
    }

    public void setUsedCarMarketAddress(String usedCarMarketAddress) {
        this.usedCarMarketAddress = usedCarMarketAddress == null ? null : usedCarMarketAddress.trim();
    }

    public String getUsedCarMarketBankInfo() {
        return usedCarMarketBankInfo;
    }

    public void setUsedCarMarketBankInfo(String usedCarMarketBankInfo) {
        this.usedCarMarketBankInfo = usedCarMarketBankInfo == null ? null : usedCarMarketBankInfo.trim();
    }

    public String getUsedCarMarketName() {
        return usedCarMarketName;
    }

    public void setUsedCarMarketName(String usedCarMarketName) {
        this.usedCarMarketName = usedCarMarketName == null ? null : usedCarMarketName.trim();
    }

    public String getUsedCarMarketTaxNo() {
        return usedCarMarketTaxNo;
    }

    public void setUsedCarMarketTaxNo(String usedCarMarketTaxNo) {
        this.usedCarMarketTaxNo = usedCarMarketTaxNo == null ? null : usedCarMarketTaxNo.trim();
    }

    public String getUsedCarMarketTel() {
        return usedCarMarketTel;
    }

    public void setUsedCarMarketTel(String usedCarMarketTel) {
        // Same trimming rule as the other text setters.
        this.usedCarMarketTel = usedCarMarketTel == null ? null : usedCarMarketTel.trim();
    }

    public String getVehicleBrand() {
        return vehicleBrand;
    }

    public void setVehicleBrand(String vehicleBrand) {
        this.vehicleBrand = vehicleBrand == null ? null : vehicleBrand.trim();
    }

    public String getVehiclePlaceName() {
        return vehiclePlaceName;
    }

    public void setVehiclePlaceName(String vehiclePlaceName) {
        this.vehiclePlaceName = vehiclePlaceName == null ? null : vehiclePlaceName.trim();
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType == null ? null : vehicleType.trim();
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        // Last of the trimming setters; a null argument clears the field.
        this.vin = vin == null ? null : vin.trim();
    }

    @Override
    public String toString() {
        // Builds a one-line dump of every field in declaration order, printing null for unset
        // ones, for logging and debugging.
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append(" [");
        // Calls the overridden hashCode, so the printed number is derived from the field values,
        // not from object identity, and two equal records print the same number.
        sb.append("Hash = ").append(hashCode());
        sb.append(", auctioneersAddress=").append(auctioneersAddress);
        sb.append(", auctioneersBankInfo=").append(auctioneersBankInfo);
        sb.append(", auctioneersName=").append(auctioneersName);
        sb.append(", auctioneersTaxNo=").append(auctioneersTaxNo);
        sb.append(", auctioneersTel=").append(auctioneersTel);
        sb.append(", carNumber=").append(carNumber);
        sb.append(", certNo=").append(certNo);
        sb.append(", engineNo=").append(engineNo);
        sb.append(", importCertNo=").append(importCertNo);
        sb.append(", inspectionNo=").append(inspectionNo);
        sb.append(", maxCapacity=").append(maxCapacity);
        sb.append(", organizationCode=").append(organizationCode);
        sb.append(", productionArea=").append(productionArea);
        sb.append(", registrationNo=").append(registrationNo);
        sb.append(", taxAuthCode=").append(taxAuthCode);
        sb.append(", taxAuthName=").append(taxAuthName);
        sb.append(", taxPaidProof=").append(taxPaidProof);
        sb.append(", tonnage=").append(tonnage);
        // Uses BigDecimal's own string form, which can show exponent notation: a value built from
        // "1E+3" prints as "1E+3", not "1000".
        sb.append(", totalPrice=").append(totalPrice);
        sb.append(", usedCarMarketAddress=").append(usedCarMarketAddress);
        sb.append(", usedCarMarketBankInfo=").append(usedCarMarketBankInfo);
        sb.append(", usedCarMarketName=").append(usedCarMarketName);
        sb.append(", usedCarMarketTaxNo=").append(usedCarMarketTaxNo);
        sb.append(", usedCarMarketTel=").append(usedCarMarketTel);
        sb.append(", vehicleBrand=").append(vehicleBrand);
        sb.append(", vehiclePlaceName=").append(vehiclePlaceName);
        sb.append(", vehicleType=").append(vehicleType);
        // Printed as stored, already trimmed by its setter.
        sb.append(", vin=").append(vin);
        sb.append("]");
        return sb.toString();
    }

    @Override
    public boolean equals(Object that) {
        // Identity shortcut that skips all the field comparisons when both references are the same
        // object.
        if (this == that) {
            return true;
        }
        if (that == null) {
            return false;
        }
        // Requires the exact same runtime class, so an instance of a subclass never equals a plain
        // instance even when every field matches.
        if (getClass() != that.getClass()) {
            return false;
        }
        PimInvoiceSpreadEntity other = (PimInvoiceSpreadEntity) that;
        // Each clause treats two nulls as equal and otherwise defers to the value's own equals,
        // and the chain stops at the first mismatch. The id comes from BaseEntity through getId.
        // Because BigDecimal.equals compares scale too, a totalPrice of 10.0 and one of 10.00 make
        // the records unequal. Text compares case-sensitively, so "abc" and "ABC" differ.
        return (this.getId() == null ? other.getId() == null : this.getId().equals(other.getId()))
                && (this.getAuctioneersAddress() == null ? other.getAuctioneersAddress() == null : this.getAuctioneersAddress().equals(other.getAuctioneersAddress()))
                && (this.getAuctioneersBankInfo() == null ? other.getAuctioneersBankInfo() == null : this.getAuctioneersBankInfo().equals(other.getAuctioneersBankInfo()))
                && (this.getAuctioneersName() == null ? other.getAuctioneersName() == null : this.getAuctioneersName().equals(other.getAuctioneersName()))
                && (this.getAuctioneersTaxNo() == null ? other.getAuctioneersTaxNo() == null : this.getAuctioneersTaxNo().equals(other.getAuctioneersTaxNo()))
                && (this.getAuctioneersTel() == null ? other.getAuctioneersTel() == null : this.getAuctioneersTel().equals(other.getAuctioneersTel()))
                && (this.getCarNumber() == null ? other.getCarNumber() == null : this.getCarNumber().equals(other.getCarNumber()))
                && (this.getCertNo() == null ? other.getCertNo() == null : this.getCertNo().equals(other.getCertNo()))
                && (this.getEngineNo() == null ? other.getEngineNo() == null : this.getEngineNo().equals(other.getEngineNo()))
                && (this.getImportCertNo() == null ? other.getImportCertNo() == null : this.getImportCertNo().equals(other.getImportCertNo()))
                && (this.getInspectionNo() == null ? other.getInspectionNo() == null : this.getInspectionNo().equals(other.getInspectionNo()))
                && (this.getMaxCapacity() == null ? other.getMaxCapacity() == null : this.getMaxCapacity().equals(other.getMaxCapacity()))
                && (this.getOrganizationCode() == null ? other.getOrganizationCode() == null : this.getOrganizationCode().equals(other.getOrganizationCode()))
                && (this.getProductionArea() == null ? other.getProductionArea() == null : this.getProductionArea().equals(other.getProductionArea()))
                && (this.getRegistrationNo() == null ? other.getRegistrationNo() == null : this.getRegistrationNo().equals(other.getRegistrationNo()))
                && (this.getTaxAuthCode() == null ? other.getTaxAuthCode() == null : this.getTaxAuthCode().equals(other.getTaxAuthCode()))
                && (this.getTaxAuthName() == null ? other.getTaxAuthName() == null : this.getTaxAuthName().equals(other.getTaxAuthName()))
                && (this.getTaxPaidProof() == null ? other.getTaxPaidProof() == null : this.getTaxPaidProof().equals(other.getTaxPaidProof()))
                && (this.getTonnage() == null ? other.getTonnage() == null : this.getTonnage().equals(other.getTonnage()))
                && (this.getTotalPrice() == null ? other.getTotalPrice() == null : this.getTotalPrice().equals(other.getTotalPrice()))
                && (this.getUsedCarMarketAddress() == null ? other.getUsedCarMarketAddress() == null : this.getUsedCarMarketAddress().equals(other.getUsedCarMarketAddress()))
                && (this.getUsedCarMarketBankInfo() == null ? other.getUsedCarMarketBankInfo() == null : this.getUsedCarMarketBankInfo().equals(other.getUsedCarMarketBankInfo()))
                && (this.getUsedCarMarketName() == null ? other.getUsedCarMarketName() == null : this.getUsedCarMarketName().equals(other.getUsedCarMarketName()))
                && (this.getUsedCarMarketTaxNo() == null ? other.getUsedCarMarketTaxNo() == null : this.getUsedCarMarketTaxNo().equals(other.getUsedCarMarketTaxNo()))
                && (this.getUsedCarMarketTel() == null ? other.getUsedCarMarketTel() == null : this.getUsedCarMarketTel().equals(other.getUsedCarMarketTel()))
                && (this.getVehicleBrand() == null ? other.getVehicleBrand() == null : this.getVehicleBrand().equals(other.getVehicleBrand()))
                && (this.getVehiclePlaceName() == null ? other.getVehiclePlaceName() == null : this.getVehiclePlaceName().equals(other.getVehiclePlaceName()))
                && (this.getVehicleType() == null ? other.getVehicleType() == null : this.getVehicleType().equals(other.getVehicleType()))
                && (this.getVin() == null ? other.getVin() == null : this.getVin().equals(other.getVin()));
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier fold over the same values equals compares and in the same order,
        // so equal records always get equal hashes. Int overflow wraps silently, which is harmless
        // for a hash.
        final int prime = 31;
        // Seed of 1. With a null id the first step gives 31 * 1 + 0 = 31, and a null
        // auctioneersAddress then gives 31 * 31 + 0 = 961.
        int result = 1;
        // A null id adds 0. Changing the id or any field later changes the hash, so an instance
        // should not be changed while it is a key in a hash-based set or map.
        result = prime * result + ((getId() == null) ? 0 : getId().hashCode());
        result = prime * result + ((getAuctioneersAddress() == null) ? 0 : getAuctioneersAddress().hashCode());
        result = prime * result + ((getAuctioneersBankInfo() == null) ? 0 : getAuctioneersBankInfo().hashCode());
        result = prime * result + ((getAuctioneersName() == null) ? 0 : getAuctioneersName().hashCode());
        result = prime * result + ((getAuctioneersTaxNo() == null) ? 0 : getAuctioneersTaxNo().hashCode());
        result = prime * result + ((getAuctioneersTel() == null) ? 0 : getAuctioneersTel().hashCode());
        result = prime * result + ((getCarNumber() == null) ? 0 : getCarNumber().hashCode());
        result = prime * result + ((getCertNo() == null) ? 0 : getCertNo().hashCode());
        result = prime * result + ((getEngineNo() == null) ? 0 : getEngineNo().hashCode());
        result = prime * result + ((getImportCertNo() == null) ? 0 : getImportCertNo().hashCode());
        result = prime * result + ((getInspectionNo() == null) ? 0 : getInspectionNo().hashCode());
        result = prime * result + ((getMaxCapacity() == null) ? 0 : getMaxCapacity().hashCode());
        result = prime * result + ((getOrganizationCode() == null) ? 0 : getOrganizationCode().hashCode());
        result = prime * result + ((getProductionArea() == null) ? 0 : getProductionArea().hashCode());
        result = prime * result + ((getRegistrationNo() == null) ? 0 : getRegistrationNo().hashCode());
        result = prime * result + ((getTaxAuthCode() == null) ? 0 : getTaxAuthCode().hashCode());
        result = prime * result + ((getTaxAuthName() == null) ? 0 : getTaxAuthName().hashCode());
        result = prime * result + ((getTaxPaidProof() == null) ? 0 : getTaxPaidProof().hashCode());
        result = prime * result + ((getTonnage() == null) ? 0 : getTonnage().hashCode());
        // BigDecimal.hashCode also depends on scale, which keeps it in line with equals: 10.0 and
        // 10.00 usually hash differently.
        result = prime * result + ((getTotalPrice() == null) ? 0 : getTotalPrice().hashCode());
        result = prime * result + ((getUsedCarMarketAddress() == null) ? 0 : getUsedCarMarketAddress().hashCode());
        result = prime * result + ((getUsedCarMarketBankInfo() == null) ? 0 : getUsedCarMarketBankInfo().hashCode());
        result = prime * result + ((getUsedCarMarketName() == null) ? 0 : getUsedCarMarketName().hashCode());
        result = prime * result + ((getUsedCarMarketTaxNo() == null) ? 0 : getUsedCarMarketTaxNo().hashCode());
        result = prime * result + ((getUsedCarMarketTel() == null) ? 0 : getUsedCarMarketTel().hashCode());
        result = prime * result + ((getVehicleBrand() == null) ? 0 : getVehicleBrand().hashCode());
        result = prime * result + ((getVehiclePlaceName() == null) ? 0 : getVehiclePlaceName().hashCode());
        result = prime * result + ((getVehicleType() == null) ? 0 : getVehicleType().hashCode());
        // Last fold step. The field order here matters for the value produced but not for whether
        // it agrees with equals.
        result = prime * result + ((getVin() == null) ? 0 : getVin().hashCode());
        return result;
    }
}
