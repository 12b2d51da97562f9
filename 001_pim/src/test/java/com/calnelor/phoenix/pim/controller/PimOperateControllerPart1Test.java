/*
 * Exercises the invoice operation endpoints under one path prefix. Each test sends JSON through
 * post or put and checks the answer. It also checks the effects on pim_invoice_main,
 * pim_invoice_history, p_invoice_send_log and pim_invoice_download, on files written to OSS, on
 * Elasticsearch documents or on a RabbitMQ queue. Before each test, clean() removes rows by id
 * range, invoice number or downloading user, and two invoices I1 and I2 of tenant 10001 and org
 * 20011 are inserted with images uploaded to OSS. Effects that appear later are polled through
 * await with lambdas that return null or false until the expected state shows. Tests that index
 * search documents delete them in finally.
 */
package com.calnelor.phoenix.pim.controller;

import com.alibaba.excel.EasyExcel;
import com.calnelor.phoenix.oss.Module;
import com.calnelor.phoenix.oss.OssUtil;
import com.calnelor.phoenix.pim.PimTestBase;
import com.calnelor.phoenix.pim.StandIns;
import com.calnelor.phoenix.pim.bean.ImportModifyPaymentStatusBean;
import com.calnelor.phoenix.pim.client.annotation.MSApiV1Pim;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.amqp.core.AmqpAdmin;
import org.springframework.amqp.core.Binding;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 发票操作(一): 经 PimOperateController 改状态、改字段、删影像、下载/导出与导入, 查看答复、发票行、操作记录、消息与 OSS 文件
 */
class PimOperateControllerPart1Test extends PimTestBase {

    /**
     * Ends with a slash so that call() and put() can append the endpoint name directly, as in P +
     * "lose".
     */
    private static final String P = MSApiV1Pim.PATH + "/pimInvoiceOperate/";
    /**
     * All three ids fall in 1300000 to 1399999, the range clean() deletes. U is also the
     * downloading user whose pim_invoice_download rows clean() removes.
     */
    private static final long I1 = 1300001L, I2 = 1300002L, U = 1300000L;
    private static final List<Long> IDS = List.of(I1, I2);
    /**
     * Built with m(), so it is a mutable LinkedHashMap. Its groupId and orgIds match the seeded
     * purchaser_group_id and purchaser_org_id. imageOperationsCheckIdsAndRights shows that a
     * userInfo without them is refused access.
     */
    private static final Map<String, Object> USER = m("sysUserId", U, "sysUserName", "华东财务", "groupId", 10001, "orgIds", List.of(20011));
    /**
     * One client is shared by es() and esDoc() for direct HTTP calls to the search index.
     */
    private static final HttpClient HTTP = HttpClient.newHttpClient();

    @Autowired
    OssUtil ossUtil;

    @Autowired
    AmqpAdmin amqpAdmin;

    @Autowired
    RabbitTemplate rabbitTemplate;

    /**
     * Resolves to the index's _doc endpoint with a trailing slash, so appending an invoice id
     * addresses that invoice's document.
     */
    @Value("${pim.elasticsearch.url}/${pim.elasticsearch.esIndex}/_doc/")
    String esDocs;

    @AfterEach
    void clean() {
        // Covers the seeded ids and the invoice numbers used here, including 1300009.
        // externalDataUpload creates that invoice with an id the test does not choose, and the
        // import test lists it as a missing row.
        String mine = "id between 1300000 and 1399999 or invoice_no in ('1300001','1300002','1300009')";
        // History is deleted first because its subquery finds invoices through pim_invoice_main.
        // If the main rows went first, these history rows would no longer match and would stay.
        jdbc.update("delete from pim_invoice_history where invoice_id in (select id from pim_invoice_main where " + mine + ")");
        // Each of these tables is filtered by the same id or invoice_no condition, so each must
        // have both columns.
        for (String table : List.of("pim_invoice_main", "pim_invoice_item", "pim_invoice_in_req", "pim_invoice_in_resp", "p_invoice_send_log")) {
            jdbc.update("delete from " + table + " where " + mine);
        }
        jdbc.update("delete from pim_invoice_attach_image where id between 1300000 and 1399999");
        jdbc.update("delete from pim_invoice_custom_export where id between 1300000 and 1399999");
        // Download records are found by user, since the download endpoints create them with ids
        // the tests do not set.
        jdbc.update("delete from pim_invoice_download where download_user_id = ?", U);
    }

    @BeforeEach
    void invoices() {
        // clean() also runs here, so rows left by an interrupted run cannot collide with the fixed
        // ids. The insert gives the invoices amounts of 100/13/113 and 200/26/226 and invoice_orig
        // values of 31 and 11. Their recognition image URLs come from image(), so each image is in
        // OSS before any test reads it.
        clean();
        // I1 只有影像来源, I2 来自销方直连; 两张都已识别, 发票联影像在 OSS 里
        jdbc.update("insert into pim_invoice_main(id,invoice_type,invoice_no,invoice_code,status,purchaser_group_id,purchaser_company_id,purchaser_org_id,"
            + "purchaser_tax_no,seller_name,seller_tax_no,amount_without_tax,tax_amount,amount_with_tax,paper_drew_date,invoice_orig,auth_status,recog_status,"
            + "recog_image_status,business_tag,recog_invoice_image_url) values (?,'s',?,'3100',1,10001,30001,20011,'91310000MA1FL00001','广州乙商贸有限公司',"
            + "'91440100MA5CL00002',?,?,?,'20240105',?,2,1,1,'DEFAULT',?),(?,'s',?,'3100',1,10001,30001,20011,'91310000MA1FL00001','广州乙商贸有限公司',"
            + "'91440100MA5CL00002',?,?,?,'20240106',?,2,1,1,'DEFAULT',?)",
            I1, "1300001", 100, 13, 113, 31, image("1300001.jpg"), I2, "1300002", 200, 26, 226, 11, image("1300002.jpg"));
    }

    private String image(String name) {
        // Uploads the text "jpg " plus the name under key t3/<name> in the purchaser module. The
        // returned key is then turned into a platform download URL, which is what the invoice rows
        // store.
        return ossUtil.fileKeyToDownloadUrlViaPlatform(ossUtil.uploadFileByInputStream("t3/" + name,
            new ByteArrayInputStream(("jpg " + name).getBytes(StandardCharsets.UTF_8)), Module.PURCHASER, true));
    }

    private static Map<String, Object> m(Object... keyValues) {
        // A LinkedHashMap keeps the keys in the order given and stays mutable, so tests can put
        // into it later. Arguments must alternate a String key and a value; an odd count throws
        // ArrayIndexOutOfBoundsException.
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    private JsonNode call(String path, Object body) throws Exception {
        return post(P + path, body);
    }

    private JsonNode put(String path, Object body) throws Exception {
        // checkDeletableImageTips and deleteImage are reached with PUT. The body is serialized
        // with the shared mapper and the answer is decoded as UTF-8 so the Chinese messages
        // compare intact.
        return JSON.readTree(mvc.perform(MockMvcRequestBuilders.put(P + path).contentType(MediaType.APPLICATION_JSON).content(JSON.writeValueAsString(body)))
            .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    private static void answer(JsonNode answer, int code, String message) {
        // Compares code and message as one string, such as "1 冻结成功". The whole response is the
        // failure message, so a mismatch shows every field. This helper reads message and never
        // msg.
        assertEquals(code + " " + message, answer.get("code").asInt() + " " + answer.get("message").asText(), answer.toString());
    }

    /** 批量操作的答复: 码、成功数, 以及首张失败发票的原因(无失败时为空) */
    private static void multi(JsonNode answer, int code, int successNum, String firstFail) {
        String fail = "";
        for (JsonNode result : answer.path("result")) {
            // Keeps only the first result whose code is not 1, so later failures are ignored. With
            // no failures, fail stays empty.
            if (result.get("code").asInt() != 1 && fail.isEmpty()) {
                fail = result.get("message").asText();
            }
        }
        // A missing successNum reads as 0 through path. For example, two successful lose updates
        // compare as "1 2 ".
        assertEquals(code + " " + successNum + " " + firstFail, answer.get("code").asInt() + " " + answer.path("successNum").asInt() + " " + fail, answer.toString());
    }

    /** 两张发票的某列, 如 [1, 1] */
    private List<Object> column(String column) {
        // Returns the two values in id order with I1 first, so an expectation like [1, 1] names I1
        // then I2.
        return jdbc.queryForList("select " + column + " from pim_invoice_main where id in (?,?) order by id", Object.class, I1, I2);
    }

    /** 两张发票某来源的操作记录, 如 [1300001:遗失, 1300002:遗失] */
    private List<String> history(int actionFrom) {
        // coalesce turns a null remark into an empty string so the entry still reads "id:".
        // Ordering by invoice_id and then id lists each invoice's entries in id order, so I1's
        // turn-out comes before its cancellation.
        return jdbc.queryForList("select concat(invoice_id,':',coalesce(op_remark,'')) from pim_invoice_history where invoice_id in (?,?) and action_from = ? order by invoice_id, id",
            String.class, I1, I2, actionFrom);
    }

    /** 等到两张发票都已下发集成平台(发送记录的数据来源为 dataSource) */
    private void sent(int dataSource) throws InterruptedException {
        // count(distinct invoice_no) reaches 2 only when both invoice numbers have a successful
        // record from that data source. Repeated records for one invoice therefore cannot satisfy
        // it.
        await(() -> jdbc.queryForObject("select count(distinct invoice_no) from p_invoice_send_log where invoice_no in ('1300001','1300002') and data_source = ? and send_status = 1",
            Integer.class, dataSource) == 2);
    }

    /** 等待 OSS 里名称以 prefix 开头、内容(zip 的条目名或 Excel 的单元格)含 needle 的文件 */
    private Path ossFile(String prefix, String needle) throws InterruptedException {
        // The purchaser key's download URL is parsed as a URI and turned into a Path. This only
        // works when that URL uses a scheme a Path provider accepts, such as file.
        Path root = Paths.get(URI.create(ossUtil.fileKeyToDownloadUrl("purchaser")));
        return await(() -> {
            // Only the file name is matched against prefix, and the needle is searched in the
            // contents.
            try (Stream<Path> files = Files.walk(root)) {
                // Files.walk also yields directories. content() fails on them and returns an empty
                // string, so they never match a non-empty needle.
                return files.filter(f -> f.getFileName().toString().startsWith(prefix) && content(f).contains(needle)).findFirst().orElse(null);
            } catch (Exception e) {
                // Any failure during the walk counts as not found yet, so the lambda returns null.
                return null;
            }
        });
    }

    private static String content(Path file) {
        try {
            if (file.toString().endsWith(".zip")) {
                try (ZipFile zip = new ZipFile(file.toFile())) {
                    // For a zip, only the entry names are read, joined with commas, which is how
                    // the image downloads are checked.
                    return zip.stream().map(e -> e.getName()).collect(Collectors.joining(","));
                }
            }
            // Any other file is read as Excel: doReadSync loads the first sheet's rows and
            // toString renders them, so cell text such as invoice numbers can be searched.
            return EasyExcel.read(file.toFile()).sheet().doReadSync().toString();
        } catch (Exception e) {
            // 文件还在写入
            return "";
        }
    }

    /** 在 Elasticsearch 里放入或删除两张发票 */
    private void es(boolean index) throws Exception {
        for (long id : IDS) {
            // refresh=true makes each change visible to searches as soon as the call returns.
            // Responses are not checked, so a failed PUT or DELETE shows up only in later
            // assertions.
            HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(esDocs + id + "?refresh=true")).header("Content-Type", "application/json");
            // The indexed document holds just id, type, number, status 1 and org 20011, the org
            // the seeded invoices belong to.
            HTTP.send(index ? request.PUT(HttpRequest.BodyPublishers.ofString(JSON.writeValueAsString(
                m("id", id, "invoice_type", "s", "invoice_no", String.valueOf(id), "status", 1, "purchaser_org_id", 20011)))).build()
                : request.DELETE().build(), HttpResponse.BodyHandlers.ofString());
        }
    }

    private JsonNode esDoc(long id) throws Exception {
        // Only _source is returned. A missing document gives a MissingNode, whose fields read as 0
        // or an empty string.
        return JSON.readTree(HTTP.send(HttpRequest.newBuilder(URI.create(esDocs + id)).build(), HttpResponse.BodyHandlers.ofString()).body()).path("_source");
    }

    private void attachImages() {
        // I1 gets one attachment and I2 gets two. 1300103 differs from the others, with image_from
        // 1 and file_flag 1, which the delete test relies on.
        jdbc.update("insert into pim_invoice_attach_image(id,invoice_id,image_id,image_from,file_flag,image_url,image_status) values "
            + "(1300101,?,1300101,0,0,?,0),(1300102,?,1300102,0,0,?,0),(1300103,?,1300103,1,1,?,0)",
            I1, image("1300001_a.jpg"), I2, image("1300002_a.jpg"), I2, image("1300002_b.jpg"));
    }

    // ---------- 每个接口一次: 答复、发票行、操作记录、消息、文件 ----------

    @Test
    void loseMarksBothInvoicesLostAndLogsIt() throws Exception {
        // Both invoices exist and a user is given, so the answer is code 1, successNum 2 and no
        // failure. The entries come from history source 14, and sent(0) waits for both send
        // records.
        multi(call("lose", m("invoiceIds", IDS, "loseUserId", U, "loseUserName", "华东财务", "loseRemark", "遗失")), 1, 2, "");
        assertEquals(List.of(1, 1), column("lose_status"));
        assertEquals(List.of("1300001:遗失", "1300002:遗失"), history(14));
        sent(0);
    }

    @Test
    void freezeFreezesAndClearsTheHang() throws Exception {
        // Setting hang_status to 1 first lets the last two values show that freeze clears it.
        jdbc.update("update pim_invoice_main set hang_status = 1 where id in (?,?)", I1, I2);
        answer(call("freeze", m("invoiceIds", IDS, "freezeUserId", U, "freezeRemark", "冻结")), 1, "冻结成功");
        // Values are flattened column by column: freeze_status for I1 and I2, then hang_status for
        // I1 and I2, giving [1, 1, 0, 0].
        assertEquals(List.of(1, 1, 0, 0), Stream.of("freeze_status", "hang_status").flatMap(c -> column(c).stream()).collect(Collectors.toList()));
        assertEquals(List.of("1300001:冻结", "1300002:冻结"), history(9));
    }

    @Test
    void chargeUpRecordsTheCharge() throws Exception {
        multi(call("chargeUp", m("invoiceIds", IDS, "chargeUpStatus", 1, "chargeUpNo", "JZ-1", "chargeUpPeriod", "202401", "chargeUpUserId", U, "chargeUpRemark", "记账")), 1, 2, "");
        assertEquals(List.of("1|JZ-1|202401", "1|JZ-1|202401"), jdbc.queryForList(
            "select concat_ws('|',charge_up_status,charge_up_no,charge_up_period) from pim_invoice_main where id in (?,?) order by id", String.class, I1, I2));
        assertEquals(List.of("1300001:记账", "1300002:记账"), history(5));
    }

    @Test
    void authSetsTheAuthStatusUnfreezesAndSendsTheAuthResult() throws Exception {
        // freeze_status starts at 1, so the trailing 0 in each expected row shows that auth lifts
        // the freeze.
        jdbc.update("update pim_invoice_main set freeze_status = 1 where id in (?,?)", I1, I2);
        multi(call("auth", m("invoiceIds", IDS, "authStatus", 4, "authUse", 1, "authBussiDate", "20240110", "authTaxPeriod", "202401",
            "authRequestUserId", U, "authRequestUserName", "华东财务", "authRemark", "勾选成功")), 1, 2, "");
        assertEquals(List.of("4|1|202401|0", "4|1|202401|0"), jdbc.queryForList(
            "select concat_ws('|',auth_status,auth_use,auth_tax_period,freeze_status) from pim_invoice_main where id in (?,?) order by id", String.class, I1, I2));
        assertEquals(List.of("1300001:勾选成功", "1300002:勾选成功"), history(1));
        // Waits for send records from data source 22, not the 0 that lose and the field updates
        // use.
        sent(22);
    }

    @Test
    void dealIncomplianceSetsTheWarnHandleStatus() throws Exception {
        multi(call("dealIncompliance", m("invoiceIds", IDS, "warnStatus", 1, "warnRemark", "已处理", "warnUserId", U)), 1, 2, "");
        assertEquals(List.of(1, 1, "已处理", "已处理"), Stream.of("warn_handle_status", "warn_handle_remark").flatMap(c -> column(c).stream()).collect(Collectors.toList()));
        assertEquals(List.of("1300001:已处理", "1300002:已处理"), history(29));
    }

    @Test
    void customFieldAlterWritesTheNamedField() throws Exception {
        multi(call("customFieldAlter", m("invoiceIds", IDS, "customField", "ext21", "customFieldValue", "项目A", "operateUserId", U)), 1, 2, "");
        // customField names the column directly: the value sent for ext21 is stored in ext21.
        assertEquals(List.of("项目A", "项目A"), column("ext21"));
        assertEquals(List.of("1300001:自定义字段修改", "1300002:自定义字段修改"), history(20));
    }

    @Test
    void integerFieldAlterWritesTheNamedIntegerField() throws Exception {
        multi(call("integerFieldAlter", m("invoiceIds", IDS, "customField", "reimbursementStatus", "customFieldValue", "1", "operateUserId", U)), 1, 2, "");
        // The camel-case name reimbursementStatus lands in reimbursement_status, and the string
        // "1" is stored as the integer 1.
        assertEquals(List.of(1, 1), column("reimbursement_status"));
        assertEquals(List.of("1300001:int型字段修改", "1300002:int型字段修改"), history(21));
    }

    @Test
    void batchUpdateAuthStatusUpdatesTheRowsAndTheSearchIndex() throws Exception {
        StandIns.elasticsearch();
        // The documents must exist before the call, because the test reads their updated auth
        // fields back afterwards.
        es(true);
        try {
            // Only I1's entry names authRequestUserName, yet both rows are expected to end with
            // that name in the check below.
            answer(call("batchUpdateAuthStatus", m("authDatas", List.of(
                m("invoiceId", I1, "authStatus", 7, "authUse", 1, "authStyle", 1, "authTaxPeriod", "202402", "authRequestTime", 1704067200000L, "authRequestUserName", "认证服务"),
                m("invoiceId", I2, "authStatus", 7, "authUse", 1, "authStyle", 1, "authTaxPeriod", "202402", "authRequestTime", 1704067200000L)))), 1, "成功");
            assertEquals(List.of("7|1|202402|认证服务", "7|1|202402|认证服务"), jdbc.queryForList(
                "select concat_ws('|',auth_status,auth_style,auth_tax_period,auth_request_user_name) from pim_invoice_main where id in (?,?) order by id", String.class, I1, I2));
            // Reads one field from each document, I1's auth_status and I2's auth_tax_period, so
            // both documents are shown updated.
            assertEquals("7 202402", esDoc(I1).path("auth_status").asInt() + " " + esDoc(I2).path("auth_tax_period").asText());
        } finally {
            // Runs even after a failed assertion, so the indexed documents never outlive the test.
            es(false);
        }
    }

    @Test
    void batchUpdateFieldWritesEachFieldAndTheUser() throws Exception {
        // Both fields go to both invoices. update_user_name is taken from USER's sysUserName.
        answer(call("batchUpdateField", m("invoiceIds", IDS, "userInfo", USER,
            "fields", List.of(m("fieldKey", "customRemark", "fieldValue", "批量备注"), m("fieldKey", "ext3", "fieldValue", "E3")))), 1, "成功");
        assertEquals(List.of("批量备注|E3|华东财务", "批量备注|E3|华东财务"), jdbc.queryForList(
            "select concat_ws('|',custom_remark,ext3,update_user_name) from pim_invoice_main where id in (?,?) order by id", String.class, I1, I2));
        sent(0);
    }

    @Test
    void batchUpdateTurnOutTurnsOutTheTaxAmounts() throws Exception {
        answer(call("batchUpdateTurnOut", m("invoiceIds", IDS, "turnOutStatus", 1, "turnOutType", 2, "turnOutPeriod", "202403", "turnOutRemark", "转出", "userInfo", USER)),
            1, "批量更新进转出状态成功");
        // No turnOutAmount is sent, and each row's turn_out_amount equals its own tax_amount: 13
        // for I1 and 26 for I2, stored with six decimals.
        assertEquals(List.of("1|2|13.000000|202403|转出", "1|2|26.000000|202403|转出"), jdbc.queryForList(
            "select concat_ws('|',turn_out_status,turn_out_type,turn_out_amount,turn_out_period,turn_out_remark) from pim_invoice_main where id in (?,?) order by id",
            String.class, I1, I2));
        assertEquals(List.of("1300001:进转出操作", "1300002:进转出操作"), history(40));
        sent(0);
    }

    @Test
    void checkDeletableImageTipsCountsTheSources() throws Exception {
        // With one invoice of each kind, the message reports 2 selected, 1 with several sources
        // and 1 with only the image source. A single invoice gets the matching short message
        // instead.
        answer(put("checkDeletableImageTips", m("invoiceIds", IDS, "userInfo", USER)), 1,
            "当前选中2发票，1张发票存在多个来源，只能删除影像信息，1张发票只存在影像来源，可以删除发票全部信息");
        answer(put("checkDeletableImageTips", m("invoiceIds", List.of(I1), "userInfo", USER)), 1, "请确认是否删除发票信息。");
        answer(put("checkDeletableImageTips", m("invoiceIds", List.of(I2), "userInfo", USER)), 1, "存在其他来源，当前只能删除影像信息！");
    }

    @Test
    void deleteImageTellsTheGatewayThenDeletesTheScanOnlyInvoice() throws Exception {
        attachImages();
        // 租户 10001 开通了删除影像功能点: 先经集成平台网关退回影像
        answer(put("deleteImage", m("invoiceIds", IDS, "userInfo", USER)), 1, "操作完成");
        // I1 ends with status 9 while I2 keeps status 1. Both have recog_status and
        // recog_image_status reset to 0, and the image URL is cleared to an empty string.
        assertEquals(List.of("9|0|0|", "1|0|0|"), jdbc.queryForList(
            "select concat_ws('|',status,recog_status,recog_image_status,recog_invoice_image_url) from pim_invoice_main where id in (?,?) order by id", String.class, I1, I2));
        // 1300101 and 1300102 are marked 1, while 1300103, inserted with image_from 1 and
        // file_flag 1, keeps image_status 0.
        assertEquals(List.of(1, 1, 0), jdbc.queryForList("select image_status from pim_invoice_attach_image where id between 1300101 and 1300103 order by id", Integer.class));
    }

    @Test
    void deleteAttachImagesMarksThemDeleted() throws Exception {
        attachImages();
        answer(call("deleteAttachImages", m("imageIds", List.of(1300101L, 1300103L), "deleteUserId", U)), 1, "成功");
        // Only the two listed ids change: each gets image_status 1 and update_user_id U, while
        // 1300102 stays 0|0.
        assertEquals(List.of("1|1300000", "0|0", "1|1300000"), jdbc.queryForList(
            "select concat_ws('|',image_status,update_user_id) from pim_invoice_attach_image where id between 1300101 and 1300103 order by id", String.class));
    }

    @Test
    void deleteCustomExportDeletesThePagesFieldsOfTheUser() throws Exception {
        jdbc.update("insert into pim_invoice_custom_export(id,page_id,group_id,user_id,field_key) values "
            + "(1300201,13,10001,1300000,'invoiceNo'),(1300202,13,10001,1300000,'invoiceCode'),(1300203,14,10001,1300000,'invoiceNo')");
        answer(call("deleteCustomExport", m("pageId", 13, "deleteGroupId", 10001, "deleteUserId", U)), 1, "成功");
        // Deletion is by page, tenant and user, so both page-13 rows go and the page-14 row
        // 1300203 remains.
        assertEquals(List.of(1300203L), jdbc.queryForList("select id from pim_invoice_custom_export where id between 1300000 and 1399999", Long.class));
    }

    @Test
    void downloadImagesZipsTheInvoiceImagesIntoOss() throws Exception {
        answer(call("downLoadImages", m("invoiceIds", IDS, "userGroupId", 10001, "downloadGroupId", 10001, "downloadUserId", U)), 1, "正在导出,请您稍等至右上角消息中心下载!");
        // The answer only confirms the request. The record of download_type 0 is checked in the
        // table, and the zip is awaited in OSS.
        assertEquals(List.of(0), jdbc.queryForList("select download_type from pim_invoice_download where download_user_id = ?", Integer.class, U));
        // Entry names join invoice code and number, as in 3100_1300001_发票联.jpg. The file is found
        // by its first entry and must also hold the second.
        assertTrue(content(ossFile("进项发票影像下载_", "3100_1300001_发票联.jpg")).contains("3100_1300002_发票联.jpg"));
    }

    @Test
    void downLoadAbnormalInvoiceImagesZipsTheGivenImages() throws Exception {
        // Each image names its own zip entry: the given name plus .jpg, as the check below
        // expects.
        List<Map<String, Object>> images = List.of(m("url", image("1300001.jpg"), "name", "1300001非增票"), m("url", image("1300002.jpg"), "name", "1300002非增票"));
        answer(call("downLoadAbnormalInvoiceImages", m("images", images, "downloadGroupId", 10001, "downloadUserId", U)), 1, "下载任务已提交，需要等待，请到【下载中心】进行下载");
        assertEquals(List.of(6), jdbc.queryForList("select download_type from pim_invoice_download where download_user_id = ?", Integer.class, U));
        assertTrue(content(ossFile("非增票池影像下载_", "1300001非增票.jpg")).contains("1300002非增票.jpg"));
    }

    @Test
    void downloadAttachImagesZipsTheAttachments() throws Exception {
        attachImages();
        answer(call("downloadAttachImages", m("imageIds", List.of(1300101L, 1300102L), "downloadGroupId", 10001, "downloadUserId", U)), 1, "导出需要等待，请到【下载中心】进行下载");
        assertEquals(List.of(3), jdbc.queryForList("select download_type from pim_invoice_download where download_user_id = ?", Integer.class, U));
        // Only 1300101 and 1300102 are requested, one per invoice, so the zip holds one attachment
        // entry for each invoice number.
        assertTrue(content(ossFile("进项发票影像附件下载_", "3100_1300001_影像附件")).contains("3100_1300002_影像附件"));
    }

    @Test
    void downloadCustomExportQueuesTheExportThatWritesTheExcel() throws Exception {
        StandIns.elasticsearch();
        es(true);
        try {
            // 套系 10001 的导出字段: 发票代码、发票号码、销方名称、价税合计
            answer(call("downloadCustomExport", m("userGroupId", 10001, "orgIds", List.of(20011), "groupId", 10001, "invoiceIds", IDS, "downloadType", 1,
                "downloadGroupId", 10001, "downloadUserId", U)), 1, "正在导出......,请您稍后到消息中心查看!");
            // The Excel file is found by the first invoice number. It must then also contain the
            // second number and the seller name.
            String excel = content(ossFile("发票自定义导出_", "1300001"));
            assertTrue(excel.contains("1300002") && excel.contains("广州乙商贸有限公司"), excel);
        } finally {
            es(false);
        }
    }

    @Test
    void downloadCustomPgeExportSavesTheRequestAndQueuesIt() throws Exception {
        // 海关导出由其他服务消费: 测试绑定一个队列来收消息
        String queue = "pim.customs.export.invoice.queue";
        amqpAdmin.declareQueue(new Queue(queue));
        // Binding the queue to topicExchange with its own name as routing key copies messages sent
        // with that key into it, so the test has something to receive.
        amqpAdmin.declareBinding(new Binding(queue, Binding.DestinationType.QUEUE, "topicExchange", queue, null));
        try {
            answer(call("downloadCustomPgeExport", m("downloadGroupId", 10001, "downloadUserId", U, "downloadType", 5, "orgIds", List.of(20011), "customName", "1300001")),
                1, "导出需要等待，请到【下载中心】进行下载");
            // The request is stored as a download record of type 5, with suffix xlsx and a pending
            // remark.
            assertEquals(List.of("5|xlsx|自定义导出Excel下载中"), jdbc.queryForList(
                "select concat_ws('|',download_type,download_suffix,process_remark) from pim_invoice_download where download_user_id = ?", String.class, U));
            String body = await(() -> {
                // receive waits up to 1000 ms and returns null on timeout. Messages without
                // customName 1300001 are dropped, and polling continues.
                Message message = rabbitTemplate.receive(queue, 1000);
                String text = message == null ? "" : new String(message.getBody(), StandardCharsets.UTF_8);
                return text.contains("\"customName\":\"1300001\"") ? text : null;
            });
            assertTrue(body.contains("\"downloadUserId\":1300000"), body);
        } finally {
            // Deleting the queue in finally keeps the declaration from outliving the test, even
            // when an assertion fails.
            amqpAdmin.deleteQueue(queue);
        }
    }

    @Test
    void downloadModifyPaymentStatusTemplateNamesTheTemplate() throws Exception {
        // The endpoint takes no input, so an empty string is sent as the body.
        JsonNode answer = call("downloadModifyPaymentStatusTemplate", "");
        answer(answer, 1, "下载成功");
        // The key and the display name are read from the first element of result.
        assertEquals("template/import/invoiceModifyPaymentStatusTemplate.xlsx 付款状态修改模板.xlsx",
            answer.at("/result/0/key").asText() + " " + answer.at("/result/0/fileDisplayName").asText());
        // 模板在 OSS 里, 只有导入所读的表头
        try (InputStream template = URI.create(ossUtil.fileKeyToDownloadUrl(answer.at("/result/0/key").asText())).toURL().openStream()) {
            // headRowNumber(0) reads the header as a data row, so the single expected row is the
            // header itself, with five columns keyed 0 to 4.
            assertEquals(List.of(Map.of(0, "发票号码", 1, "发票代码", 2, "销方公司名称", 3, "付款日期", 4, "付款金额")),
                EasyExcel.read(template).sheet("付款状态修改列表").headRowNumber(0).doReadSync());
        }
    }

    @Test
    void importModifyPaymentStatusDataPaysFromTheExcelAndReportsTheFailedRows() throws Exception {
        // 下载的模板填上发票行后上传
        String template = call("downloadModifyPaymentStatusTemplate", "").at("/result/0/key").asText();
        ByteArrayOutputStream excel = new ByteArrayOutputStream();
        // needHead(false) keeps the template's own header and writes the beans beneath it on the
        // named sheet. The seller name is left empty in each row, and 1300009 has no row in
        // pim_invoice_main.
        EasyExcel.write(excel, ImportModifyPaymentStatusBean.class).withTemplate(URI.create(ossUtil.fileKeyToDownloadUrl(template)).toURL().openStream())
            .needHead(false).sheet("付款状态修改列表").doWrite(List.of(
            new ImportModifyPaymentStatusBean("1300001", "3100", "", "20240201", "113"),
            new ImportModifyPaymentStatusBean("1300002", "3100", "", "20240201", "100"),
            new ImportModifyPaymentStatusBean("1300009", "3100", "", "20240201", "10")));
        // The filled workbook is uploaded, and its byte count is sent as fileSize, which the size
        // check reads.
        String key = ossUtil.uploadFileByInputStream("t3/pay.xlsx", new ByteArrayInputStream(excel.toByteArray()), Module.PURCHASER, true);
        answer(call("importModifyPaymentStatusData", m("fileUrl", key, "fileSize", excel.size(), "uploadFileName", "pay.xlsx", "orgIds", List.of(20011),
            "userGroupId", 10001, "sysUserId", U, "sysUserName", "华东财务")), 1, "文件上传成功，导入结果请到【下载中心】进行下载查看！");
        // Waits for one history entry per existing invoice in source 4 before reading the rows. I1
        // paid 113, equal to its amount_with_tax of 113. I2 paid 100 of its 226.
        await(() -> history(4).size() == 2);
        // 全额付清为已付款(2), 部分付款为部分付款(1)
        assertEquals(List.of("2|113.000000|20240201", "1|100.000000|20240201"), jdbc.queryForList(
            "select concat_ws('|',payment_status,payment_amount,payment_date) from pim_invoice_main where id in (?,?) order by id", String.class, I1, I2));
        // The failure list is found by the missing invoice number and must carry the reason that
        // the row does not exist.
        assertTrue(content(ossFile("发票付款状态修改失败列表信息_", "1300009")).contains("导入数据在系统中不存在"));
    }

    @Test
    void externalDataUploadPutsTheInvoiceIntoThePoolAsAScan() throws Exception {
        // The invoice is sent without purchaserOrgId. The awaited row shows org 20011 filled in,
        // together with invoice_orig 31 and recog_status 1.
        answer(call("externalDataUpload", m("invoiceMain", m("invoiceType", "s", "invoiceNo", "1300009", "invoiceCode", "3100", "status", 1,
            "purchaserName", "上海甲科技有限公司", "purchaserTaxNo", "91310000MA1FL00001", "purchaserGroupId", 10001, "sellerName", "广州乙商贸有限公司",
            "sellerTaxNo", "91440100MA5CL00002", "taxRate", "0.13", "amountWithoutTax", "100.00", "taxAmount", "13.00", "amountWithTax", "113.00",
            "paperDrewDate", "20240105", "recogInvoiceImageUrl", image("1300009.jpg")),
            "invoiceDetails", List.of(m("cargoName", "*信息技术服务*软件", "amountWithoutTax", "100.00", "taxAmount", "13.00", "amountWithTax", "113.00",
                "taxRate", "0.13", "quantity", "1", "unitPrice", "100")))), 1, "上传成功");
        // 入池后按购方税号补全组织
        await(() -> jdbc.queryForList("select concat_ws('|',invoice_orig,status,purchaser_org_id,recog_status) from pim_invoice_main where invoice_no = '1300009'",
            String.class).contains("31|1|20011|1"));
        // The single detail line is stored as one pim_invoice_item row.
        assertEquals(1, await(() -> jdbc.queryForObject("select count(*) from pim_invoice_item where invoice_no = '1300009'", Integer.class)));
    }

    // ---------- 规则与错误分支 ----------

    @Test
    void multiOperationsRejectAnEmptyListAndReportPartialOrRepeatedUpdates() throws Exception {
        for (String path : List.of("lose", "chargeUp", "auth", "dealIncompliance", "customFieldAlter", "integerFieldAlter")) {
            // Six endpoints share the same empty-list message with code 0; freeze adds its own
            // prefix.
            answer(call(path, m("invoiceIds", List.of())), 0, "发票ID列表为空");
        }
        answer(call("freeze", m("invoiceIds", List.of())), 0, "冻结失败，原因：发票ID列表为空");
        jdbc.update("update pim_invoice_main set freeze_status = 1 where id = ?", I1);
        // With I1 already frozen, freezing both succeeds only for I2, which gives code 2. Calling
        // again finds both frozen and returns 0.
        answer(call("freeze", m("invoiceIds", IDS, "freezeUserId", U)), 2, "部分冻结成功");
        answer(call("freeze", m("invoiceIds", IDS, "freezeUserId", U)), 0, "冻结失败，原因：失败");
        // loseUserId is missing, so every invoice fails with the user id message and successNum is
        // 0.
        multi(call("lose", m("invoiceIds", IDS)), 0, 0, "用户ID不能为空");
        // Id 1399999 is never seeded, so its lookup fails.
        multi(call("auth", m("invoiceIds", List.of(1399999L), "authStatus", 4, "authRequestUserId", U)), 0, 0, "查询的发票数据不存在");
        // warnStatus 0 matches the invoices' current state and is reported as a repeated update.
        multi(call("dealIncompliance", m("invoiceIds", IDS, "warnStatus", 0, "warnUserId", U)), 0, 0, "重复状态更新");
        // The failed lose calls left lose_status at 0 on both invoices.
        assertEquals(List.of(0, 0), column("lose_status"));
    }

    @Test
    void fieldRulesRejectBadValues() throws Exception {
        // Status 7 is outside the accepted values, and the period must be six digits with no dash.
        multi(call("chargeUp", m("invoiceIds", IDS, "chargeUpStatus", 7, "chargeUpPeriod", "202401", "chargeUpUserId", U)), 0, 0, "记账状态取值不正确:7");
        multi(call("chargeUp", m("invoiceIds", IDS, "chargeUpStatus", 1, "chargeUpPeriod", "2024-1", "chargeUpUserId", U)), 0, 0, "记账所属期格式不正确:2024-1");
        // Status 0 equals the current charge_up_status, so it counts as a repeated update.
        multi(call("chargeUp", m("invoiceIds", IDS, "chargeUpStatus", 0, "chargeUpPeriod", "202401", "chargeUpUserId", U)), 0, 0, "重复状态更新");
        multi(call("auth", m("invoiceIds", IDS, "authStatus", 9, "authRequestUserId", U)), 0, 0, "认证状态取值不正确:9");
        // The business date has the yyyyMMdd shape but names a day February does not have, so the
        // date check rejects it.
        multi(call("auth", m("invoiceIds", IDS, "authStatus", 4, "authBussiDate", "20240230", "authRequestUserId", U)), 0, 0, "认证业务日期格式不正确:20240230");
        multi(call("customFieldAlter", m("invoiceIds", IDS, "customField", "noSuchField", "customFieldValue", "x", "operateUserId", U)), 0, 0, "参数类型错误");
        // An unknown field name and a non-numeric integer value both fail with the same type
        // message.
        multi(call("integerFieldAlter", m("invoiceIds", IDS, "customField", "reimbursementStatus", "customFieldValue", "abc", "operateUserId", U)), 0, 0, "参数类型错误");
        // None of the rejected calls changed the rows.
        assertEquals(List.of("0|0|", "0|0|"), jdbc.queryForList(
            "select concat_ws('|',charge_up_status,reimbursement_status,ext1) from pim_invoice_main where id in (?,?) order by id", String.class, I1, I2));
    }

    @Test
    void authStatusFollowsTheInvoice() throws Exception {
        // 普票不可勾选(1); 作废的专票勾选成功也转为不可勾选
        jdbc.update("update pim_invoice_main set invoice_type = 'c' where id = ?", I1);
        jdbc.update("update pim_invoice_main set status = 2 where id = ?", I2);
        multi(call("auth", m("invoiceIds", IDS, "authStatus", 4, "authRequestUserId", U)), 1, 2, "");
        // Both calls are counted as successes, yet the stored status follows the invoice rather
        // than the requested 4.
        assertEquals(List.of(1, 1), column("auth_status"));
    }

    @Test
    void batchUpdatesCheckTheirLists() throws Exception {
        answer(call("batchUpdateAuthStatus", m("authDatas", List.of())), 0, "批量更新发票认证状态数据为空");
        answer(call("batchUpdateField", m("invoiceIds", List.of(), "fields", List.of(m("fieldKey", "ext3", "fieldValue", "E3")), "userInfo", USER)), 0, "发票列表为空");
        answer(call("batchUpdateField", m("invoiceIds", IDS, "fields", List.of(), "userInfo", USER)), 0, "字段列表为空");
        // 单张转出用请求里的金额, 取消(2)清空转出信息
        call("batchUpdateTurnOut", m("invoiceIds", List.of(I1), "turnOutStatus", 1, "turnOutType", 2, "turnOutPeriod", "202403", "turnOutAmount", "5.5", "userInfo", USER));
        // A single invoice takes the request's 5.5, stored with six decimals, instead of its tax
        // amount of 13.
        assertEquals("5.500000", column("turn_out_amount").get(0).toString());
        answer(call("batchUpdateTurnOut", m("invoiceIds", IDS, "turnOutStatus", 2, "userInfo", USER)), 1, "批量更新进转出状态成功");
        assertEquals(List.of("2|0.000000||", "2|0.000000||"), jdbc.queryForList(
            "select concat_ws('|',turn_out_status,turn_out_amount,turn_out_period,turn_out_remark) from pim_invoice_main where id in (?,?) order by id", String.class, I1, I2));
        // I1 has its turn-out followed by the cancellation. I2 was never turned out, yet it also
        // gets a cancellation entry.
        assertEquals(List.of("1300001:进转出操作", "1300001:取消进转出操作", "1300002:取消进转出操作"), history(40));
    }

    @Test
    void imageOperationsCheckIdsAndRights() throws Exception {
        answer(put("checkDeletableImageTips", m("invoiceIds", List.of(), "userInfo", USER)), 0, "发票ID不能为空");
        // A userInfo without groupId and orgIds is refused access.
        answer(put("checkDeletableImageTips", m("invoiceIds", IDS, "userInfo", m("sysUserId", U))), 0, "无访问权限");
        answer(put("deleteImage", m("invoiceIds", List.of(), "userInfo", USER)), 0, "基础校验失败,参数有误");
        jdbc.update("update pim_invoice_main set recog_status = 0 where id = ?", I2);
        // One unrecognised invoice blocks the whole request. The status check below shows that
        // neither invoice was deleted.
        answer(put("deleteImage", m("invoiceIds", IDS, "userInfo", USER)), 0, "存在未识别的发票,请先根据识别状态筛选已识别的发票,然后在选择删除影像");
        assertEquals(List.of(1, 1), column("status"));
        // Attachment deletion uses code 10001 for missing input and 50002 when no image matches.
        answer(call("deleteAttachImages", m("imageIds", List.of())), 10001, "影像ID列表不能为空");
        answer(call("deleteAttachImages", m("imageIds", List.of(1399999L))), 50002, "删除影像附件失败");
        answer(call("deleteCustomExport", m("pageId", 13, "deleteGroupId", 10001)), 10001, "删除用户ID不能为空！");
    }

    @Test
    void downloadsCheckTheirRequests() throws Exception {
        answer(call("downLoadImages", m("invoiceIds", List.of(), "userGroupId", 10001, "downloadGroupId", 10001, "downloadUserId", U)), 10001, "下载发票ID不能为空");
        // A missing downloadGroupId is reported even though invoice ids and the user are given.
        answer(call("downLoadImages", m("invoiceIds", IDS, "userGroupId", 10001, "downloadUserId", U)), 10001, "下载集团ID不能为空");
        answer(call("downLoadAbnormalInvoiceImages", m("images", List.of(), "downloadGroupId", 10001, "downloadUserId", U)), 10001, "下载影像地址不能为空");
        answer(call("downloadAttachImages", m("imageIds", List.of(), "downloadGroupId", 10001, "downloadUserId", U)), 10001, "影像ID列表不能为空");
        answer(call("downloadCustomPgeExport", m("downloadUserId", U)), 10001, "下载集团ID不能为空");
        // Built with m(), so each step below can change one entry. Empty orgIds is refused first,
        // then group 99, then an invoice id absent from the index.
        Map<String, Object> export = m("userGroupId", 10001, "orgIds", List.of(), "groupId", 10001, "invoiceIds", List.of(1399999L), "downloadGroupId", 10001, "downloadUserId", U);
        answer(call("downloadCustomExport", export), 0, "没有导出权限");
        export.put("orgIds", List.of(20011));
        export.put("groupId", 99);
        answer(call("downloadCustomExport", export), 0, "根据套系编号(99)获取导出套系为空");
        StandIns.elasticsearch();
        export.put("groupId", 10001);
        answer(call("downloadCustomExport", export), 0, "导出失败,根据条件查询不到发票");
        // No rejected request left a download record.
        assertEquals(0, jdbc.queryForObject("select count(*) from pim_invoice_download where download_user_id = ?", Integer.class, U));
    }

    @Test
    void uploadsCheckTheFileAndTheInvoice() throws Exception {
        // 3 × 1024 × 1024 = 3145728 bytes, which exceeds the 2M limit.
        Map<String, Object> request = m("fileUrl", "purchaser/t3/pay.xlsx", "fileSize", 3 * 1024 * 1024, "uploadFileName", "pay.xlsx");
        answer(call("importModifyPaymentStatusData", request), 0, "文件大小不能超过2M");
        // With a small size, the extension check is reached, and .csv is refused.
        request.putAll(m("fileSize", 100, "uploadFileName", "pay.csv"));
        answer(call("importModifyPaymentStatusData", request), 0, "导入失败！导入文件格式错误");
        // invoiceNo is absent, so the combined required-field message comes back with code 0.
        answer(call("externalDataUpload", m("invoiceMain", m("invoiceCode", "3100", "purchaserGroupId", 10001))), 0, "发票主信息、发票号码、购方租户不能为空");
    }
}
