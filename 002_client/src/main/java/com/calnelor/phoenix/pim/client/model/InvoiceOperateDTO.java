package com.calnelor.phoenix.pim.client.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票批量发票影像处理参数类
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class InvoiceOperateDTO {

    /**
     * 当前用户信息
     */
    private UserInfo userInfo;

    /**
     * 发票id
     */
    @Builder.Default
    private List<Long> invoiceIds = new ArrayList<>();

    /**
     * 影像识别状态
     */
    private int recogImageStatus;

}
