/*
 * Maps file header signatures, held as uppercase hex strings, to a type name and a file suffix;
 * fromCode picks the type whose signature begins the hex string it is given.
 */
package com.calnelor.phoenix.pim.common.enums;

import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;

public enum FileHeadTypeEnum {
    /*常用的文件头类型，FFD8FF->JPEG、89504E47->PNG、68746D6C3E->html、255044462D312E->PDF、504B030414->OFD、504B0304->ZIP*/
    JPEG("JPEG", "FFD8FF", ".jpeg"),

    PNG("PNG", "89504E47", ".png"),

    HTML("HTML", "68746D6C3E", ".html"),

    PDF("PDF", "255044462D312E", ".pdf"),

    OFD("OFD", "504B030414", ".ofd"),

    ZIP("ZIP", "504B0304", ".zip");

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getFileSuffix() {
        return fileSuffix;
    }

    private String name;
    private String value;

    private String fileSuffix;

    FileHeadTypeEnum(String name, String value,String fileSuffix) {
        this.name = name;
        this.value = value;
        this.fileSuffix = fileSuffix;
    }

    public static FileHeadTypeEnum fromCode(String value) {
        if (StringUtils.isEmpty(value)) return null;

        // Constants are tried in declaration order and the first prefix match wins, so order
        // matters: with OFD declared before ZIP, a header starting 504B030414 resolves to OFD,
        // while 504B0304 followed by other digits resolves to ZIP. startsWith is case-sensitive,
        // so lowercase hex matches nothing, and no match gives null.
        return Stream.of(FileHeadTypeEnum.values())
                .filter(t -> value.startsWith(t.value))
                .findFirst().orElse(null);
    }
}
