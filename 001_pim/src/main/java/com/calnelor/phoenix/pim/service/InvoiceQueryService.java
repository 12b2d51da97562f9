/*
 * Reads invoices for callers. Paged queries are mapped from the client DTO and handed to
 * PimQueryService, and purchaser-exception checks load the invoice row and delegate to
 * PimTransactionService.
 */
package com.calnelor.phoenix.pim.service;

import com.calnelor.phoenix.pim.client.model.InvoiceQueryDTO;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageResponse;
import com.calnelor.phoenix.pim.common.mapstuct.InvoiceQueryMapper;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.tools.util.NullableUtil;

import io.vavr.Tuple2;

import java.util.HashMap;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 发票查询（数据库）
 */
@Slf4j
@Service
public class InvoiceQueryService {

    @Autowired
    private PimQueryService pimQueryService;

    @Autowired
    private PimTransactionService pimTransactionService;

    @Autowired
    private InvoiceQueryMapper invoiceQueryMapper;

    @Autowired
    private PimInvoiceMainDao pimInvoiceMainDao;

    /**
     * 分页查询发票
     */
    public MsPimInvoiceGetPageResponse getInvoiceByPage(InvoiceQueryDTO request) {
        // Boolean.TRUE.equals treats a null isIgnoreOrgId as false, so the org restriction is
        // ignored only when the flag is explicitly true.
        return pimQueryService.getPage(invoiceQueryMapper.toMsGetPageRequest(request), Boolean.TRUE.equals(request.getIsIgnoreOrgId()));
    }

    /**
     * 获取发票购方信息异常信息：_1为异常项拼接，_2为异常项对应的用户中心信息
     */
    public Tuple2<String, Map<String, String>> getInvoicePurchaserInfoException(Long invoiceId) {
        PimInvoiceMainEntity invoiceEntity = pimInvoiceMainDao.selectByPrimaryKey(invoiceId);
        if (invoiceEntity == null) {
            log.info("getInvoicePurchaserInfoException未查询到发票信息,invoiceId:{}", invoiceId);
            // An unknown id yields an empty description and an empty map rather than null, so
            // callers can read both parts without checks.
            return new Tuple2<>("", new HashMap<>());
        }
        // A null invoiceOrig is passed as 0, and the last two arguments are fixed at 0 and 0L.
        return pimTransactionService.getPurCompanyExceptionContent(invoiceEntity,
                NullableUtil.toIntValue(invoiceEntity.getInvoiceOrig(), 0), 0, 0L);
    }
}
