/*
 * Drives the invoice message listeners and one HTTP endpoint, then checks what they leave behind.
 * Each test seeds pim_invoice_main rows in the id range 1700000–1700399 and publishes a request on
 * topicExchange under a listener's routing key. It then reads the outcome in three ways:
 * notification lines captured from stdout, the OSS export named by the key= in such a line (opened
 * as Excel or zip), and messages drained from output queues by their businessNo header. The clean
 * hook runs before and after every test, so rows from a failed run do not reach the next one.
 */
package com.calnelor.phoenix.pim.rabbitmq;

import com.alibaba.excel.EasyExcel;
import com.calnelor.phoenix.oss.Module;
import com.calnelor.phoenix.oss.OssUtil;
import com.calnelor.phoenix.pim.PimTestBase;
import com.calnelor.phoenix.pim.client.annotation.MSApiV1Pim;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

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
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * RabbitMQ 监听: 消息经程序的 RabbitTemplate 发到队列, 检查改动的行、OSS 文件与发出的消息
 */
@ExtendWith(OutputCaptureExtension.class)
class ListenersTest extends PimTestBase {

    /**
     * Output queue read by drain, which filters by businessNo because this queue can also hold
     * messages for invoices outside the test.
     */
    private static final String JANUS = "pim.janus.queue";

    @Autowired
    RabbitTemplate rabbit;

    @Autowired
    AmqpAdmin admin;

    @Autowired
    OssUtil oss;

    /**
     * Cooperation queue name, taken from the invoiceToCooperateSqs property; the image-deletion
     * test declares it first so that it exists when the service publishes to it.
     */
    @Value("${invoiceToCooperateSqs}")
    String cooperateQueue;

    @BeforeEach
    @AfterEach
    void clean() {
        // The range covers every id this class inserts, including 1700399, which the tests use as
        // an invoice that must not exist; cleaning on both sides keeps it absent.
        jdbc.update("delete from pim_invoice_main where id between 1700000 and 1700399");
    }

    /** 上海甲的一张专票(含税113), set 为补充的列值 */
    private void invoice(long id, String set) {
        // Each row gets invoice_no equal to its id as text, a fixed invoice code, purchaser group
        // 10001 and org 20011, and amounts 100 + 13 = 113; later lookups rely on id and invoice
        // number being equal.
        jdbc.update("insert into pim_invoice_main(id,invoice_no,invoice_code,invoice_type,status,purchaser_name,purchaser_tax_no,"
                + "purchaser_group_id,purchaser_company_id,purchaser_org_id,seller_name,seller_tax_no,amount_without_tax,tax_amount,"
                + "amount_with_tax,paper_drew_date) values (?,?,'3100171700','s',1,'上海甲科技有限公司','91310000MA1FL00001',10001,30001,"
                + "20011,'广州乙商贸有限公司','91440100MA5CL00002',100,13,113,'20240105')", id, String.valueOf(id));
        // An empty set keeps the defaults; otherwise set is placed into the SQL as written, so it
        // must be a valid list of column assignments.
        if (!set.isEmpty()) {
            jdbc.update("update pim_invoice_main set " + set + " where id = ?", id);
        }
    }

    private void send(String queue, String body) {
        // The queue name doubles as the routing key, so the listener bound to that key on
        // topicExchange receives the body as a plain string.
        rabbit.convertAndSend("topicExchange", queue, body);
    }

    /** PUT JSON 到接口, 返回响应的 message */
    private String put(String path, String body) throws Exception {
        // Only the message field is returned; path gives a missing node instead of failing, so a
        // response without message yields an empty string.
        return JSON.readTree(mvc.perform(MockMvcRequestBuilders.put(path).contentType(MediaType.APPLICATION_JSON).content(body))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8)).path("message").asText();
    }

    private Map<String, Object> row(long id) {
        return jdbc.queryForMap("select * from pim_invoice_main where id = ?", id);
    }

    /** 等待含全部片段的一行日志 */
    private static String line(CapturedOutput out, String... parts) throws InterruptedException {
        // Scans all captured stdout on each poll and returns the first line containing every
        // fragment, or null so that await keeps polling; fragments such as "userId=1700101,"
        // include the comma so that a longer id cannot match.
        return await(() -> out.getOut().lines().filter(l -> Arrays.stream(parts).allMatch(l::contains)).findFirst().orElse(null));
    }

    /** 消息中下载地址(key=...)指向的 OSS 文件 */
    private Path ossFile(String line) {
        // The key ends at a comma, closing parenthesis, whitespace or quote, which covers both
        // toString-style and JSON log lines.
        Matcher m = Pattern.compile("key=([^,)\\s\"]+)").matcher(line);
        assertTrue(m.find(), line);
        // Paths.get(URI) accepts only a file URI, so the download URL must point at a local file
        // here; the existence check reports the path when the upload is missing.
        Path file = Paths.get(URI.create(oss.fileKeyToDownloadUrl(m.group(1))));
        assertTrue(Files.exists(file), file.toString());
        return file;
    }

    /** 取出队列中发票号码为 invoiceNos 的消息(其他消息丢弃), 按号码排序 */
    private List<Message> drain(String queue, String... invoiceNos) throws InterruptedException {
        // Declaring first lets receive work even if nothing has created the queue yet.
        admin.declareQueue(new Queue(queue));
        List<Message> found = new ArrayList<>();
        await(() -> {
            // Every poll empties the queue; messages whose businessNo is not requested are
            // consumed and dropped, not put back.
            for (Message m = rabbit.receive(queue); m != null; m = rabbit.receive(queue)) {
                if (Arrays.asList(invoiceNos).contains(String.valueOf(m.getMessageProperties().getHeaders().get("businessNo")))) {
                    found.add(m);
                }
            }
            // Completion counts matches instead of checking each number, so two messages for one
            // number can end the wait early.
            return found.size() >= invoiceNos.length;
        });
        // The sort compares businessNo as strings, which matches numeric order for equal-length
        // numbers: for 1700021 and 1700022, index 1 is 1700022.
        found.sort((a, b) -> String.valueOf(a.getMessageProperties().getHeaders().get("businessNo"))
                .compareTo(String.valueOf(b.getMessageProperties().getHeaders().get("businessNo"))));
        return found;
    }

    private static List<String> zipEntries(Path zip) throws Exception {
        // Names are decoded as UTF-8 so that the Chinese export file names read correctly; sorting
        // makes the comparison independent of zip order.
        try (ZipFile file = new ZipFile(zip.toFile(), StandardCharsets.UTF_8)) {
            return Collections.list(file.entries()).stream().map(ZipEntry::getName).sorted().collect(Collectors.toList());
        }
    }

    @Test
    void customExportWritesExcelAndNotifies(CapturedOutput out) throws Exception {
        invoice(1700001, "auth_status = 7");
        // The second invoice has amount_with_tax 226, so the two Excel rows can be told apart from
        // the default 113.
        invoice(1700002, "auth_status = 2, amount_with_tax = 226");
        String message = "{\"customExportDTOS\":[{\"fieldKey\":\"invoiceNo\",\"fieldName\":\"发票号码\"},{\"fieldKey\":\"amountWithTax\",\"fieldName\":\"含税金额\"}],"
                + "\"downloadEntity\":{\"downloadType\":1,\"downloadGroupId\":10001,\"downloadUserId\":%d,\"downloadUserName\":\"t7\"},\"total\":10,"
                + "\"request\":{\"orgIds\":[20011],\"paramGroups\":[{\"params\":[{\"paramKey\":\"id\",\"paramCondition\":\"in\",\"paramValue\":\"%s\"}]}]}}";
        // paramValue joins the ids with #; the user id is the only placeholder that changes, so
        // the two notices can be distinguished in the log.
        send("pim.export.invoice.queue", String.format(message, 1700101, "1700001#1700002"));
        Path excel = ossFile(line(out, "发送用户消息--请求信息", "userId=1700101,", "messageTitle=发票管理导出Excel"));
        List<Map<Integer, String>> rows = EasyExcel.read(excel.toFile()).sheet().doReadSync();
        // 1700002 comes first, and amounts are written with six decimals.
        assertEquals("[{0=1700002, 1=226.000000}, {0=1700001, 1=113.000000}]", rows.toString());

        // 查无发票: 通知下载失败
        send("pim.export.invoice.queue", String.format(message, 1700102, "1700399"));
        // 1700399 is never inserted, so the query finds nothing and the notice carries the failure
        // text instead of a file.
        assertTrue(line(out, "userId=1700102,", "messageTitle=发票管理导出Excel").contains("根据条件查询不到发票"));
    }

    @Test
    void offlineAuthExportZipsExcel(CapturedOutput out) throws Exception {
        invoice(1700011, "");
        invoice(1700012, "");
        send("offline.auth.export.invoice.queue", "{\"paramGroups\":[{\"params\":[{\"paramKey\":\"id\",\"paramCondition\":\"in\","
                + "\"paramValue\":\"1700011#1700012\"}]}],\"systemType\":\"1\",\"userInfo\":{\"groupId\":10001,\"sysUserId\":1700111,\"orgIds\":[20011]},\"total\":2}");
        String line = line(out, "推送消息到旧消息中心入参", "\"userId\":1700111", "进项离线勾选发票导出");
        List<String> entries = zipEntries(ossFile(line));
        // Both invoices share one purchaser tax number, so the zip holds a single workbook named
        // after it.
        assertEquals(1, entries.size());
        assertTrue(entries.get(0).startsWith("91310000MA1FL00001_") && entries.get(0).endsWith(".xlsx"), entries.toString());
    }

    @Test
    void matchResultsGoToJanus() throws Exception {
        invoice(1700021, "");
        invoice(1700022, "");
        // The batch is a JSON array; only the second item sets cooperateFlag, but both must be
        // pushed.
        send("send.match.invoice.queue", "[{\"invoiceId\":1700021,\"matchType\":1},{\"invoiceId\":1700022,\"matchType\":2,\"cooperateFlag\":true}]");
        List<Message> sent = drain(JANUS, "1700021", "1700022");
        for (Message m : sent) {
            assertEquals("match_invoice_mngt_push", m.getMessageProperties().getHeaders().get("eventType"));
            // Purchaser group 10001 comes from the seeded row, not from the message.
            assertEquals("10001", m.getMessageProperties().getHeaders().get("purchaserGroupId"));
        }
        // After the sort, index 1 is 1700022.
        assertTrue(new String(sent.get(1).getBody(), StandardCharsets.UTF_8).contains("\"id\":1700022"));
        // 不存在的发票跳过, 其余照常下发
        send("send.match.invoice.queue", "[{\"invoiceId\":1700399,\"matchType\":1},{\"invoiceId\":1700021,\"matchType\":1}]");
        // 1700399 does not exist, yet 1700021 in the same batch is still delivered.
        assertEquals(1, drain(JANUS, "1700021").size());
    }

    @Test
    void authSatisfyRecalculated() throws Exception {
        // 无底账: 满足改为不满足; 已确认抵扣: 不重算; 不存在的发票: 跳过
        invoice(1700031, "tax_invoice_id = 0, auth_satisfy_status = 1");
        invoice(1700032, "tax_invoice_id = 1700032, auth_satisfy_status = 1, auth_status = 7");
        // The missing id comes first so that skipping it must not stop the rest; 1700031 comes
        // last.
        send("pim.deal.auth.satisfy.queue", "[1700399,1700032,1700031]");
        // Because 1700031 is handled last, once it reaches 0 the earlier 1700032 has already been
        // processed and its unchanged 1 is final.
        await(() -> Integer.valueOf(0).equals(row(1700031).get("auth_satisfy_status")));
        assertEquals(1, row(1700032).get("auth_satisfy_status"));
    }

    @Test
    void payStatusImportUpdatesAndReportsFailures(CapturedOutput out) throws Exception {
        invoice(1700041, "");
        invoice(1700042, "");
        invoice(1700043, "");
        // Org 20099 is outside the request's orgIds [20011], which produces the permission
        // failure.
        invoice(1700044, "purchaser_org_id = 20099");
        ByteArrayOutputStream xlsx = new ByteArrayOutputStream();
        // Each header is a single-cell list, one per column; rows: 1700041 paid 113.00 (full),
        // 1700042 paid 13 (partial), 1700043 twice (duplicate), 1700044 (no permission), 1700399
        // (missing), and a final row with date 2024 and a different code.
        EasyExcel.write(xlsx).head(Arrays.asList("发票号码", "发票代码", "销方公司名称", "付款日期", "付款金额").stream()
                .map(Collections::singletonList).collect(Collectors.toList())).sheet("付款状态修改列表").doWrite(Arrays.asList(
                Arrays.asList("1700041", "3100171700", "乙", "20240301", "113.00"),
                Arrays.asList("1700042", "3100171700", "乙", "20240302", "13"),
                Arrays.asList("1700043", "3100171700", "", "20240302", "10"),
                Arrays.asList("1700043", "3100171700", "", "20240303", "10"),
                Arrays.asList("1700044", "3100171700", "", "20240302", "10"),
                Arrays.asList("1700399", "3100171700", "", "20240302", "10"),
                Arrays.asList("1700042", "3100171799", "", "2024", "0")));
        // The returned key is sent as fileUrl, so the listener reads the workbook back from OSS.
        String key = oss.uploadFileByInputStream("t7/pay-status.xlsx", new ByteArrayInputStream(xlsx.toByteArray()), Module.PURCHASER, true);
        String request = "{\"fileUrl\":\"%s\",\"orgIds\":%s,\"userGroupId\":10001,\"sysUserId\":%d,\"sysUserName\":\"t7\"}";
        send(RabbitMqQueues.INVOICE_PAYSTATUS_UPDATE_REQ, String.format(request, key, "[20011]", 1700121));

        Path failures = ossFile(line(out, "发送用户消息--请求信息", "userId=1700121,", "部分成功"));
        List<Map<Integer, String>> rows = EasyExcel.read(failures.toFile()).sheet().doReadSync();
        // The failure sheet keeps the input columns and adds the reason in column 5; both
        // duplicate rows are reported.
        assertEquals("[1700043:发票重复, 1700043:发票重复, 1700044:无发票操作权限, 1700399:导入数据在系统中不存在]",
                rows.subList(0, 4).stream().map(r -> r.get(0) + ":" + r.get(5)).collect(Collectors.toList()).toString());
        // The last failure row is matched by containment only, on its date error.
        assertTrue(rows.get(4).get(5).contains("付款日期格式错误"));
        // 113.00 equals amount_with_tax 113, giving status 2; 13 is less, giving 1.
        assertEquals(Arrays.asList(2, 1), Arrays.asList(row(1700041).get("payment_status"), row(1700042).get("payment_status")));
        assertEquals("13.000000|20240302", row(1700042).get("payment_amount") + "|" + row(1700042).get("payment_date"));
        // Duplicated rows update nothing, so 1700043 stays 0.
        assertEquals(0, row(1700043).get("payment_status"));
        // A successful update also pushes an event for the invoice.
        assertEquals("purchaserInvoiceMngtPush", drain(JANUS, "1700041").get(0).getMessageProperties().getHeaders().get("eventType"));

        // 无组织权限: 只通知, 不读文件
        send(RabbitMqQueues.INVOICE_PAYSTATUS_UPDATE_REQ, String.format(request, key, "[]", 1700122));
        // Same file key as before, so the empty orgIds is the only difference.
        assertTrue(line(out, "userId=1700122,", "导入失败").contains("你没有操作发票付款状态的权限"));
    }

    @Test
    void authListExportZipsPdfPerCompany(CapturedOutput out) throws Exception {
        invoice(1700051, "auth_status = 7, auth_tax_period = '170001', tax_reform_flag = 1");
        invoice(1700052, "auth_status = 6, auth_tax_period = '170001', tax_reform_flag = 1");
        // The third invoice belongs to another company (30003) and org 20022, which the request's
        // orgIds include.
        invoice(1700053, "auth_status = 7, auth_tax_period = '170001', tax_reform_flag = 1, purchaser_name = '深圳丙电子有限公司', "
                + "purchaser_tax_no = '91440300MA5DL00003', purchaser_company_id = 30003, purchaser_org_id = 20022");
        // 未认证的不导出
        invoice(1700054, "auth_status = 2, auth_tax_period = '170001', tax_reform_flag = 1, purchaser_company_id = 30099");
        String request = "{\"userGroupId\":10001,\"sysUserId\":%d,\"sysUserName\":\"t7\",\"orgIds\":[20011,20022],\"companyIds\":%s,"
                + "\"authTaxPeriod\":\"170001\",\"order\":\"invoice_no desc\"}";
        // companyIds [30001,30003] select the two purchaser companies; order is passed through as
        // a string.
        send(RabbitMqQueues.INVOICE_AUTHLIST_EXPORT_REQ, String.format(request, 1700131, "[30001,30003]"));
        Path zip = ossFile(line(out, "发送用户消息--请求信息", "userId=1700131,", "messageTitle=导出认证成功清单"));
        // One PDF per company, each named with the company and tax period 170001.
        assertEquals(Arrays.asList("认证成功清单_上海甲科技有限公司_170001.pdf", "认证成功清单_深圳丙电子有限公司_170001.pdf"), zipEntries(zip));

        // Company 30099 has only the unauthenticated 1700054, so nothing can be exported.
        send(RabbitMqQueues.INVOICE_AUTHLIST_EXPORT_REQ, String.format(request, 1700132, "[30099]"));
        assertTrue(line(out, "userId=1700132,", "导出认证成功清单失败").contains("选中公司当前月份暂无认证成功清单！"));
    }

    @Test
    void deletedImageStatusGoesToCooperation() throws Exception {
        // 已识别的影像删除后, 有协同关系的发票经业务状态事件下发协同
        admin.declareQueue(new Queue(cooperateQueue));
        invoice(1700061, "recog_status = 1, seller_sync_status = 3, recog_invoice_image_url = 'http://img/1700061.jpg'");
        invoice(1700062, "recog_status = 1, seller_sync_status = 1");
        // recog_status 0 marks 1700063 as not recognised, which makes the first request below
        // fail.
        invoice(1700063, "recog_status = 0");
        String request = "{\"invoiceIds\":%s,\"userInfo\":{\"groupId\":1700000,\"sysUserId\":1700141,\"sysUserName\":\"t7\",\"orgIds\":[20011]}}";
        String path = MSApiV1Pim.PATH + "/pimInvoiceOperate/deleteImage";
        // Mixing 1700063 into the batch makes the call fail with this message; the next call then
        // succeeds for the two recognised rows.
        assertTrue(put(path, String.format(request, "[1700061,1700063]")).startsWith("存在未识别的发票"));
        assertEquals("操作完成", put(path, String.format(request, "[1700061,1700062]")));
        // Both rows go to 0 and the image URL becomes empty (a null would print as "null").
        assertEquals("0|0|", row(1700061).get("recog_status") + "|" + row(1700062).get("recog_status") + "|" + row(1700061).get("recog_invoice_image_url"));
        List<String> sent = new ArrayList<>();
        await(() -> {
            for (Message m = rabbit.receive(cooperateQueue); m != null; m = rabbit.receive(cooperateQueue)) {
                String body = new String(m.getBody(), StandardCharsets.UTF_8);
                // The prefix 170006 matches any invoice of this test and filters out unrelated
                // traffic on the shared queue.
                if (body.contains("\"invoiceNo\":\"170006")) {
                    sent.add(body);
                }
            }
            return !sent.isEmpty();
        });
        // Only 1700061 has seller_sync_status 3; 1700062, with 1, must produce no message.
        assertEquals(1, sent.size());
        assertTrue(sent.get(0).contains("\"invoiceNo\":\"1700061\"") && sent.get(0).contains("\"recogStatus\":0"), sent.get(0));
    }
}
