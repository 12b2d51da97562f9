// Stand-in for the casm (客商) service model com.calnelor.phoenix.casm.model.MsCasLabelInfo (客商标签).
package com.calnelor.phoenix.casm.model;

import lombok.Data;

@Data
public class MsCasLabelInfo {
    private String casLabel;
}
