/*
 * Maintains an invoice's auth-satisfy status and its warning mark, where a stored value of 10 or
 * more is the base status plus a warning offset of 10. It computes the warning cutoff date,
 * recalculates the status for a batch of ids, and strips the warning once the auth status leaves
 * unchecked or failed.
 */
package com.calnelor.phoenix.pim.service;

import com.alibaba.fastjson.JSON;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.tools.enums.AuthStatusEnum;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

/**
 * 认证条件（是否满足勾选条件及预警）
 */
@Slf4j
@Service
public class PimAuthService {

    /**
     * 预警标记：是否满足勾选条件的值加10表示已预警
     */
    private static final int WARN_FLAG = 10;

    @Lazy
    @Autowired
    private PimSyncCommonService pimSyncCommonService;

    /**
     * 预警开票日期(yyyyMMdd)：开票日期早于今天往前warnDay天的发票需预警
     */
    public String getWarnPaperDrewDate(String warnDay) {
        // warnDay is trimmed and parsed as a day count, e.g. " 30 " gives the yyyyMMdd date 30
        // days before today. Non-numeric text throws NumberFormatException.
        return LocalDate.now().minusDays(Long.parseLong(warnDay.trim())).format(DateTimeFormatter.BASIC_ISO_DATE);
    }

    /**
     * 重算发票是否满足认证条件，消息体为发票id列表
     */
    public void updateAuthSatisfy(String msg) {
        List<Long> invoiceIds = JSON.parseArray(msg, Long.class);
        if (invoiceIds == null) {
            return;
        }
        for (Long invoiceId : invoiceIds) {
            try {
                // Each id is handled separately, so one failure is logged and the remaining ids
                // still run.
                pimSyncCommonService.triggerCalAuthSatisfyStatus(invoiceId);
            } catch (Exception e) {
                log.warn("认证条件重算异常,invoiceId:{}", invoiceId, e);
            }
        }
    }

    /**
     * 认证状态变更后处理预警：发票不再是未勾选或勾选失败时去掉预警标记
     */
    public void handleAuthSatisfyWarn(PimInvoiceMainEntity invoiceEntity, PimInvoiceMainEntity invoiceEntityU) {
        Integer authSatisfyStatus = invoiceEntity.getAuthSatisfyStatus();
        if (authSatisfyStatus == null || authSatisfyStatus < WARN_FLAG) {
            return;
        }
        Integer authStatus = invoiceEntityU.getAuthStatus();
        if (AuthStatusEnum.NO_AUTH.value().equals(authStatus) || AuthStatusEnum.FAIL_AUTH.value().equals(authStatus)) {
            return;
        }
        log.info("认证状态变更去掉预警标记,invoiceId:{},authStatus:{}", invoiceEntity.getId(), authStatus);
        // Only the update entity changes, e.g. 11 becomes 1, and nothing is saved here.
        invoiceEntityU.setAuthSatisfyStatus(authSatisfyStatus - WARN_FLAG);
    }
}
