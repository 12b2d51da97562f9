/*
 * Lists download-centre job types, each pairing an Integer type with a Chinese description; the
 * defined codes are 0 to 3 and 6.
 */
package com.calnelor.phoenix.pim.common.enums;

import java.util.stream.Stream;

/**
 * 下载中心下载类型
 */
public enum DownloadTypeEnum {
    TYPE_ZERO(0, "进项发票影像下载"),
    TYPE_ONE(1, "发票管理导出Excel"),
    TYPE_TWO(2, "认证管理导出Excel"),
    TYPE_THREE(3, "进项发票影像附件下载"),
    TYPE_SIX(6, "异常发票影像下载");

    private final Integer type;
    private final String desc;

    DownloadTypeEnum(Integer type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public Integer type() {
        return type;
    }

    public String desc() {
        return desc;
    }

    /**
     * Scans the constants linearly with t.type.equals(type). An unknown type such as 4, or a null
     * argument, returns null rather than throwing, so callers must check the result.
     */
    public static DownloadTypeEnum fromValue(Integer type) {
        return Stream.of(DownloadTypeEnum.values())
                .filter(t -> t.type.equals(type))
                .findFirst().orElse(null);
    }
}
