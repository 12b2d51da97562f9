package com.calnelor.phoenix.pim.sqs.janus.model;

import lombok.Data;

/**
 * 税件推送消息头
 */
@Data
public class TaxWareHeadModel {

    /** 税件业务类型：AP3、AP4 专普票，AP7 海关缴款书 */
    private String type;

    /** 公司税号 */
    private String companyTaxNo;

    /** 租户id */
    private String tenantId;
}
