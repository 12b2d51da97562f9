// Stand-in for the purconfig client model com.calnelor.purconfig.client.model.Company (用户中心公司信息).
package com.calnelor.purconfig.client.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class Company implements Serializable {
    private Long companyId;
    private String companyCode;
    private String companyName;
    /** 所属组织 */
    private Long orgId;
    /** 地址、电话 */
    private String locationAddr;
    private String companyPhone;
    /** 开户行、账号 */
    private String bankName;
    private String bankNo;
    /** 公司编号(客商编号) */
    private List<String> companyNos;
    /** 主体租户 */
    private Long hostTenantId;
    private String hostTenantCode;
    private String hostTenantName;
    /** 关联租户 */
    private List<HostBean> relatedTenants;
    /** 组织扩展字段 */
    private List<ExtensionsBean> extensions;

    @Data
    public static class HostBean implements Serializable {
        private Long tenantId;
    }

    @Data
    public static class ExtensionsBean implements Serializable {
        private String extensionKey;
        private String extensionValue;
    }
}
