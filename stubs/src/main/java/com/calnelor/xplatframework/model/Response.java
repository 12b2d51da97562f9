// Stand-in for the maker's library com.calnelor.xplatframework.model (Response): a service response with a result.
package com.calnelor.xplatframework.model;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class Response<T> extends MSResponse {

    private T result;

    public static <T> Response<T> ok(String message) {
        return of(OK, message);
    }

    public static <T> Response<T> failed(String message) {
        return of(Fail, message);
    }

    private static <T> Response<T> of(Integer code, String message) {
        Response<T> response = new Response<>();
        response.setCode(code);
        response.setMessage(message);
        return response;
    }
}
