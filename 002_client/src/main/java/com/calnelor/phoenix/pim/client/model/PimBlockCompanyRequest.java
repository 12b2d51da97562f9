/*
 * Carries a company's tax number, name and reason plus limit and offset paging values as a JSON
 * body; Lombok supplies accessors, and Jackson leaves out any field still null.
 */
package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PimBlockCompanyRequest {

    /**
     * 公司纳税人识别号
     */
    @JsonProperty("companyTaxNo")
    private String companyTaxNo;

    /**
     * 公司名称
     */
    @JsonProperty("companyName")
    private String companyName;

    /**
     *原因
     */
    @JsonProperty("blockReason")
    private String blockReason;

    /**
     * limitNum
     */
    @JsonProperty("limit")
    private Integer limit;

    /**
     * offset
     */
    @JsonProperty("offset")
    private Integer offset;

    /**
     * Explicit no-argument constructor lets Jackson create an instance before setting fields.
     */
    public PimBlockCompanyRequest() {}
}
