/*
 * Runs the bus listeners end to end. Each test publishes JSON envelopes to RabbitMQ queues through
 * the default exchange, then polls the database and captured standard output until the listeners'
 * effects appear. Tests seed rows with invoice, send messages with send, and wait with the
 * inherited await helper, whose suppliers return null or false until the expected state is
 * visible. clean runs before and after every test, so ids 1700400–1700699, invoice numbers
 * starting 17004 and tax bill numbers starting T7004 never carry over between tests. Outgoing
 * janus messages are read by janusOut, which drains a fixed queue.
 */
package com.calnelor.phoenix.pim.sqs;

import com.calnelor.phoenix.pim.PimTestBase;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.amqp.core.AmqpAdmin;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.data.redis.core.StringRedisTemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * SQS 与 janus/pubsub 总线的替身(RabbitMQ 队列): 消息发到总线队列, 检查监听与税件方法改动的行和发出的消息
 */
@ExtendWith(OutputCaptureExtension.class)
class BusTest extends PimTestBase {

    /**
     * Queue that outgoing janus messages are read from. janusOut declares it before draining, so
     * the queue exists even if nothing has been published to it yet.
     */
    private static final String JANUS_OUT = "pim.janus.queue";

    @Autowired
    RabbitTemplate rabbit;

    @Autowired
    AmqpAdmin admin;

    @Autowired
    StringRedisTemplate redis;

    /**
     * Both receive queue names come from the running configuration, so the tests publish to
     * whatever names the application is set up with.
     */
    @Value("${janus.receiveQueueName}")
    String janusQueue;

    @Value("${pubsub.receiveQueueName}")
    String pubSubQueue;

    /**
     * Running before and after each test removes rows left by an earlier failed run as well as
     * this test's own rows.
     */
    @BeforeEach
    @AfterEach
    void clean() {
        jdbc.update("delete from pim_invoice_business where id between 1700400 and 1700699");
        // Items are deleted before their main rows because this statement finds its invoices
        // through a subquery on pim_invoice_main; reversing the order would leave the items
        // behind. AND binds tighter than OR, so only invoice_orig 41 rows with those two numbers
        // are caught by the second branch.
        jdbc.update("delete from pim_invoice_item where invoice_id in (select id from pim_invoice_main where invoice_no like '17004%' or invoice_orig = 41 and invoice_no in ('00012345','00067890'))");
        jdbc.update("delete from pim_invoice_main where id between 1700400 and 1700699 or invoice_no like '17004%' or invoice_orig = 41 and invoice_no in ('00012345','00067890')");
        jdbc.update("delete from pim_invoice_covering_warrant where tax_bill_no like 'T7004%'");
    }

    /**
     * Inserts a minimal main row whose invoice number is the id as text, with a fixed code, type
     * 's', status 1 and fixed purchaser columns. set is spliced in as a SET clause; an empty
     * string skips the update. For example, invoice(1700402, "auth_status = 1") yields invoice_no
     * '1700402' with auth_status 1.
     */
    private void invoice(long id, String set) {
        jdbc.update("insert into pim_invoice_main(id,invoice_no,invoice_code,invoice_type,status,purchaser_tax_no,purchaser_group_id,purchaser_org_id) "
                + "values (?,?,'3100171700','s',1,'91310000MA1FL00001',10001,20011)", id, String.valueOf(id));
        if (!set.isEmpty()) {
            jdbc.update("update pim_invoice_main set " + set + " where id = ?", id);
        }
    }

    private Map<String, Object> row(String sql, Object... args) {
        return jdbc.queryForMap(sql, args);
    }

    private static String line(CapturedOutput out, String... parts) throws InterruptedException {
        // The supplier yields null while no captured stdout line contains every fragment, which
        // keeps await polling. Tests call it as an assertion that such a line eventually appears
        // and ignore the returned line.
        return await(() -> out.getOut().lines().filter(l -> Arrays.stream(parts).allMatch(l::contains)).findFirst().orElse(null));
    }

    private void send(String queue, String body) {
        // An empty exchange name is RabbitMQ's default exchange, which routes by queue name, so
        // body lands directly on queue.
        rabbit.convertAndSend("", queue, body);
    }

    private static String sealed(String others, String obj) {
        // others is spliced in as raw JSON members of header.others, and obj as the raw JSON value
        // of payload.obj; neither is escaped.
        return "{\"header\":{\"others\":{" + others + "}},\"payload\":{\"obj\":" + obj + "}}";
    }

    private static String taxWare(String head, String payload) {
        // Puts requestName taxWare into the envelope header; the object in payload.obj carries the
        // head fields and the raw payload array.
        return sealed("\"requestName\":\"taxWare\"", "{\"head\":{" + head + "},\"payload\":" + payload + "}");
    }

    /** 取出发往集成平台队列中单号为 businessNos 的消息(其他消息丢弃) */
    private List<Message> janusOut(String... businessNos) throws InterruptedException {
        // Declaring an identical queue again has no further effect, so janusOut can be called
        // several times in one test.
        admin.declareQueue(new Queue(JANUS_OUT));
        List<Message> found = new ArrayList<>();
        await(() -> {
            // Each poll drains every message currently on the queue and keeps those whose
            // businessNo header is one of businessNos. All other messages are consumed and
            // dropped. A missing header becomes "null" through String.valueOf and matches nothing.
            for (Message m = rabbit.receive(JANUS_OUT); m != null; m = rabbit.receive(JANUS_OUT)) {
                if (Arrays.asList(businessNos).contains(String.valueOf(m.getMessageProperties().getHeaders().get("businessNo")))) {
                    found.add(m);
                }
            }
            // found keeps growing across polls in arrival order; waiting ends once the number of
            // matches reaches the number of requested numbers.
            return found.size() >= businessNos.length;
        });
        return found;
    }

    @Test
    void businessStatusSqsSavesNcpStatus() throws Exception {
        // 普票不可勾选的农产品发票改为未勾选; 专票只记业务状态
        invoice(1700401, "invoice_type = 'c', auth_status = 1");
        invoice(1700402, "auth_status = 1");
        String queue = SQSQueues.PURCHASER_PIM_INVOICE_BUSINESS_STATUS_SYNC;
        // These two messages have no invoiceNo, or name an invoice that was never inserted; the
        // assertions below only inspect 1700401 and 1700402.
        send(queue, "{\"invoiceCode\":\"3100171700\",\"ncpType\":2}");
        send(queue, "{\"invoiceNo\":\"1700499\",\"invoiceCode\":\"3100171700\",\"ncpType\":2}");
        send(queue, "{\"invoiceNo\":\"1700401\",\"invoiceCode\":\"3100171700\",\"ncpType\":1,\"ncpHandleStatus\":2,\"ncpPartAmount\":12.5}");
        send(queue, "{\"invoiceNo\":\"1700402\",\"invoiceCode\":\"3100171700\",\"ncpType\":2,\"ncpManageStatus\":\"3\"}");
        // Business rows take the invoice's id, so two rows for these ids means both valid messages
        // have been handled.
        await(() -> jdbc.queryForObject("select count(*) from pim_invoice_business where id in (1700401,1700402)", Integer.class) == 2);
        // ncp_part_amount is stored with six decimals, so 12.5 reads back as 12.500000. concat_ws
        // joins the three columns with '|'.
        assertEquals("1|2|12.500000", row("select concat_ws('|',ncp_type,ncp_handle_status,ncp_part_amount) s from pim_invoice_business where id = 1700401").get("s"));
        // Invoice 1700401 has type 'c' and ncpType 1, and its auth_status goes from 1 to 2.
        // Invoice 1700402 keeps the default type and stays at 1.
        assertEquals(2, row("select auth_status from pim_invoice_main where id = 1700401").get("auth_status"));
        assertEquals(1, row("select auth_status from pim_invoice_main where id = 1700402").get("auth_status"));

        // 再次到达: 更新已有的业务状态
        send(queue, "{\"invoiceNo\":\"1700402\",\"invoiceCode\":\"3100171700\",\"ncpType\":2,\"ncpManageStatus\":\"4\"}");
        // The stored manage status moves from 3 to 4 for the same invoice, so the existing row is
        // updated.
        await(() -> "4".equals(row("select ncp_manage_status from pim_invoice_business where id = 1700402").get("ncp_manage_status")));
    }

    @Test
    void janusRedConfirmationSetsRedStatus() throws Exception {
        invoice(1700411, "red_status = 0");
        invoice(1700412, "red_status = 6");
        invoice(1700413, "red_status = 0, invoice_no = '17004130000000000001', invoice_code = '全电发票', invoice_type = 'qs'");
        invoice(1700414, "red_status = 0");
        // fromSystem is the only field in others that differs between the four messages.
        String others = "\"eventType\":\"all_electric_sales_red_confirmation\",\"fromSystem\":\"%s\"";
        String head = "{\"head\":{\"originalInvoiceNo\":\"%s\",\"originalInvoiceCode\":\"3100171700\",\"applyStatus\":\"%s\"}}";
        send(janusQueue, sealed(String.format(others, "other"), String.format(head, "1700414", "01")));
        send(janusQueue, sealed(String.format(others, "pim"), String.format(head, "1700411", "01")));
        send(janusQueue, sealed(String.format(others, "PIM"), String.format(head, "1700412", "05")));
        // The stored code is the non-numeric value set above, while the message still carries
        // 3100171700; the row is updated anyway, found through its 20-digit number.
        send(janusQueue, sealed(String.format(others, "pim"), String.format(head, "17004130000000000001", "02")));
        // The wait is on the last message sent; the next assertion reads the other three rows
        // immediately afterwards.
        await(() -> Integer.valueOf(6).equals(row("select red_status from pim_invoice_main where id = 1700413").get("red_status")));
        // Expected 6,0,0. 1700411 becomes 6 for applyStatus 01. 1700412 goes from 6 to 0 for 05
        // even with fromSystem in upper case. 1700414 stays 0 because fromSystem 'other' is not
        // acted on. The regex strips brackets and spaces from the list's toString.
        assertEquals("6,0,0", jdbc.queryForList("select red_status from pim_invoice_main where id in (1700411,1700412,1700414) order by id",
                Integer.class).toString().replaceAll("[\\[\\] ]", ""));
    }

    @Test
    void pubSubRecognizedInvoiceIsSaved(CapturedOutput out) throws Exception {
        String main = "{\"tenantId\":\"10001\",\"orgId\":\"20011\",\"invoiceNo\":\"%s\",\"invoiceCode\":\"3100171700\",\"invoiceType\":\"s\","
                + "\"checkStatus\":0,\"invoiceStatus\":1,\"purchaserName\":\"上海甲科技有限公司\",\"purchaserTaxNo\":\"91310000MA1FL00001\","
                + "\"sellerName\":\"广州乙商贸有限公司\",\"sellerTaxNo\":\"91440100MA5CL00002\",\"paperDrewDate\":\"20240105\",\"amountWithoutTax\":\"100.00\","
                + "\"taxAmount\":\"13.00\",\"amountWithTax\":\"113.00\",\"billEntityCode\":\"EXPENSES_BILL\",\"ticketStatus\":\"%s\"}";
        String item = "[{\"cargoName\":\"*信息技术服务*软件\",\"quantity\":\"1\",\"unitPrice\":\"100.00\",\"amountWithoutTax\":\"100.00\","
                + "\"taxRate\":\"0.13\",\"taxAmount\":\"13.00\",\"amountWithTax\":\"113.00\"}]";
        // tenantCode is the only envelope field that differs between the messages below.
        String others = "\"requestName\":\"phoenix\",\"tenantCode\":\"%s\"";
        // 无内容与前置校验不通过(CQP 报销单票据状态1)的不同步
        send(pubSubQueue, sealed(String.format(others, "CQP"), "\"\""));
        // Invoice 1700422 is never stored, which only the zero count at the end proves; its
        // start-recognize event is still logged.
        send(pubSubQueue, sealed(String.format(others, "CQP"), "{\"invoiceMain\":" + String.format(main, "1700422", "1") + ",\"invoiceDetails\":" + item + "}"));
        send(pubSubQueue, sealed(String.format(others, "EAST"), "{\"invoiceMain\":" + String.format(main, "1700421", "1") + ",\"invoiceDetails\":" + item + "}"));

        // 先存发票, 随后由购方税号补全租户与组织
        Map<String, Object> saved = await(() -> jdbc.queryForList("select * from pim_invoice_main where invoice_no = '1700421' and purchaser_org_id = 20011")
                .stream().findFirst().orElse(null));
        // The wait above filters on purchaser_org_id, so it only passes after the tenant and
        // organisation have been filled in. invoice_orig is 31 for this path, and amount_with_tax
        // keeps six decimals.
        assertEquals("s|31|10001|20011|113.000000", saved.get("invoice_type") + "|" + saved.get("invoice_orig") + "|"
                + saved.get("purchaser_group_id") + "|" + saved.get("purchaser_org_id") + "|" + saved.get("amount_with_tax"));
        assertEquals(1, jdbc.queryForObject("select count(*) from pim_invoice_item where invoice_id = ?", Integer.class, saved.get("id")));
        // At least one of the messages must log a false processing result for requestName phoenix.
        assertTrue(out.getOut().contains("pubsub消息处理结果:false,requestName:phoenix"));
        // Recognition events are checked only through stdout. The rejected invoice logs a start
        // event with isPaas false, the saved one logs isPaas true, and then a completed event
        // carrying tenantId 10001.
        line(out, "\"eventType\":\"pur_receive_start_recognize\",\"indexData\":{\"invoice\":[\"1700422,3100171700\"]}", "\"isPaas\":\"false\"");
        line(out, "\"eventType\":\"pur_receive_start_recognize\",\"indexData\":{\"invoice\":[\"1700421,3100171700\"]}", "\"isPaas\":\"true\"");
        line(out, "\"eventType\":\"pur_receive_completed_recognize\",\"indexData\":{\"invoice\":[\"1700421,3100171700\"]}", "\"tenantId\":\"10001\"");
        assertEquals(0, jdbc.queryForObject("select count(*) from pim_invoice_main where invoice_no = '1700422'", Integer.class));
    }

    @Test
    void taxWareCustomsPaymentFormsSaved() throws Exception {
        // The head has type AP7 and no tenantId; only the second send below appends one.
        String head = "\"type\":\"AP7\",\"companyTaxNo\":\"91310000MA1FL00001\"";
        String forms = "[{\"taxBillNo\":\"T7004000000000000001\",\"issuingDate\":\"20240105\",\"taxAmount\":\"130.50\",\"effectiveTaxAmount\":\"130.50\","
                + "\"checkTime\":\"20240110120000\",\"taxPeriod\":\"202401\",\"manageStatus\":\"1\"},{\"taxBillNo\":\"T7004000000000000002\","
                + "\"issuingDate\":\"20240106\",\"taxAmount\":\"20\",\"effectiveTaxAmount\":\"20\",\"isCheck\":\"0\",\"taxPeriod\":\"202401\"}]";
        // 无租户: 不保存
        send(pubSubQueue, taxWare(head, forms.replace("T70040", "T70049")));
        // The first send used numbers starting T70049, so the exact count of two rows below shows
        // those forms were dropped; this send carries tenantId 10001.
        send(pubSubQueue, taxWare(head + ",\"tenantId\":\"10001\"", forms));
        // One outgoing janus message per form, identified by its tax bill number in the businessNo
        // header.
        List<Message> sent = janusOut("T7004000000000000001", "T7004000000000000002");
        assertEquals("pur_customs_payment_sync", sent.get(0).getMessageProperties().getHeaders().get("eventType"));
        assertTrue(new String(sent.get(0).getBody(), StandardCharsets.UTF_8).contains("T700400000000000000"));
        List<Map<String, Object>> rows = jdbc.queryForList("select * from pim_invoice_covering_warrant where tax_bill_no like 'T7004%' order by tax_bill_no");
        assertEquals(2, rows.size());
        // For the first form, checkTime 20240110120000 is stored as auth_request_time 2024-01-10
        // 12:00:00, and is_check is 1 although the form sends no isCheck. Tax amount keeps six
        // decimals; org, company, group flag and payee subject are all filled in by the handler.
        assertEquals("1|2024-01-10 12:00:00.0|130.500000|20011|30001|EAST|进口增值税", rows.get(0).get("is_check") + "|" + rows.get(0).get("auth_request_time")
                + "|" + rows.get(0).get("tax_amount") + "|" + rows.get(0).get("org_id") + "|" + rows.get(0).get("company_id") + "|"
                + rows.get(0).get("group_flag") + "|" + rows.get(0).get("payee_subject"));
        // The second form's explicit isCheck 0 is kept.
        assertEquals("0", rows.get(1).get("is_check"));

        // 再次推送: 按缴款书号码更新
        send(pubSubQueue, taxWare(head + ",\"tenantId\":\"10001\"", forms.replace("\"manageStatus\":\"1\"", "\"manageStatus\":\"2\"")));
        // Waiting for the resent form's janus message ensures it was handled before manage_status
        // is read. The count of two then shows the row was updated by tax bill number, not
        // inserted again.
        janusOut("T7004000000000000001");
        assertEquals("2", row("select manage_status from pim_invoice_covering_warrant where tax_bill_no = 'T7004000000000000001'").get("manage_status"));
        assertEquals(2, jdbc.queryForObject("select count(*) from pim_invoice_covering_warrant where tax_bill_no like 'T7004%'", Integer.class));
    }

    @Test
    void taxWareInvoicesSavedThenStatusChanged(CapturedOutput out) throws Exception {
        // 替身按启动时签发的 token 鉴权: 清掉缓存中可能来自替身上次运行的 token
        redis.delete(redis.keys("phoenix:pim:accessToken:*"));
        // The format fills in type. The AP3 payload carries only code, number and changeType, so
        // seller name, amounts and items asserted below do not come from the message.
        String head = "\"type\":\"%s\",\"companyTaxNo\":\"91310000MA1FL00001\",\"tenantId\":\"10001\"";
        send(pubSubQueue, taxWare(String.format(head, "AP3"), "[{\"invoiceCode\":\"3100231130\",\"invoiceNo\":\"00012345\",\"changeType\":\"2\"},"
                + "{\"invoiceCode\":\"4403231130\",\"invoiceNo\":\"00067890\",\"changeType\":\"2\"}]"));
        // Rows with status 9 are excluded, so each wait finds the row these messages produce.
        String sql = "select * from pim_invoice_main where invoice_code = ? and invoice_no = ? and status <> 9";
        Map<String, Object> first = await(() -> jdbc.queryForList(sql, "3100231130", "00012345").stream().findFirst().orElse(null));
        assertEquals("20011|30001|广州乙商贸有限公司|1130.000000", first.get("purchaser_org_id") + "|" + first.get("purchaser_company_id") + "|"
                + first.get("seller_name") + "|" + first.get("amount_with_tax"));
        // Two item rows are saved for the first invoice.
        assertEquals(2, jdbc.queryForObject("select count(*) from pim_invoice_item where invoice_id = ?", Integer.class, first.get("id")));
        Map<String, Object> second = await(() -> jdbc.queryForList(sql, "4403231130", "00067890").stream().findFirst().orElse(null));
        // The second invoice is saved with status 1; the AP4 step below changes it.
        assertEquals(1, second.get("status"));
        // Both invoices produce an outgoing janus message, matched by invoice number in
        // businessNo.
        janusOut("00012345", "00067890");
        line(out, "\"eventType\":\"pur_publish_completed_janus\",\"indexData\":{\"invoice\":[\"00012345,3100231130\"]}");

        // AP4 状态变更: 税件状态2 -> 发票池状态3
        send(pubSubQueue, taxWare(String.format(head, "AP4"), "[{\"invoiceCode\":\"4403231130\",\"invoiceNo\":\"00067890\",\"changeType\":\"1\",\"status\":\"2\"}]"));
        // Looks up the row by the id read earlier, so the change is seen on the same record.
        await(() -> Integer.valueOf(3).equals(row("select status from pim_invoice_main where id = ?", second.get("id")).get("status")));
    }
}
