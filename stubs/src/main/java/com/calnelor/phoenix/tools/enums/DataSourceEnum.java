// Stand-in for the maker's library com.calnelor.phoenix.tools (DataSourceEnum): 影像识别消息的数据来源 (消息头 recogDataSource).
package com.calnelor.phoenix.tools.enums;

public enum DataSourceEnum {
    /** 外部识别(发布订阅推送) */
    EXTERNAL_RECOG,
    /** 接口扫描上传 */
    INTERFACE_SCAN_UPLOAD;

    public String value() {
        return name();
    }
}
