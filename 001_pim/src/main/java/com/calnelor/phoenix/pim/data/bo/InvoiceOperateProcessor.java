/*
 * Collects per-invoice outcomes of a batch operation into one response. A factory fixes the
 * operation name and expected total, each invoice's result is fed in, and toResponse builds the
 * reply. Only failures are stored, so the success count is the total minus the failures.
 */
package com.calnelor.phoenix.pim.data.bo;

import com.calnelor.phoenix.pim.client.model.MsPimInvoiceOperateResponse;
import com.calnelor.xplatframework.exception.ResultCode;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票逐张操作的结果汇总
 */
public class InvoiceOperateProcessor {

    private final String operateName;

    private final int total;

    private final List<Long> failInvoiceIds = new ArrayList<>();

    private InvoiceOperateProcessor(String operateName, int total) {
        this.operateName = operateName;
        this.total = total;
    }

    /**
     * 自定义字段修改的结果汇总
     */
    public static InvoiceOperateProcessor buildModifyExtResult(int total) {
        return new InvoiceOperateProcessor("自定义字段修改", total);
    }

    /**
     * Failed ids are kept in call order; an id reported twice is counted twice.
     */
    public void addOneModifyExtResult(Long invoiceId, boolean success) {
        if (!success) {
            failInvoiceIds.add(invoiceId);
        }
    }

    /**
     * 全部成功返回成功，否则返回失败张数及失败发票ID
     */
    public MsPimInvoiceOperateResponse toResponse() {
        MsPimInvoiceOperateResponse response = new MsPimInvoiceOperateResponse();
        if (failInvoiceIds.isEmpty()) {
            return response.code(ResultCode.SUCCESS.getCode()).message(operateName + "成功");
        }
        // E.g. total 10 with ids 7 and 9 failed reports 8 succeeded and 2 failed, listing [7, 9]
        // in List.toString form.
        return response.code(ResultCode.DATA_IS_WRONG.getCode()).message(String.format("%s成功%d张，失败%d张，失败发票ID:%s",
                operateName, total - failInvoiceIds.size(), failInvoiceIds.size(), failInvoiceIds));
    }
}
