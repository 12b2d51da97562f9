/*
 * Reply whose result is left as a plain Object, so callers must cast or convert it themselves.
 */
package com.calnelor.phoenix.pim.client.ucenter.model;

import lombok.Data;

@Data
public class MsSpecialInvoiceResponse {

    private Object result;
}
