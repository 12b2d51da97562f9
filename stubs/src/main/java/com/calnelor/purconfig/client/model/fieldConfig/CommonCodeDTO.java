// Stand-in for the purconfig client model com.calnelor.purconfig.client.model.fieldConfig.CommonCodeDTO (通用代码).
package com.calnelor.purconfig.client.model.fieldConfig;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class CommonCodeDTO {
    /** 代码组 */
    private String groupCode;
    private String code;
    /** 代码名称 */
    private String codeValue;
}
