package com.calnelor.phoenix.pim.client.model;

/**
 * 易快报发票上传（发票同步）入参
 */
public class MsInvoiceUploadRequest {
}
