// Stand-in for the purconfig client model com.calnelor.purconfig.client.model.MsFindAuthQuotaPram (认证限额查询参数).
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsFindAuthQuotaPram {
    private Long groupId;
    private Long companyId;
    private String companyTaxNo;
    /** 限额所属期 */
    private String quotaMonth;
}
