/*
 * One seller company result, pairing a company tax number with its name.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
public class SellerCompanyResult {

    //公司税号
    private String companyTaxNo;

    //公司名称
    private String companyName;

}
