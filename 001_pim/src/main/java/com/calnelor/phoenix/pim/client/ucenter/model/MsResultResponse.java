/*
 * Raw full-element reply, with fastjson objects in JsonResult. The generic Result is its typed
 * counterpart and can be parameterized, for example, as Result<TaxWareInvoice,
 * TaxWareInvoiceDetail>.
 */
package com.calnelor.phoenix.pim.client.ucenter.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import lombok.Data;

/**
 * 税件发票全要素查询返回，code 为 TXWRBT0001 时成功
 */
@Data
public class MsResultResponse {

    private String code;

    private String message;

    private JsonResult result;

    /**
     * 接口返回的原始发票主信息与明细
     */
    @Data
    public static class JsonResult {

        private JSONObject invoiceMain;

        private JSONArray invoiceDetails;
    }

    /**
     * 转换后的发票主信息与明细
     */
    @Data
    public static class Result<I, D> {

        private I invoiceMain;

        private List<D> invoiceDetails;
    }
}
