// Stand-in for the casm (客商) service model com.calnelor.phoenix.casm.model.MsListCasDetailsResult (客商详情列表).
package com.calnelor.phoenix.casm.model;

import java.util.List;

import lombok.Data;

@Data
public class MsListCasDetailsResult {
    private Integer code;
    private String message;
    private List<MsCasDetails> result;
}
