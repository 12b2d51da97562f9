/*
 * Publishes the two executors held by ThreadPoolManager to Micrometer. Each is wrapped in
 * ExecutorServiceMetrics under the names customExecutorL1 and customExecutorL2. The metrics are
 * bound straight to the global registry and also returned as beans.
 */
package com.calnelor.phoenix.pim.config;

import com.calnelor.phoenix.pim.threadpool.ThreadPoolManager;

import io.micrometer.core.instrument.Metrics;
import io.micrometer.core.instrument.Tags;
import io.micrometer.core.instrument.binder.jvm.ExecutorServiceMetrics;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ExecutorConfiguration {

    @Bean
    public ExecutorServiceMetrics customExecutorL1Metrics(){
        ExecutorServiceMetrics esm = new ExecutorServiceMetrics(ThreadPoolManager.getSourceCustomExecutorL1(), "customExecutorL1", Tags.empty());
        // Binding here registers the executor meters on Metrics.globalRegistry at bean creation.
        esm.bindTo(Metrics.globalRegistry);
        return esm;
    }

    @Bean
    public ExecutorServiceMetrics customExecutorL2Metrics(){
        ExecutorServiceMetrics esm = new ExecutorServiceMetrics(ThreadPoolManager.getSourceCustomExecutorL2(), "customExecutorL2", Tags.empty());
        esm.bindTo(Metrics.globalRegistry);
        return esm;
    }

}
