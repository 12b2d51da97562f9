// Stand-in for the maker's library com.calnelor.general.core.switchs (SwitchService): per-tenant switches kept in Redis
// (hash "switch:<TYPE>", field "<tenantId>" or "<tenantId>:<taxNo>", value "0" = off); a switch not set there is on.
package com.calnelor.general.core.switchs;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.redis.core.HashOperations;
import org.springframework.data.redis.core.StringRedisTemplate;

public class SwitchService {

    private static final Logger log = LoggerFactory.getLogger(SwitchService.class);

    private final StringRedisTemplate redisTemplate;

    public SwitchService(StringRedisTemplate redisTemplate) {
        this.redisTemplate = redisTemplate;
    }

    public boolean open(SwitchTypeEnum type, Long tenantId) {
        return open(type, tenantId, null);
    }

    /**
     * 租户+税号的开关,未单独设置时取租户的开关
     */
    public boolean open(SwitchTypeEnum type, Long tenantId, String taxNo) {
        String key = "switch:" + type.name();
        try {
            HashOperations<String, String, String> ops = redisTemplate.opsForHash();
            String value = taxNo == null ? null : ops.get(key, tenantId + ":" + taxNo);
            if (value == null) {
                value = ops.get(key, String.valueOf(tenantId));
            }
            return !"0".equals(value);
        } catch (RuntimeException e) {
            log.warn("读取开关失败,按开启处理:{},{},{}", key, tenantId, taxNo, e);
            return true;
        }
    }
}
