/*
 * Feign client for the purchase configuration field endpoints at pim.client.purconfig.url. It
 * covers common codes, export templates for a series and a tenant's custom extension fields.
 */
package com.calnelor.phoenix.pim.client;

import com.calnelor.purconfig.client.model.fieldConfig.CommonCodeDTO;
import com.calnelor.purconfig.client.model.fieldConfig.CustomExportDTO;
import com.calnelor.purconfig.client.model.fieldConfig.FieldConfigCommonDTO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 采购配置：字段配置开放接口
 */
@FeignClient(name = "purconfig-field-open", url = "${pim.client.purconfig.url}")
public interface PurconfigFieldOpenClient {

    /**
     * 按分组代码（及代码）查询通用代码
     */
    @PostMapping("/purconfig/v1/common-code/list")
    List<CommonCodeDTO> getCommonCode(@RequestBody CommonCodeDTO request);

    /**
     * A GET with seriesNo as a query parameter. The template entries it returns are the same
     * CustomExportDTO type that InvoiceExportBean carries.
     */
    @GetMapping("/purconfig/v1/export-template")
    List<CustomExportDTO> getExportTemplate(@RequestParam("seriesNo") Long seriesNo);

    /**
     * A GET with tenantId as a query parameter, returning that tenant's extension field configs.
     */
    @GetMapping("/purconfig/v1/custom-ext-field")
    List<FieldConfigCommonDTO> getCustomExtFieldConfig(@RequestParam("tenantId") Long tenantId);
}
