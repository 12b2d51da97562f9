// Stand-in for the casm (客商) service model com.calnelor.phoenix.casm.model.MsGetCasLabelByTaxNoRequest (按税号查客商标签).
package com.calnelor.phoenix.casm.model;

import lombok.Data;

@Data
public class MsGetCasLabelByTaxNoRequest {
    private Long groupid;
    private String taxNo;
}
