/*
 * Holds the inputs for an invoice export: filter groups, sort fields, sort directions, an explicit
 * list of invoice IDs, a system type, user info and a total. It is a plain mutable holder with no
 * validation; callers set fields and read them back unchanged. Equality, hashing and the text form
 * all run over the same seven fields in the same order.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线认证发票导出请求
 */
public class OfflineAuthInvoiceExportRequest {

    /**
     * The four lists start empty, so a fresh request reads as no filters, no sort and no IDs
     * rather than null. The setters can still store null, and equals, hashCode and toString all
     * accept that.
     */
    private List<MsPimInvoiceParamGroup> paramGroups = new ArrayList<>();

    /**
     * orders and orderSort are separate lists, and nothing in this class ties their lengths or
     * positions together.
     */
    private List<String> orders = new ArrayList<>();

    private List<String> orderSort = new ArrayList<>();

    private List<Long> invoiceIds = new ArrayList<>();

    private String systemType;

    private UserInfo userInfo;

    private Long total;

    public List<MsPimInvoiceParamGroup> getParamGroups() {
        return paramGroups;
    }

    public List<String> getOrders() {
        return orders;
    }

    public List<String> getOrderSort() {
        return orderSort;
    }

    public List<Long> getInvoiceIds() {
        return invoiceIds;
    }

    public String getSystemType() {
        return systemType;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public Long getTotal() {
        return total;
    }

    public void setParamGroups(final List<MsPimInvoiceParamGroup> paramGroups) {
        this.paramGroups = paramGroups;
    }

    public void setOrders(final List<String> orders) {
        this.orders = orders;
    }

    public void setOrderSort(final List<String> orderSort) {
        this.orderSort = orderSort;
    }

    public void setInvoiceIds(final List<Long> invoiceIds) {
        this.invoiceIds = invoiceIds;
    }

    public void setSystemType(final String systemType) {
        this.systemType = systemType;
    }

    public void setUserInfo(final UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setTotal(final Long total) {
        this.total = total;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof OfflineAuthInvoiceExportRequest)) return false;
        final OfflineAuthInvoiceExportRequest other = (OfflineAuthInvoiceExportRequest) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$paramGroups = this.getParamGroups();
        final Object other$paramGroups = other.getParamGroups();
        if (this$paramGroups == null ? other$paramGroups != null : !this$paramGroups.equals(other$paramGroups))
            return false;
        final Object this$orders = this.getOrders();
        final Object other$orders = other.getOrders();
        if (this$orders == null ? other$orders != null : !this$orders.equals(other$orders)) return false;
        final Object this$orderSort = this.getOrderSort();
        final Object other$orderSort = other.getOrderSort();
        if (this$orderSort == null ? other$orderSort != null : !this$orderSort.equals(other$orderSort)) return false;
        final Object this$invoiceIds = this.getInvoiceIds();
        final Object other$invoiceIds = other.getInvoiceIds();
        if (this$invoiceIds == null ? other$invoiceIds != null : !this$invoiceIds.equals(other$invoiceIds))
            return false;
        final Object this$systemType = this.getSystemType();
        final Object other$systemType = other.getSystemType();
        if (this$systemType == null ? other$systemType != null : !this$systemType.equals(other$systemType))
            return false;
        final Object this$userInfo = this.getUserInfo();
        final Object other$userInfo = other.getUserInfo();
        if (this$userInfo == null ? other$userInfo != null : !this$userInfo.equals(other$userInfo)) return false;
        final Object this$total = this.getTotal();
        final Object other$total = other.getTotal();
        if (this$total == null ? other$total != null : !this$total.equals(other$total)) return false;
        return true;
    }

    /**
     * Returns true for any instance of this type. A subclass can override it to refuse equality
     * with plain instances, which keeps equals symmetric in both directions.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof OfflineAuthInvoiceExportRequest;
    }

    @Override
    public int hashCode() {
        // Folds each field into the result as result*59 plus that field's hash, using 43 for a
        // null field. For example, starting at 1, an empty paramGroups list (hash 1) gives 1*59+1
        // = 60. Int arithmetic wraps on overflow, which does not matter for a hash.
        final int PRIME = 59;
        int result = 1;
        final Object $paramGroups = this.getParamGroups();
        result = result * PRIME + ($paramGroups == null ? 43 : $paramGroups.hashCode());
        final Object $orders = this.getOrders();
        result = result * PRIME + ($orders == null ? 43 : $orders.hashCode());
        final Object $orderSort = this.getOrderSort();
        result = result * PRIME + ($orderSort == null ? 43 : $orderSort.hashCode());
        final Object $invoiceIds = this.getInvoiceIds();
        result = result * PRIME + ($invoiceIds == null ? 43 : $invoiceIds.hashCode());
        final Object $systemType = this.getSystemType();
        result = result * PRIME + ($systemType == null ? 43 : $systemType.hashCode());
        final Object $userInfo = this.getUserInfo();
        result = result * PRIME + ($userInfo == null ? 43 : $userInfo.hashCode());
        final Object $total = this.getTotal();
        result = result * PRIME + ($total == null ? 43 : $total.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Lists print through their own toString, for example invoiceIds=[1, 2], and null fields
        // print as null.
        return "OfflineAuthInvoiceExportRequest(paramGroups=" + this.getParamGroups() + ", orders=" + this.getOrders() + ", orderSort=" + this.getOrderSort() + ", invoiceIds=" + this.getInvoiceIds() + ", systemType=" + this.getSystemType() + ", userInfo=" + this.getUserInfo() + ", total=" + this.getTotal() + ")";
    }
}
