// Stand-in for the purconfig client model com.calnelor.purconfig.client.model.MsGetGoodsInfoRequest (商品信息查询).
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsGetGoodsInfoRequest {
    private Long purchaserGroupId;
    /** 税务简称 */
    private String goodsTaxShort;
}
