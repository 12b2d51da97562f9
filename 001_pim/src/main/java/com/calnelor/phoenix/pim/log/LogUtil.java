/*
 * Records invoice and tenant details as named points on the current log context. Each public
 * attach method pairs one fixed key constant with its argument and passes both through attachExt
 * to LogContext.setLogPoint. The class keeps no state of its own, so what a second call with the
 * same key does is decided by LogContext. Callers pick which facts to record and when.
 */
package com.calnelor.phoenix.pim.log;

import com.calnelor.xlog.core.model.LogContext;

public class LogUtil {
    public static final String KEY_TENANT_CODE = "tenantCode";
    public static final String KEY_INVOICE_NO = "invoiceNo";
    public static final String KEY_INVOICE_CODE = "invoiceCode";
    public static final String KEY_INVOICE_TYPE = "invoiceType";
    public static final String KEY_TENANT_ID = "tenantId";
    public static final String KEY_PURCHASER_TAX_NO = "purchaserTaxNo";
    public static final String KEY_SELLER_TAX_NO = "sellerTaxNo";
    public static final String KEY_CHANNEL = "channel";
    public static final String KEY_IS_NEW_POOL = "isNewPool";
    /**
     * The constant's value is the literal key written to the log, so changing its spelling changes
     * the key that log queries must match.
     */
    public static final String KEY_HASCOODINATION = "hasCoodination";
    public static final String KEY_SUCCESS = "success";

    /**
     * These two keys lack the KEY_ prefix but are used the same way, by attachStopPubInvoice and
     * attachStopListenerInvoice.
     */
    public static final String STOP_PUB_INVOICE = "stopPubInvoice";
    public static final String STOP_LISTEN_INVOICE = "stopListenInvoice";

    public static void attachSuccess(final boolean success) {
        attachExt(LogUtil.KEY_SUCCESS, success);
    }

    public static void attachSellerTaxNo(final String sellerTaxNo) {
        attachExt(LogUtil.KEY_SELLER_TAX_NO, sellerTaxNo);
    }


    public static void attachIsNewPool(final boolean isNewPool) {
        attachExt(LogUtil.KEY_IS_NEW_POOL, isNewPool);
    }

    public static void attachHasCoodination(final boolean hasCoodination) {
        attachExt(LogUtil.KEY_HASCOODINATION, hasCoodination);
    }

    public static void attachChannel(final String channelId) {
        attachExt(LogUtil.KEY_CHANNEL, channelId);
    }

    public static void attachInvoiceCode(final String invoiceCode) {
        attachExt(LogUtil.KEY_INVOICE_CODE, invoiceCode);
    }

    public static void attachInvoiceNO(final String invoiceNO) {
        attachExt(LogUtil.KEY_INVOICE_NO, invoiceNO);
    }

    /**
     * The tenant id arrives as a primitive long and is boxed to Long when it is handed on as an
     * Object.
     */
    public static void attachTenantId(final long tenantId) {
        attachExt(LogUtil.KEY_TENANT_ID, tenantId);
    }

    public static void attachTenantCode(final String tenantCode) {
        attachExt(LogUtil.KEY_TENANT_CODE, tenantCode);
    }

    public static void attachPurchaserTaxNo(final String purchaserTaxNo) {
        attachExt(LogUtil.KEY_PURCHASER_TAX_NO, purchaserTaxNo);
    }

    /**
     * Every public attach method goes through this one method, and boolean and long arguments are
     * autoboxed here. Changing how log points are stored therefore only needs a change in this
     * method.
     */
    private static void attachExt(final String key, final Object value) {
        LogContext.setLogPoint(key, value);
    }

    public static void attachInvoiceType(final String invoiceType) {
        attachExt(LogUtil.KEY_INVOICE_TYPE, invoiceType);
    }

    public static void attachStopPubInvoice(final boolean stopPubInvoice) {
        attachExt(LogUtil.STOP_PUB_INVOICE, stopPubInvoice);
    }

    public static void attachStopListenerInvoice(final boolean stopListenerInvoice) {
        attachExt(LogUtil.STOP_LISTEN_INVOICE, stopListenerInvoice);
    }
}
