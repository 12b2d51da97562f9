/*
 * Reply to the batch sensitive-word query, holding a status code and the hits grouped per keyword.
 */
package com.calnelor.phoenix.pim.client.ucenter.model;

import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * 批量查询敏感词返回，result 的key为入参关键字id
 */
@Data
public class GetBatchSenseWordResponse {

    private Integer code;

    private Map<Long, List<ResultBean>> result;

    @Data
    public static class ResultBean {

        private String sensitiveWordsContent;

        private Integer level;

        /** 命中的正则信息 */
        private List<String> regexInfo;
    }
}
