/*
 * Names an export template file by its key and gives the file name to display; Lombok generates
 * accessors, builder and constructors.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class ExportTemplateModel {
    /**
     * 模板文件
     */
    private String key;

    /**
     * 实际文件名称
     */
    private String fileDisplayName;

}
