package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 销方抽取同步发票主信息 (字段同销方直连)
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsPimInvoiceSyncSellerExtractMain extends MsPimInvoiceSyncSellerDirectMain {
}
