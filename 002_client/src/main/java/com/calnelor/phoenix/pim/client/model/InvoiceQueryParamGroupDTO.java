package com.calnelor.phoenix.pim.client.model;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 发票查询参数组
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class InvoiceQueryParamGroupDTO {

    /**
     * 查询参数
     */
    @Builder.Default
    private List<InvoiceQueryParamDTO> params = new ArrayList<>();
}
