package com.calnelor.phoenix.pim.client.model;

/**
 * 导入模板下载结果
 */
public class ExportTemplateResult {
}
