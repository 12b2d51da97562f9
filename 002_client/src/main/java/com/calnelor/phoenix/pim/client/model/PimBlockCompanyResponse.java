/*
 * Holds a page of BlockCompanyDTO rows with a total count, built by builder or constructors.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class PimBlockCompanyResponse {


    private List<BlockCompanyDTO> rows;

    /**
     * Primitive long, so an absent count reads as 0, not null.
     */
    private long count;

}
