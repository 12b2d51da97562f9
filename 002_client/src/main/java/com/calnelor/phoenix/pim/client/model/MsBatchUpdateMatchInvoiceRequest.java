/*
 * Carries a list of invoice records as the JSON body of a batch request; Jackson reads and writes
 * the list under the "matchList" key. Equality, hashing and the text form all depend on that one
 * list. Because of NON_NULL, a null list is left out of the JSON, while an empty list is written
 * as [].
 */
package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

@ApiModel(description = "批量更新记账状态入参")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsBatchUpdateMatchInvoiceRequest {
    @JsonProperty("matchList")
    @ApiModelProperty("票据信息集合")
    private List<MsPimInvoiceBase> matchList=new ArrayList<MsPimInvoiceBase>();

    public List<MsPimInvoiceBase> getMatchList() {
        return matchList;
    }


    @JsonProperty("matchList")
    public void setMatchList(final List<MsPimInvoiceBase> matchList) {
        this.matchList = matchList;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MsBatchUpdateMatchInvoiceRequest)) {
            return false;
        }
        final MsBatchUpdateMatchInvoiceRequest other = (MsBatchUpdateMatchInvoiceRequest)o;
        // canEqual lets a subclass that overrides it refuse equality, which keeps equals symmetric
        // across the class hierarchy.
        if (!other.canEqual((Object)this)) {
            return false;
        }
        final Object this$matchList = this.getMatchList();
        final Object other$matchList = other.getMatchList();
        // Two null lists count as equal; otherwise the list's own equals compares the elements in
        // order.
        if (this$matchList == null) {
            if (other$matchList == null) {
                return true;
            }
        } else if (this$matchList.equals(other$matchList)) {
            return true;
        }
        return false;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof MsBatchUpdateMatchInvoiceRequest;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $matchList = this.getMatchList();
        // A null list contributes 43, so a request with no list hashes to 1 * 59 + 43 = 102.
        result = result * PRIME + (($matchList == null) ? 43 : $matchList.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "MsBatchUpdateMatchInvoiceRequest(matchList=" + this.getMatchList() + ")";
    }
}
