// Stand-in for the purconfig client model com.calnelor.purconfig.client.model.CompanyRequest (公司查询条件).
package com.calnelor.purconfig.client.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class CompanyRequest {
    private Long tenantId;
    private String companyName;
}
