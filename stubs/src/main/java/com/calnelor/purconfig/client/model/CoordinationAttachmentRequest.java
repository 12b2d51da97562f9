// Stand-in for the purconfig client model com.calnelor.purconfig.client.model.CoordinationAttachmentRequest (协同附件查询).
package com.calnelor.purconfig.client.model;

import java.util.List;

import lombok.Data;

@Data
public class CoordinationAttachmentRequest {
    /** 业务类型 2-发票 */
    private Integer businessType;
    /** 文件类型 A001-发票影像 */
    private List<String> fileType;
    private String invoiceNo;
    private String invoiceCode;
}
