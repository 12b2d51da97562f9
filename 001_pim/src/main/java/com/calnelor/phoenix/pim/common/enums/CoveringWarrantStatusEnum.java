/*
 * Holds one customs payment receipt subject that has no numeric code; msg() returns its Chinese
 * label.
 */
package com.calnelor.phoenix.pim.common.enums;

/**
 * 海关缴款书收款科目
 */
public enum CoveringWarrantStatusEnum {
    IMPORT_VAT("进口增值税");

    private final String msg;

    CoveringWarrantStatusEnum(String msg) {
        this.msg = msg;
    }

    public String msg() {
        return msg;
    }
}
