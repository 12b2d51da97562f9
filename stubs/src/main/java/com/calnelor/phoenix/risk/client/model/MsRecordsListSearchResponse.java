// Stand-in for the risk service client model com.calnelor.phoenix.risk.client.model.MsRecordsListSearchResponse (列表查询通用返回).
package com.calnelor.phoenix.risk.client.model;

import lombok.Data;

@Data
public class MsRecordsListSearchResponse<T> {
    private Integer code;
    private String message;
    private T result;
}
