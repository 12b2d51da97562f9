// Stand-in for the match service client request com.calnelor.phoenix.match.client.request.SearchMatchRequest (查询发票匹配关系).
package com.calnelor.phoenix.match.client.request;

import java.util.List;

import lombok.Data;

@Data
public class SearchMatchRequest {
    /** 发票ID */
    private List<Long> ids;
    private Integer status;
}
