/*
 * Creates the xxl-job executor bean from xxl.job.* properties. Once Spring has started it, the
 * executor registers with the scheduling center at the admin addresses. It then listens on the
 * executor port for triggers of @XxlJob methods.
 */
package com.calnelor.phoenix.pim.config;

import com.xxl.job.core.executor.impl.XxlJobSpringExecutor;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * xxl-job 执行器: 注册 @XxlJob 任务, 调度中心通过执行器端口触发
 */
@Configuration
public class XxlJobConfiguration {

    /**
     * Every property has a default, so the bean is created even when none is set; the log path
     * falls back to an xxl-job folder under java.io.tmpdir.
     */
    @Bean
    public XxlJobSpringExecutor xxlJobExecutor(@Value("${xxl.job.admin.addresses:}") String adminAddresses,
                                               @Value("${xxl.job.executor.appname:phoenix-pim}") String appName,
                                               @Value("${xxl.job.executor.ip:127.0.0.1}") String ip,
                                               @Value("${xxl.job.executor.port:9999}") int port,
                                               @Value("${xxl.job.accessToken:}") String accessToken,
                                               @Value("${xxl.job.executor.logpath:${java.io.tmpdir}/xxl-job}") String logPath) {
        XxlJobSpringExecutor executor = new XxlJobSpringExecutor();
        executor.setAdminAddresses(adminAddresses);
        executor.setAppname(appName);
        executor.setIp(ip);
        executor.setPort(port);
        executor.setAccessToken(accessToken);
        executor.setLogPath(logPath);
        // Job log files are kept for three days.
        executor.setLogRetentionDays(3);
        return executor;
    }
}
