package com.calnelor.phoenix.pim.client.model;

import java.util.List;

import lombok.Data;

/**
 * 物流轨迹查询结果
 */
@Data
public class LogisticsTrackResponse {

    /**
     * 返回信息
     */
    private String message;

    /**
     * 物流轨迹
     */
    private List<Object> result;
}
