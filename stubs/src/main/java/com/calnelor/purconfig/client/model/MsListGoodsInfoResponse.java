// Stand-in for the purconfig client model com.calnelor.purconfig.client.model.MsListGoodsInfoResponse (商品信息列表).
package com.calnelor.purconfig.client.model;

import java.util.List;

import lombok.Data;

@Data
public class MsListGoodsInfoResponse {
    private Integer code;
    private String message;
    private List<MsListGoodsInfo> result;
}
