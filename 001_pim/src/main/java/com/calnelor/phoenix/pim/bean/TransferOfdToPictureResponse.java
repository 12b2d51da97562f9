/*
 * Response of the OFD-to-image conversion. code gives the outcome and result.imageUrl the address
 * of the produced image.
 */
package com.calnelor.phoenix.pim.bean;

import lombok.Data;

/**
 * ofd转图片返回结果
 */
@Data
public class TransferOfdToPictureResponse {
    /**
     * 返回码（TXWRBT0001-成功）
     */
    private String code;

    private Result result;

    @Data
    public static class Result {
        /**
         * 图片地址
         */
        private String imageUrl;
    }
}
