/*
 * Binds the group ids under pim.cache-send-match.group-ids and answers whether a group uses
 * cached, merged match sending; a null id or an unset list gives false.
 */
package com.calnelor.phoenix.pim.config;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 缓存后合并发送配单的集团配置
 */
@Getter
@Setter
@Component
@ConfigurationProperties("pim.cache-send-match")
public class CacheSendMatchGroupSetting {

    /** 开启缓存配单的集团ID */
    private List<Long> groupIds = new ArrayList<>();

    public boolean isCacheSendMatch(Long groupId) {
        return groupId != null && groupIds.contains(groupId);
    }
}
