/*
 * A non-instantiable holder that groups three nested enums for sensitive words: the control level,
 * the type of content checked, and the pattern rule a hit came from.
 */
package com.calnelor.phoenix.pim.common.enums;

/**
 * 敏感词
 */
public final class SenseWord {

    /**
     * The private constructor keeps the outer class a pure namespace for the nested enums.
     */
    private SenseWord() {
    }

    /**
     * 敏感词管控级别
     */
    public enum Level {
        // 无敏感词
        DEFAULT(0),
        // 强管控
        FORCE_CONTROL(1),
        // 弱管控
        WEAK_CONTROL(2);

        private final Integer code;

        Level(Integer code) {
            this.code = code;
        }

        public Integer code() {
            return code;
        }
    }

    /**
     * 敏感词校验内容类型(0:货物名称)
     */
    public enum Type {
        // 公司名称
        COMPANY_NAME(1);

        private final Integer code;

        Type(Integer code) {
            this.code = code;
        }

        public Integer code() {
            return code;
        }
    }

    /**
     * 敏感词命中的正则规则
     */
    public enum Position {
        /**
         * Position codes are Strings, unlike the Integer codes of Level and Type, and each carries
         * a Chinese label of the pattern kind.
         */
        REGEXPHONEX_1("1", "手机号码"),
        REGEXPHONEX_2("2", "固定电话");

        private final String code;
        private final String msg;

        Position(String code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public String code() {
            return code;
        }

        public String msg() {
            return msg;
        }
    }
}
