/*
 * Reduces seller-side synced invoice mains from the direct, manual and extract channels to the
 * same four red-invoice facts held in RedBean. BaseMapper is available to convert the amount.
 */
package com.calnelor.phoenix.pim.common.mapstuct;

import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerDirectMain;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerExtractMain;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerManualMain;

import java.math.BigDecimal;

import lombok.Data;

import org.mapstruct.Mapper;

/**
 * 销方协同（直连、手工、提取）发票红票信息映射器
 */
@Mapper(componentModel = "spring", uses = {BaseMapper.class})
public interface PimSyncSellerMapper {

    RedBean sellerDirectToRedBean(MsPimInvoiceSyncSellerDirectMain sellerDirectMain);

    RedBean sellerManualToRedBean(MsPimInvoiceSyncSellerManualMain sellerManualMain);

    RedBean sellerExtractToRedBean(MsPimInvoiceSyncSellerExtractMain sellerExtractMain);

    /**
     * 红票信息：原发票代码/号码、红冲含税金额、红字信息表编号
     */
    @Data
    class RedBean {

        private String originInvoiceCode;

        private String originInvoiceNo;

        /**
         * Filled through BaseMapper.mapDecimal from the source's amount with tax; it is the one
         * field that is converted rather than copied directly.
         */
        private BigDecimal amountWithTax;

        private String redNotificationNo;
    }
}
