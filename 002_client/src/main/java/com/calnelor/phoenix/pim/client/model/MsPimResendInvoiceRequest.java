/*
 * Carries a request to resend invoices: the company and organization scope, the user asking, the
 * invoice ids and a reason. Jackson builds it through the public no-argument constructor and then
 * the annotated setters, while Lombok's @Getter supplies the getters that equals, hashCode and
 * toString all read through. No field has a default value, so anything not set stays null.
 */
package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Getter;

import java.util.List;

/**
 * With NON_NULL, every field left unset is omitted from the JSON, including both lists, which
 * start as null rather than empty.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@Getter
public class MsPimResendInvoiceRequest {


    /**
     * 公司id
     */
    @JsonProperty("userGroupId")
    private Long userGroupId;
    /**
     * 组织id
     */
    @JsonProperty("orgIds")
    private List<Long> orgIds;
    /**
     * 操做人
     */
    @JsonProperty("resendUserId")
    private Long resendUserId;
    /**
     * 操做人
     */
    @JsonProperty("resendUserName")
    private String resendUserName;
    /**
     * 发票Ids
     */
    @JsonProperty("invoiceIds")
    private List<Long> invoiceIds;
    /**
     * 重发原因
     */
    @JsonProperty("remark")
    private String remark;

    /**
     * Jackson needs a no-argument constructor to create the object before calling the setters;
     * adding another constructor without keeping this one would stop deserialization.
     */
    public MsPimResendInvoiceRequest(){

    }

    @JsonProperty("userGroupId")
    public void setUserGroupId(final Long userGroupId) {
        this.userGroupId = userGroupId;
    }

    @JsonProperty("orgIds")
    public void setOrgIds(final List<Long> orgIds) {
        // The list is stored by reference, not copied, so caller changes made after this call are
        // visible here.
        this.orgIds = orgIds;
    }

    @JsonProperty("resendUserId")
    public void setResendUserId(final Long resendUserId) {
        this.resendUserId = resendUserId;
    }

    @JsonProperty("resendUserName")
    public void setResendUserName(final String resendUserName) {
        this.resendUserName = resendUserName;
    }

    @JsonProperty("invoiceIds")
    public void setInvoiceIds(final List<Long> invoiceIds) {
        this.invoiceIds = invoiceIds;
    }

    @JsonProperty("remark")
    public void setRemark(final String remark) {
        this.remark = remark;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        // instanceof lets subclass instances pass, and the next check asks the other object's
        // canEqual, so a subclass that overrides canEqual can refuse equality in both directions.
        if (!(o instanceof MsPimResendInvoiceRequest)) return false;
        final MsPimResendInvoiceRequest other = (MsPimResendInvoiceRequest) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$userGroupId = this.getUserGroupId();
        final Object other$userGroupId = other.getUserGroupId();
        // A field pair matches when both are null or when equals on this side returns true; the
        // first mismatch returns false. Lists compare in order, so invoiceIds [1, 2] and [2, 1]
        // differ, and a null list never equals an empty one.
        if (this$userGroupId == null ? other$userGroupId != null : !this$userGroupId.equals(other$userGroupId)) return false;
        final Object this$orgIds = this.getOrgIds();
        final Object other$orgIds = other.getOrgIds();
        if (this$orgIds == null ? other$orgIds != null : !this$orgIds.equals(other$orgIds)) return false;
        final Object this$resendUserId = this.getResendUserId();
        final Object other$resendUserId = other.getResendUserId();
        if (this$resendUserId == null ? other$resendUserId != null : !this$resendUserId.equals(other$resendUserId))
            return false;
        final Object this$resendUserName = this.getResendUserName();
        final Object other$resendUserName = other.getResendUserName();
        if (this$resendUserName == null ? other$resendUserName != null : !this$resendUserName.equals(other$resendUserName))
            return false;
        final Object this$invoiceIds = this.getInvoiceIds();
        final Object other$invoiceIds = other.getInvoiceIds();
        if (this$invoiceIds == null ? other$invoiceIds != null : !this$invoiceIds.equals(other$invoiceIds)) return false;
        final Object this$remark = this.getRemark();
        final Object other$remark = other.getRemark();
        if (this$remark == null ? other$remark != null : !this$remark.equals(other$remark)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof MsPimResendInvoiceRequest;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and for each field multiplies by 59 and adds that field's hash, using 43 for
        // null; with every field null the running value goes 1, 102, 6061, 357642, and int
        // arithmetic wraps silently once it overflows.
        final int PRIME = 59;
        int result = 1;
        final Object $userGroupId = this.getUserGroupId();
        result = result * PRIME + ($userGroupId == null ? 43 : $userGroupId.hashCode());
        final Object $orgIds = this.getOrgIds();
        result = result * PRIME + ($orgIds == null ? 43 : $orgIds.hashCode());
        final Object $resendUserId = this.getResendUserId();
        result = result * PRIME + ($resendUserId == null ? 43 : $resendUserId.hashCode());
        final Object $resendUserName = this.getResendUserName();
        result = result * PRIME + ($resendUserName == null ? 43 : $resendUserName.hashCode());
        final Object $invoiceIds = this.getInvoiceIds();
        result = result * PRIME + ($invoiceIds == null ? 43 : $invoiceIds.hashCode());
        final Object $remark = this.getRemark();
        result = result * PRIME + ($remark == null ? 43 : $remark.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // String concatenation prints unset fields as null and each list in its own toString form,
        // such as [1, 2] for an ArrayList.
        return "MsPimResendInvoiceRequest(userGroupId=" + this.getUserGroupId() + ", orgIds=" + this.getOrgIds() + ", resendUserId=" + this.getResendUserId() + ", resendUserName=" + this.getResendUserName() + ", invoiceIds=" + this.getInvoiceIds() + ", remark=" + this.getRemark() + ")";
    }
}
