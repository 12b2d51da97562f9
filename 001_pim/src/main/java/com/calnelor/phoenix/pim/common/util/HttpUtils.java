/*
 * Opens a GET connection through PimHttpUtil and returns the response body stream only when the
 * status is 200. Any other status disconnects and raises an IOException naming the URL and the
 * code.
 */
package com.calnelor.phoenix.pim.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * HTTP工具类
 */
public class HttpUtils {

    /**
     * GET请求远程地址，返回响应体输入流(调用方负责关闭)
     */
    public static InputStream doGetInputStream(String url) throws IOException {
        HttpURLConnection connection = PimHttpUtil.getInputStreamByFileUrl(url);
        int code = connection.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK) {
            connection.disconnect();
            throw new IOException("GET " + url + " 响应码:" + code);
        }
        return connection.getInputStream();
    }
}
