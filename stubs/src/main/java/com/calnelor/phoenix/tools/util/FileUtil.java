// Stand-in for the maker's library com.calnelor.phoenix.tools (FileUtil): file type by header bytes, download as Base64.
package com.calnelor.phoenix.tools.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Base64;

import com.calnelor.phoenix.tools.enums.FileTypeDictEnum;

public final class FileUtil {

    private static final int TIMEOUT_MILLIS = 30000;

    private FileUtil() {
    }

    /**
     * 读取文件头识别文件类型,未识别返回 null
     */
    public static FileTypeDictEnum getFileSuffix2(InputStream inputStream) throws IOException {
        byte[] head = inputStream.readNBytes(10);
        StringBuilder hex = new StringBuilder();
        for (byte b : head) {
            hex.append(String.format("%02X", b));
        }
        return FileTypeDictEnum.fromFileHead(hex.toString());
    }

    /**
     * 下载地址的内容并做Base64编码
     */
    public static String requestUrlToBase64(String url) throws IOException {
        URLConnection connection = new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        try (InputStream in = connection.getInputStream()) {
            return Base64.getEncoder().encodeToString(in.readAllBytes());
        }
    }
}
