/*
 * Exercises the invoice query endpoints over HTTP along the database path. Each test posts a JSON
 * body through the base class's post helper and checks the code, message, total and selected
 * fields of the answer. Every test depends on the four invoice rows that rows() inserts before it
 * and clean() removes after it. All of them have ids in 1200000–1209999, so the deletes never
 * touch other data. body() supplies the org list and user group that access-checked endpoints
 * need, and ok() and fails() assert either success or an exact code and message. pluck() and
 * fields() flatten answers into strings, so one assertion covers both the rows and their order.
 */
package com.calnelor.phoenix.pim.controller;

import com.calnelor.phoenix.oss.Module;
import com.calnelor.phoenix.oss.OssUtil;
import com.calnelor.phoenix.pim.PimTestBase;
import com.calnelor.phoenix.pim.client.annotation.MSApiV1Pim;
import com.calnelor.phoenix.pim.common.util.PimCacheUtil;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 发票查询(数据库, isOpenEs=false) 经 PimQueryController: 分页/列表/全量、单票与多票、付款、按ID、扩展信息、操作日志、系统代码、
 * 消息处理结果、申请统计跳转、税号限额、修改业务标签校验、不合规统计、线程池
 */
class PimQueryControllerPart2Test extends PimTestBase {

    /**
     * Every endpoint here is addressed as this prefix plus a method name, such as getPage.
     */
    private static final String P = MSApiV1Pim.PATH + "/pimInvoiceQuery/";
    /** 本测试的组织、租户、购方税号 (替身数据里没有, 查询只会得到本测试的发票) */
    private static final long ORG = 1200011L, GROUP = 1200090L, SWITCH_OFF_TENANT = 1200098L;
    /**
     * Every inserted row uses this purchaser tax number, so the quota and statistic-jump results
     * key on it.
     */
    private static final String TAX_NO = "91T2000000001200";

    /**
     * Used only to set and remove the all-electric switch for SWITCH_OFF_TENANT.
     */
    @Autowired
    StringRedisTemplate redis;
    /**
     * Used by upload() to fetch the template through its download URL and to store the filled
     * workbook.
     */
    @Autowired
    OssUtil ossUtil;

    /**
     * Removes this class's rows from every table the tests write, plus the switch entry, so no
     * test sees another's data.
     */
    @AfterEach
    void clean() {
        // The deletes cover every table that any test inserts into, not only pim_invoice_main.
        for (String table : List.of("pim_invoice_main", "pim_invoice_history", "pim_invoice_syscode", "pim_invoice_in_req", "pim_invoice_spread",
                "pim_invoice_covering_warrant")) {
            // Table names come from the fixed list above, so concatenating them into the SQL takes
            // no outside input.
            jdbc.update("delete from " + table + " where id between 1200000 and 1209999");
        }
        // Without this, the switch-off test's "0" would stay in the hash and change results for
        // later runs with that tenant.
        redis.opsForHash().delete("switch:ALL_ELECTRIC", String.valueOf(SWITCH_OFF_TENANT));
    }

    /**
     * Creates the four main invoices that nearly every test counts on: three valid ones and M4
     * with status 9, which the queries skip.
     */
    @BeforeEach
    void rows() {
        // Cleaning first means a run that died before its @AfterEach cannot leave duplicate ids
        // that would break the insert.
        clean();
        // M1 专票 勾选成功(4) 不合规未处理; M2 专票 勾选中(3) 不合规已处理; M3 全电专票 未勾选(2) 合规; M4 已删除
        jdbc.update("insert into pim_invoice_main(id,invoice_type,invoice_no,invoice_code,status,purchaser_tax_no,purchaser_group_id,purchaser_org_id,"
                + "amount_with_tax,effective_tax_amount,auth_status,auth_tax_period,compliance_status,warn_handle_status,payment_status,payment_time) values "
                + "(1200001,'s','T2N0001','T2C01',1,'" + TAX_NO + "',1200090,1200011,113,13,4,'202401',0,0,1,'2024-02-01 10:00:00'),"
                + "(1200002,'s','T2N0002','T2C01',1,'" + TAX_NO + "',1200090,1200011,226,26,3,'202401',0,1,1,'2024-02-02 10:00:00'),"
                + "(1200003,'qs','T2N0003','',1,'" + TAX_NO + "',1200090,1200011,51.5,0,2,'',1,0,0,'1970-01-01 08:00:00'),"
                + "(1200004,'s','T2N0004','T2C01',9,'" + TAX_NO + "',1200090,1200011,11.3,100,4,'202401',0,0,1,'2024-02-03 10:00:00')");
    }

    /**
     * Builds one filter condition. Multi-value conditions such as "in" take their values joined by
     * '#', as in "2#4".
     */
    private static Map<String, Object> param(String key, String condition, String value) {
        return Map.of("paramKey", key, "paramCondition", condition, "paramValue", value);
    }

    /**
     * Starts from the orgs and group that pass the access check, then adds or overrides keys from
     * name/value pairs. Passing ("orgIds", List.of()) replaces the org list with an empty one,
     * which yields the no-access answer. An odd number of arguments, or a non-String key, throws.
     */
    private static Map<String, Object> body(Object... keyValues) {
        // Map.of is immutable, so it is copied into a HashMap before the overrides are put.
        Map<String, Object> body = new HashMap<>(Map.of("orgIds", List.of(ORG), "userGroupId", GROUP));
        // Steps by two: even slots are keys and odd slots are their values.
        for (int i = 0; i < keyValues.length; i += 2) {
            body.put((String) keyValues[i], keyValues[i + 1]);
        }
        return body;
    }

    /**
     * Fails unless the answer's code is 1, and the failure message shows the whole answer. Returns
     * that answer for further checks.
     */
    private JsonNode ok(String path, Object body) throws Exception {
        JsonNode answer = post(P + path, body);
        assertEquals(1, answer.get("code").asInt(), answer.toString());
        return answer;
    }

    /**
     * Joins code and message into one string, so a mismatch in either shows both; the path is the
     * failure message.
     */
    private void fails(String path, Object body, int code, String message) throws Exception {
        JsonNode answer = post(P + path, body);
        assertEquals(code + " " + message, answer.get("code").asInt() + " " + answer.get("message").asText(), path);
    }

    /** 数组中每个元素的 key 字段值拼接为 "a/b,c/d" */
    private static String pluck(JsonNode array, String... keys) {
        // Walks the JSON array in order, so the expected strings also fix the order of rows.
        return StreamSupport.stream(array.spliterator(), false).map(n -> fields(n, keys)).collect(Collectors.joining(","));
    }

    /**
     * path() yields a missing node for an absent key, whose text is empty. That is why unrequested
     * fields appear as empty segments, as in "T2N0003/2/".
     */
    private static String fields(JsonNode node, String... keys) {
        return Stream.of(keys).map(k -> node.path(k).asText()).collect(Collectors.joining("/"));
    }

    /**
     * Three rows are valid because M4 is deleted. With two rows per page, page 2 holds only the
     * third row, and the expected value shows this is 1200001.
     */
    @Test
    void getPagePagesValidInvoicesOfTheOrgs() throws Exception {
        // Only invoiceNo is requested, yet the id still comes back alongside it.
        JsonNode page = ok("getPage", body("pageIndex", 2, "pageRowCount", 2, "fields", List.of("invoiceNo")));
        assertEquals(3, page.get("total").asInt());
        assertEquals("1200001/T2N0001", pluck(page.get("result"), "id", "invoiceNo"));
        // An empty org list fails the access check with code 0 rather than returning an empty
        // page.
        fails("getPage", body("orgIds", List.of()), 0, "无访问权限");
    }

    /**
     * With the switch off for the tenant used as userGroupId, the all-electric invoice M3 ('qs')
     * drops out of the page. The filter authStatus in 2#4 would match M1 (4) and M3 (2), but M3 is
     * excluded, so only T2N0001 is left.
     */
    @Test
    void allElectricSwitchOffLeavesOutElectricInvoicesOfThePage() throws Exception {
        redis.opsForHash().put("switch:ALL_ELECTRIC", String.valueOf(SWITCH_OFF_TENANT), "0");
        assertEquals("T2N0002,T2N0001", pluck(ok("getPage", body("userGroupId", SWITCH_OFF_TENANT)).get("result"), "invoiceNo"));
        List<Object> groups = List.of(Map.of("params", new ArrayList<>(List.of(param("authStatus", "in", "2#4")))));
        assertEquals("T2N0001", pluck(ok("getPage", body("userGroupId", SWITCH_OFF_TENANT, "paramGroups", groups)).get("result"), "invoiceNo"));
    }

    /**
     * Sorting by amount ascending gives 51.5 (M3), 113 (M1), 226 (M2). invoiceType is not among
     * the requested fields, so its segment is empty.
     */
    @Test
    void listInvoiceReturnsTheAskedFieldsInTheAskedOrder() throws Exception {
        JsonNode list = ok("invoice", body("fields", List.of("invoiceNo", "authStatus"), "orders", List.of("amountWithTax"), "orderSort", List.of("asc")));
        assertEquals("T2N0003/2/,T2N0001/4/,T2N0002/3/", pluck(list.get("result"), "invoiceNo", "authStatus", "invoiceType"));
        fails("invoice", body("orgIds", List.of()), 0, "无访问权限");
    }

    /**
     * authStatus in 3#4 matches M2, M1 and deleted M4. Only the first two are returned, and total
     * counts them as 2.
     */
    @Test
    void getInvoiceRequestReturnsAllInvoicesOfTheParams() throws Exception {
        List<Object> groups = List.of(Map.of("params", List.of(param("authStatus", "in", "3#4"))));
        JsonNode all = ok("getInvoiceRequest", body("paramGroups", groups, "fields", List.of("invoiceNo")));
        assertEquals("2:T2N0002,T2N0001", all.get("total").asInt() + ":" + pluck(all.get("result"), "invoiceNo"));
        fails("getInvoiceRequest", body("orgIds", List.of()), 0, "无访问权限");
    }

    /**
     * No org list is sent here. Deleted M4 counts as not found, and an empty invoice number is
     * rejected before any lookup.
     */
    @Test
    void getInvoiceByInvoiceNoFindsOneValidInvoice() throws Exception {
        assertEquals(1200001, ok("getInvoiceByInvoiceNo", Map.of("invoiceNo", "T2N0001", "invoiceCode", "T2C01")).get("result").get("id").asInt());
        fails("getInvoiceByInvoiceNo", Map.of("invoiceNo", "T2N0004", "invoiceCode", "T2C01"), 0, "查无此票");
        fails("getInvoiceByInvoiceNo", Map.of("invoiceNo", ""), 0, "发票号码不能为空");
    }

    /**
     * M4 is dropped as deleted. M3 has an empty invoice code, so its third segment is empty. A
     * body without org and group is rejected with code 10001.
     */
    @Test
    void getInvoiceByInvoiceNosFindsTheValidInvoicesOfTheGroup() throws Exception {
        JsonNode found = ok("getInvoiceByInvoiceNos", body("invoiceNos", List.of("T2N0001", "T2N0003", "T2N0004")));
        assertEquals("1200001/T2N0001/T2C01,1200003/T2N0003/", pluck(found.get("result"), "id", "invoiceNo", "invoiceCode"));
        fails("getInvoiceByInvoiceNos", Map.of("invoiceNos", List.of("T2N0001")), 10001, "集团ID和发票号码不能为空");
    }

    /**
     * M1 and M2 are paid and valid, and M4 is paid but deleted. paymentTime comes back as epoch
     * milliseconds, and the later payment (M2) is listed first.
     */
    @Test
    void getPaymentListPagesPaidInvoicesByPaymentTime() throws Exception {
        List<Object> groups = List.of(Map.of("params", List.of(param("paymentStatus", "eq", "1"))));
        JsonNode paid = ok("getPaymentList", body("paramGroups", groups, "pageIndex", 1, "pageRowCount", 10));
        assertEquals("2:T2N0002/1706868000000,T2N0001/1706781600000", paid.get("total").asInt() + ":" + pluck(paid.get("result"), "invoiceNo", "paymentTime"));
        fails("getPaymentList", body("orgIds", List.of()), 0, "无访问权限");
    }

    /**
     * Only ids belonging to the user's orgs and not deleted come back, so 1200004 is missing.
     */
    @Test
    void getPimInvoiceByIdsReturnsValidInvoicesOfTheUsersOrgs() throws Exception {
        Map<String, Object> request = Map.of("invoiceIds", List.of(1200001, 1200002, 1200004), "userInfo", Map.of("orgIds", List.of(ORG)));
        assertEquals("1200001,1200002", pluck(ok("getPimInvoiceByIds", request).get("result"), "id"));
        // An org that owns none of the ids still answers with code 1, a not-found message and
        // total 0, not with a failure code.
        JsonNode otherOrg = ok("getPimInvoiceByIds", Map.of("invoiceIds", List.of(1200001), "userInfo", Map.of("orgIds", List.of(20011))));
        assertEquals("未查询到发票 0", otherOrg.get("message").asText() + " " + otherOrg.get("total").asInt());
        fails("getPimInvoiceByIds", Map.of("invoiceIds", List.of(1200001), "userInfo", Map.of("orgIds", List.of())), 0, "无访问权限");
        fails("getPimInvoiceByIds", Map.of("invoiceIds", List.of()), 0, "发票ID不能为空");
    }

    /**
     * The spread row reuses the invoice's id 1200001 as its key. Its total price comes back with
     * six decimals, as "113.000000".
     */
    @Test
    void getSpreadInfoReturnsTheExtensionOfTheInvoice() throws Exception {
        jdbc.update("insert into pim_invoice_spread(id,vin,vehicle_brand,total_price) values (1200001,'LVIN1200001','品牌T2',113)");
        JsonNode spread = ok("getSpreadInfo", Map.of("invoiceId", 1200001)).get("result");
        assertEquals("LVIN1200001/品牌T2/113.000000", fields(spread, "vin", "vehicleBrand", "totalPrice"));
        fails("getSpreadInfo", Map.of(), 10001, "发票ID不能为空");
    }

    /**
     * History rows carry numeric action_from codes, whose display names come from ACTION_FROM
     * entries in the system code table.
     */
    @Test
    void getHistoryListsTheOperationsLatestFirstWithTheSourceName() throws Exception {
        jdbc.update("insert into pim_invoice_syscode(id,sys_id,sys_code,sys_name) values (1200001,'ACTION_FROM','1201','T2进项'),(1200002,'ACTION_FROM','1202','T2税务')");
        jdbc.update("insert into pim_invoice_history(id,invoice_id,action_from,op_remark,op_time) values "
                + "(1200001,1200001,1201,'发票入池','2024-01-05 10:00:00'),(1200002,1200001,1202,'勾选认证','2024-01-10 10:00:00')");
        // Clears the cached code-to-name map so the codes inserted above are read instead of any
        // cached copy.
        PimCacheUtil.put("getSysCodeNameMapACTION_FROM", null);
        // The operation with the later op_time comes first.
        assertEquals("勾选认证/T2税务,发票入池/T2进项", pluck(ok("getHistory", Map.of("invoiceId", 1200001)).get("result"), "opRemark", "actionFromName"));
        // 未记操作时间(早于2000年)的历史不带时间
        jdbc.update("insert into pim_invoice_history(id,invoice_id,action_from,op_remark) values (1200003,1200001,1201,'旧操作')");
        // The row without op_time sorts last (index 2), and its opTime is absent, so the text is
        // empty.
        assertEquals("旧操作/", fields(ok("getHistory", Map.of("invoiceId", 1200001)).get("result").get(2), "opRemark", "opTime"));
        fails("getHistory", Map.of(), 10001, "发票ID不能为空");
    }

    /**
     * The answer is an object keyed by code in seq_num order: "a" (seq 1) comes before "b" (seq
     * 2), although "b" was inserted first.
     */
    @Test
    void getSysCodeReturnsTheCodesInSequence() throws Exception {
        jdbc.update("insert into pim_invoice_syscode(id,sys_id,sys_code,sys_name,seq_num) values (1200003,'T2CODE','b','代码二',2),(1200004,'T2CODE','a','代码一',1)");
        assertEquals("{\"a\":\"代码一\",\"b\":\"代码二\"}", ok("getSysCode", Map.of("sysId", "T2CODE")).get("result").toString());
        // A whitespace-only sysId is rejected like an empty one.
        fails("getSysCode", Map.of("sysId", " "), 10001, "系统代码ID不能为空");
    }

    /**
     * process_status 1 answers code 1 with no message, 0 answers code 0 with the unprocessed
     * message, and 2 answers code 10001 with process_remark as the message. originalMsgId echoes
     * req_msg_id.
     */
    @Test
    void getMsgDealResultTellsHowEachRequestMessageWasHandled() throws Exception {
        jdbc.update("insert into pim_invoice_in_req(id,req_msg_id,req_from,invoice_no,process_status,process_remark) values "
                + "(1200001,1200001,1,'T2N0001',1,''),(1200002,1200002,1,'T2N0002',0,''),(1200003,1200003,2,'T2N0009',2,'发票号码不正确')");
        List<Integer> ids = List.of(1200001, 1200002, 1200003);
        assertEquals("1200001/1/,1200002/0/未处理,1200003/10001/发票号码不正确",
                pluck(ok("getMsgDealResult", Map.of("reqMsgIds", ids)).get("result"), "originalMsgId", "code", "message"));
        // Adding reqFrom 2 keeps only the message from that source, so only T2N0009 is left.
        assertEquals("T2N0009", pluck(ok("getMsgDealResult", Map.of("reqMsgIds", ids, "reqFrom", 2)).get("result"), "invoiceNo"));
        fails("getMsgDealResult", Map.of("reqMsgIds", List.of()), 10001, "请求消息ID不能为空");
    }

    /**
     * Deleted M4 now carries a tax number of its own, so any listing of that number would have to
     * come from a deleted row.
     */
    @Test
    void getStatisticJumpCompaniesListsTaxNosOfTheAuthStatus() throws Exception {
        // 只在已删除发票(M4)上的税号不列出
        jdbc.update("update pim_invoice_main set purchaser_tax_no = '91T2000000009999' where id = 1200004");
        // M1 (4) and M2 (3) both match the period and share TAX_NO, so exactly one
        // tax-number/period row comes back.
        Map<String, Object> request = body("authStatus", List.of(3, 4), "taxReformFlag", 0, "authTaxPeriod", "202401");
        assertEquals(TAX_NO + "/202401", pluck(ok("getStatisticJumpCompanies", request).get("result"), "purchaserTaxNo", "authTaxPeriod"));
        // No row has auth status 5, so the total is 0.
        assertEquals(0, ok("getStatisticJumpCompanies", body("authStatus", List.of(5))).get("total").asInt());
        fails("getStatisticJumpCompanies", body("orgIds", List.of()), 0, "无访问权限");
    }

    /**
     * Used quota counts effective tax only for invoices in the selecting (3) or selected (4)
     * states. That gives 13 + 26 = 39: M3 has status 2, and the 100 on deleted M4 is left out.
     * With a total of 0, usable is 0 − 39 = −39.
     */
    @Test
    void getTaxNoQuotaTakesTheQuotaFromPurconfigAndUsesTheAuthedTax() throws Exception {
        // 已用 = 勾选中/成功的有效税额 (不含已删除); 总限额来自替身的 purconfig
        List<Object> params = List.of(Map.of("purchaserTaxNo", TAX_NO, "authTaxPeriod", "202401"),
                Map.of("purchaserTaxNo", "91310000MA1FL00001", "authTaxPeriod", "202402"));
        JsonNode quotas = ok("getTaxNoQuota", Map.of("params", params)).get("result");
        assertEquals(TAX_NO + "/0/39.000000/-39.000000", fields(quotas.get(0), "purchaserTaxNo", "totalQuota", "usedQuota", "usableQuota"));
        // compareTo ignores scale, so 80000 matches however many decimals the answer carries.
        assertEquals(0, new BigDecimal(quotas.get(1).get("totalQuota").asText()).compareTo(new BigDecimal(80000)));
        fails("getTaxNoQuota", Map.of("params", List.of(Map.of("purchaserTaxNo", "", "authTaxPeriod", "202401"))), 10001, "购方税号和税款所属期不能为空");
    }

    /**
     * M3 (auth 2) passes. M1 (auth 4, already certified) is passed with a warning. M2 (auth 3,
     * selection in progress) fails, and deleted M4 fails as missing or not permitted.
     */
    @Test
    void getUpdateBusinessTypeCheckSortsTheInvoicesByAuthStatus() throws Exception {
        List<Object> invoices = List.of(Map.of("id", 1200001), Map.of("id", 1200002), Map.of("id", 1200003), Map.of("id", 1200004));
        JsonNode result = ok("getUpdateBusinessTypeCheck", body("invoiceList", invoices)).get("result");
        assertEquals("1200003|1200001/发票已认证，是否继续修改？|1200002/发票勾选中，不可修改业务类型,1200004/发票不存在或无权限",
                pluck(result.get("checkPassedInvoice"), "id") + "|" + pluck(result.get("checkWarningInvoice"), "id", "remark")
                        + "|" + pluck(result.get("checkFailedInvoice"), "id", "remark"));
        // An empty invoice list is rejected with code 10002.
        fails("getUpdateBusinessTypeCheck", body("invoiceList", List.of()), 10002, "参数为空");
    }

    /**
     * M1 and M2 are non-compliant, with handle status 0 and 1; M3 is compliant. Deleted M4 would
     * otherwise raise the count for "0" to 2, so the map reads one per status and the total is 2.
     */
    @Test
    void inComplianceTotalCountsNonCompliantInvoicesPerHandleStatus() throws Exception {
        JsonNode tabs = ok("inComplianceTotal", body());
        assertEquals("{\"0\":1,\"1\":1} 2", tabs.get("result") + " " + tabs.get("total"));
        fails("inComplianceTotal", body("orgIds", List.of()), 0, "无访问权限");
    }

    @Test
    void getThreadPoolInfoShowsEachPool() throws Exception {
        // The result is a single text value; each pool's status name must appear in it somewhere.
        String pools = ok("getThreadPoolInfo", Map.of()).get("result").asText();
        assertTrue(Stream.of("CustomExecutorL1Status", "FixedThreadPoolStatus", "ScheduledThreadPoolStatus").allMatch(pools::contains), pools);
    }

    /**
     * The body is the literal string "{}", so no org or group is sent. The answer is an array
     * whose first element holds the OSS key and the display name.
     */
    @Test
    void downloadCustomsQueryTemplateGivesTheTemplatesKey() throws Exception {
        assertEquals("template/import/customsQueryTemplate.xlsx/海关缴款书导入查询模板.xlsx",
                pluck(ok("downloadCustomsQueryTemplate", "{}").get("result"), "key", "fileDisplayName"));
    }

    /**
     * Two warrants belong to GROUP and one to another group. The file lists T2CW002, a
     * space-padded T2CW001, an unknown number and the other group's number. Only the group's two
     * come back, matched despite the padding and returned in id order rather than file order.
     */
    @Test
    void importCustomsQueryFindsTheGroupsWarrantsOfTheFile() throws Exception {
        jdbc.update("insert into pim_invoice_covering_warrant(id,group_id,tax_bill_no,tax_amount) values "
                + "(1200001,1200090,'T2CW001',10),(1200002,1200090,'T2CW002',20),(1200003,10001,'T2CW003',30)");
        Map<String, Object> request = Map.of("ossKey", upload("customs-1200001.xlsx", "T2CW002", " T2CW001 ", "T2CW999", "T2CW003"),
                "userInfo", Map.of("groupId", GROUP));
        assertEquals("1200001/T2CW001,1200002/T2CW002", pluck(ok("importCustomsQuery", request).get("result"), "id", "taxBillNo"));
        // A file that holds only the header row is reported as empty.
        fails("importCustomsQuery", Map.of("ossKey", upload("customs-1200002.xlsx"), "userInfo", Map.of("groupId", GROUP)), 0, "导入失败！导入文件数据为空");
        // Reuses the valid file, so the failure comes only from the missing groupId.
        fails("importCustomsQuery", Map.of("ossKey", request.get("ossKey"), "userInfo", Map.of()), 0, "查询失败,尚未获取租户信息");
    }

    /** 下载的模板第一列(表头下)填上给定值后存入 OSS, 返回其 key */
    private String upload(String name, String... cells) throws Exception {
        // Takes the template's key from the download endpoint's first result.
        String template = ok("downloadCustomsQueryTemplate", "{}").at("/result/0/key").asText();
        // All three resources sit in one try, so the download stream, workbook and buffer are
        // closed even when an assertion fails.
        try (InputStream in = URI.create(ossUtil.fileKeyToDownloadUrl(template)).toURL().openStream(); XSSFWorkbook book = new XSSFWorkbook(in);
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            Sheet sheet = book.getSheetAt(0);
            // Checks the header first, so the values written below it line up with the column the
            // import reads.
            assertEquals("海关缴款书号码", sheet.getRow(0).getCell(0).getStringCellValue());
            for (int i = 0; i < cells.length; i++) {
                // Data starts at row 1 because row 0 holds the header; with no cells, only the
                // header is left.
                sheet.createRow(i + 1).createCell(0).setCellValue(cells[i]);
            }
            book.write(out);
            // The file goes under the "t2/" prefix with the name given, and the key returned here
            // is what the tests send as ossKey.
            return ossUtil.uploadFileByInputStream("t2/" + name, new ByteArrayInputStream(out.toByteArray()), Module.PURCHASER, true);
        }
    }
}
