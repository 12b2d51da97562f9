package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * 租户下公司请求接口DTO
 */
@JsonInclude(Include.NON_NULL)
@Data
public class CompanyRequest {
	/**
	 * 租户id
	 */
	@JsonProperty("tenantId")
	private Long tenantId;
	
	/**
	 * 公司名称
	 */
	@JsonProperty("companyName")
	private String companyName;
	
	/**
	 * 页码
	 */
	@JsonProperty("pageIndex")
	private Integer pageIndex = null;
	
	/**
	 * 页大小
	 */
	@JsonProperty("pageRowCount")
	private Integer pageRowCount = null;
}
