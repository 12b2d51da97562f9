// Stand-in for the casm (客商) service model com.calnelor.phoenix.casm.model.MsCasDetails (客商详情).
package com.calnelor.phoenix.casm.model;

import java.util.List;

import lombok.Data;

@Data
public class MsCasDetails {
    private List<MsCasIdentifierNo> casIdentifierNos;
}
