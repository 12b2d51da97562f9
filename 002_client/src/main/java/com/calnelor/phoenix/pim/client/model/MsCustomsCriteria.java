/*
 * Holds the filter criteria for querying customs declaration records, as the class annotation
 * describes. Every field is a nullable string that Jackson writes under the key of the same name,
 * and with NON_NULL any unset filter drops out of the JSON. Declare date and total amount are each
 * split into a min and a max bound. Fluent methods return this for chaining, the getters and
 * setters serve Jackson, and equals, hashCode and toString cover all nine fields.
 */
package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * 报关单信息查询条件
 */
@ApiModel(description = "报关单信息查询条件")
@JsonInclude(JsonInclude.Include.NON_NULL)


public class MsCustomsCriteria {

    @JsonProperty("customsCode")
    private String customsCode = null;

    @JsonProperty("minDeclareDate")
    private String minDeclareDate = null;

    @JsonProperty("maxDeclareDate")
    private String maxDeclareDate = null;

    @JsonProperty("sendName")
    private String sendName = null;

    @JsonProperty("exportPort")
    private String exportPort = null;

    @JsonProperty("minTotalAmount")
    private String minTotalAmount = null;

    @JsonProperty("maxTotalAmount")
    private String maxTotalAmount = null;

    @JsonProperty("deliveryNo")
    private String deliveryNo = null;

    @JsonProperty("contractNo")
    private String contractNo = null;

    @JsonIgnore
    public MsCustomsCriteria customsCode(String customsCode) {
        this.customsCode = customsCode;
        return this;
    }

    

    @ApiModelProperty("海关编号")
    public String getCustomsCode() {
        return customsCode;
    }

    public void setCustomsCode(String customsCode) {
        this.customsCode = customsCode;
    }

    @JsonIgnore
    public MsCustomsCriteria minDeclareDate(String minDeclareDate) {
        this.minDeclareDate = minDeclareDate;
        return this;
    }

    

    @ApiModelProperty("申报日期(小)")
    public String getMinDeclareDate() {
        return minDeclareDate;
    }

    public void setMinDeclareDate(String minDeclareDate) {
        this.minDeclareDate = minDeclareDate;
    }

    @JsonIgnore
    public MsCustomsCriteria maxDeclareDate(String maxDeclareDate) {
        this.maxDeclareDate = maxDeclareDate;
        return this;
    }

    

    @ApiModelProperty("申报日期(大)")
    public String getMaxDeclareDate() {
        return maxDeclareDate;
    }

    public void setMaxDeclareDate(String maxDeclareDate) {
        this.maxDeclareDate = maxDeclareDate;
    }

    @JsonIgnore
    public MsCustomsCriteria sendName(String sendName) {
        this.sendName = sendName;
        return this;
    }

    

    @ApiModelProperty("境内发货人")
    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    @JsonIgnore
    public MsCustomsCriteria exportPort(String exportPort) {
        this.exportPort = exportPort;
        return this;
    }

    

    @ApiModelProperty("出境关别")
    public String getExportPort() {
        return exportPort;
    }

    public void setExportPort(String exportPort) {
        this.exportPort = exportPort;
    }

    @JsonIgnore
    public MsCustomsCriteria minTotalAmount(String minTotalAmount) {
        this.minTotalAmount = minTotalAmount;
        return this;
    }

    

    @ApiModelProperty("总价(小)")
    public String getMinTotalAmount() {
        return minTotalAmount;
    }

    public void setMinTotalAmount(String minTotalAmount) {
        this.minTotalAmount = minTotalAmount;
    }

    @JsonIgnore
    public MsCustomsCriteria maxTotalAmount(String maxTotalAmount) {
        this.maxTotalAmount = maxTotalAmount;
        return this;
    }

    

    @ApiModelProperty("总价(大)")
    public String getMaxTotalAmount() {
        return maxTotalAmount;
    }

    public void setMaxTotalAmount(String maxTotalAmount) {
        this.maxTotalAmount = maxTotalAmount;
    }

    @JsonIgnore
    public MsCustomsCriteria deliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
        return this;
    }

    

    @ApiModelProperty("提运单号")
    public String getDeliveryNo() {
        return deliveryNo;
    }

    public void setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
    }

    @JsonIgnore
    public MsCustomsCriteria contractNo(String contractNo) {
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
        MsCustomsCriteria customsCriteria = (MsCustomsCriteria) o;
        // Compares all nine fields with Objects.equals, so two nulls in the same field count as
        // equal.
        return Objects.equals(this.customsCode, customsCriteria.customsCode) &&
                Objects.equals(this.minDeclareDate, customsCriteria.minDeclareDate) &&
                Objects.equals(this.maxDeclareDate, customsCriteria.maxDeclareDate) &&
                Objects.equals(this.sendName, customsCriteria.sendName) &&
                Objects.equals(this.exportPort, customsCriteria.exportPort) &&
                Objects.equals(this.minTotalAmount, customsCriteria.minTotalAmount) &&
                Objects.equals(this.maxTotalAmount, customsCriteria.maxTotalAmount) &&
                Objects.equals(this.deliveryNo, customsCriteria.deliveryNo) &&
                Objects.equals(this.contractNo, customsCriteria.contractNo);
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields as equals, so equal criteria yield equal hashes.
        return Objects.hash(customsCode, minDeclareDate, maxDeclareDate, sendName, exportPort, minTotalAmount, maxTotalAmount, deliveryNo, contractNo);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class MsCustomsCriteria {\n");
        
        // Each field is printed on its own line, including null ones, so the text form always
        // lists all nine labels.
        sb.append("    customsCode: ").append(toIndentedString(customsCode)).append("\n");
        sb.append("    minDeclareDate: ").append(toIndentedString(minDeclareDate)).append("\n");
        sb.append("    maxDeclareDate: ").append(toIndentedString(maxDeclareDate)).append("\n");
        sb.append("    sendName: ").append(toIndentedString(sendName)).append("\n");
        sb.append("    exportPort: ").append(toIndentedString(exportPort)).append("\n");
        sb.append("    minTotalAmount: ").append(toIndentedString(minTotalAmount)).append("\n");
        sb.append("    maxTotalAmount: ").append(toIndentedString(maxTotalAmount)).append("\n");
        sb.append("    deliveryNo: ").append(toIndentedString(deliveryNo)).append("\n");
        sb.append("    contractNo: ").append(toIndentedString(contractNo)).append("\n");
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
        // A multi-line value gets four spaces inserted after each newline, so it lines up under
        // its field label.
        return o.toString().replace("\n", "\n    ");
    }

}
