// Stand-in for the maker's library com.calnelor.phoenix.generator (IDGenerator): unique long ids, snowflake-style.
package com.calnelor.phoenix.generator;

import java.util.concurrent.ThreadLocalRandom;

public class IDGenerator {

    /**
     * 起始时间 2020-01-01 00:00:00 UTC
     */
    private static final long EPOCH = 1577836800000L;
    private static final int WORKER_BITS = 10;
    private static final int SEQUENCE_BITS = 12;
    private static final long SEQUENCE_MASK = (1L << SEQUENCE_BITS) - 1;

    /**
     * 每个进程随机取一个机器号,降低多实例间的冲突
     */
    private final long workerId = ThreadLocalRandom.current().nextLong(1L << WORKER_BITS);

    private long lastTimestamp = -1L;

    private long sequence;

    /**
     * 41位时间戳(毫秒) + 10位机器号 + 12位序列号
     */
    public synchronized long nextId() {
        long timestamp = Math.max(System.currentTimeMillis(), lastTimestamp);
        if (timestamp == lastTimestamp) {
            sequence = (sequence + 1) & SEQUENCE_MASK;
            if (sequence == 0) {
                timestamp++;
            }
        } else {
            sequence = 0;
        }
        lastTimestamp = timestamp;
        return ((timestamp - EPOCH) << (WORKER_BITS + SEQUENCE_BITS)) | (workerId << SEQUENCE_BITS) | sequence;
    }
}
