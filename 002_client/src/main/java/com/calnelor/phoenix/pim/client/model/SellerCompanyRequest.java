/*
 * Request for looking up seller companies by tenant and company name, with optional paging through
 * a start page index and a row count per page.
 */
package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Null fields are left out of the JSON, so paging is only sent when set; fields not set through
 * the builder stay null.
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
@Builder
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SellerCompanyRequest {

    /**
     * 租户Id
     */
    @JsonProperty("tenantId")
    private Long tenantId;

    /**
     * 公司名称
     */
    @JsonProperty("companyName")
    private String companyName;

    /**
     * 起始页索引值
     */
    @JsonProperty("pageIndex")
    private Integer pageIndex = null;

    /**
     * 每页条数
     */
    @JsonProperty("pageRowCount")
    private Integer pageRowCount = null;

}
