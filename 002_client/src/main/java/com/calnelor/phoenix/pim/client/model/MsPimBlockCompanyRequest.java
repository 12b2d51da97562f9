/*
 * Jackson-mapped request body holding a tenant, company tax number, name and block reason, plus
 * optional paging values; Lombok supplies accessors, equals, hashCode and toString.
 */
package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * Any field left null is dropped from the serialized JSON rather than sent as null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class MsPimBlockCompanyRequest {
    @JsonProperty("tenantId")
    private Long tenantId;
    @JsonProperty("companyTaxNo")
    private String companyTaxNo;
    @JsonProperty("companyName")
    private String companyName;
    @JsonProperty("blockReason")
    private String blockReason;
    /**
     * Both paging fields start null, so they are omitted from the JSON unless a caller sets them.
     */
    @JsonProperty("pageIndex")
    private Integer pageIndex = null;
    @JsonProperty("pageRowCount")
    private Integer pageRowCount = null;


}
