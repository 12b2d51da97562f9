// Stand-in for the purconfig client model com.calnelor.purconfig.client.model.MsFindAuthQuotaResponse (认证限额).
package com.calnelor.purconfig.client.model;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

@Data
public class MsFindAuthQuotaResponse {
    private Integer code;
    private String message;
    private List<AuthQuota> result;

    @Data
    public static class AuthQuota {
        private Long groupId;
        private Long companyId;
        private String companyTaxNo;
        private String quotaMonth;
        /** 限额 */
        private BigDecimal quotaAmount;
    }
}
