/*
 * Starts the invoice service as a Spring Boot application, with async methods, retry annotations
 * and Feign client interfaces switched on for the beans it scans.
 */
package com.calnelor.phoenix.pim;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.retry.annotation.EnableRetry;
import org.springframework.scheduling.annotation.EnableAsync;

/**
 * phoenix-pim 进项发票管理服务 启动类
 */
@EnableAsync
@EnableRetry
@EnableFeignClients
@SpringBootApplication
public class PimApplication {

    public static void main(String[] args) {
        SpringApplication.run(PimApplication.class, args);
    }
}
