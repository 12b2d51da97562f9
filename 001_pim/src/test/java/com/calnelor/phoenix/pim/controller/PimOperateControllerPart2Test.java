/*
 * Drives the invoice operation HTTP endpoints through MockMvc against the real service, database,
 * RabbitMQ and Redis, one test per endpoint family. Each test inserts its own invoice rows through
 * invoices, calls an endpoint through the inherited post or the local put, and then checks the
 * response code or message. It also reads back columns, history counts, send-log rows and queued
 * outbound messages. clean runs before and after every test and deletes rows in the
 * 1400000–1499999 id range or with 140____ invoice numbers, so no test depends on another's
 * leftovers. assertJanus takes only the queued message for one invoice and requeues every other
 * message, so several checks can share the queue.
 */
package com.calnelor.phoenix.pim.controller;

import com.calnelor.phoenix.cache.util.RedisUtil;
import com.calnelor.phoenix.pim.PimTestBase;
import com.calnelor.phoenix.pim.common.PimConstants;
import com.calnelor.purconfig.client.model.MsConfigItemFieldEnumResponseResult;
import com.fasterxml.jackson.databind.JsonNode;
import com.rabbitmq.client.GetResponse;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.core.MessageProperties;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * PimOperateController 第二部分: 退票、挂失、冻结、核销、付款、验真、重推、修改类接口, 经 MockMvc 调用真实服务
 */
class PimOperateControllerPart2Test extends PimTestBase {

    /**
     * Path prefix for every endpoint; callers of post concatenate it themselves, while put
     * prepends it internally, so put callers pass only the last path segment.
     */
    private static final String P = "/ms/api/v1/pim/pimInvoiceOperate/";

    /**
     * Used two ways: modifyRules publishes a recognition message through it, and assertJanus opens
     * a raw channel with it to read pim.janus.queue directly.
     */
    @Autowired
    private RabbitTemplate rabbit;

    /**
     * Lets updateBusinessTag seed the business-tag enum cache entry before calling the endpoint.
     */
    @Autowired
    private RedisUtil redisUtil;

    @Test
    void retreat() throws Exception {
        invoices(1400011, 1400012);
        // Both new invoices succeed, so the batch reports code 1 and successNum 2.
        JsonNode answer = post(P + "retreat", Map.of("invoiceIds", List.of(1400011, 1400012),
                "retreatRemark", "退票测试", "retreatUserId", 7, "retreatUserName", "tester"));
        assertEquals(1, answer.get("code").asInt());
        assertEquals(2, answer.get("successNum").asInt());
        for (long id : new long[]{1400011, 1400012}) {
            // Each retreated invoice ends with retreat_status 1 and auth_status 1, exactly one
            // history row with action_from 16, and a message queued for it.
            assertEquals(1, col(id, "retreat_status"));
            assertEquals(1, col(id, "auth_status"));
            assertEquals(1, history(id, 16));
            assertJanus(id);
        }
        // An empty id list is refused with a top-level message rather than per-invoice entries in
        // result.
        assertEquals("发票ID列表为空", post(P + "retreat", Map.of("invoiceIds", List.of())).get("message").asText());
        // 勾选中的发票不能退票, 已退票的重复更新
        jdbc.update("UPDATE pim_invoice_main SET retreat_status = 0, auth_status = 3 WHERE id = 1400012");
        // 1400011 is already retreated and 1400012 now has auth_status 3, so both entries fail and
        // the overall code is 0.
        answer = post(P + "retreat", Map.of("invoiceIds", List.of(1400011, 1400012), "retreatRemark", "再退", "retreatUserId", 7));
        assertEquals(0, answer.get("code").asInt());
        assertEquals("重复状态更新", answer.at("/result/0/message").asText());
        assertTrue(answer.at("/result/1/message").asText().contains("不能进行退票操作"));
        // The refused invoice keeps auth_status 3, so a refusal changes nothing on the row.
        assertEquals(3, col(1400012, "auth_status"));
        // 退票失败的发票认证状态不变
        jdbc.update("UPDATE pim_invoice_main SET auth_status = 2 WHERE id = 1400012");
        answer = post(P + "retreat", Map.of("invoiceIds", List.of(1400012), "retreatRemark", "再退一次"));
        assertEquals("用户ID不能为空", answer.at("/result/0/message").asText());
        assertEquals(2, col(1400012, "auth_status"));
    }

    @Test
    void unRetreat() throws Exception {
        invoices(1400021, 1400022);
        // Both start retreated with auth_status 6, then 1400022 is moved to 1 so the two invoices
        // take different restore branches.
        jdbc.update("UPDATE pim_invoice_main SET retreat_status = 1, auth_status = 6 WHERE id IN (1400021, 1400022)");
        jdbc.update("UPDATE pim_invoice_main SET auth_status = 1 WHERE id = 1400022");
        JsonNode answer = post(P + "unRetreat", Map.of("invoiceIds", List.of(1400021, 1400022),
                "retreatRemark", "取消退票", "retreatUserId", 7));
        assertEquals(2, answer.get("successNum").asInt());
        // 1400021 goes from retreat_status 1 to 0; the next two lines trace the restore:
        // auth_status 6 becomes 7 and auth_status 1 becomes 2.
        assertEquals(0, col(1400021, "retreat_status"));
        // 抵扣异常的恢复为已确认抵扣, 其余恢复为未勾选
        assertEquals(7, col(1400021, "auth_status"));
        assertEquals(2, col(1400022, "auth_status"));
        assertEquals(1, history(1400022, 17));
        // Cancelling a retreat on an invoice already back at retreat_status 0 is reported as a
        // duplicate update.
        answer = post(P + "unRetreat", Map.of("invoiceIds", List.of(1400021), "retreatRemark", "x", "retreatUserId", 7));
        assertEquals("重复状态更新", answer.at("/result/0/message").asText());
        // Here the empty-list case is checked only through code 0, not through its message text.
        assertEquals(0, post(P + "unRetreat", Map.of("invoiceIds", List.of())).get("code").asInt());
    }

    @Test
    void unLose() throws Exception {
        invoices(1400031, 1400032);
        jdbc.update("UPDATE pim_invoice_main SET lose_status = 1 WHERE id IN (1400031, 1400032)");
        JsonNode answer = post(P + "unLose", Map.of("invoiceIds", List.of(1400031, 1400032), "loseUserId", 7, "loseRemark", "找到了"));
        assertEquals(1, answer.get("code").asInt());
        // Both lose_status columns are summed so a single assertion covers both invoices returning
        // to 0.
        assertEquals(0, col(1400031, "lose_status") + col(1400032, "lose_status"));
        // One history row with action_from 15 per cleared invoice; 1400032 stands in the check for
        // both.
        assertEquals(1, history(1400032, 15));
        assertJanus(1400031);
        assertEquals(0, post(P + "unLose", Map.of("invoiceIds", List.of())).get("code").asInt());
    }

    @Test
    void unFreeze() throws Exception {
        invoices(1400041, 1400042);
        // Only 1400041 is frozen; 1400042 stays unfrozen so the batch is partly a no-op.
        jdbc.update("UPDATE pim_invoice_main SET freeze_status = 1 WHERE id = 1400041");
        JsonNode answer = post(P + "unFreeze", Map.of("invoiceIds", List.of(1400041, 1400042), "freezeUserId", 7, "freezeRemark", "解冻"));
        // 未冻结的那张是重复状态更新: 部分成功
        assertEquals(2, answer.get("code").asInt());
        // The unfrozen invoice, second in the request, is the entry reported as a duplicate
        // update.
        assertEquals("重复状态更新", answer.at("/result/1/message").asText());
        // The frozen one is cleared and gets one history row with action_from 10.
        assertEquals(0, col(1400041, "freeze_status"));
        assertEquals(1, history(1400041, 10));
        assertEquals(0, post(P + "unFreeze", Map.of("invoiceIds", List.of())).get("code").asInt());
    }

    @Test
    void saleConfirm() throws Exception {
        invoices(1400051, 1400052);
        // Status 2 and period 202401 (yyyyMM) form a valid sale confirmation applied to both
        // invoices.
        JsonNode answer = post(P + "saleConfirm", Map.of("invoiceIds", List.of(1400051, 1400052), "saleConfirmNo", "SC001",
                "saleConfirmStatus", 2, "saleConfirmPeriod", "202401", "saleConfirmUserId", 7));
        assertEquals(1, answer.get("code").asInt());
        // Read as a String because col only converts to Integer.
        assertEquals("SC001", jdbc.queryForObject("SELECT sale_confirm_no FROM pim_invoice_main WHERE id = 1400052", String.class));
        assertEquals(2, col(1400051, "sale_confirm_status"));
        assertEquals(1, history(1400051, 7));
        // 状态取值、所属期格式
        answer = post(P + "saleConfirm", Map.of("invoiceIds", List.of(1400051), "saleConfirmNo", "SC002",
                "saleConfirmStatus", 5, "saleConfirmPeriod", "202401", "saleConfirmUserId", 7));
        // Status 5 is outside the accepted values, so the invoice entry fails with the status
        // message.
        assertTrue(answer.at("/result/0/message").asText().startsWith("核销状态取值不正确"));
        answer = post(P + "saleConfirm", Map.of("invoiceIds", List.of(1400051), "saleConfirmNo", "SC002",
                "saleConfirmStatus", 1, "saleConfirmPeriod", "202413", "saleConfirmUserId", 7));
        // 202413 has month 13, so the period check fails even though the year is valid.
        assertTrue(answer.at("/result/0/message").asText().startsWith("核销所属期格式不正确"));
        // An empty id list yields code 0.
        assertEquals(0, post(P + "saleConfirm", Map.of("invoiceIds", List.of())).get("code").asInt());
    }

    @Test
    void payment() throws Exception {
        invoices(1400061, 1400062);
        // The amount goes over the wire as a string and the date as yyyyMMdd.
        JsonNode answer = post(P + "payment", Map.of("invoiceIds", List.of(1400061, 1400062),
                "paymentAmount", "100.00", "paymentStatus", 1, "paymentDate", "20240110"));
        assertEquals(1, answer.get("code").asInt());
        assertEquals(2, answer.get("successNum").asInt());
        assertEquals(1, col(1400061, "payment_status"));
        // A successful payment update also sends the invoice on, so a queued message must exist
        // for it.
        assertJanus(1400062);
        assertEquals("请选择要修改的发票", post(P + "payment", Map.of("invoiceIds", List.of(),
                "paymentAmount", "1", "paymentStatus", 1, "paymentDate", "20240110")).get("message").asText());
        // 1400062 is moved to payment_status 2 so the next batch mixes two statuses.
        jdbc.update("UPDATE pim_invoice_main SET payment_status = 2 WHERE id = 1400062");
        // With 1400061 at 1 and 1400062 at 2, the batch is rejected for inconsistent payment
        // status.
        assertTrue(post(P + "payment", Map.of("invoiceIds", List.of(1400061, 1400062), "paymentAmount", "1",
                "paymentStatus", 2, "paymentDate", "20240110")).get("message").asText().contains("付款状态不一致"));
        // 1400062 alone at status 2 with a requested status 1 is rejected with the payment-status
        // error.
        assertTrue(post(P + "payment", Map.of("invoiceIds", List.of(1400062), "paymentAmount", "1",
                "paymentStatus", 1, "paymentDate", "20240110")).get("message").asText().contains("付款状态错误"));
        // 20240230 has eight digits but names February 30, so the date check rejects a
        // non-existent calendar day, not just a wrong pattern.
        assertTrue(post(P + "payment", Map.of("invoiceIds", List.of(1400061), "paymentAmount", "1",
                "paymentStatus", 1, "paymentDate", "20240230")).get("message").asText().startsWith("付款日期格式不正确"));
    }

    @Test
    void redMatchAndRiskItemOnlyAnswer() throws Exception {
        invoices(1400071, 1400072);
        Map<String, Object> ids = Map.of("invoiceIds", List.of(1400071, 1400072));
        // red and match both answer with an empty result list for real invoice ids.
        assertEquals(0, post(P + "red", ids).get("result").size());
        assertEquals(0, post(P + "match", ids).get("result").size());
        assertEquals(1, post(P + "riskItem", Map.of()).get("code").asInt());
        // Summing red_status of one invoice and match_status of the other checks in one assertion
        // that both stay 0.
        assertEquals(0, col(1400071, "red_status") + col(1400072, "match_status"));
    }

    @Test
    void verify() throws Exception {
        invoices(1400081, 1400082);
        // 开票日期为空的发票被查验服务拒绝
        jdbc.update("UPDATE pim_invoice_main SET paper_drew_date = '' WHERE id = 1400082");
        // The request returns before verification runs, so code 1 only means the request was
        // accepted.
        JsonNode answer = post(P + "verify", Map.of("invoiceIds", List.of(1400081, 1400082), "veriUserId", 7,
                "veriUserName", "tester", "veriRemark", "发起查验", "userGroupId", 10001));
        assertEquals(1, answer.get("code").asInt());
        // 异步逐张送查验服务替身
        await(() -> history(1400082, 8) > 0);
        Map<String, Object> sent = row(1400081);
        // The accepted invoice gets veri_status 2, a positive veri_invoice_id (the cast assumes
        // the driver maps that column to Long) and the requesting user's name.
        assertEquals(2, sent.get("veri_status"));
        assertTrue((Long) sent.get("veri_invoice_id") > 0);
        assertEquals("tester", sent.get("veri_user_name"));
        Map<String, Object> refused = row(1400082);
        // The invoice with an empty paper_drew_date gets veri_status 4, and the refusal text is
        // stored in veri_remark.
        assertEquals(4, refused.get("veri_status"));
        assertEquals("发票号码和开票日期不能为空", refused.get("veri_remark"));
        assertEquals(1, history(1400081, 8));
        assertEquals("发票ID列表为空", post(P + "verify", Map.of("invoiceIds", List.of())).get("message").asText());
    }

    @Test
    void resendInvoices() throws Exception {
        invoices(1400091, 1400092);
        JsonNode answer = post(P + "resendInvoices", Map.of("invoiceIds", List.of(1400091, 1400092)));
        // The message embeds the count of invoices resent, here 2.
        assertEquals("已重新下发2张发票", answer.get("message").asText());
        assertJanus(1400091);
        assertJanus(1400092);
        assertEquals("发票ID列表不能为空", post(P + "resendInvoices", Map.of("invoiceIds", List.of())).get("message").asText());
        // 1400099 was never inserted, so no invoice is found.
        assertEquals("未查询到发票信息", post(P + "resendInvoices", Map.of("invoiceIds", List.of(1400099))).get("message").asText());
    }

    @Test
    void modify() throws Exception {
        invoices(1400101);
        // The helper always sends invoiceCode and invoiceNo; here the number is unchanged and only
        // remark is edited.
        JsonNode answer = post(P + "modify", modify(1400101, "1400101", "remark", "改过的备注"));
        assertEquals(1, answer.get("code").asInt());
        assertEquals("改过的备注", row(1400101).get("remark"));
        // A field edit writes one history row with action_from 4; the listener check that follows
        // waits for a processed request row carrying this invoice number.
        assertEquals(1, history(1400101, 4));
        // 影像识别同步消息(按字典取全部字段)经 RabbitMQ 到达本服务的监听, 并处理成功
        await(() -> jdbc.queryForObject("SELECT COUNT(*) FROM pim_invoice_in_req WHERE invoice_no = '1400101' AND process_status = 1",
                Integer.class) > 0);
    }

    @Test
    void modifyRules() throws Exception {
        invoices(1400112);
        // An empty fields list is refused before any permission or field check applies.
        assertEquals("待修改字段不能为空", post(P + "modify", Map.of("invoiceId", 1400112, "orgIds", List.of(20011),
                "fields", List.of())).get("message").asText());
        // Works on the serialized JSON text: the only "20011" in it is the orgIds entry, so
        // replace moves the caller to org 20099, which does not own the invoice.
        assertEquals("无修改权限", post(P + "modify", modify(1400112, "1400112", null, null)
                .replace("20011", "20099")).get("message").asText());
        // Only fields with configured edit permission may change; sellerNo has none.
        assertEquals("字段sellerNo未配置修改权限", post(P + "modify", modify(1400112, "1400112", "sellerNo", "x")).get("message").asText());
        // 改号码: 无扫描记录时失败; 影像识别消息带来的发票A改号时, 收到的报文发给新号码B, 原发票A无其他来源则删除
        assertEquals("修改失败，获取最后扫描接口记录失败", post(P + "modify", modify(1400112, "1400119", null, null)).get("message").asText());
        MessageProperties tenant = new MessageProperties();
        // The listener reads the tenant from this message header.
        tenant.setHeader("tenantCode", "EAST");
        // Publishes to topicExchange with routing key pim.req.recognize.queue, where the service's
        // own listener picks it up; msgId and invoiceNo are both 1400111, and the buyer fields
        // match invoices so the new row lands in org 20011.
        rabbit.send("topicExchange", "pim.req.recognize.queue", new Message(("{\"msgId\":1400111,\"reqFrom\":31,\"invoiceMain\":"
                + "{\"invoiceCode\":\"3100231130\",\"invoiceNo\":\"1400111\",\"invoiceType\":\"s\",\"paperDrewDate\":\"20240105\","
                + "\"purchaserName\":\"上海甲科技有限公司\",\"purchaserTaxNo\":\"91310000MA1FL00001\",\"purchaserGroupId\":10001,"
                + "\"sellerTaxNo\":\"91440100MA5CL00002\",\"amountWithoutTax\":\"1000\",\"taxAmount\":\"130\",\"amountWithTax\":\"1130\"}}")
                .getBytes(StandardCharsets.UTF_8), tenant));
        // Waits until the listener has created main row A with number 1400111 in org 20011 and a
        // request row with process_status 1, and returns A's id.
        long a = await(() -> jdbc.queryForList("SELECT m.id FROM pim_invoice_main m JOIN pim_invoice_in_req r ON r.invoice_no = m.invoice_no"
                + " WHERE m.invoice_no = '1400111' AND m.purchaser_org_id = 20011 AND r.process_status = 1", Long.class).stream().findFirst().orElse(null));
        // Renumbering A to 1400119 succeeds because A came in through a recognition message.
        assertEquals("成功", post(P + "modify", modify(a, "1400119", "remark", "B的备注")).get("message").asText());
        assertEquals(9, col(a, "status"));
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM pim_invoice_history WHERE invoice_id = ? AND action_type = 2", Integer.class, a));
        await(() -> jdbc.queryForList("SELECT id FROM pim_invoice_main WHERE invoice_no = '1400119' AND remark = 'B的备注'").size() > 0);
        // 认证中的发票不可修改
        jdbc.update("UPDATE pim_invoice_main SET auth_status = 3 WHERE id = 1400112");
        // auth_status 3 blocks any modify call, whatever fields it carries.
        assertEquals("发票认证中，不可修改", post(P + "modify", modify(1400112, "1400112", null, null)).get("message").asText());
    }

    @Test
    void modifyBizTag() throws Exception {
        invoices(1400121, 1400122);
        Map<String, Object> request = Map.of("invoiceIds", List.of(1400121, 1400122), "orgIds", List.of(20011),
                "bizTag1", "P-001", "bizTag2", "B2", "modifyUserId", 7, "userGroupId", 10001);
        // Both invoices in org 20011 get both tags, and the edit is logged with action_from 4; the
        // next call sends a 24-character bizTag1, over the 20-character limit.
        assertEquals(1, post(P + "modifyBizTag", request).get("code").asInt());
        assertEquals("P-001", row(1400122).get("biz_tag1"));
        assertEquals("B2", row(1400121).get("biz_tag2"));
        assertEquals(1, history(1400121, 4));
        // 租户字段配置(采购配置替身): bizTag1 最长20位
        assertEquals("项目编号长度不能超过20", post(P + "modifyBizTag", Map.of("invoiceIds", List.of(1400121), "orgIds", List.of(20011),
                "bizTag1", "P-0012345678901234567890", "modifyUserId", 7, "userGroupId", 10001)).get("message").asText());
        // An empty invoice id list is refused.
        assertEquals("发票ID集合不能为空", post(P + "modifyBizTag", Map.of("invoiceIds", List.of(), "orgIds", List.of(20011),
                "modifyUserId", 7)).get("message").asText());
        // Caller org 20099 does not own the invoices, which are in 20011.
        assertEquals("无修改权限", post(P + "modifyBizTag", Map.of("invoiceIds", List.of(1400121), "orgIds", List.of(20099),
                "modifyUserId", 7)).get("message").asText());
    }

    @Test
    void modifyDataOkFlag() throws Exception {
        invoices(1400131);
        // Gives the invoice a number with leading zeros before the comparison runs.
        jdbc.update("UPDATE pim_invoice_main SET invoice_no = '00012345' WHERE id = 1400131");
        // 查验与销项替身都返回九要素, 录入的含税金额与之不符
        JsonNode answer = post(P + "modifyDataOkFlag", Map.of("invoiceId", 1400131, "orgIds", List.of(20011), "modifyUserId", 7,
                "recogInfo", Map.of("paperDrewDate", "20240105", "amountWithoutTax", "1000.00", "amountWithTax", "1.00", "taxAmount", "130.00")));
        // The entered amountWithTax of 1.00 does not match, so the modification fails; invoices
        // stores 1130.
        assertEquals("修改失败:信息比对不一致!", answer.get("message").asText());
        // On a failed comparison data_ok_flag stays 0.
        assertEquals(0, col(1400131, "data_ok_flag"));
        assertEquals("无修改权限", post(P + "modifyDataOkFlag", Map.of("invoiceId", 1400131, "orgIds", List.of(20099), "modifyUserId", 7,
                "recogInfo", Map.of())).get("message").asText());
        assertEquals("用户录入信息不能为空", post(P + "modifyDataOkFlag", Map.of("invoiceId", 1400131, "orgIds", List.of(20011),
                "modifyUserId", 7)).get("message").asText());
    }

    @Test
    void modifyExt() throws Exception {
        invoices(1400141, 1400142);
        JsonNode answer = post(P + "modifyExt", Map.of("orgIds", List.of(20011), "modifyUserId", 7, "modifyUserName", "tester",
                "invoices", List.of(Map.of("invoiceId", 1400141, "ext1", "C-1", "ext2", "X"), Map.of("invoiceId", 1400142, "ext1", "C-2"))));
        assertEquals("自定义字段修改成功", answer.get("message").asText());
        assertEquals("X", row(1400141).get("ext2"));
        assertEquals("C-2", row(1400142).get("ext1"));
        assertEquals("tester", row(1400142).get("update_user_name"));
        // Moving 1400142 to org 20099 puts one invoice of the next batch outside the caller's
        // orgs.
        jdbc.update("UPDATE pim_invoice_main SET purchaser_org_id = 20099 WHERE id = 1400142");
        // One invoice outside the caller's orgs makes the whole batch fail with the permission
        // message.
        assertEquals("无修改权限", post(P + "modifyExt", Map.of("orgIds", List.of(20011), "modifyUserId", 7,
                "invoices", List.of(Map.of("invoiceId", 1400141), Map.of("invoiceId", 1400142)))).get("message").asText());
        assertEquals("待更新发票集合不能为空", post(P + "modifyExt", Map.of("orgIds", List.of(20011), "modifyUserId", 7,
                "invoices", List.of())).get("message").asText());
    }

    @Test
    void modifyOrg() throws Exception {
        invoices(1400151, 1400152);
        JsonNode answer = post(P + "modifyOrg", Map.of("invoiceIds", List.of(1400151, 1400152), "orgIds", List.of(20011),
                "purchaserOrgId", 20012, "sellerSupplierOrgId", 20021, "modifyUserId", 7, "modifyUserName", "tester"));
        assertEquals(1, answer.get("code").asInt());
        for (long id : new long[]{1400151, 1400152}) {
            // queryForMap returns the org columns as Long, hence the 20012L and 20021L literals.
            assertEquals(20012L, row(id).get("purchaser_org_id"));
            assertEquals(20021L, row(id).get("seller_supplier_org_id"));
            assertEquals(1, history(id, 4));
        }
        assertEquals("发票ID列表不能为空", post(P + "modifyOrg", Map.of("invoiceIds", List.of(), "orgIds", List.of(20011),
                "purchaserOrgId", 20012, "modifyUserId", 7)).get("message").asText());
        // With orgIds [20012] and no target org given, the request is refused as an illegal target
        // org.
        assertEquals("待修改组织ID非法", post(P + "modifyOrg", Map.of("invoiceIds", List.of(1400151), "orgIds", List.of(20012),
                "modifyUserId", 7)).get("message").asText());
        // Target purchaser org 20013 is not among the caller's orgs, so the change is refused.
        assertEquals("无修改权限", post(P + "modifyOrg", Map.of("invoiceIds", List.of(1400151), "orgIds", List.of(20011),
                "purchaserOrgId", 20013, "modifyUserId", 7)).get("message").asText());
    }

    @Test
    void saveCustomExport() throws Exception {
        // Group 0 asks for a new group; the created group id comes back in result.
        JsonNode answer = post(P + "saveCustomExport", export(0, "invoiceNo", "remark"));
        assertEquals(1, answer.get("code").asInt());
        long group = answer.get("result").asLong();
        assertEquals(2, exports(group));
        // 沿用原组ID再保存: 旧字段被替换
        assertEquals(group, post(P + "saveCustomExport", export(group, "amountWithTax")).get("result").asLong());
        assertEquals(1, exports(group));
        assertEquals("保存字段列表不能为空", post(P + "saveCustomExport", export(0)).get("message").asText());
        // An unknown field key is refused with the key echoed in the message.
        assertEquals("自定义字段[noSuchField14]非法！", post(P + "saveCustomExport", export(0, "noSuchField14")).get("message").asText());
    }

    @Test
    void updateBusinessTag() throws Exception {
        invoices(1400171, 1400172);
        MsConfigItemFieldEnumResponseResult tag = new MsConfigItemFieldEnumResponseResult();
        tag.setValue("工程");
        // 业务类型枚举取自缓存(与采购配置返回的同形), 缓存缺失时查采购配置替身
        redisUtil.set(PimConstants.getFieldEnumKey(1400170L, "business_tag"), List.of(tag), 60L);
        JsonNode answer = put("businessTag", Map.of("groupId", 1400170, "orgIds", List.of(20011), "businessTag", "工程",
                "invoiceList", List.of(Map.of("id", 1400171), Map.of("id", 1400172))));
        assertEquals(1, answer.get("code").asInt());
        assertEquals("工程", row(1400172).get("business_tag"));
        // "-" is accepted and stored even though it is not in the cached enum.
        assertEquals(1, put("businessTag", Map.of("groupId", 1400170, "orgIds", List.of(20011), "businessTag", "-",
                "invoiceList", List.of(Map.of("id", 1400171)))).get("code").asInt());
        assertEquals("-", row(1400171).get("business_tag"));
        // 其他 is not in the enum, so the answer carries code 10001.
        assertEquals(10001, put("businessTag", Map.of("groupId", 1400170, "orgIds", List.of(20011), "businessTag", "其他",
                "invoiceList", List.of(Map.of("id", 1400171)))).get("code").asInt());
        // An invoice id of 0 gets code 50001.
        assertEquals(50001, put("businessTag", Map.of("groupId", 1400170, "orgIds", List.of(20011), "businessTag", "工程",
                "invoiceList", List.of(Map.of("id", 0)))).get("code").asInt());
        // An empty orgIds list gets code 10002.
        assertEquals(10002, put("businessTag", Map.of("groupId", 1400170, "orgIds", List.of(), "businessTag", "工程",
                "invoiceList", List.of(Map.of("id", 1400171)))).get("code").asInt());
        // Group 1400179 has no cache entry, so the lookup goes to the config service, and its
        // failure comes back as the enum error.
        assertEquals("获取业务类型枚举值异常！", put("businessTag", Map.of("groupId", 1400179, "orgIds", List.of(20011),
                "businessTag", "工程", "invoiceList", List.of(Map.of("id", 1400171)))).get("message").asText());
    }

    @Test
    void updateEffectiveTaxAmount() throws Exception {
        invoices(1400181, 1400182);
        assertEquals(1, post(P + "updateEffectiveTaxAmount", Map.of("id", 1400181, "effectiveTaxAmount", "12.34",
                "updateUserId", 7, "updateUserName", "tester")).get("code").asInt());
        // compareTo rather than equals, since BigDecimal equality also compares scale and the
        // column may carry more decimals than 12.34.
        assertEquals(0, new BigDecimal("12.34").compareTo((BigDecimal) row(1400181).get("effective_tax_amount")));
        // Only the addressed invoice changes; the other stays zero.
        assertEquals(0, ((BigDecimal) row(1400182).get("effective_tax_amount")).signum());
        assertEquals("参数无效，有效税额错误", post(P + "updateEffectiveTaxAmount", Map.of("id", 1400181,
                "effectiveTaxAmount", "abc")).get("message").asText());
        assertEquals("参数为空，发票id为空", post(P + "updateEffectiveTaxAmount", Map.of("effectiveTaxAmount", "1")).get("message").asText());
        // Id 1400189 was never inserted, so the update fails with the generic message.
        assertEquals("失败", post(P + "updateEffectiveTaxAmount", Map.of("id", 1400189, "effectiveTaxAmount", "1")).get("message").asText());
    }

    @Test
    void updateHangInfo() throws Exception {
        invoices(1400191, 1400192);
        assertEquals(1, post(P + "updateHangInfo", Map.of("invoiceIds", List.of(1400191, 1400192), "hangStatus", 1,
                "hangRemark", "挂起")).get("code").asInt());
        // Both rows must carry hang_status 1 and the remark together.
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM pim_invoice_main WHERE id IN (1400191, 1400192)"
                + " AND hang_status = 1 AND hang_remark = '挂起'", Integer.class));
        // hangStatus 5 is outside the accepted values and returns code 10001; an empty list
        // returns 10002.
        assertEquals(10001, post(P + "updateHangInfo", Map.of("invoiceIds", List.of(1400191), "hangStatus", 5)).get("code").asInt());
        assertEquals(10002, post(P + "updateHangInfo", Map.of("invoiceIds", List.of(), "hangStatus", 1)).get("code").asInt());
    }

    @Test
    void updateSellerSyncStatus() throws Exception {
        invoices(1400201, 1400202);
        JsonNode answer = put("sellerSyncStatus", Map.of("orgIds", List.of(20011), "status", 1,
                "invoiceList", List.of(Map.of("id", 1400201), Map.of("id", 1400202))));
        assertEquals(1, answer.get("code").asInt());
        // Status 1 is applied to both rows and sends each invoice on.
        assertEquals(1, col(1400201, "seller_sync_status"));
        assertJanus(1400202);
        // Status 2 is refused; only status 1 is accepted.
        assertEquals("只能修改为非协同！", put("sellerSyncStatus", Map.of("orgIds", List.of(20011), "status", 2,
                "invoiceList", List.of(Map.of("id", 1400201)))).get("message").asText());
        assertEquals("组织信息不能为空！", put("sellerSyncStatus", Map.of("orgIds", List.of(), "status", 1,
                "invoiceList", List.of(Map.of("id", 1400201)))).get("message").asText());
        // A non-empty bussiness_no on one invoice makes the whole two-invoice batch fail.
        jdbc.update("UPDATE pim_invoice_main SET bussiness_no = 'SB1400202' WHERE id = 1400202");
        assertEquals("关联结算单的发票不能修改协同状态", put("sellerSyncStatus", Map.of("orgIds", List.of(20011), "status", 1,
                "invoiceList", List.of(Map.of("id", 1400201), Map.of("id", 1400202)))).get("message").asText());
    }

    @Test
    void uploadAttachImages() throws Exception {
        invoices(1400211, 1400212);
        JsonNode answer = post(P + "uploadAttachImages", Map.of("invoiceId", 1400211, "imageFrom", 2,
                "imageUrl", "purchaser/attach/1400211.jpg", "uploadUserId", 7));
        // result carries the id of the new attachment row, used to read it back.
        assertEquals(1, answer.get("code").asInt());
        // 文件key换成OSS替身的平台下载地址, http地址原样保存
        Map<String, Object> image = jdbc.queryForMap("SELECT * FROM pim_invoice_attach_image WHERE id = ?", answer.get("result").asLong());
        assertEquals(1400211L, image.get("invoice_id"));
        assertTrue(((String) image.get("image_url")).endsWith("?key=purchaser/attach/1400211.jpg"));
        assertEquals(1, image.get("file_flag"));
        // A full http address is stored exactly as sent; this call's response is not checked.
        post(P + "uploadAttachImages", Map.of("invoiceId", 1400212, "imageFrom", 2, "imageUrl", "http://127.0.0.1:18090/files/a.jpg", "uploadUserId", 7));
        assertEquals("http://127.0.0.1:18090/files/a.jpg", jdbc.queryForObject(
                "SELECT image_url FROM pim_invoice_attach_image WHERE invoice_id = 1400212", String.class));
        // Without imageUrl the upload is refused.
        assertEquals("影像地址不能为空", post(P + "uploadAttachImages", Map.of("invoiceId", 1400212, "imageFrom", 2,
                "uploadUserId", 7)).get("message").asText());
    }

    /** 清掉本类的行: ID 1400000-1499999, 发票号码即ID(140xxxx) */
    @BeforeEach
    @AfterEach
    void clean() {
        String range = " BETWEEN 1400000 AND 1499999";
        // LIKE '140____' matches seven-character numbers starting with 140, which also catches
        // rows created by the listener whose ids fall outside the id range.
        jdbc.update("DELETE FROM pim_invoice_main WHERE id" + range + " OR invoice_no LIKE '140____'");
        // Must run before the in_req delete, because it picks its ids from the pim_invoice_in_req
        // rows that statement removes.
        jdbc.update("DELETE FROM pim_invoice_log WHERE id IN (SELECT id FROM pim_invoice_in_req WHERE invoice_no LIKE '140____')");
        jdbc.update("DELETE FROM pim_invoice_in_req WHERE id" + range + " OR invoice_no LIKE '140____'");
        jdbc.update("DELETE FROM p_invoice_send_log WHERE invoice_no LIKE '140____'");
        // Export rows are keyed by user 1400161, inside the id range, which the export helper
        // always saves as.
        jdbc.update("DELETE FROM pim_invoice_custom_export WHERE user_id" + range);
        jdbc.update("DELETE FROM pim_invoice_compliance WHERE outer_id" + range);
        // History and attachment rows hang off invoice_id, so one loop clears both tables with the
        // same range.
        for (String table : List.of("pim_invoice_history", "pim_invoice_attach_image")) {
            jdbc.update("DELETE FROM " + table + " WHERE invoice_id" + range);
        }
    }

    /** 自己的发票行, 发票号码即ID */
    private void invoices(long... ids) {
        // Every row shares code, buyer, seller, org 20011, amounts 1000/130/1130 and date
        // 20240105, and its number is its id; permission and comparison checks depend on these
        // constants.
        for (long id : ids) {
            jdbc.update("INSERT INTO pim_invoice_main (id, invoice_type, invoice_no, invoice_code, status, purchaser_name,"
                    + " purchaser_tax_no, purchaser_group_id, purchaser_company_id, purchaser_org_id, seller_name, seller_tax_no,"
                    + " seller_group_id, seller_company_id, amount_without_tax, tax_amount, amount_with_tax, paper_drew_date, check_code)"
                    + " VALUES (?, 's', ?, '3100231130', 1, '上海甲科技有限公司', '91310000MA1FL00001', 10001, 30001, 20011,"
                    + " '广州乙商贸有限公司', '91440100MA5CL00002', 10002, 30002, 1000, 130, 1130, '20240105', '12345678901234567890')",
                    id, String.valueOf(id));
        }
    }

    private Map<String, Object> row(long id) {
        // queryForMap needs exactly one row, so a missing or deleted id throws instead of
        // returning an empty map.
        return jdbc.queryForMap("SELECT * FROM pim_invoice_main WHERE id = ?", id);
    }

    private int col(long id, String column) {
        // The column name is concatenated into the SQL, so only constant names are passed; a NULL
        // value fails when unboxed to int.
        return jdbc.queryForObject("SELECT " + column + " FROM pim_invoice_main WHERE id = ?", Integer.class, id);
    }

    private int history(long id, int actionFrom) {
        // Counts history rows for one invoice with a given action_from.
        return jdbc.queryForObject("SELECT COUNT(*) FROM pim_invoice_history WHERE invoice_id = ? AND action_from = ?",
                Integer.class, id, actionFrom);
    }

    private int exports(long group) {
        // Counts rows of one group for the fixed user that export always saves under.
        return jdbc.queryForObject("SELECT COUNT(*) FROM pim_invoice_custom_export WHERE group_id = ? AND user_id = 1400161", Integer.class, group);
    }

    /** 下发集成: 记下发送记录, 报文在 RabbitMQ 的 Janus 队列里 (取走这张发票的报文, 其余放回) */
    private void assertJanus(long id) throws InterruptedException {
        String no = String.valueOf(id);
        // Waits for a send-log row with send_status 1 before reading the queue, so the message is
        // looked for only after the send is recorded.
        await(() -> jdbc.queryForObject("SELECT COUNT(*) FROM p_invoice_send_log WHERE invoice_no = ? AND send_status = 1", Integer.class, no) > 0);
        long found = rabbit.execute(channel -> {
            // Declaring the queue (durable, not exclusive, not auto-delete) first keeps basicGet
            // from failing on a channel error if the queue does not exist yet.
            channel.queueDeclare("pim.janus.queue", true, false, false, null);
            long n = 0;
            List<Long> others = new ArrayList<>();
            // basicGet without auto-ack drains the queue one message at a time until it returns
            // null.
            for (GetResponse got; (got = channel.basicGet("pim.janus.queue", false)) != null; ) {
                long tag = got.getEnvelope().getDeliveryTag();
                // Matches on the "invoiceNo":"<no>" substring of the UTF-8 body, so only this
                // invoice's messages are acknowledged and removed.
                if (new String(got.getBody(), StandardCharsets.UTF_8).contains("\"invoiceNo\":\"" + no + "\"")) {
                    channel.basicAck(tag, false);
                    n++;
                } else {
                    others.add(tag);
                }
            }
            // Non-matching messages are requeued only after the drain; requeuing inside the loop
            // would let basicGet return them again and never reach null.
            for (long tag : others) {
                channel.basicNack(tag, false, true);
            }
            return n;
        });
        // found counts acknowledged matches; at least one is required.
        assertTrue(found > 0, "no Janus message for " + no);
    }

    private static String modify(long id, String invoiceNo, String key, String value) throws Exception {
        // Copied into an ArrayList because List.of is immutable and the optional field is appended
        // afterwards.
        List<Map<String, String>> fields = new ArrayList<>(List.of(Map.of("fieldKey", "invoiceCode", "fieldValue", "3100231130"),
                Map.of("fieldKey", "invoiceNo", "fieldValue", invoiceNo)));
        // Map.of rejects null values, so a null key means only the code and number fields are
        // sent.
        if (key != null) {
            fields.add(Map.of("fieldKey", key, "fieldValue", value));
        }
        // Returns JSON text rather than a map so modifyRules can change the org by string
        // replacement.
        return JSON.writeValueAsString(Map.of("invoiceId", id, "orgIds", List.of(20011), "modifyUserId", 7,
                "modifyUserName", "tester", "modifyRemark", "改号", "fields", fields));
    }

    private static Map<String, Object> export(long group, String... keys) {
        List<Map<String, Object>> fields = new ArrayList<>();
        for (String key : keys) {
            // fieldSortNum is the list size before the add, giving the fields sort numbers 0, 1, 2
            // in order.
            fields.add(Map.of("fieldKey", key, "fieldName", key, "fieldReaddFlag", 0, "fieldSelectedFlag", 1, "fieldSortNum", fields.size()));
        }
        // saveGroupId 0 requests a new group; any other value re-saves that group.
        return Map.of("pageId", 1, "saveUserId", 1400161, "saveGroupName", "我的模板", "saveGroupId", group, "fields", fields);
    }

    private JsonNode put(String path, Object body) throws Exception {
        // Reads the body as UTF-8 so the Chinese messages compare correctly; the HTTP status is
        // not checked, only the JSON body.
        String response = mvc.perform(MockMvcRequestBuilders.put(P + path).contentType(MediaType.APPLICATION_JSON)
                .content(JSON.writeValueAsString(body))).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        return JSON.readTree(response);
    }
}
