/*
 * Lets operations staff resend selected invoices. The request's filters are validated and turned
 * into one id criteria, the matching invoice rows are loaded, and each invoice is resent once per
 * requested send type through PimSyncCommonService. Every validation failure returns a Fail
 * response before any resend happens.
 */
package com.calnelor.phoenix.pim.service;

import com.calnelor.phoenix.pim.client.model.MsOpsInvoiceFiltersConditionRequest;
import com.calnelor.phoenix.pim.client.model.MsOpsInvoiceRequestField;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceResponse;
import com.calnelor.phoenix.pim.common.util.OpsOperationManagerHelpers;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainExample;
import com.calnelor.phoenix.tools.enums.InvoiceSendTypeEnum;
import com.calnelor.xplatframework.model.Response;

import java.util.List;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 运维发票操作
 */
@Slf4j
@Service
public class OpsInvoiceService {

    /**
     * opsAgainSendInvoiceInfo 的重新下发集成（经Janus下发）
     */
    private static final int AGAIN_SEND_JANUS = 2;

    @Autowired
    private PimInvoiceMainDao pimInvoiceMainDao;

    @Autowired
    private PimSyncCommonService pimSyncCommonService;

    /**
     * 按筛选条件查出发票，按下发方式重新下发
     */
    public MsPimInvoiceResponse opsInvoiceResend(MsOpsInvoiceFiltersConditionRequest request) {
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        // Both lists must be non-empty, otherwise nothing is queried.
        if (CollectionUtils.isEmpty(request.getFilters()) || CollectionUtils.isEmpty(request.getSendType())) {
            return response.code(Response.Fail).message("筛选条件和下发方式不能为空");
        }
        PimInvoiceMainExample example = new PimInvoiceMainExample();
        PimInvoiceMainExample.Criteria criteria = example.or();
        for (MsOpsInvoiceRequestField field : request.getFilters()) {
            // Only filters on field id with the checkbox query type and at least one value are
            // accepted, and the first other filter fails the whole request.
            if (!"id".equals(field.getFieldName())
                    || !OpsOperationManagerHelpers.FieldQueryType.Checkbox.value().equals(field.getFieldQueryType())
                    || CollectionUtils.isEmpty(field.getValue())) {
                return response.code(Response.Fail).message("不支持的筛选条件:" + field.getFieldName());
            }
            // Values are parsed with Long.valueOf, so a non-numeric id throws
            // NumberFormatException instead of returning Fail. Several id filters land in the same
            // criteria and are ANDed, e.g. ids [1,2] and [2,3] select only invoice 2.
            criteria.andIdIn(field.getValue().stream().map(Long::valueOf).collect(Collectors.toList()));
        }
        List<PimInvoiceMainEntity> invoiceList = pimInvoiceMainDao.selectByExample(example);
        if (CollectionUtils.isEmpty(invoiceList)) {
            return response.code(Response.Fail).message("未查询到发票信息");
        }
        for (PimInvoiceMainEntity invoice : invoiceList) {
            for (Integer sendType : request.getSendType()) {
                // Only the Janus send type triggers a resend, and other types are logged and
                // skipped. A duplicate in sendType resends the same invoice again.
                if (InvoiceSendTypeEnum.SEND_JANUS.code().equals(sendType)) {
                    pimSyncCommonService.opsAgainSendInvoiceInfo(invoice, AGAIN_SEND_JANUS);
                } else {
                    log.info("运维重新下发,不支持的下发方式:{},invoiceId:{}", sendType, invoice.getId());
                }
            }
        }
        // The count is the number of invoices found, whatever send types were acted on.
        return response.code(Response.OK).message("已重新下发" + invoiceList.size() + "张发票");
    }
}
