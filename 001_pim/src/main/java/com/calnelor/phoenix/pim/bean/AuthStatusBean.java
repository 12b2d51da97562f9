/*
 * Document for a bulk Elasticsearch update of authentication state. Because the fields use the
 * index names, Lombok generates accessors such as getAuth_status.
 */
package com.calnelor.phoenix.pim.bean;

import lombok.Data;

/**
 * 认证状态（ES批量更新文档，字段为索引字段名）
 */
@Data
public class AuthStatusBean {
    private Long id;
    /**
     * Primitive ints default to 0, so a status, use, style or freeze flag left unset is still
     * present with value 0.
     */
    private int auth_status;
    private int auth_use;
    private int auth_style;
    private String auth_tax_period;
    private String auth_request_user_name;
    private String auth_remark;
    private Long auth_request_time;
    private int freeze_status;
}
