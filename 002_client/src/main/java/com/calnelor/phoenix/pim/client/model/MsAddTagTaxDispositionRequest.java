package com.calnelor.phoenix.pim.client.model;

/**
 * 添加税务处置标签入参
 */
public class MsAddTagTaxDispositionRequest {
}
