// Stand-in for the bss coordination client model com.calnelor.bss.external.client.model.GetCoordinationInfoResponse (购销协同关系).
package com.calnelor.bss.external.client.model;

import lombok.Data;

@Data
public class GetCoordinationInfoResponse {
    private Integer code;
    private String message;
    private CoordinationInfo result;

    @Data
    public static class CoordinationInfo {
        /** 协同状态 1-已协同 */
        private Integer status;
    }
}
