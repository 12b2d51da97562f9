// Stand-in for the casm (客商) service model com.calnelor.phoenix.casm.model.MsCasInfo (客商组织).
package com.calnelor.phoenix.casm.model;

import lombok.Data;

@Data
public class MsCasInfo {
    /** 客商组织ID */
    private Long id;
}
