/*
 * Catalogues compliance-check exception types as a string code plus a Chinese message. joint
 * builds the code list stored in a compliance reason, and getCodeByMsg maps recorded text back to
 * a code.
 */
package com.calnelor.phoenix.pim.common.enums;

import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;

/**
 * 合规校验异常类型
 */
public enum ExceptionTypeEnum {
    DATA_OK_FLAG_EXCEPTION("1", "数据源比对不一致"),
    SELLER_BLACK_EXCEPTION("2", "销方在黑名单中"),
    PURCHASER_COMPANY_INFO_EXCEPTION("3", "购方公司信息异常"),
    SENSITIVE_WORD_EXCEPTION("4", "含有敏感词"),
    INVOICE_STATUS_EXCEPTION("5", "发票状态异常"),
    RETREAT_STATUS_EXCEPTION("6", "发票已退票"),
    CUSTOM_RULE_EXCEPTION("7", "满足自定义合规规则");

    private final String code;
    private final String msg;

    ExceptionTypeEnum(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String msg() {
        return msg;
    }

    /**
     * 拼接到合规原因中的异常类型编码
     */
    public String joint() {
        // The trailing comma lets codes be concatenated directly. For example,
        // DATA_OK_FLAG_EXCEPTION followed by SELLER_BLACK_EXCEPTION gives "1,2,".
        return code + ",";
    }

    /**
     * 根据合规记录内容找到异常类型编码，未匹配时返回"0"
     */
    public static String getCodeByMsg(String content) {
        // StringUtils.isEmpty is true for null as well as "", so both return "0" without reaching
        // the stream.
        if (StringUtils.isEmpty(content)) {
            return "0";
        }
        // Returns the code of the first constant, in declaration order, whose message occurs
        // anywhere in content. Text that contains several messages yields only the
        // earliest-declared one's code.
        return Stream.of(ExceptionTypeEnum.values())
                .filter(t -> content.contains(t.msg))
                .findFirst().map(t -> t.code).orElse("0");
    }
}
