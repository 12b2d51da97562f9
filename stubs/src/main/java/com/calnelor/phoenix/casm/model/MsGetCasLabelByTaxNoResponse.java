// Stand-in for the casm (客商) service model com.calnelor.phoenix.casm.model.MsGetCasLabelByTaxNoResponse (客商标签列表).
package com.calnelor.phoenix.casm.model;

import java.util.List;

import lombok.Data;

@Data
public class MsGetCasLabelByTaxNoResponse {
    private Integer code;
    private String message;
    private List<MsCasLabelInfo> result;
}
