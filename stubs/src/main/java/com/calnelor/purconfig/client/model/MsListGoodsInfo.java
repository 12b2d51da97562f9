// Stand-in for the purconfig client model com.calnelor.purconfig.client.model.MsListGoodsInfo (商品信息).
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsListGoodsInfo {
    /** 税务业务类型 */
    private String taxBusinessType;
}
