/*
 * Body of the batch sensitive-word query: the tenant, the organization ids that scope the search,
 * and the keywords to check, each tagged with its own id.
 */
package com.calnelor.phoenix.pim.client.ucenter.model;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 批量查询敏感词入参
 */
@Data
public class GetBatchSenseWordRequest {

    private Long tenantId;

    private List<Long> sysOrgIds;

    private List<KeywordsBean> keywords;

    /**
     * Builder and both constructors let callers assemble keyword entries inline.
     */
    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class KeywordsBean {

        /** 关键字id，返回结果按此id分组 */
        private Long id;

        private String keyword;

        private Integer sensitiveType;
    }
}
