// Stand-in for the purconfig client model com.calnelor.purconfig.client.model.UcenterResponse (用户中心通用返回).
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class UcenterResponse<T> {
    private Integer code;
    private String message;
    private T result;

    /** 成功: code 为 1 且有结果 */
    public static boolean isSuccess(UcenterResponse<?> response) {
        return response != null && Integer.valueOf(1).equals(response.getCode()) && response.getResult() != null;
    }
}
