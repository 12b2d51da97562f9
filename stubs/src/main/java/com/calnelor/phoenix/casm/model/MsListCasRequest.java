// Stand-in for the casm (客商) service model com.calnelor.phoenix.casm.model.MsListCasRequest (客商分页查询).
package com.calnelor.phoenix.casm.model;

import lombok.Data;

@Data
public class MsListCasRequest {
    /** 客商类型 2-供应商 */
    private Integer casType;
    private Long groupid;
    /** 查询关键字(税号) */
    private String param;
    private Integer currentPage;
    private Integer pageSize;
    private Long operatorId;
}
