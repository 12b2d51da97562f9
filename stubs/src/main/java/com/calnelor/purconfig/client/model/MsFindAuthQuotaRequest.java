// Stand-in for the purconfig client model com.calnelor.purconfig.client.model.MsFindAuthQuotaRequest (认证限额查询).
package com.calnelor.purconfig.client.model;

import java.util.List;

import lombok.Data;

@Data
public class MsFindAuthQuotaRequest {
    private List<MsFindAuthQuotaPram> findParams;
}
