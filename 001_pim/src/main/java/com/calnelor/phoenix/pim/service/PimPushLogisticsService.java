/*
 * Pushes returned paper invoices to a logistics client so they can be shipped back, and reads
 * shipment tracks from the same client. A push is attempted only for invoices in retreat status
 * whose type is in a fixed list of paper-type codes. The invoice is mapped to a logistics bean and
 * sent under the purchaser group. Exceptions from the logistics client are logged rather than
 * thrown, and a track query that fails returns null.
 */
package com.calnelor.phoenix.pim.service;

import com.calnelor.phoenix.pim.bean.PushLogisticsBean;
import com.calnelor.phoenix.pim.client.model.LogisticsTrackResponse;
import com.calnelor.phoenix.pim.client.model.MSResponse;
import com.calnelor.phoenix.pim.client.model.UserInfo;
import com.calnelor.phoenix.pim.client.ucenter.constract.LogisticsClient;
import com.calnelor.phoenix.pim.common.enums.PimRetreatStatusEnum;
import com.calnelor.phoenix.pim.common.mapstuct.PimSendMapper;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.tools.enums.InvoiceTypeEnum;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 发票物流：退票的纸质发票推送物流（购方寄回销方），查询物流轨迹
 */
@Slf4j
@Service
public class PimPushLogisticsService {

    /**
     * 需寄送的纸质发票类型
     */
    private static final List<String> PAPER_INVOICE_TYPES = Stream.of(InvoiceTypeEnum.SPECIAL, InvoiceTypeEnum.NORMAL,
            InvoiceTypeEnum.NORMAL_ROLL, InvoiceTypeEnum.VEHICLE, InvoiceTypeEnum.SECOND_HAND_CAR,
            InvoiceTypeEnum.ELECTRONIC_INVOICE_CZ, InvoiceTypeEnum.ELECTRONIC_INVOICE_SZ)
            .map(InvoiceTypeEnum::value).collect(Collectors.toList());

    @Autowired
    private LogisticsClient logisticsClient;

    @Autowired
    private PimSendMapper pimSendMapper;

    /**
     * 退票的纸质发票推送物流
     */
    public void triggerInvoiceToLogistics(PimInvoiceMainEntity invoiceEntity) {
        // Null input, any status other than retreat, or a type code outside the list ends the call
        // silently.
        if (invoiceEntity == null || !PimRetreatStatusEnum.RETREAT.code().equals(invoiceEntity.getRetreatStatus())
                || !PAPER_INVOICE_TYPES.contains(invoiceEntity.getInvoiceType())) {
            return;
        }
        // Mapping runs before the try block, so an exception from the mapper still reaches the
        // caller.
        PushLogisticsBean logisticsBean = pimSendMapper.entityToLogistics(invoiceEntity);
        try {
            // The push is made under the invoice's purchaser group.
            MSResponse response = logisticsClient.pushLogistics(invoiceEntity.getPurchaserGroupId(), logisticsBean);
            log.info("发票推送物流结果,invoiceId:{},code:{},message:{}", invoiceEntity.getId(), response.getCode(), response.getMessage());
        } catch (Exception e) {
            // A failed push is only logged; this method records no status and does not retry.
            log.error("发票推送物流异常,invoiceId:{}", invoiceEntity.getId(), e);
        }
    }

    /**
     * 发票物流轨迹
     */
    public LogisticsTrackResponse invoiceTrack(String invoiceCode, String invoiceNo, int recogImageStatus, UserInfo userInfo) {
        try {
            // A null userInfo fails inside the try and so also ends in a null result.
            return logisticsClient.invoiceTrack(userInfo.getGroupId(), invoiceCode, invoiceNo, recogImageStatus);
        } catch (Exception e) {
            log.error("查询发票物流轨迹异常,invoiceCode:{},invoiceNo:{}", invoiceCode, invoiceNo, e);
            // Null stands for any failure, so callers must check for it rather than expect an
            // empty track.
            return null;
        }
    }
}
