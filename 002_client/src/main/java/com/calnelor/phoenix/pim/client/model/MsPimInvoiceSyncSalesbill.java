package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

/**
 * 发票同步销货单
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsPimInvoiceSyncSalesbill {
    /**
     * 销货单主信息
     */
    private SalesBillMain salesBillMain;

    /**
     * 销货单主信息
     */
    @Data
    public static class SalesBillMain {
        /**
         * 销货单ID
         */
        private Long salesbillId;

        /**
         * 销货单编号
         */
        private String salesbillNo;
    }
}
