/*
 * Request body for exporting bills, carrying a list of bill ids and a query object that Jackson
 * writes under "billIds" and "billQueryParam". Fluent methods return this so a caller can chain
 * them, while the plain getters and setters serve Jackson. equals, hashCode and toString each
 * cover both fields.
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
 * 业务单列表查询请求
 */
@ApiModel(description = "业务单列表查询请求")
@JsonInclude(JsonInclude.Include.NON_NULL)


public class MsBillsExportRequest {

    @JsonProperty("billIds")
    private List<Long> billIds = new ArrayList<>();

    @JsonProperty("billQueryParam")
    private MsListBillsInfoRequest billQueryParam = null;

    @JsonIgnore
    public MsBillsExportRequest billIds(List<Long> billIds) {
        this.billIds = billIds;
        return this;
    }

    /**
     * Appends to whatever list is current, so the add fails if a caller has replaced it with null
     * or with an immutable list.
     */
    public MsBillsExportRequest addBillIdsItem(Long billIdsItem) {
        this.billIds.add(billIdsItem);
        return this;
    }

    
    @ApiModelProperty("单据id集合")
    public List<Long> getBillIds() {
        return billIds;
    }

    public void setBillIds(List<Long> billIds) {
        this.billIds = billIds;
    }

    @JsonIgnore
    public MsBillsExportRequest billQueryParam(MsListBillsInfoRequest billQueryParam) {
        this.billQueryParam = billQueryParam;
        return this;
    }

    

    @ApiModelProperty("单据查询条件")
    public MsListBillsInfoRequest getBillQueryParam() {
        return billQueryParam;
    }

    public void setBillQueryParam(MsListBillsInfoRequest billQueryParam) {
        this.billQueryParam = billQueryParam;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof means an instance of a subclass is not
        // equal to an instance of this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MsBillsExportRequest billsExportRequest = (MsBillsExportRequest) o;
        return Objects.equals(this.billIds, billsExportRequest.billIds) &&
                Objects.equals(this.billQueryParam, billsExportRequest.billQueryParam);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal requests hash alike.
        return Objects.hash(billIds, billQueryParam);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class MsBillsExportRequest {\n");
        
        sb.append("    billIds: ").append(toIndentedString(billIds)).append("\n");
        sb.append("    billQueryParam: ").append(toIndentedString(billQueryParam)).append("\n");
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
        // A nested multi-line value such as "class X {\n    a: 1\n}" gets four more spaces after
        // each newline. This keeps its inner lines aligned under the field label.
        return o.toString().replace("\n", "\n    ");
    }

}
