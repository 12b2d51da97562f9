// Stand-in for the maker's library com.calnelor.phoenix.tools (FileTypeDictEnum): file types known by their header bytes (hex).
package com.calnelor.phoenix.tools.enums;

import java.util.stream.Stream;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum FileTypeDictEnum {
    JPG("jpg", "FFD8FF"),
    PNG("png", "89504E47"),
    PDF("pdf", "255044462D"),
    OFD("ofd", "504B0304"),
    XML("xml", "3C3F786D6C");

    /** 后缀(不带点) */
    private final String fileSuffix;
    private final String fileHead;

    public static FileTypeDictEnum fromFileHead(String hexHead) {
        return Stream.of(values()).filter(t -> hexHead.startsWith(t.fileHead)).findFirst().orElse(null);
    }
}
