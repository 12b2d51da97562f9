package com.calnelor.phoenix.pim.bean;

import lombok.Data;

/**
 * ofd转图片请求
 */
@Data
public class TransferOfdToPictureBean {
    /**
     * ofd文件Base64编码
     */
    private String ofdEncode;
}
