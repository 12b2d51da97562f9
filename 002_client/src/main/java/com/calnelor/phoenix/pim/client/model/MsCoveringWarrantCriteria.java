/*
 * Holds the filter and sort criteria for a query over payment-book records, as the class
 * annotation describes. Jackson maps each field to the JSON key of the same name, and NON_NULL
 * drops any field that is still null, so unset filters are absent from the request. Scalar fields
 * default to null and the two lists to empty ArrayLists, so by default list filters are written as
 * []. Fluent methods return this for chaining, the add*Item methods append to the current list,
 * and equals, hashCode and toString cover all twelve fields.
 */
package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 缴款书信息查询条件
 */
@ApiModel(description = "缴款书信息查询条件")
@JsonInclude(JsonInclude.Include.NON_NULL)

public class MsCoveringWarrantCriteria {

    @JsonProperty("customName")
    private String customName = null;

    @JsonProperty("payeeSubject")
    private List<String> payeeSubject = new ArrayList<>();

    @JsonProperty("payerName")
    private String payerName = null;

    @JsonProperty("taxBillNo")
    private String taxBillNo = null;

    @JsonProperty("issuingDate")
    private String issuingDate = null;

    @JsonProperty("minTaxAmount")
    private String minTaxAmount = null;

    @JsonProperty("pickLoadCode")
    private String pickLoadCode = null;

    @JsonProperty("contractNo")
    private String contractNo = null;

    @JsonProperty("auditStatus")
    private Integer auditStatus = null;

    @JsonProperty("maxTaxAmount")
    private String maxTaxAmount = null;

    @JsonProperty("chargeUpStatus")
    private Integer chargeUpStatus = null;

    @JsonProperty("orderSort")
    private List<String> orderSort = new ArrayList<>();

    @JsonIgnore
    public MsCoveringWarrantCriteria customName(String customName) {
        this.customName = customName;
        return this;
    }

    
    @ApiModelProperty("进口口岸名称")
    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    @JsonIgnore
    public MsCoveringWarrantCriteria payeeSubject(List<String> payeeSubject) {
        this.payeeSubject = payeeSubject;
        return this;
    }

    /**
     * Appends to the current list, so it fails if the list has been replaced by null or by an
     * immutable list.
     */
    public MsCoveringWarrantCriteria addPayeeSubjectItem(String payeeSubjectItem) {
        this.payeeSubject.add(payeeSubjectItem);
        return this;
    }

    
    @ApiModelProperty("缴款书类型")
    public List<String> getPayeeSubject() {
        return payeeSubject;
    }

    public void setPayeeSubject(List<String> payeeSubject) {
        this.payeeSubject = payeeSubject;
    }

    @JsonIgnore
    public MsCoveringWarrantCriteria payerName(String payerName) {
        this.payerName = payerName;
        return this;
    }

    

    @ApiModelProperty("缴款单位名称")
    public String getPayerName() {
        return payerName;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    @JsonIgnore
    public MsCoveringWarrantCriteria taxBillNo(String taxBillNo) {
        this.taxBillNo = taxBillNo;
        return this;
    }

    

    @ApiModelProperty("专用缴款书号码")
    public String getTaxBillNo() {
        return taxBillNo;
    }

    public void setTaxBillNo(String taxBillNo) {
        this.taxBillNo = taxBillNo;
    }

    @JsonIgnore
    public MsCoveringWarrantCriteria issuingDate(String issuingDate) {
        this.issuingDate = issuingDate;
        return this;
    }

    

    @ApiModelProperty("填发日期")
    public String getIssuingDate() {
        return issuingDate;
    }

    public void setIssuingDate(String issuingDate) {
        this.issuingDate = issuingDate;
    }

    @JsonIgnore
    public MsCoveringWarrantCriteria minTaxAmount(String minTaxAmount) {
        this.minTaxAmount = minTaxAmount;
        return this;
    }

    

    @ApiModelProperty("税款金额（小）")
    public String getMinTaxAmount() {
        return minTaxAmount;
    }

    public void setMinTaxAmount(String minTaxAmount) {
        this.minTaxAmount = minTaxAmount;
    }

    @JsonIgnore
    public MsCoveringWarrantCriteria pickLoadCode(String pickLoadCode) {
        this.pickLoadCode = pickLoadCode;
        return this;
    }

    

    @ApiModelProperty("提运单号")
    public String getPickLoadCode() {
        return pickLoadCode;
    }

    public void setPickLoadCode(String pickLoadCode) {
        this.pickLoadCode = pickLoadCode;
    }

    @JsonIgnore
    public MsCoveringWarrantCriteria contractNo(String contractNo) {
        this.contractNo = contractNo;
        return this;
    }

    

    @ApiModelProperty("合同号")
    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    @JsonIgnore
    public MsCoveringWarrantCriteria auditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
        return this;
    }

    

    /**
     * 稽核状态 1、未稽核 2、相符 3、不符 4、滞留 5、重号 6、缺连 7、无需稽核
     *
     * @return auditStatus
     **/
    @ApiModelProperty("稽核状态 1、未稽核 2、相符 3、不符 4、滞留 5、重号 6、缺连 7、无需稽核")
    public Integer getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    @JsonIgnore
    public MsCoveringWarrantCriteria maxTaxAmount(String maxTaxAmount) {
        this.maxTaxAmount = maxTaxAmount;
        return this;
    }

    

    @ApiModelProperty("税款金额（大）")
    public String getMaxTaxAmount() {
        return maxTaxAmount;
    }

    public void setMaxTaxAmount(String maxTaxAmount) {
        this.maxTaxAmount = maxTaxAmount;
    }

    @JsonIgnore
    public MsCoveringWarrantCriteria chargeUpStatus(Integer chargeUpStatus) {
        this.chargeUpStatus = chargeUpStatus;
        return this;
    }

    

    @ApiModelProperty("1、全部 2、等待业务处理 3、无需业务处理 4、业务处理完毕")
    public Integer getChargeUpStatus() {
        return chargeUpStatus;
    }

    public void setChargeUpStatus(Integer chargeUpStatus) {
        this.chargeUpStatus = chargeUpStatus;
    }

    @JsonIgnore
    public MsCoveringWarrantCriteria orderSort(List<String> orderSort) {
        this.orderSort = orderSort;
        return this;
    }

    /**
     * Each call adds one direction at the end, so the call order fixes which sort key each entry
     * pairs with.
     */
    public MsCoveringWarrantCriteria addOrderSortItem(String orderSortItem) {
        this.orderSort.add(orderSortItem);
        return this;
    }

    
    @ApiModelProperty("排序方式  asc-升序  desc-降序  和orders对应")
    public List<String> getOrderSort() {
        return orderSort;
    }

    public void setOrderSort(List<String> orderSort) {
        this.orderSort = orderSort;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass means an instance of a subclass is not equal to an instance of this
        // class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MsCoveringWarrantCriteria coveringWarrantCriteria = (MsCoveringWarrantCriteria) o;
        // Compares all twelve fields with null-safe Objects.equals. Lists compare element by
        // element in order, so the same sort entries in a different order make two criteria
        // unequal.
        return Objects.equals(this.customName, coveringWarrantCriteria.customName) &&
                Objects.equals(this.payeeSubject, coveringWarrantCriteria.payeeSubject) &&
                Objects.equals(this.payerName, coveringWarrantCriteria.payerName) &&
                Objects.equals(this.taxBillNo, coveringWarrantCriteria.taxBillNo) &&
                Objects.equals(this.issuingDate, coveringWarrantCriteria.issuingDate) &&
                Objects.equals(this.minTaxAmount, coveringWarrantCriteria.minTaxAmount) &&
                Objects.equals(this.pickLoadCode, coveringWarrantCriteria.pickLoadCode) &&
                Objects.equals(this.contractNo, coveringWarrantCriteria.contractNo) &&
                Objects.equals(this.auditStatus, coveringWarrantCriteria.auditStatus) &&
                Objects.equals(this.maxTaxAmount, coveringWarrantCriteria.maxTaxAmount) &&
                Objects.equals(this.chargeUpStatus, coveringWarrantCriteria.chargeUpStatus) &&
                Objects.equals(this.orderSort, coveringWarrantCriteria.orderSort);
    }

    @Override
    public int hashCode() {
        // Hashes the same twelve fields as equals, so equal criteria give equal hashes.
        return Objects.hash(customName, payeeSubject, payerName, taxBillNo, issuingDate, minTaxAmount, pickLoadCode, contractNo, auditStatus, maxTaxAmount, chargeUpStatus, orderSort);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class MsCoveringWarrantCriteria {\n");
        
        // Every field gets its own line even when null, printed as the word null, so the output
        // always shows all twelve labels.
        sb.append("    customName: ").append(toIndentedString(customName)).append("\n");
        sb.append("    payeeSubject: ").append(toIndentedString(payeeSubject)).append("\n");
        sb.append("    payerName: ").append(toIndentedString(payerName)).append("\n");
        sb.append("    taxBillNo: ").append(toIndentedString(taxBillNo)).append("\n");
        sb.append("    issuingDate: ").append(toIndentedString(issuingDate)).append("\n");
        sb.append("    minTaxAmount: ").append(toIndentedString(minTaxAmount)).append("\n");
        sb.append("    pickLoadCode: ").append(toIndentedString(pickLoadCode)).append("\n");
        sb.append("    contractNo: ").append(toIndentedString(contractNo)).append("\n");
        sb.append("    auditStatus: ").append(toIndentedString(auditStatus)).append("\n");
        sb.append("    maxTaxAmount: ").append(toIndentedString(maxTaxAmount)).append("\n");
        sb.append("    chargeUpStatus: ").append(toIndentedString(chargeUpStatus)).append("\n");
        sb.append("    orderSort: ").append(toIndentedString(orderSort)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // Multi-line values gain four spaces after each newline; e.g. "a\nb" prints as "a\n    b"
        // under its label.
        return o.toString().replace("\n", "\n    ");
    }

}
