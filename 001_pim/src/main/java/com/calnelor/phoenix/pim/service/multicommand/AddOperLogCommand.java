/*
 * Writes one history row per invoice from a template stored per thread. A caller first stores a
 * PimInvoiceHistoryEntity with setLogType. Then operate, on the same thread, copies the template
 * for each id and sets a new id, the invoice id, the operator and one shared timestamp before
 * inserting. The template is cleared on every operate call, so each setLogType serves one operate
 * only.
 */
package com.calnelor.phoenix.pim.service.multicommand;

import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.pim.client.model.MsUserInfo;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceHistoryDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceHistoryEntity;

import java.util.Date;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 记录发票操作日志：先 setLogType 设定日志的来源、类型和备注，再对发票逐张记录
 */
@Component
public class AddOperLogCommand implements InvoiceCommand {

    /**
     * ThreadLocal keeps concurrent callers' templates apart on this single shared Spring
     * component.
     */
    private final ThreadLocal<PimInvoiceHistoryEntity> logType = new ThreadLocal<>();

    @Autowired
    IDGenerator idGenerator;

    @Autowired
    PimInvoiceHistoryDao pimInvoiceHistoryDao;

    public void setLogType(PimInvoiceHistoryEntity history) {
        logType.set(history);
    }

    @Override
    public void operate(List<Long> invoiceIds, MsUserInfo userInfo) {
        PimInvoiceHistoryEntity history = logType.get();
        // Removed before the null checks, so even a skipped call clears it; a second operate
        // without a new setLogType writes nothing.
        logType.remove();
        if (history == null || invoiceIds == null) {
            return;
        }
        Date now = new Date();
        for (Long invoiceId : invoiceIds) {
            PimInvoiceHistoryEntity historyEntity = new PimInvoiceHistoryEntity();
            // Template fields are copied first, then the per-row fields below overwrite them; the
            // template itself is left unchanged.
            BeanUtils.copyProperties(history, historyEntity);
            historyEntity.setId(idGenerator.nextId());
            historyEntity.setInvoiceId(invoiceId);
            // userInfo must be non-null whenever a template and ids are present.
            historyEntity.setOpUserId(userInfo.getSysUserId());
            historyEntity.setOpUserName(userInfo.getSysUserName());
            // Every row written in one call gets the same time from the single now taken before
            // the loop.
            historyEntity.setOpTime(now);
            pimInvoiceHistoryDao.insertSelective(historyEntity);
        }
    }
}
