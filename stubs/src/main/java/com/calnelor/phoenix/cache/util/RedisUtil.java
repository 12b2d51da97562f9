// Stand-in for the maker's library com.calnelor.phoenix.cache.util (RedisUtil): a Redis cache through Spring Data Redis (values as typed fastjson).
package com.calnelor.phoenix.cache.util;

import com.alibaba.fastjson.support.spring.GenericFastJsonRedisSerializer;

import java.util.concurrent.TimeUnit;

import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.serializer.RedisSerializer;

public class RedisUtil {

    private final RedisTemplate<String, Object> redisTemplate = new RedisTemplate<>();

    public RedisUtil(RedisConnectionFactory connectionFactory) {
        redisTemplate.setConnectionFactory(connectionFactory);
        redisTemplate.setKeySerializer(RedisSerializer.string());
        redisTemplate.setValueSerializer(new GenericFastJsonRedisSerializer());
        redisTemplate.afterPropertiesSet();
    }

    public Object get(String key) {
        return key == null ? null : redisTemplate.opsForValue().get(key);
    }

    /**
     * 写入缓存,time为过期秒数,不大于0时不过期
     */
    public void set(String key, Object value, long time) {
        if (time > 0) {
            redisTemplate.opsForValue().set(key, value, time, TimeUnit.SECONDS);
        } else {
            redisTemplate.opsForValue().set(key, value);
        }
    }

    public void del(String key) {
        redisTemplate.delete(key);
    }

    public boolean hasKey(String key) {
        return Boolean.TRUE.equals(redisTemplate.hasKey(key));
    }
}
