// Stand-in for the purconfig client model com.calnelor.purconfig.client.model.CoordinationFileAttachmentModel (协同附件).
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class CoordinationFileAttachmentModel {
    /** 附件地址 */
    private String filePath;
    private String ext1;
}
