/*
 * Holds the lookup fields for electronic invoice data: a group ID, a list of organization IDs, and
 * an invoice number and code. Jackson reads and writes each field under its own JSON name, and the
 * class-level include rule drops null fields from the output. Unset IDs, number and code are
 * therefore left out, while orgIds, which starts as an empty list, is written as [] unless it was
 * set to null. equals, hashCode and toString all read the four fields through the getters in the
 * same order, so two requests compare equal only when all four values match.
 */
package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取单张发票信息
 */
@ApiModel(description = "获取单张发票信息")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsPimInvoiceGetAllElectricRequest {

    @JsonProperty("userGroupId")
    private Long userGroupId = null;

    /**
     * Starts empty rather than null, so getOrgIds returns null only after setOrgIds(null).
     */
    @JsonProperty("orgIds")
    private List<Long> orgIds = new ArrayList<Long>();

    @JsonProperty("invoiceNo")
    private String invoiceNo;

    @JsonProperty("invoiceCode")
    private String invoiceCode;

    /**
     * 获取用户所属集团ID
     *
     * @return userGroupId 用户所属集团ID
     */
    public Long getUserGroupId() {
        return userGroupId;
    }


    /**
     * 获取所属组织ID数组
     *
     * @return orgIds 所属组织ID数组
     */
    public List<Long> getOrgIds() {
        return orgIds;
    }


    /**
     * 发票号码
     *
     * @return invoiceNo 发票号码
     */
    public String getInvoiceNo() {
        return invoiceNo;
    }


    /**
     * 发票代码
     *
     * @return invoiceCode 发票代码
     */
    public String getInvoiceCode() {
        return invoiceCode;
    }


    /**
     * 用户所属集团ID
     */
    @JsonProperty("userGroupId")
    public void setUserGroupId(final Long userGroupId) {
        this.userGroupId = userGroupId;
    }

    /**
     * 所属组织ID数组
     */
    @JsonProperty("orgIds")
    public void setOrgIds(final List<Long> orgIds) {
        // Keeps the caller's list itself, not a copy, so later changes the caller makes to it show
        // up in this request and in its equals and hashCode.
        this.orgIds = orgIds;
    }

    /**
     * 发票号码
     */
    @JsonProperty("invoiceNo")
    public void setInvoiceNo(final String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    /**
     * 发票代码
     */
    @JsonProperty("invoiceCode")
    public void setInvoiceCode(final String invoiceCode) {
        this.invoiceCode = invoiceCode;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof MsPimInvoiceGetAllElectricRequest)) {
            return false;
        }

        final MsPimInvoiceGetAllElectricRequest other = (MsPimInvoiceGetAllElectricRequest) o;

        // Asks the other object whether it accepts this one, so a subclass that overrides canEqual
        // can refuse equality with a plain instance and keep equals symmetric.
        if (!other.canEqual((Object) this)) {
            return false;
        }


        final Object this$userGroupId = getUserGroupId();
        final Object other$userGroupId = other.getUserGroupId();
        // Null-safe check: two nulls match, a null against a value does not, and otherwise the
        // value's own equals decides; the other three fields use the same pattern.
        if (this$userGroupId == null ? other$userGroupId != null : !this$userGroupId.equals(other$userGroupId)) {
            return false;
        }

        final Object this$orgIds = getOrgIds();
        final Object other$orgIds = other.getOrgIds();
        if (this$orgIds == null ? other$orgIds != null : !this$orgIds.equals(other$orgIds)) {
            return false;
        }

        final Object this$invoiceNo = getInvoiceNo();
        final Object other$invoiceNo = other.getInvoiceNo();
        if (this$invoiceNo == null ? other$invoiceNo != null : !this$invoiceNo.equals(other$invoiceNo)) {
            return false;
        }

        final Object this$invoiceCode = getInvoiceCode();
        final Object other$invoiceCode = other.getInvoiceCode();
        if (this$invoiceCode == null ? other$invoiceCode != null : !this$invoiceCode.equals(other$invoiceCode)) {
            return false;
        }

        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof MsPimInvoiceGetAllElectricRequest;
    }

    @Override
    public int hashCode() {
        // Each field is folded in by multiplying the running result by 59 and adding the field's
        // hash, or 43 when the field is null. On a fresh request only orgIds is non-null, and its
        // empty list hashes to 1: 1*59+43=102, 102*59+1=6019, 6019*59+43=355164,
        // 355164*59+43=20954719.
        final int PRIME = 59;
        int result = 1;

        final Object $userGroupId = getUserGroupId();
        result = result * PRIME + ($userGroupId == null ? 43 : $userGroupId.hashCode());

        final Object $orgIds = getOrgIds();
        result = result * PRIME + ($orgIds == null ? 43 : $orgIds.hashCode());

        final Object $invoiceNo = getInvoiceNo();
        result = result * PRIME + ($invoiceNo == null ? 43 : $invoiceNo.hashCode());

        final Object $invoiceCode = getInvoiceCode();
        result = result * PRIME + ($invoiceCode == null ? 43 : $invoiceCode.hashCode());

        return result;
    }

    @Override
    public String toString() {
        // String concatenation prints null fields as null, and an ArrayList in orgIds prints in
        // the form [1, 2].
        return "MsPimInvoiceGetAllElectricRequest(userGroupId=" + this.getUserGroupId()
                + ", orgIds=" + this.getOrgIds()
                + ", invoiceNo=" + this.getInvoiceNo()
                + ", invoiceCode=" + this.getInvoiceCode() + ")";
    }
}
