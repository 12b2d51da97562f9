/*
 * A request body that asks for the deduction month of a set of tax bills to be updated, carrying
 * the month, the tax bill numbers and a group ID. Jackson serializes it and leaves out null
 * fields. Each fluent method sets one field and returns this, so calls can be chained. JsonIgnore
 * keeps Jackson from reading those methods as properties. equals, hashCode and toString all use
 * the same three fields.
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

@ApiModel(description = "更新缴款书抵扣月份")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsDeductionMonthRequest {
    @JsonProperty("deductionMonth")
    private String deductionMonth = null;

    @JsonProperty("taxBillNos")
    private List<String> taxBillNos = new ArrayList<String>();

    @JsonProperty("groupId")
    private Long groupId = null;

    @JsonIgnore
    public MsDeductionMonthRequest deductionMonth(String deductionMonth) {
        this.deductionMonth = deductionMonth;
        return this;
    }

    /**
     * 抵扣月份(202006)
     *
     * @return deductionMonth
     */
    @ApiModelProperty("抵扣月份(202006)")
    public String getDeductionMonth() {
        return deductionMonth;
    }

    public void setDeductionMonth(String deductionMonth) {
        this.deductionMonth = deductionMonth;
    }

    @JsonIgnore
    public MsDeductionMonthRequest taxBillNos(List<String> taxBillNos) {
        // Replaces the list reference itself; after a null here, addTaxBillNosItem throws
        // NullPointerException.
        this.taxBillNos = taxBillNos;
        return this;
    }

    /**
     * Appends to whatever list is currently held, including one the caller passed in.
     */
    public MsDeductionMonthRequest addTaxBillNosItem(String taxBillNosItem) {
        this.taxBillNos.add(taxBillNosItem);
        return this;
    }

    /**
     * 缴款书编号集合
     *
     * @return taxBillNos
     */
    @ApiModelProperty("缴款书编号集合")
    public List<String> getTaxBillNos() {
        // Returns the stored list itself, so a caller's changes to it change this request.
        return taxBillNos;
    }

    public void setTaxBillNos(List<String> taxBillNos) {
        this.taxBillNos = taxBillNos;
    }

    @JsonIgnore
    public MsDeductionMonthRequest groupId(Long groupId) {
        this.groupId = groupId;
        return this;
    }

    /**
     * 用户所属集团ID
     *
     * @return groupId
     */
    @ApiModelProperty("用户所属集团ID")
    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass means a subclass instance never equals a plain instance, even with
        // equal fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MsDeductionMonthRequest deductionMonthRequest = (MsDeductionMonthRequest) o;
        // List equality depends on order, so ["A","B"] and ["B","A"] make the requests unequal.
        return Objects.equals(this.deductionMonth, deductionMonthRequest.deductionMonth) &&
                Objects.equals(this.taxBillNos, deductionMonthRequest.taxBillNos) &&
                Objects.equals(this.groupId, deductionMonthRequest.groupId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(deductionMonth, taxBillNos, groupId);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class MsDeductionMonthRequest {\n");

        sb.append("    deductionMonth: ").append(toIndentedString(deductionMonth)).append("\n");
        sb.append("    taxBillNos: ").append(toIndentedString(taxBillNos)).append("\n");
        sb.append("    groupId: ").append(toIndentedString(groupId)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        // Indents nested lines so they line up under the field; "a\nb" becomes "a\n    b".
        return o.toString().replace("\n", "\n    ");
    }

}
