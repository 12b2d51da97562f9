// Stand-in for the purconfig client model com.calnelor.purconfig.client.model.Org (用户中心组织).
package com.calnelor.purconfig.client.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class Org implements Serializable {
    private Long orgId;
    private Long companyId;
    private String companyName;
    private Long tenantId;
    private String tenantCode;
    /** 是否租户(集团)级组织 */
    private boolean tenant;
}
