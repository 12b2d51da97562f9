// Stand-in for the casm (客商) service model com.calnelor.phoenix.casm.model.MsListCasDetailsRequest (按税号查客商详情).
package com.calnelor.phoenix.casm.model;

import lombok.Data;

@Data
public class MsListCasDetailsRequest {
    private Long groupid;
    private String taxNo;
}
