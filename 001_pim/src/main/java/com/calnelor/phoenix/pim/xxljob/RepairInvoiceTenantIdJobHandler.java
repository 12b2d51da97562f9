/*
 * Backfills the purchaser tenant id, or the purchaser organization id, on invoice main rows whose
 * status is not 9. execute turns the job parameter into a mode flag and selects the rows that lack
 * the field that mode fills. It groups them by purchaser tax number and looks up the company for
 * each tax number through PimExternalService. It then hands each group to updateTenantIdById,
 * which writes the company's values to all rows of the group in one batch update.
 */
package com.calnelor.phoenix.pim.xxljob;

import cn.hutool.core.date.DateTime;

import com.google.common.base.Splitter;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainExample;
import com.calnelor.phoenix.pim.service.PimExternalService;
import com.calnelor.purconfig.client.model.Company;
import com.calnelor.xplatdata.base.BaseEntity;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.annotation.XxlJob;
import com.xxl.job.core.log.XxlJobLogger;

import io.vavr.Tuple2;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 补录主表购方租户/组织
 */
@Component
public class RepairInvoiceTenantIdJobHandler {

    private static final Logger log = LoggerFactory.getLogger(RepairInvoiceTenantIdJobHandler.class);

    @Autowired
    private PimInvoiceMainDao pimInvoiceMainDao;

    @Autowired
    private PimExternalService pimExternalService;


    @XxlJob("RepairInvoiceTenantIdJobHandler")
    public ReturnT<String> execute(String param) throws Exception {
        log.info("RepairInvoiceTenantIdJobHandler,begin:{}", param);

        // The parameter is read as key=value pairs joined by &, so "flag=2" gives {flag=2}; a
        // blank parameter gives an empty map, and flag then defaults to "1".
        Map<String, String> splitMap = StringUtils.isBlank(param)
                ? Collections.emptyMap()
                : Splitter.on("&").withKeyValueSeparator("=").split(param);
        // flag=1 补录租户，其他值补录组织
        String flag = splitMap.getOrDefault("flag", "1");

        PimInvoiceMainExample example = new PimInvoiceMainExample();
        PimInvoiceMainExample.Criteria criteria = example.createCriteria();
        // Mode 1 picks rows with group id 0 but a non-zero org id, and the other mode picks the
        // reverse, so each mode only touches rows that have one field set and lack the one it
        // fills.
        if ("1".equals(flag)) {
            criteria.andPurchaserGroupIdEqualTo(0L);
            criteria.andPurchaserOrgIdNotEqualTo(0L);
            criteria.andStatusNotEqualTo(9);
        } else {
            criteria.andPurchaserGroupIdNotEqualTo(0L);
            criteria.andPurchaserOrgIdEqualTo(0L);
            criteria.andStatusNotEqualTo(9);
        }
        List<PimInvoiceMainEntity> list = pimInvoiceMainDao.selectByExample(example);
        // An empty result is returned as code 500 with "no data" rather than as success.
        if (CollectionUtils.isEmpty(list)) {
            return new ReturnT(500, "no data");
        }

        XxlJobLogger.log("RepairInvoiceTenantIdJobHandler数据量"+list.size());

        // Rows with a null tax number are dropped here, because groupingBy cannot take a null key;
        // blank keys are skipped below.
        Map<String, List<PimInvoiceMainEntity>> collect = list.stream()
                .filter(invoice -> invoice.getPurchaserTaxNo() != null)
                .collect(Collectors.groupingBy(PimInvoiceMainEntity::getPurchaserTaxNo));

        collect.forEach((key, value) -> {
            if (StringUtils.isBlank(key)) {
                return;
            }
            // There is one lookup per distinct tax number; a group whose company is null keeps its
            // current values.
            Tuple2<Company, String> companyInfoByTaxNo = pimExternalService.getCompanyInfoByTaxNo(key);
            Company company = companyInfoByTaxNo._1();
            if (Objects.nonNull(company)) {
                Long hostTenantId = company.getHostTenantId();
                String hostTenantCode = company.getHostTenantCode();
                Long orgId = company.getOrgId();
                updateTenantIdById(hostTenantId, hostTenantCode, orgId, value, flag);
            }
        });

        return ReturnT.SUCCESS;
    }

    /**
     * Sets only the field for the given flag, plus the update time, and applies it to every id in
     * invoices through one selective update by id list.
     */
    public void updateTenantIdById(Long tenantId, String hostTenantCode, Long orgId, List<PimInvoiceMainEntity> invoices, String flag) {
        List<Long> ids = invoices.stream().map(BaseEntity::getId).collect(Collectors.toList());
        PimInvoiceMainEntity entity = new PimInvoiceMainEntity();
        if ("1".equals(flag)) {
            entity.setPurchaserGroupId(tenantId);
            entity.setGroupFlag(hostTenantCode);
        } else {
            entity.setPurchaserOrgId(orgId);
        }
        entity.setUpdateTime(DateTime.now());
        PimInvoiceMainExample example = new PimInvoiceMainExample();
        PimInvoiceMainExample.Criteria createCriteria = example.createCriteria();
        createCriteria.andIdIn(ids);
        pimInvoiceMainDao.updateByExampleSelective(entity, example);
    }
}
