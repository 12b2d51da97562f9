// Stand-in for the recog (识别) service api model com.calnelor.phoenix.recog.api.model.MsRecResponse (通用返回).
package com.calnelor.phoenix.recog.api.model;

import lombok.Data;

@Data
public class MsRecResponse<T> {
    private Integer code;
    private String message;
    private T result;
}
