package com.calnelor.phoenix.pim;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;


/**
 * 测试基类: 真实的 MariaDB、Redis、RabbitMQ 与 stubs/ 的 HTTP 替身之上启动整个程序, 经 MockMvc 调用接口
 */
@SpringBootTest
@AutoConfigureMockMvc
public abstract class PimTestBase {

    static {
        StandIns.httpServer();
    }

    protected static final ObjectMapper JSON = new ObjectMapper();

    @Autowired
    protected MockMvc mvc;

    @Autowired
    protected JdbcTemplate jdbc;

    /** POST JSON 到接口, 返回解析后的 JSON 响应 */
    protected JsonNode post(String path, Object body) throws Exception {
        // A String body is sent unchanged, so raw or empty JSON can be posted; any other object is
        // serialized with Jackson first.
        String content = body instanceof String ? (String) body : JSON.writeValueAsString(body);
        String response = mvc.perform(MockMvcRequestBuilders.post(path).contentType(MediaType.APPLICATION_JSON).content(content))
                .andReturn().getResponse().getContentAsString(java.nio.charset.StandardCharsets.UTF_8);
        return JSON.readTree(response);
    }

    /** 等待异步处理 (消息、线程池) 的结果出现, 最多 30 秒 */
    protected static <T> T await(java.util.function.Supplier<T> probe) throws InterruptedException {
        // 150 tries with 200 ms sleeps give the 30 s limit; null and Boolean.FALSE both mean "not
        // ready", so a probe may return either.
        for (int i = 0; i < 150; i++) {
            T value = probe.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(200);
        }
        throw new AssertionError("timed out waiting for the result");
    }
}
