// Stand-in for the maker's library com.calnelor.general.core.collect.support (CollectContext): the data collected about one invoice.
package com.calnelor.general.core.collect.support;

import com.calnelor.general.utils.enums.StatusEnum;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

import lombok.Data;

@Data
public class CollectContext {

    private StatusEnum status;

    private String invoiceType;

    private String invoiceCode;

    private String invoiceNo;

    private String invoiceUniqId;

    private String tenantId;

    private String tenantCode;

    private String tenantName;

    private String userUniqId;

    private String userName;

    private Map<String, Date> dateProperties;

    private BigDecimal amountExt1;

    private BigDecimal amountExt2;

    private BigDecimal amountExt3;

    private String source;

    private String channel;

    private String ext1;

    private String ext2;

    private String ext3;

    private String ext4;

    private String ext5;

    public CollectContext status(StatusEnum status) {
        this.status = status;
        return this;
    }

    public CollectContext addInvoice(String invoiceType, String invoiceCode, String invoiceNo) {
        this.invoiceType = invoiceType;
        this.invoiceCode = invoiceCode;
        this.invoiceNo = invoiceNo;
        return this;
    }

    public CollectContext tenantId(String tenantId) {
        this.tenantId = tenantId;
        return this;
    }

    public CollectContext tenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
        return this;
    }

    public CollectContext tenantName(String tenantName) {
        this.tenantName = tenantName;
        return this;
    }

    public CollectContext userUniqId(String userUniqId) {
        this.userUniqId = userUniqId;
        return this;
    }

    public CollectContext userName(String userName) {
        this.userName = userName;
        return this;
    }
}
