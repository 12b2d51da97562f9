/*
 * Spring component that stores a received message JSON under a caller-chosen id through
 * PimInvoiceLogDao and returns the DAO's insert count.
 */
package com.calnelor.phoenix.pim.common.util;

import com.calnelor.phoenix.pim.repository.dao.PimInvoiceLogDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceLogEntity;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 发票同步报文入库工具(以in_req的id保存收到的报文，供发票修改时重发)
 */
@Component
public class PimLogDBUtil {

    @Autowired
    PimInvoiceLogDao pimInvoiceLogDao;

    public int saveLog(Long id, String logJson) {
        PimInvoiceLogEntity logEntity = new PimInvoiceLogEntity();
        // The caller supplies the id; the insert does not generate one.
        logEntity.setId(id);
        logEntity.setLogJson(logJson);
        return pimInvoiceLogDao.insert(logEntity);
    }
}
