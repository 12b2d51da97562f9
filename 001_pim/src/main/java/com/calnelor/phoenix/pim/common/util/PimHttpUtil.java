/*
 * Opens a connected GET request to a file URL with a 10 s connect timeout and a 60 s read timeout,
 * and hands the connection to the caller, who reads the stream and disconnects.
 */
package com.calnelor.phoenix.pim.common.util;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件地址下载工具
 */
public class PimHttpUtil {

    private static final int CONNECT_TIMEOUT = 10 * 1000;

    private static final int READ_TIMEOUT = 60 * 1000;

    /**
     * 打开文件地址的GET连接，由调用方读取输入流并断开连接
     */
    public static HttpURLConnection getInputStreamByFileUrl(String fileUrl) throws IOException {
        // Non-HTTP schemes such as file: make this cast throw ClassCastException.
        HttpURLConnection connection = (HttpURLConnection) new URL(fileUrl).openConnection();
        connection.setRequestMethod("GET");
        connection.setConnectTimeout(CONNECT_TIMEOUT);
        connection.setReadTimeout(READ_TIMEOUT);
        connection.setInstanceFollowRedirects(true);
        connection.connect();
        return connection;
    }
}
