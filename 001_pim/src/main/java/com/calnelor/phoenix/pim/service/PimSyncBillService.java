/*
 * Links an invoice found by image recognition to bills that were already pushed and share its
 * accountant number. recogSyncBill first loads the invoice to learn its purchaser group. It then
 * queries active bill rows in that group with the same accountant number, and the same business
 * type when one is given. Each match becomes a MsBillInfo, and the list goes to
 * BillsService.openAddBillInfo under that group. Nothing is registered when the request, the
 * accountant number, the invoice or the matching bills are missing.
 */
package com.calnelor.phoenix.pim.service;

import com.calnelor.phoenix.pim.client.model.MsBillInfo;
import com.calnelor.phoenix.pim.client.model.MsListBillsInfo;
import com.calnelor.phoenix.pim.client.model.MsPimBillSyncRecognizeMain;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.daoext.PimBillsInfoDaoExt;
import com.calnelor.phoenix.pim.repository.model.PimBillsInfoExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 影像识别同步单据：识别的发票(会计凭证号存于ext2)挂接已推送的单据
 */
@Service
public class PimSyncBillService {

    private static final Logger logger = LoggerFactory.getLogger(PimSyncBillService.class);

    @Autowired
    PimInvoiceMainDao pimInvoiceMainDao;

    @Autowired
    PimBillsInfoDaoExt pimBillsInfoDaoExt;

    @Autowired
    BillsService billsService;

    /**
     * 同一租户下会计凭证号(及单据类型)相同的有效单据，按单据推送逻辑重新登记，挂接该凭证号下的发票
     */
    public void recogSyncBill(MsPimBillSyncRecognizeMain billsMain, Long invoiceId) {
        // A null request or blank accountant number ends the call before any database read, so no
        // bill is registered.
        if (billsMain == null || StringUtils.isBlank(billsMain.getAccountantNo())) {
            return;
        }
        // The invoice is read only for its purchaser group id, which scopes both the bill query
        // and the registration call.
        PimInvoiceMainEntity invoiceEntity = pimInvoiceMainDao.selectByPrimaryKey(invoiceId);
        if (invoiceEntity == null) {
            logger.info("影像识别同步单据--未查询到发票信息,invoiceId:{}", invoiceId);
            return;
        }
        PimBillsInfoExample billExample = new PimBillsInfoExample();
        // Only bills in the invoice's purchaser group with the same accountant number and bill
        // status 1 are selected.
        PimBillsInfoExample.Criteria criteria = billExample.or().andGroupIdEqualTo(invoiceEntity.getPurchaserGroupId())
                .andAccountantNoEqualTo(billsMain.getAccountantNo()).andBillStatusEqualTo(1);
        // When business type is null the filter is left off, so bills of every type under that
        // accountant number match.
        if (billsMain.getBussinessType() != null) {
            criteria.andBussinessTypeEqualTo(billsMain.getBussinessType());
        }
        // Each row is reduced to its four identifying fields before registration.
        List<MsBillInfo> bills = pimBillsInfoDaoExt.selectByExample(billExample).stream().map(this::toBillInfo).collect(Collectors.toList());
        if (bills.isEmpty()) {
            logger.info("影像识别同步单据--无对应单据,invoiceId:{},accountantNo:{}", invoiceId, billsMain.getAccountantNo());
            return;
        }
        logger.info("影像识别同步单据,invoiceId:{},accountantNo:{},单据数:{}", invoiceId, billsMain.getAccountantNo(), bills.size());
        // The purchaser group id is passed separately from the bills because MsBillInfo built by
        // toBillInfo carries no group.
        billsService.openAddBillInfo(invoiceEntity.getPurchaserGroupId(), bills);
    }

    /**
     * Copies only company code, bill number, accountant number and accountant year; every other
     * MsBillInfo field keeps its default.
     */
    private MsBillInfo toBillInfo(MsListBillsInfo bill) {
        MsBillInfo billInfo = new MsBillInfo();
        billInfo.setCompanyCode(bill.getCompanyCode());
        billInfo.setBillNo(bill.getBillNo());
        billInfo.setAccountantNo(bill.getAccountantNo());
        billInfo.setAccountantYear(bill.getAccountantYear());
        return billInfo;
    }
}
