// Stand-in for the casm (客商) service model com.calnelor.phoenix.casm.model.MsCasIdentifierNo (客商编号).
package com.calnelor.phoenix.casm.model;

import lombok.Data;

@Data
public class MsCasIdentifierNo {
    private String identifierNo;
}
