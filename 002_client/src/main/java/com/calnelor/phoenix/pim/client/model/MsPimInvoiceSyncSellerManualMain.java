package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 销方手工回填同步发票主信息 (字段同销方直连, 另有验真状态)
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsPimInvoiceSyncSellerManualMain extends MsPimInvoiceSyncSellerDirectMain {

    /**
     * 验真状态
     */
    private Integer veriStatus;
}
