/*
 * Mutable data holder for five request fields; Lombok generates accessors, equality, an all-fields
 * constructor, an empty constructor and a builder.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class PimOpenGetInvoicesByBillRequest {

    private String billNo;
    private String accountantNo;
    private String companyCode;
    /**
     * Held as a String, so no year format or range is checked here.
     */
    private String accountantYear;
    private MsUserInfo userInfo;

}
