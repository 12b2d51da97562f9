/*
 * Holds process-wide static executors in a class that cannot be instantiated. The two custom pools
 * are built by newPool and exposed in two ways. The submit methods go through TtlExecutors
 * wrappers, which carry TransmittableThreadLocal values from the submitting thread into the task.
 * The getSource methods return the raw pools, whose tasks get no such copy. In this class, the
 * fixed, cached and scheduled executors are read only by the status getters.
 */
package com.calnelor.phoenix.pim.threadpool;

import com.alibaba.ttl.threadpool.TtlExecutors;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池管理: L1 处理同步消息, L2 处理同步后的触发与回复; 提交的任务带上 TransmittableThreadLocal 上下文
 */
public final class ThreadPoolManager {

    /**
     * Read once at class load; both custom pools size their threads as multiples of it.
     */
    private static final int CORES = Runtime.getRuntime().availableProcessors();

    private static final ThreadPoolExecutor sourceCustomExecutorL1 = newPool("pim-custom-l1", CORES * 2, CORES * 4);

    private static final ThreadPoolExecutor sourceCustomExecutorL2 = newPool("pim-custom-l2", CORES * 2, CORES * 4);

    private static final ExecutorService customExecutorL1 = TtlExecutors.getTtlExecutorService(sourceCustomExecutorL1);

    private static final ExecutorService customExecutorL2 = TtlExecutors.getTtlExecutorService(sourceCustomExecutorL2);

    private static final ThreadPoolExecutor fixedExecutor = (ThreadPoolExecutor) Executors.newFixedThreadPool(CORES);

    private static final ThreadPoolExecutor cachedExecutor = (ThreadPoolExecutor) Executors.newCachedThreadPool();

    private static final ThreadPoolExecutor scheduledExecutor = (ThreadPoolExecutor) Executors.newScheduledThreadPool(CORES);

    private ThreadPoolManager() {
    }

    private static ThreadPoolExecutor newPool(String name, int core, int max) {
        // Each pool has its own counter, so thread names run name-1, name-2 and so on.
        AtomicInteger seq = new AtomicInteger();
        // With a bounded LinkedBlockingQueue, threads beyond core start only once 10000 tasks are
        // queued. For example, with 4 processors core is 8 and max is 16, so a 9th concurrent task
        // waits in the queue. Once the queue and all 16 threads are full, CallerRunsPolicy runs
        // the task on the submitting thread. Threads above core exit after 60 idle seconds.
        return new ThreadPoolExecutor(core, max, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(10000),
                r -> new Thread(r, name + "-" + seq.incrementAndGet()), new ThreadPoolExecutor.CallerRunsPolicy());
    }

    public static <T> Future<T> submitCustomL1(Callable<T> callable) {
        return customExecutorL1.submit(callable);
    }

    public static <T> Future<T> submitCustomL2(Callable<T> callable) {
        return customExecutorL2.submit(callable);
    }

    public static ExecutorService getSourceCustomExecutorL1() {
        return sourceCustomExecutorL1;
    }

    public static ExecutorService getSourceCustomExecutorL2() {
        return sourceCustomExecutorL2;
    }

    public static String getCustomExecutorL1Status() {
        return status(sourceCustomExecutorL1);
    }

    public static String getCustomExecutorL2Status() {
        return status(sourceCustomExecutorL2);
    }

    public static String getFixedExecutorStatus() {
        return status(fixedExecutor);
    }

    public static String getCachedExecutorStatus() {
        return status(cachedExecutor);
    }

    public static String getScheduledExecutorStatus() {
        return status(scheduledExecutor);
    }

    /**
     * Each getter reads the pool separately, so under load the figures in one snapshot may not
     * agree exactly.
     */
    private static String status(ThreadPoolExecutor executor) {
        return "{poolSize:" + executor.getPoolSize() + ",activeCount:" + executor.getActiveCount()
                + ",corePoolSize:" + executor.getCorePoolSize() + ",maximumPoolSize:" + executor.getMaximumPoolSize()
                + ",queueSize:" + executor.getQueue().size() + ",completedTaskCount:" + executor.getCompletedTaskCount()
                + ",taskCount:" + executor.getTaskCount() + "}";
    }
}
