/*
 * Holds shared steps for seller-side invoice sync. dealRedInfo hands a red invoice that names an
 * original invoice to PimSyncCommonService.redOriginInvoice. The two cover checks set the seller
 * sync status on an entity the caller is about to insert or update. The cover checks only change
 * the passed entity; saving it is left to the caller.
 */
package com.calnelor.phoenix.pim.service;

import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRedRequest;
import com.calnelor.phoenix.pim.common.enums.PimSellerSyncStatusEnum;
import com.calnelor.phoenix.pim.common.mapstuct.PimSyncSellerMapper;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 销方协同(直连、抽取、手工回填)发票同步的公共处理
 */
@Service
public class PimSyncSellerService {

    private static final Logger logger = LoggerFactory.getLogger(PimSyncSellerService.class);

    @Autowired
    PimSyncCommonService pimSyncCommonService;

    @Autowired
    PimInvoiceMainDao pimInvoiceMainDao;

    /**
     * 处理红冲信息：红票(含税金额为负)关联了原发票时，更新原发票的红冲状态、红冲时间和红字信息表编号
     */
    public void dealRedInfo(PimSyncSellerMapper.RedBean redBean) {
        // Only negative amounts pass: -100.00 has signum -1 and is processed, while 0 or 100.00
        // returns at once, as does a blank original number.
        if (redBean == null || StringUtils.isBlank(redBean.getOriginInvoiceNo())
                || redBean.getAmountWithTax() == null || redBean.getAmountWithTax().signum() >= 0) {
            return;
        }
        logger.info("销方同步红冲处理,originInvoiceCode[{}],originInvoiceNo[{}],amountWithTax[{}]",
                redBean.getOriginInvoiceCode(), redBean.getOriginInvoiceNo(), redBean.getAmountWithTax());
        // The request carries only the red notification number; the amount and original invoice
        // identifiers go as separate arguments.
        MsPimInvoiceRedRequest redRequest = new MsPimInvoiceRedRequest();
        redRequest.setRedNotificationNo(redBean.getRedNotificationNo());
        // A null original invoice code is passed as an empty string rather than null.
        pimSyncCommonService.redOriginInvoice(StringUtils.defaultString(redBean.getOriginInvoiceCode()),
                redBean.getOriginInvoiceNo(), redBean.getAmountWithTax(), redRequest);
    }

    /**
     * 新增发票覆盖校验：销方协同数据到达即为覆盖，置为协同数据已到
     */
    public void checkInsertCover(PimInvoiceMainEntity invoiceEntity) {
        // Inserts are not checked against stored data; every new invoice gets the arrived status.
        invoiceEntity.setSellerSyncStatus(PimSellerSyncStatusEnum.COORDINATION_ARRIVED.code());
    }

    /**
     * 更新发票覆盖校验：库中发票为待覆盖(协同数据未到或未计算)时，置为协同数据已到；已改为非协同的保持不变
     */
    public void checkCover(PimInvoiceMainEntity invoiceEntity) {
        // The stored row, not the incoming entity, decides the outcome, so the database read must
        // happen before the caller saves.
        PimInvoiceMainEntity dbInvoiceEntity = pimInvoiceMainDao.selectByPrimaryKey(invoiceEntity.getId());
        // A missing row or a stored NOT_COORDINATION status leaves the entity's status as the
        // caller set it; any other stored status is replaced with COORDINATION_ARRIVED.
        if (dbInvoiceEntity == null
                || PimSellerSyncStatusEnum.NOT_COORDINATION.code().equals(dbInvoiceEntity.getSellerSyncStatus())) {
            return;
        }
        logger.info("销方同步覆盖,invoiceId[{}],原协同状态[{}]", invoiceEntity.getId(), dbInvoiceEntity.getSellerSyncStatus());
        invoiceEntity.setSellerSyncStatus(PimSellerSyncStatusEnum.COORDINATION_ARRIVED.code());
    }
}
