// Stand-in for the match service client request com.calnelor.phoenix.match.client.request.MatchRequest (发票与业务单配单).
package com.calnelor.phoenix.match.client.request;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class MatchRequest implements Serializable {
    private List<Long> invoiceIds;
    private List<Long> salesBillIds;
    private Integer matchType;
    /** 是否需要确认 */
    private Boolean ableConfirm;
    private Long sysOrgId;
    private Long sysUserId;
    private String sysUserName;
}
