// Stand-in for the match service client response com.calnelor.phoenix.match.client.response.Response (通用返回, code 1 为成功).
package com.calnelor.phoenix.match.client.response;

import lombok.Data;

@Data
public class Response<T> {
    private Integer code;
    private String message;
    private T result;
}
