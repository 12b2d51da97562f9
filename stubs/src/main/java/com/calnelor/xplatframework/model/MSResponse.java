// Stand-in for the maker's library com.calnelor.xplatframework.model (MSResponse): the base of the service responses.
package com.calnelor.xplatframework.model;

import lombok.Data;

@Data
public class MSResponse {
    public static final Integer OK = 1;
    public static final Integer Fail = 0;

    private Integer code;

    private String message;
}
