// Stand-in for the purconfig client enum com.calnelor.purconfig.client.model.config.ConfigItemCodeEnum (配置项编码).
package com.calnelor.purconfig.client.model.config;

public enum ConfigItemCodeEnum {
    /** 业务标签来源 */
    TAG_ORIGIN,
    /** 是否允许多业务标签 */
    TAG_MULTI_TAG_FLAG,
    /** 业务标签列表 */
    TAG_TAG_LIST,
    /** 认证条件 */
    AUTH_CONDITION,
    /** 合规校验-勾选项 */
    COMPLIANCE_SELECT,
    /** 合规校验-自定义规则 */
    COMPLIANCE_CUSTOM
}
