/*
 * Smoke test: the inherited base boots the whole Spring context, and the single test passes only
 * if the application bean can be taken from it.
 */
package com.calnelor.phoenix.pim;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;

import static org.junit.jupiter.api.Assertions.assertNotNull;

/**
 * 应用上下文能在本机的 MariaDB、Redis、RabbitMQ 上启动
 */
class PimApplicationTest extends PimTestBase {

    @Autowired
    private ApplicationContext context;

    @Test
    void contextStarts() {
        assertNotNull(context.getBean(PimApplication.class));
    }
}
