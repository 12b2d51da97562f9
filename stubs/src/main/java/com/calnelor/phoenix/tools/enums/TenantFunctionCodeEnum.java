// Stand-in for the maker's library com.calnelor.phoenix.tools (TenantFunctionCodeEnum): 租户功能点代码 (functionCode of the options call).
package com.calnelor.phoenix.tools.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.experimental.Accessors;

@Getter
@Accessors(fluent = true)
@AllArgsConstructor
public enum TenantFunctionCodeEnum {
    /** 验真图片地址转换 */
    TAX_URL_CHANGE("tax_url_change"),
    /** 一个税号多租户配置 */
    TAX_NO_MORE_TENANT_CONFIG("tax_no_more_tenant_config"),
    /** 发票源文件推送电子影像 */
    SOURCE_FILE_PUSH("source_file_push"),
    /** 删除影像删除发票 */
    DELETE_INVOICE_RECOG("delete_invoice_recog");

    private final String value;
}
