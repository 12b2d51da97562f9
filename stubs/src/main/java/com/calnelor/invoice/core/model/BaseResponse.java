// Stand-in for the invoice pool core model com.calnelor.invoice.core.model.BaseResponse (中台发票池通用返回, 成功码 INVOICE0200).
package com.calnelor.invoice.core.model;

import lombok.Data;

@Data
public class BaseResponse<T> {
    private String code;
    private String message;
    private T result;
}
