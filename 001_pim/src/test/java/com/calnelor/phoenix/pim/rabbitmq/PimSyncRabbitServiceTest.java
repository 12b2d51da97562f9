/*
 * Tests the sync listeners by publishing raw AMQP messages with headers on topicExchange and
 * polling the inbound request table, the invoice main, item and history tables, the response table
 * and output queues. Each test owns a block of message ids k, and body builds messages whose
 * invoice number is k*10. clean wipes a block's rows and drains its stale output, so reruns start
 * empty. Output queues are read through take, which acknowledges matching messages and requeues
 * the rest, so other tests' messages stay in place. inOrder publishes several messages on one
 * channel when a test depends on the order in which they arrive.
 */
package com.calnelor.phoenix.pim.rabbitmq;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calnelor.phoenix.pim.PimTestBase;
import com.rabbitmq.client.GetResponse;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.junit.jupiter.api.Test;
import org.springframework.amqp.core.AmqpAdmin;
import org.springframework.amqp.core.AnonymousQueue;
import org.springframework.amqp.core.Binding;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.core.MessageProperties;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * PimSyncRabbitService 的 12 个监听: 按真实发送方的交换机/路由键/消息头发送, 等待发票主表、明细、历史、请求/回复表与下发 Janus 的消息。
 * 每个测试使用自己的号段: 消息id k (1600000–1699999), 发票号码 k*10, 预置行主键 k。
 */
class PimSyncRabbitServiceTest extends PimTestBase {

    /**
     * Every message and seeded row uses this code; invoice() looks rows up by it together with
     * k*10.
     */
    private static final String CODE = "3100231130";
    private static final String JANUS = "pim.janus.queue";

    @Autowired
    private RabbitTemplate rabbitTemplate;

    @Autowired
    private AmqpAdmin amqpAdmin;

    @Test
    void authSyncLandsInvoicesAndPushesJanus() throws Exception {
        // Block 16001 covers message ids 1600100–1600199 and invoice numbers 16001000–16001999.
        clean(16001);
        // Headers come as name/value pairs; the second message omits customerNo and uses amount
        // 200, so its amount_with_tax is 200 + 26 = 226.
        send("pim.req.auth.queue", body(1600101, 22, 100, "13", ""), "taskId", "T1600101", "customerNo", "C1");
        send("pim.req.auth.queue", body(1600102, 22, 200, "13", ""), "taskId", "T1600102");
        assertEquals("国税底账信息新增成功", req(1600101).get("process_remark"));
        // Waits for the second request to finish so that its invoice row exists before it is read.
        req(1600102);
        Map<String, Object> main = invoice(1600101);
        assertEquals(22, main.get("invoice_orig"));
        assertAmount("100", main.get("amount_without_tax"));
        assertAmount("13", main.get("tax_amount"));
        assertAmount("226", invoice(1600102).get("amount_with_tax"));
        assertEquals(1, count("pim_invoice_item", 1600101));
        assertEquals("国税底账同步新增", history(1600101).get(0));
        // The response row is written separately from the request status, so it is polled.
        await(() -> 1 == count("pim_invoice_in_resp where resp_status = 1 and req_msg_id = 1600101"));
        // businessNo is the invoice number k*10, here 16001010, and the push keeps the taskId
        // header from the request.
        GetResponse pushed = janus("purchaserInvoiceMngtPush", "16001010");
        assertEquals("T1600101", header(pushed, "taskId"));
        janus("purchaserInvoiceMngtPush", "16001020");
    }

    @Test
    void recognizeSyncLandsInvoiceAndReplies() throws Exception {
        clean(16002);
        // A private auto-named queue bound to the reply routing key collects replies without
        // consuming from a shared queue; the finally block removes it.
        Queue replies = new AnonymousQueue();
        amqpAdmin.declareQueue(replies);
        amqpAdmin.declareBinding(new Binding(replies.getName(), Binding.DestinationType.QUEUE, "topicExchange",
                "pim.resp.recognize.queue", null));
        try {
            send("pim.req.recognize.queue", body(1600201, 31, 100, "13",
                    ",\"recogUserName\":\"识别员\",\"recogInvoiceImageUrl\":\"http://img/16002010.jpg\""), "tenantCode", "EAST");
            assertEquals("影像识别信息新增成功", req(1600201).get("process_remark"));
            Map<String, Object> main = invoice(1600201);
            assertEquals(31, main.get("invoice_orig"));
            assertEquals(1, main.get("recog_status"));
            assertEquals("http://img/16002010.jpg", main.get("recog_invoice_image_url"));
            List<String> got = new ArrayList<>();
            await(() -> {
                Message reply = rabbitTemplate.receive(replies.getName());
                if (reply != null) {
                    got.add(new String(reply.getBody(), StandardCharsets.UTF_8));
                }
                // Two replies are expected for one message: one on receipt and one after the
                // insert.
                return got.size() == 2;
            });
            assertTrue(got.stream().allMatch(r -> r.contains("\"originalMsgId\":1600201")), got::toString);
            assertTrue(got.toString().contains("影像识别信息接收成功") && got.toString().contains("影像识别信息新增成功"), got::toString);
        } finally {
            amqpAdmin.deleteQueue(replies.getName());
        }
    }

    @Test
    void verifySyncLandsInvoiceAndReturnsResult() throws Exception {
        clean(16003);
        send("pim.req.verify.queue", body(1600301, 21, 100, "13", ",\"veriUserName\":\"华东财务\""),
                "purchaserGroupId", "10001", "taskId", "T1600301", "verifyOrig", "1");
        assertEquals("国税验真信息新增成功", req(1600301).get("process_remark"));
        Map<String, Object> main = invoice(1600301);
        assertEquals(21, main.get("invoice_orig"));
        // The body sets veriInvoiceId to k, which is stored as a long.
        assertEquals(1600301L, main.get("veri_invoice_id"));
        assertEquals("国税验真同步新增", history(1600301).get(0));
        assertEquals("T1600301", header(janus("verifyResultBack", "16003010"), "taskId"));
    }

    @Test
    void verifyFailMarksInvoiceAndForwards() throws Exception {
        clean(16004);
        insertInvoice(1600401);
        insertInvoice(1600402);
        insertInvoice(1600403);
        String fail = "{\"result\":{\"invoiceCode\":\"" + CODE + "\",\"invoiceNo\":\"%s\"}}";
        // All three arrive on one queue in this order, and only the last one's change is awaited
        // before the other two are read.
        inOrder(() -> {
            // 无租户且非7来源: 只下发, 不改状态
            send("pim.req.verify.fail.queue", fail.formatted("16004030"), "invoiceNo", "16004030", "invoiceCode", CODE, "verifyOrig", "1");
            send("pim.req.verify.fail.queue", fail.formatted("16004020"), "invoiceNo", "16004020", "invoiceCode", CODE, "verifyOrig", "7",
                    "verifyRemark", "查无此票");
            send("pim.req.verify.fail.queue", fail.formatted("16004010"), "invoiceNo", "16004010", "invoiceCode", CODE,
                    "purchaserGroupId", "10001", "taskId", "T1600401", "verifyRemark", "查无此票");
        });
        await(() -> Integer.valueOf(4).equals(invoice(1600401).get("veri_status")));
        assertEquals("查无此票", invoice(1600401).get("veri_remark"));
        // Source 7 without a tenant still marks 1600402, while the source-1 message without a
        // tenant leaves 1600403 at 0.
        assertEquals(4, invoice(1600402).get("veri_status"));
        assertEquals(0, invoice(1600403).get("veri_status"));
        GetResponse forwarded = janus("verifyResultBack", "16004010");
        // The taskId header reaches the forwarded body.
        assertTrue(new String(forwarded.getBody(), StandardCharsets.UTF_8).contains("\"taskId\":\"T1600401\""));
        assertEquals("10001", header(forwarded, "purchaserGroupId"));
    }

    @Test
    void authFailHangsInvoiceAndForwards() throws Exception {
        clean(16005);
        insertInvoice(1600501);
        insertInvoice(1600502);
        String fail = "{\"code\":%d,\"message\":\"认证失败\",\"result\":{\"id\":%d,\"invoiceNo\":\"%d\",\"invoiceCode\":\"" + CODE
                + "\",\"invoiceType\":\"s\",\"hangStatus\":1,\"hangRemark\":\"挂起\",\"authTaxPeriod\":\"202401\"}}";
        // The malformed message goes first, so by the time 1600501 is hung, it has been processed.
        inOrder(() -> {
            // 缺少 taskId 的消息: 处理异常, 不挂起也不下发
            send("pim.req.auth.fail.queue", fail.formatted(900012, 1600502, 16005020), "invoiceNo", "16005020", "invoiceCode", CODE,
                    "purchaserGroupId", "10001");
            send("pim.req.auth.fail.queue", fail.formatted(900012, 1600501, 16005010), "invoiceNo", "16005010", "invoiceCode", CODE,
                    "purchaserGroupId", "10001", "taskId", "T1600501", "customerNo", "C5");
        });
        await(() -> Integer.valueOf(1).equals(invoice(1600501).get("hang_status")));
        assertEquals("202401", invoice(1600501).get("auth_tax_period"));
        assertEquals(0, invoice(1600502).get("hang_status"));
        // Looked up by the taskId value, which is this forward's businessNo.
        String forwarded = new String(janus("authResultBack", "T1600501").getBody(), StandardCharsets.UTF_8);
        assertTrue(forwarded.contains("\"hangRemark\":\"挂起\"") && forwarded.contains("900012"), forwarded);
    }

    @Test
    void sellerDirectSyncLandsInvoiceWithSalesbill() throws Exception {
        clean(16006);
        // The rate 0.13 reaches the item row as text, while body still computes tax at 13%
        // whatever rate says.
        send("pim.req.sellerDirect.queue", body(1600601, 11, 100, "0.13", ",\"salesbillNo\":\"SB1600601\",\"salesbillId\":1600601"));
        assertEquals("销方协同直连信息新增成功", req(1600601).get("process_remark"));
        Map<String, Object> main = invoice(1600601);
        assertEquals(11, main.get("seller_origin"));
        assertEquals(1600601L, main.get("seller_invoice_id"));
        // The salesbillNo field added to the invoice main lands in bussiness_no.
        assertEquals("SB1600601", main.get("bussiness_no"));
        assertEquals("0.13", jdbc.queryForObject("select tax_rate from pim_invoice_item where invoice_no = '16006010'", String.class));
        assertEquals("销方协同直连同步新增", history(1600601).get(0));
        janus("purchaserInvoiceMngtPush", "16006010");
    }

    @Test
    void sellerDirectCoordinationTakesReceiptStatus() throws Exception {
        clean(16007);
        // The receiptStatus header value 1 becomes sign_for_status 1.
        send("pim.req.sellerDirect.Coordination.queue", body(1600701, 11, 100, "0.13", ""), "receiptStatus", "1");
        assertEquals("销方协同直连信息新增成功", req(1600701).get("process_remark"));
        assertEquals(1, invoice(1600701).get("sign_for_status"));
    }

    @Test
    void sellerExtractTakesFirstSalesbillAsBusinessNo() throws Exception {
        clean(16008);
        // Replaces the empty salesBills array with one entry, which supplies bussiness_no and
        // bussiness_id.
        send("pim.req.sellerExtract.queue", body(1600801, 12, 100, "0.13", "")
                .replace("\"salesBills\":[]", "\"salesBills\":[{\"salesBillMain\":{\"salesbillNo\":\"SB1600801\",\"salesbillId\":1600801}}]"));
        assertEquals("销方协同抽取信息新增成功", req(1600801).get("process_remark"));
        Map<String, Object> main = invoice(1600801);
        assertEquals(12, main.get("invoice_orig"));
        assertEquals("SB1600801", main.get("bussiness_no"));
        assertEquals(1600801L, main.get("bussiness_id"));
    }

    @Test
    void coordinationQueuesServeExtractAndManualEach() throws Exception {
        // 协同抽取与协同回填各有自己的队列, 每条消息都由自己的服务处理
        clean(16009);
        send("pim.req.sellerExtract.Coordination.queue", body(1600901, 12, 100, "0.13", ""));
        send("pim.req.sellerExtract.Coordination.queue", body(1600902, 12, 100, "0.13", ""));
        send("pim.req.sellerManual.Coordination.queue", body(1600903, 13, 200, "0.13", ""));
        send("pim.req.sellerManual.Coordination.queue", body(1600904, 13, 200, "0.13", ""));
        List<Object> remarks = new ArrayList<>();
        // The remarks are collected by id, so their order follows the ids and not the order of
        // processing.
        for (long k = 1600901; k <= 1600904; k++) {
            remarks.add(req(k).get("process_remark"));
        }
        assertEquals(List.of("销方协同抽取信息新增成功", "销方协同抽取信息新增成功", "销方协同手工回填信息新增成功", "销方协同手工回填信息新增成功"), remarks);
    }

    @Test
    void sellerManualSyncTurnsSellerStatusZeroIntoCanceled() throws Exception {
        clean(16010);
        // "status":1 occurs only in invoiceMain, so this sends seller status 0, which must be
        // stored as status 2.
        send("pim.req.sellerManual.queue", body(1601001, 13, 100, "0.13", "").replace("\"status\":1", "\"status\":0"));
        assertEquals("销方协同手工回填信息新增成功", req(1601001).get("process_remark"));
        Map<String, Object> main = invoice(1601001);
        assertEquals(13, main.get("seller_origin"));
        assertEquals(2, main.get("status"));
        assertEquals(1, count("pim_invoice_item", 1601001));
    }

    @Test
    void customsPaymentCheckResultIsForwarded() throws Exception {
        clean(16011);
        // The warrant's id, 1601101, lies in block 16011, so clean removes it; its tax_bill_no is
        // that block's k*10.
        jdbc.update("insert into pim_invoice_covering_warrant (id, group_id, group_flag, tax_bill_no, tax_no, purchaser_name, "
                + "effective_tax_amount, auth_use) values (1601101, 10001, 'EAST', '16011010', '91310000MA1FL00001', '上海甲科技有限公司', 13, '1')");
        send("pim.req.customsPayment.checkResult.queue", "{\"code\":\"1\",\"message\":\"勾选成功\"}",
                "taxBillNo", "16011010", "tenantId", "10001", "taskId", "T1601101");
        String forwarded = new String(janus("pur_customs_payment_check_result", "16011010").getBody(), StandardCharsets.UTF_8);
        assertTrue(forwarded.contains("\"customsPaymentNo\":\"16011010\"") && forwarded.contains("\"taskId\":\"T1601101\""), forwarded);
        // The forward is also logged with send_status 1 under the tax bill number.
        assertEquals(1, jdbc.queryForObject("select send_status from p_invoice_send_log where invoice_no = '16011010'", Integer.class));
    }

    @Test
    void secondSyncCoversOnlyFromEqualOrHigherSource() throws Exception {
        clean(16012);
        send("pim.req.auth.queue", body(1601201, 22, 100, "13", "")); // 底账新增
        req(1601201);
        // 影像识别优先级低于底账: 只覆盖识别特有字段, 票面金额与来源不变
        send("pim.req.recognize.queue", body(1601202, 31, 200, "13", ",\"recogUserName\":\"识别员\"").replace("16012020", "16012010"));
        assertEquals("影像识别信息更新成功", req(1601202).get("process_remark"));
        Map<String, Object> main = invoice(1601201);
        // Still 113 from the first sync, not 226.
        assertAmount("113", main.get("amount_with_tax"));
        assertEquals(22, main.get("invoice_orig"));
        assertEquals(1, main.get("recog_status"));
        // 验真与底账同级: 覆盖公共字段, 来源改为验真
        send("pim.req.verify.queue", body(1601203, 21, 300, "13", "").replace("16012030", "16012010"),
                "purchaserGroupId", "10001");
        assertEquals("国税验真信息更新成功", req(1601203).get("process_remark"));
        main = invoice(1601201);
        assertAmount("339", main.get("amount_with_tax"));
        assertEquals(21, main.get("invoice_orig"));
        // History is ordered by op_time and then id, giving the three events in send order.
        assertEquals(List.of("国税底账同步新增", "影像识别同步更新", "国税验真同步更新"), history(1601201));
    }

    @Test
    void faultyMessagesAreRejectedOrRepaired() throws Exception {
        clean(16013);
        // 缺发票号码: 请求记为校验失败并回复
        send("pim.req.auth.queue", body(1601301, 22, 100, "13", "").replace("\"invoiceNo\":\"16013010\",", ""));
        assertEquals("消息校验失败:invoiceNo不能为空", req(1601301).get("process_remark"));
        // 2 marks a rejected request, against 1 for the accepted verify message below.
        assertEquals(2, req(1601301).get("process_status"));
        assertEquals(1, count("pim_invoice_in_resp where req_msg_id = 1601301"));
        // 无该税号权限的租户: 权限校验失败, 不落发票
        send("pim.req.recognize.queue", body(1601302, 31, 100, "13", "").replace("\"purchaserGroupId\":10001", "\"purchaserGroupId\":10003"));
        assertTrue(((String) req(1601302).get("process_remark")).startsWith("权限校验失败"));
        assertEquals(0, count("pim_invoice_main where invoice_no = '16013020'"));
        // 验真消息缺租户头: 由购方税号补出租户
        send("pim.req.verify.queue", body(1601303, 21, 100, "13", ""));
        assertEquals(1, req(1601303).get("process_status"));
        // This message has no purchaserGroupId header, yet the row ends up with 10001, the group
        // of its purchaser tax number.
        await(() -> Long.valueOf(10001).equals(invoice(1601303).get("purchaser_group_id")));
        // 销方与购方无协同关系: 丢弃 (同一队列其后的消息已处理完时仍无记录)
        inOrder(() -> {
            // Swaps in a seller tax number with no relation to the purchaser; 1601305 follows it
            // on the same channel, so once 1601305 is done, the absence of a request row for
            // 1601304 is final.
            send("pim.req.sellerDirect.queue", body(1601304, 11, 100, "0.13", "").replace("91440100MA5CL00002", "91488950YP9XH08035"));
            send("pim.req.sellerDirect.queue", body(1601305, 11, 100, "0.13", ""));
        });
        req(1601305);
        assertEquals(0, count("pim_invoice_in_req where req_msg_id = 1601304"));
    }

    @Test
    void makeUpMessageIsStoredUnderItsSource() throws Exception {
        clean(16014);
        // reqFrom 10022 is stored as req_from 22, and the remark gets a suffix.
        send("pim.req.auth.queue", body(1601401, 10022, 100, "13", ""));
        Map<String, Object> req = req(1601401);
        assertEquals(22, req.get("req_from"));
        assertEquals("国税底账信息新增成功--补偿", req.get("process_remark"));
        assertEquals(22, invoice(1601401).get("invoice_orig"));
    }

    @Test
    void sellerSyncWithoutSalesbillCancelsMatch() throws Exception {
        clean(16015);
        insertInvoice(1601501);
        // The seeded row is marked as matched, so the sync without salesbills must cancel that
        // match.
        jdbc.update("update pim_invoice_main set match_status = 1 where id = 1601501");
        send("pim.req.sellerDirect.queue", body(1601501, 11, 100, "0.13", ""));
        assertEquals("销方协同直连信息更新成功", req(1601501).get("process_remark"));
        // Polled through take, so unrelated messages on that queue are put back.
        String cancel = await(() -> take("match.bill.invoice.queue", m -> "cancelMatch".equals(header(m, "opType"))
                && new String(m.getBody(), StandardCharsets.UTF_8).contains("[1601501]")).stream().findFirst()
                .map(m -> new String(m.getBody(), StandardCharsets.UTF_8)).orElse(null));
        assertTrue(cancel.contains("\"operateType\":2"), cancel);
    }

    /** 同步消息: 消息id k, 发票号码 k*10, 购方上海甲(10001)、销方广州乙, 一行明细; extra 为追加到发票主信息的字段 */
    private static String body(long k, int reqFrom, int amount, String rate, String extra) {
        // Tax is always net × 0.13: amount 100 gives taxAmount 13.00 and amountWithTax 113.00.
        BigDecimal net = BigDecimal.valueOf(amount);
        BigDecimal tax = net.multiply(new BigDecimal("0.13"));
        String money = "\"amountWithoutTax\":\"%s\",\"taxAmount\":\"%s\",\"amountWithTax\":\"%s\"".formatted(net, tax, net.add(tax));
        // The explicit %1$d reuses k for id, taxInvoiceId and veriInvoiceId without moving the
        // ordinary arguments; the detail line gets net as unitPrice and repeats the money fields.
        return """
                {"msgId":%d,"reqFrom":%d,"invoiceMain":{"id":%1$d,"invoiceType":"s","invoiceNo":"%d","invoiceCode":"%s","status":1,
                "paperDrewDate":"20240105","taxInvoiceId":%1$d,"veriInvoiceId":%1$d,"veriUserId":40001,"purchaserName":"上海甲科技有限公司","purchaserTaxNo":"91310000MA1FL00001",
                "purchaserGroupId":10001,"sellerName":"广州乙商贸有限公司","sellerTaxNo":"91440100MA5CL00002","sellerGroupId":10002,
                "taxRate":"13",%s%s},"invoiceDetails":[{"cargoName":"办公用品","quantity":"1","unitPrice":"%s","taxRate":"%s",%s}],
                "salesBills":[]}""".formatted(k, reqFrom, k * 10, CODE, money, extra, net, rate, money);
    }

    private void send(String routingKey, String body, String... headers) {
        MessageProperties properties = new MessageProperties();
        // Headers must come in pairs; an odd count fails on the final name with an index error.
        for (int i = 0; i < headers.length; i += 2) {
            properties.setHeader(headers[i], headers[i + 1]);
        }
        rabbitTemplate.send("topicExchange", routingKey, new Message(body.getBytes(StandardCharsets.UTF_8), properties));
    }

    private static void assertAmount(String expected, Object actual) {
        // compareTo ignores scale, so 113 equals a stored 113.000000.
        assertEquals(0, new BigDecimal(expected).compareTo((BigDecimal) actual), () -> expected + " != " + actual);
    }

    /** 经同一通道依次发送, 保证到达队列的顺序 */
    private void inOrder(Runnable sends) {
        // invoke holds one channel for every send inside it, so the messages are published in the
        // order written.
        rabbitTemplate.invoke(template -> {
            sends.run();
            return null;
        });
    }

    /** 等待消息 k 的 pim_invoice_in_req 处理完成 */
    private Map<String, Object> req(long k) throws InterruptedException {
        // process_status > 0 marks a finished request; until then the lookup yields null and await
        // keeps polling.
        return await(() -> jdbc.queryForList("select * from pim_invoice_in_req where req_msg_id = ? and process_status > 0", k)
                .stream().findFirst().orElse(null));
    }

    private Map<String, Object> invoice(long k) {
        // queryForMap throws unless exactly one row matches, so callers wait on req first.
        return jdbc.queryForMap("select * from pim_invoice_main where invoice_no = ? and invoice_code = ?", String.valueOf(k * 10), CODE);
    }

    private List<String> history(long k) {
        return jdbc.queryForList("select h.op_remark from pim_invoice_history h join pim_invoice_main m on m.id = h.invoice_id "
                + "where m.invoice_no = ? order by h.op_time, h.id", String.class, String.valueOf(k * 10));
    }

    private int count(String table, long k) {
        return count(table + " where invoice_no = '" + k * 10 + "'");
    }

    private int count(String from) {
        return jdbc.queryForObject("select count(*) from " + from, Integer.class);
    }

    private void insertInvoice(long k) {
        // Seeds a row with id k, number k*10, invoice_orig 22, group 10001 and amount 113 for the
        // fail and match tests.
        jdbc.update("insert into pim_invoice_main (id, invoice_code, invoice_no, invoice_type, status, invoice_orig, purchaser_group_id, "
                + "purchaser_tax_no, purchaser_name, seller_tax_no, seller_name, amount_with_tax) values (?, ?, ?, 's', 1, 22, 10001, "
                + "'91310000MA1FL00001', '上海甲科技有限公司', '91440100MA5CL00002', '广州乙商贸有限公司', 113)", k, CODE, String.valueOf(k * 10));
    }

    /** 等待 pim.janus.queue 中事件类型与业务号相符的下发消息 */
    private GetResponse janus(String eventType, String businessNo) throws InterruptedException {
        return await(() -> take(JANUS, m -> eventType.equals(header(m, "eventType")) && businessNo.equals(header(m, "businessNo")))
                .stream().findFirst().orElse(null));
    }

    /** 取走队列中符合条件的消息, 其余放回 */
    private List<GetResponse> take(String queue, Predicate<GetResponse> wanted) {
        amqpAdmin.declareQueue(new Queue(queue));
        // One channel with manual acknowledgement: matches are acked immediately, and the others
        // stay unacked until the loop ends.
        return rabbitTemplate.execute(channel -> {
            List<GetResponse> taken = new ArrayList<>();
            long last = -1;
            // Because nothing is requeued during the loop, basicGet never returns the same message
            // twice and the loop stops when the queue is empty.
            for (GetResponse next; (next = channel.basicGet(queue, false)) != null; ) {
                if (wanted.test(next)) {
                    taken.add(next);
                    channel.basicAck(next.getEnvelope().getDeliveryTag(), false);
                } else {
                    // Delivery tags increase on a channel, so the last unwanted tag covers every
                    // earlier unwanted delivery.
                    last = next.getEnvelope().getDeliveryTag();
                }
            }
            if (last >= 0) {
                // With multiple=true and requeue=true, every unacked delivery up to last goes back
                // to the queue; the acked matches are unaffected.
                channel.basicNack(last, true, true);
            }
            return taken;
        });
    }

    private static String header(GetResponse message, String name) {
        // A missing header becomes the string "null", so comparisons with it simply fail.
        return String.valueOf(message.getProps().getHeaders().get(name));
    }

    /** 删除号段 block*100 … block*100+99 的消息与发票留下的行 */
    private void clean(long block) {
        // For block 16001 this gives message ids 1600100–1600199 and invoice numbers
        // "16001000"–"16001999"; the numbers are compared as equal-length strings.
        long from = block * 100;
        long to = from + 99;
        String low = String.valueOf(from * 10);
        String high = String.valueOf(to * 10 + 9);
        // Child rows are deleted first, because they are found through the main rows the next loop
        // removes.
        for (String table : List.of("pim_invoice_history", "pim_invoice_attach_image")) {
            jdbc.update("delete from " + table + " where invoice_id in (select id from pim_invoice_main where invoice_no between ? and ?)", low, high);
        }
        for (String table : List.of("pim_invoice_item", "pim_invoice_main", "p_invoice_send_log")) {
            jdbc.update("delete from " + table + " where invoice_no between ? and ?", low, high);
        }
        for (String table : List.of("pim_invoice_in_req", "pim_invoice_in_resp")) {
            jdbc.update("delete from " + table + " where req_msg_id between ? and ? or invoice_no between ? and ?", from, to, low, high);
        }
        jdbc.update("delete from pim_invoice_covering_warrant where id between ? and ?", from, to);
        // businessNo is either a taskId such as T1600501 or an invoice number such as 16005010;
        // stripping T and dividing eight-digit numbers by 10 maps both to k.
        take(JANUS, m -> {
            String no = header(m, "businessNo").replace("T", "");
            // Other formats map to 0, which lies outside every block, so those messages are
            // requeued.
            long k = no.matches("\\d{7,8}") ? Long.parseLong(no) / (no.length() == 8 ? 10 : 1) : 0;
            return k >= from && k <= to;
        });
    }
}
