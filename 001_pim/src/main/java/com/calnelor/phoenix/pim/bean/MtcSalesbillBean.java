/*
 * Business bill as returned by the matching service, reduced to its id and creation time.
 */
package com.calnelor.phoenix.pim.bean;

import java.util.Date;

import lombok.Data;

/**
 * 配单服务返回的业务单信息
 */
@Data
public class MtcSalesbillBean {
    private Long salesbillId;
    private Date createTime;
}
