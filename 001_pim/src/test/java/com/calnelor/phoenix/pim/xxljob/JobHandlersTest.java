/*
 * Drives xxl-job handlers the way a scheduler would: POST a trigger with the configured access
 * token to the executor's /run endpoint, then poll /log until the log contains "execute end" and
 * return it. Tests seed invoice tables with ids 1700700–1700999, which clean removes before and
 * after each test. Each test runs a handler with query-string-style parameters and checks changed
 * rows or the messages drained from the push queue. Every run takes a fresh log id from LOG_ID, so
 * logs of different runs are read separately.
 */
package com.calnelor.phoenix.pim.xxljob;

import com.calnelor.phoenix.pim.PimTestBase;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.amqp.core.AmqpAdmin;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * xxl-job 任务: 如调度中心一样经执行器端口触发(/run), 从执行器日志(/log)读结果, 检查改动的行与发出的消息
 */
class JobHandlersTest extends PimTestBase {

    /**
     * Seeded with the current time so ids are unlikely to repeat those of an earlier test run;
     * incrementAndGet gives each trigger a new id.
     */
    private static final AtomicLong LOG_ID = new AtomicLong(System.currentTimeMillis());

    @Value("${xxl.job.executor.port}")
    int port;

    @Value("${xxl.job.accessToken}")
    String token;

    /**
     * Queue that the push handlers send invoices to; tests drain it through pushed.
     */
    @Value("${oldInvoiceDataSyncSQS}")
    String pushQueue;

    @Autowired
    RabbitTemplate rabbit;

    @Autowired
    AmqpAdmin admin;

    @BeforeEach
    @AfterEach
    void clean() {
        // Main, item and temp tables are all cleared by the same id range, and the seeded item
        // rows use ids in that range too.
        jdbc.update("delete from pim_invoice_main where id between 1700700 and 1700999");
        jdbc.update("delete from pim_invoice_item where id between 1700700 and 1700999");
        jdbc.update("delete from pim_invoice_main_temp where id between 1700700 and 1700999");
        jdbc.update("delete from pim_invoice_item_temp where id between 1700700 and 1700999");
    }

    private JsonNode call(String path, String body) {
        try {
            HttpRequest request = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + port + path))
                    .header("XXL-JOB-ACCESS-TOKEN", token).POST(HttpRequest.BodyPublishers.ofString(body)).build();
            // Sends body with the token header and parses the reply as JSON. IOException becomes
            // UncheckedIOException and interruption becomes IllegalStateException, so call can be
            // used inside lambdas passed to await.
            return JSON.readTree(HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8)).body());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 触发任务并等待执行结束, 返回执行器的任务日志 */
    private String run(int jobId, String handler, String params) throws Exception {
        long logId = LOG_ID.incrementAndGet();
        long now = System.currentTimeMillis();
        // The trigger uses BEAN glue with the handler name, serial execution, timeout 0 and a
        // single shard. params is inserted between quotes unescaped, so it must not contain a
        // double quote.
        String trigger = String.format("{\"jobId\":%d,\"executorHandler\":\"%s\",\"executorParams\":\"%s\",\"executorBlockStrategy\":"
                + "\"SERIAL_EXECUTION\",\"executorTimeout\":0,\"logId\":%d,\"logDateTime\":%d,\"glueType\":\"BEAN\",\"glueSource\":\"\","
                + "\"glueUpdatetime\":0,\"broadcastIndex\":0,\"broadcastTotal\":1}", jobId, handler, params, logId, now);
        // Code 200 only confirms the trigger was accepted; the job's outcome is read from its log
        // afterwards.
        assertEquals(200, call("/run", trigger).path("code").asInt());
        // Queries the log by the same logId and timestamp the trigger carried, starting from the
        // first line.
        String query = String.format("{\"logDateTim\":%d,\"logId\":%d,\"fromLineNum\":1}", now, logId);
        return await(() -> {
            String log = call("/log", query).path("content").path("logContent").asText();
            // Returns null until the job has written "execute end", so await keeps polling.
            return log.contains("execute end") ? log : null;
        });
    }

    /** 取出下发队列中的全部消息, 只留下本测试的发票(消息头 flag) */
    private List<Message> pushed(String flag) {
        List<Message> found = new ArrayList<>();
        // Drains the queue completely, and messages with any other flag are consumed and dropped.
        // Each call in the tests therefore uses its own flag.
        for (Message m = rabbit.receive(pushQueue); m != null; m = rabbit.receive(pushQueue)) {
            if (flag.equals(m.getMessageProperties().getHeaders().get("flag"))) {
                found.add(m);
            }
        }
        // Sorted by body text, so tests can index results in a fixed order regardless of arrival
        // order.
        found.sort((a, b) -> body(a).compareTo(body(b)));
        return found;
    }

    private static String body(Message m) {
        return new String(m.getBody(), StandardCharsets.UTF_8);
    }

    private Map<String, Object> row(long id) {
        return jdbc.queryForMap("select * from pim_invoice_main where id = ?", id);
    }

    @Test
    void repairTenantFillsTenantThenOrg() throws Exception {
        String insert = "insert into pim_invoice_main(id,invoice_no,invoice_code,status,purchaser_tax_no,purchaser_group_id,purchaser_org_id) values (?,?,'3100171700',?,?,?,?)";
        // 1700701 and 1700702 have no group id and different tax numbers, 1700703 has status 9,
        // and 1700704 has a group but no org.
        jdbc.update(insert, 1700701, "1700701", 1, "91310000MA1FL00001", 0, 20011);
        jdbc.update(insert, 1700702, "1700702", 1, "91440100MA5CL00002", 0, 20021);
        jdbc.update(insert, 1700703, "1700703", 9, "91440100MA5CL00002", 0, 20021);
        jdbc.update(insert, 1700704, "1700704", 1, "91440300MA5DL00003", 10002, 0);

        // flag=1 fills the group id and group flag from the purchaser tax number. The status 9 row
        // keeps group 0, and 1700704's missing org is not touched in this pass.
        String log = run(1701, "RepairInvoiceTenantIdJobHandler", "flag=1");
        assertTrue(log.contains("ReturnT [code=200"), log);
        assertEquals("10001|EAST", row(1700701).get("purchaser_group_id") + "|" + row(1700701).get("group_flag"));
        assertEquals("10002|SOUTH", row(1700702).get("purchaser_group_id") + "|" + row(1700702).get("group_flag"));
        assertEquals(0L, row(1700703).get("purchaser_group_id"));
        assertEquals(0L, row(1700704).get("purchaser_org_id"));

        // flag=2 then fills the missing org, giving 1700704 org 20022.
        assertTrue(run(1701, "RepairInvoiceTenantIdJobHandler", "flag=2").contains("ReturnT [code=200"));
        assertEquals(20022L, row(1700704).get("purchaser_org_id"));
    }

    @Test
    void pushNewInvoicePagesThroughGroup() throws Exception {
        admin.declareQueue(new Queue(pushQueue));
        String insert = "insert into pim_invoice_main(id,invoice_no,invoice_code,status,purchaser_tax_no,purchaser_group_id,paper_drew_date) values (?,?,'3100171700',?,'91310000MA1FL00001',1700700,?)";
        jdbc.update(insert, 1700711, "1700711", 1, "20240105");
        jdbc.update(insert, 1700712, "1700712", 1, "20240106");
        jdbc.update(insert, 1700713, "1700713", 9, "20240106");
        jdbc.update(insert, 1700714, "1700714", 1, "20240301");
        jdbc.update("insert into pim_invoice_item(id,invoice_id,cargo_name) values (1700711,1700711,'a'),(1700712,1700711,'b')");

        // 缺少租户: 不下发
        assertTrue(run(1702, "InvoicePushNewInvoiceJobHandler", "pageSize=1&flag=t7a").contains("ReturnT [code=200"));
        // Without purchaserGroupId nothing is pushed, even though matching rows exist.
        assertEquals(0, pushed("t7a").size());

        // Group 1700700 and January drawn dates select 1700711 and 1700712; status 9 excludes
        // 1700713 and its date excludes 1700714. With pageSize=1 both invoices still arrive, so
        // the handler reads every page.
        String log = run(1702, "InvoicePushNewInvoiceJobHandler", "purchaserGroupId=1700700&paperDrewDateStart=20240101&paperDrewDateEnd=20240131&pageSize=1&flag=t7b");
        assertTrue(log.contains("ReturnT [code=200"), log);
        // Wrapping pushed in await returns the first non-empty batch of flagged messages.
        List<Message> sent = await(() -> { List<Message> m = pushed("t7b"); return m.isEmpty() ? null : m; });
        assertEquals(2, sent.size());
        JsonNode first = JSON.readTree(body(sent.get(0)));
        assertEquals(1700711, first.path("invoiceMain").path("id").asLong());
        // The items of 1700711 are embedded in its message; 1700712 has none, so its invoiceItems
        // is JSON null.
        assertEquals("[a, b]", first.path("invoiceItems").findValuesAsText("cargoName").toString());
        assertTrue(JSON.readTree(body(sent.get(1))).path("invoiceItems").isNull());
    }

    @Test
    void pushNewInvoiceTempSendsTempRows() throws Exception {
        admin.declareQueue(new Queue(pushQueue));
        String insert = "insert into pim_invoice_main_temp(id,invoice_no,invoice_code,status,auth_status,purchaser_group_id) values (?,?,'3100171700',1,?,1700700)";
        // Two temp rows with auth_status 2 and 7; only the first matches authStatus=2.
        jdbc.update(insert, 1700721, "1700721", 2);
        jdbc.update(insert, 1700722, "1700722", 7);
        jdbc.update("insert into pim_invoice_item_temp(id,invoice_id) values (1700721,1700721)");

        String log = run(1703, "InvoicePushNewInvoiceJobHandlerTemp", "purchaserGroupId=1700700&authStatus=2&pageSize=10&flag=t7c");
        assertTrue(log.contains("ReturnT [code=200"), log);
        List<Message> sent = await(() -> { List<Message> m = pushed("t7c"); return m.isEmpty() ? null : m; });
        assertEquals(1, sent.size());
        JsonNode pushed = JSON.readTree(body(sent.get(0)));
        // The item's invoiceId equals the main id, so temp items are sent together with their own
        // temp main row.
        assertEquals("1700721|1700721", pushed.path("invoiceMain").path("id").asText() + "|" + pushed.path("invoiceItems").path(0).path("invoiceId").asText());
    }
}
