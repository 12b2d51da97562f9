// Stand-in for the casm (客商) service model com.calnelor.phoenix.casm.model.MsListCasResult (客商分页结果).
package com.calnelor.phoenix.casm.model;

import java.util.List;

import lombok.Data;

@Data
public class MsListCasResult {
    private Integer code;
    private String message;
    private CasPage result;

    @Data
    public static class CasPage {
        private List<MsCasInfo> casInfos;
    }
}
