/*
 * Generic response that adds a typed result to the platform MSResponse. The static factories set
 * the inherited code to OK or Fail.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 通用响应: code、message 与结果
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class MSResponse<T> extends com.calnelor.xplatframework.model.MSResponse {

    private T result;

    public static <T> MSResponse<T> ok() {
        // Leaves both message and result null.
        return ok(null, null);
    }

    public static <T> MSResponse<T> ok(String message, T result) {
        MSResponse<T> response = new MSResponse<>();
        response.setCode(OK);
        response.setMessage(message);
        response.setResult(result);
        return response;
    }

    public static <T> MSResponse<T> failed(String message) {
        // The result is left null on failure, and the equality and toString methods from Lombok
        // include the parent's fields.
        MSResponse<T> response = new MSResponse<>();
        response.setCode(Fail);
        response.setMessage(message);
        return response;
    }
}
