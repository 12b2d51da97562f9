package com.calnelor.phoenix.pim.service;

import com.alibaba.fastjson.JSON;
import com.calnelor.phoenix.pim.bean.PimCooperateBean;
import com.calnelor.phoenix.pim.common.CooperationTools;
import com.calnelor.phoenix.pim.common.enums.ActionEnum;
import com.calnelor.phoenix.pim.common.enums.PimSellerSyncStatusEnum;
import com.calnelor.phoenix.pim.common.enums.SendType;
import com.calnelor.phoenix.pim.common.mapstuct.PimSendMapper;
import com.calnelor.phoenix.pim.event.BusinessStatusPublishEvent;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.tools.enums.RecogStatusEnum;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.event.EventListener;
import org.springframework.stereotype.Service;

/**
 * 业务状态处理公共逻辑
 */
@Service
public class BusinessStatusPublishService {

  private static final Logger log = LoggerFactory.getLogger(BusinessStatusPublishService.class);

  @Autowired
  private PimSendMapper pimSendMapper;

  @Autowired
  private CooperationTools cooperationTools;

  @Value("${invoiceToCooperateSqs:}")
  String invoiceToCooperateSqs;


  /**
   * 业务状态事件：需下发协同的发票逐张下发
   */
  @EventListener
  public void onBusinessStatus(final BusinessStatusPublishEvent event) {
    if (event.getSendTypeEnums().contains(SendType.TO_COOPERATE)) {
      event.getInvoiceMains().forEach(invoice -> publishCooperateByAction(invoice, new HashMap<>(), event.getActionEnum()));
    }
  }

  public void publishCooperateByAction(final PimInvoiceMainEntity pimInvoiceMainEntity,
      final Map<String, String> properties, final ActionEnum actionEnum) {
    if (!PimSellerSyncStatusEnum.COORDINATION_NOT_ARRIVED.code().equals(pimInvoiceMainEntity.getSellerSyncStatus())
        && !PimSellerSyncStatusEnum.COORDINATION_ARRIVED.code().equals(pimInvoiceMainEntity.getSellerSyncStatus())) {
      log.warn("publishCooperateByAction无协同关系终止下发，invoiceNo:{},invoiceCode:{}",
          pimInvoiceMainEntity.getInvoiceNo(),
          pimInvoiceMainEntity.getInvoiceCode());
      return;
    }
    //发送MQ
    final PimCooperateBean pimCooperateBean = pimSendMapper.toPimCooperate(pimInvoiceMainEntity);
    //重置的状态需要修改
    if (ActionEnum.RECOGNIZE_DELETE.equals(actionEnum)) {
      pimCooperateBean.setRecogStatus(RecogStatusEnum.UNRECOGNIZED.value());
      pimCooperateBean.setRecogDeductionImageUrl("");
      pimCooperateBean.setRecogInvoiceImageUrl("");
    }
    cooperationTools.sendCooperation(invoiceToCooperateSqs, JSON.toJSONString(pimCooperateBean), properties);
  }
}
