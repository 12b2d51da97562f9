/*
 * Builds Redis key names and implements a distributed lock on the Spring RedisTemplate by reaching
 * the underlying Jedis or JedisCluster connection inside a RedisCallback. A caller builds a key
 * with one of the key helpers, acquires it with tryGetDistributedLock using a value unique to the
 * holder, and frees it with releaseDistributedLock passing that same value. The release script
 * deletes the key only when the stored value still matches. The two read helpers report the
 * current holder value and remaining TTL. Every public Redis method catches its exceptions, logs
 * them and returns null or false instead of throwing.
 */
package com.calnelor.phoenix.pim.common.util;

import java.util.Collections;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisCallback;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Component;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisCluster;
import redis.clients.jedis.params.SetParams;

@Component
public final class PimRedisUtil {

    private static Logger logger = LoggerFactory.getLogger(PimRedisUtil.class);

    /**
     * Reply of the unlock script when its DEL removed the key; any other reply means nothing was
     * released.
     */
    private static final Long RELEASE_SUCCESS = 1L;
    /**
     * Redis replies OK when SET with NX actually stored the key; when the key already exists the
     * reply is null, so the comparison fails.
     */
    private static final String LOCK_SUCCESS = "OK";
    private static final String SET_IF_NOT_EXIST = "NX";
    private static final String SET_WITH_EXPIRE_TIME = "PX";

    /**
     * Built once in the static block and passed to EVAL on every release.
     */
    public static final String UNLOCK_LUA;

    @Autowired
    protected RedisTemplate redisTemplate;

    static {
        StringBuilder unlockSb = new StringBuilder();
        // Running the GET and DEL as one script makes the check-and-delete atomic. A holder whose
        // lock expired and was re-taken under a different value gets 0 back instead of deleting
        // the new holder's key.
        unlockSb.append("if redis.call(\"get\",KEYS[1]) == ARGV[1] ");
        unlockSb.append("then ");
        unlockSb.append("    return redis.call(\"del\",KEYS[1]) ");
        unlockSb.append("else ");
        unlockSb.append("    return 0 ");
        unlockSb.append("end ");
        UNLOCK_LUA = unlockSb.toString();
    }

    /**
     * A non-blank allElectricInvoiceNo takes priority. When it is null, empty or whitespace, the
     * key falls back to code and number, e.g. "A" and "B" give phoenix:pim:pimSyncLock:A:B. A null
     * part is formatted as the text null.
     */
    public String getInvoiceLockKey(String invoiceCode, String invoiceNo, String allElectricInvoiceNo) {
        if (StringUtils.isNotBlank(allElectricInvoiceNo)) {
            return String.format("phoenix:pim:pimSyncLock:%s", allElectricInvoiceNo);
        }
        return String.format("phoenix:pim:pimSyncLock:%s:%s", invoiceCode, invoiceNo);
    }

    public String getBillLockKey(String billNo, String accountantNo) {
        return String.format("phoenix:pim:pimBillLock:%s:%s", billNo, accountantNo);
    }

    public String getCustomerLockKey(String taxBillNo) {
        return String.format("phoenix:pim:pimCustomerLock:%s", taxBillNo);
    }

    /**
     * Reads the current value of a distributed lock, or null on failure.
     */
    public String getDistributedLockValue(String lockKey) {
        try {
            // Only Jedis and JedisCluster connections are handled; any other native connection
            // type makes the callback return null.
            RedisCallback<String> callback = connection -> {
                Object nativeConnection = connection.getNativeConnection();

                if (nativeConnection instanceof JedisCluster) {
                    logger.info("redis\u96c6\u7fa4\u6a21\u5f0f\u83b7\u53d6\u5206\u5e03\u5f0f\u9501\u503c\uff0clockKey[{}]", lockKey);
                    return ((JedisCluster) nativeConnection).get(lockKey);
                } else if (nativeConnection instanceof Jedis) {
                    logger.info("redis\u5355\u673a\u6a21\u5f0f\u83b7\u53d6\u5206\u5e03\u5f0f\u9501\u503c\uff0clockKey[{}]", lockKey);
                    return ((Jedis) nativeConnection).get(lockKey);
                }
                return null;
            };

            // The cast is needed because redisTemplate is declared as a raw type.
            return (String) redisTemplate.execute(callback);
        } catch (Exception e) {
            logger.error("get redis distributed value occur an exception", e);
            return null;
        }
    }


    /**
     * Reads the remaining TTL of a distributed lock, or null on failure.
     */
    public Long getDistributedLockExpire(String lockKey) {
        try {
            RedisCallback<Long> callback = connection -> {
                Object nativeConnection = connection.getNativeConnection();

                if (nativeConnection instanceof JedisCluster) {
                    logger.info("redis\u96c6\u7fa4\u6a21\u5f0f\u83b7\u53d6\u5206\u5e03\u5f0f\u9501\u6709\u6548\u671f\uff0clockKey[{}]", lockKey);
                    // TTL is in seconds, although locks are set with a millisecond expiry. Redis
                    // returns -2 for a missing key and -1 for a key without expiry.
                    return ((JedisCluster) nativeConnection).ttl(lockKey);
                } else if (nativeConnection instanceof Jedis) {
                    logger.info("redis\u5355\u673a\u6a21\u5f0f\u83b7\u53d6\u5206\u5e03\u5f0f\u9501\u6709\u6548\u671f\uff0clockKey[{}]", lockKey);
                    return ((Jedis) nativeConnection).ttl(lockKey);
                }
                return null;
            };

            return (Long) redisTemplate.execute(callback);
        } catch (Exception e) {
            logger.error("get redis distributed expire occur an exception", e);
            return null;
        }
    }

    /**
     * Tries to acquire a lock with SET NX PX, retrying up to maxRetryTimes.
     *
     * @param expireTime              lock expiry in milliseconds
     * @param retryIntervalTimeMillis pause between attempts in milliseconds
     */
    public boolean tryGetDistributedLock(String lockKey, String lockValue, int expireTime, int maxRetryTimes, long retryIntervalTimeMillis) {
        boolean hasGet = false;
        try {
            RedisCallback<String> callback = connection -> {
                Object nativeConnection = connection.getNativeConnection();
                // cluster model
                if (nativeConnection instanceof JedisCluster) {
                    logger.info("redis\u96c6\u7fa4\u6a21\u5f0f\u8bbe\u7f6e\u5206\u5e03\u5f0f\u9501\uff0clockKey[{}],lockValue[{}]", lockKey, lockValue);
                    // NX and PX are sent in one SET, so the value and its expiry are stored
                    // atomically and a lock can never exist without a timeout.
                    return ((JedisCluster) nativeConnection).set(lockKey, lockValue, SetParams.setParams().nx().px(expireTime));
                } else if (nativeConnection instanceof Jedis) {
                    logger.info("redis\u5355\u673a\u6a21\u5f0f\u8bbe\u7f6e\u5206\u5e03\u5f0f\u9501\uff0clockKey[{}],lockValue[{}]", lockKey, lockValue);
                    return ((Jedis) nativeConnection).set(lockKey, lockValue, SetParams.setParams().nx().px(expireTime));
                }
                return null;
            };

            String status = null;
            // maxRetryTimes is the total number of attempts, so zero or a negative value returns
            // false without contacting Redis. For example, 3 attempts with a 100 ms interval sleep
            // after every failure, including the last, taking about 300 ms in the worst case.
            for (int i = 0; i < maxRetryTimes; i++) {
                status = (String) redisTemplate.execute(callback);
                if (LOCK_SUCCESS.equals(status)) {
                    hasGet = true;
                    break;
                }
                if (retryIntervalTimeMillis > 0) {
                    // If the thread is interrupted, sleep throws InterruptedException. That lands
                    // in the catch below, so the method returns false and the interrupt flag is
                    // left cleared.
                    Thread.sleep(retryIntervalTimeMillis);
                }
                // This check only matters when the interval is zero or negative, because otherwise
                // sleep has already thrown on interrupt.
                if (Thread.currentThread().isInterrupted()) {
                    break;
                }
            }
        } catch (Exception e) {
            // Any failure, including an interrupted sleep, leaves hasGet false.
            logger.error("redis tryGetDistributedLock exception {}:{}", lockKey, lockValue, e);
        }
        return hasGet;
    }

    /**
     * Releases the lock only if it still holds the given value.
     */
    public boolean releaseDistributedLock(String lockKey, String lockValue) {
        boolean hasRelease = false;
        try {
            RedisCallback<Long> callback = connection -> {
                Object nativeConnection = connection.getNativeConnection();

                if (nativeConnection instanceof JedisCluster) {
                    logger.info("redis\u96c6\u7fa4\u6a21\u5f0f\u91ca\u653e\u5206\u5e03\u5f0f\u9501\uff0clockKey[{}],lockValue[{}]", lockKey, lockValue);
                    // The key goes in KEYS[1] and the expected value in ARGV[1]. The script's
                    // integer reply arrives as a Long.
                    return (Long) ((JedisCluster) nativeConnection).eval(UNLOCK_LUA, Collections.singletonList(lockKey), Collections.singletonList(lockValue));
                } else if (nativeConnection instanceof Jedis) {
                    logger.info("redis\u5355\u673a\u6a21\u5f0f\u91ca\u653e\u5206\u5e03\u5f0f\u9501\uff0clockKey[{}],lockValue[{}]", lockKey, lockValue);
                    return (Long) ((Jedis) nativeConnection).eval(UNLOCK_LUA, Collections.singletonList(lockKey), Collections.singletonList(lockValue));
                }
                // An unrecognised connection type reports 0, which the caller treats as not
                // released.
                return 0L;
            };

            Long result = (Long) redisTemplate.execute(callback);
            // A result of 0 means the key was absent or held a different value; both return false.
            if (RELEASE_SUCCESS.equals(result)) {
                hasRelease = true;
            }
        } catch (Exception e) {
            logger.error("redis tryGetDistributedLock{}:{}:{}", lockKey, lockValue, e);
        }
        return hasRelease;
    }
}
