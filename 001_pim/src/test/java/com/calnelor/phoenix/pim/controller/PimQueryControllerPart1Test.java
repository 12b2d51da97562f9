/*
 * Tests the invoice query endpoints under MSApiV1Pim.PATH + "/pimInvoiceQuery/" by posting JSON
 * bodies and checking each answer's code, message and result. Before each test, rows() inserts
 * rows with ids in 1100000..1100999 into eight tables and bulk-indexes three of the invoices into
 * the pim_invoice_main index over HTTP. clean() removes both the rows and the documents before and
 * after every test, so no test depends on another's leftovers. Most request bodies come from
 * mine(), which scopes to ORGS, user group 10002 and seller tax number T1SELLER01, and any key can
 * be overridden. pluck() flattens array results into strings such as "a/b,c/d", so one
 * assertEquals checks both values and order.
 */
package com.calnelor.phoenix.pim.controller;

import com.calnelor.phoenix.oss.OssUtil;
import com.calnelor.phoenix.pim.PimTestBase;
import com.calnelor.phoenix.pim.StandIns;
import com.calnelor.phoenix.pim.client.annotation.MSApiV1Pim;
import com.fasterxml.jackson.databind.JsonNode;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.StringRedisTemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 发票查询(数据库, isOpenEs=false): 经 PimQueryController 统计、单票、明细、影像、合规、比对、字典、导出定义、下载记录、限额、认证清单导出;
 * amountAggregation/countGroupByEs 不分开关, 查 Elasticsearch 替身
 */
class PimQueryControllerPart1Test extends PimTestBase {

    static {
        // Runs once when the class loads, before any test instance exists and so before the first
        // indexing request is sent to esUrl.
        StandIns.elasticsearch();
    }

    /**
     * Endpoint names are appended straight after this prefix, which is why it ends with a slash.
     */
    private static final String P = MSApiV1Pim.PATH + "/pimInvoiceQuery/";
    /**
     * M1, M3 and M5 are ids inserted into pim_invoice_main; USER owns three of the four download
     * rows and the custom export group; SWITCH_OFF_TENANT is the field set to "0" in the switch
     * hash by one test and removed by clean().
     */
    private static final long M1 = 1100001L, M3 = 1100003L, M5 = 1100005L, USER = 1100099L, SWITCH_OFF_TENANT = 1100098L;
    /**
     * M1 and M2 belong to org 20021, M3 and M4 to 20022, and M5 to 20011, so queries scoped to
     * ORGS never include M5.
     */
    private static final List<Long> ORGS = List.of(20021L, 20022L);
    /** 只取本测试的发票: 销方税号 T1SELLER01 */
    private static final List<Map<String, Object>> MINE = group(param("sellerTaxNo", "eq", "T1SELLER01"));

    /**
     * Used only to resolve the export directory's download URL into a local path.
     */
    @Autowired
    OssUtil ossUtil;
    @Autowired
    StringRedisTemplate redis;
    /**
     * es() appends the index name and the request path to this base URL.
     */
    @Value("${pim.elasticsearch.url}")
    String esUrl;

    /**
     * Deletes only this class's id range, so other data in the shared database is left alone.
     */
    @AfterEach
    void clean() throws Exception {
        // Builds NDJSON delete actions for ids 1100001..1100003 ("110000" + 1 gives 1100001); each
        // action ends with "\n", which the bulk format needs, and the response is not checked.
        es("/_bulk?refresh=true", Stream.of(1, 2, 3).map(i -> "{\"delete\":{\"_id\":\"110000" + i + "\"}}\n").collect(Collectors.joining()), "application/x-ndjson");
        for (String table : List.of("pim_invoice_main", "pim_invoice_item", "pim_invoice_attach_image", "pim_invoice_compliance",
                "pim_invoice_custom_dict", "pim_invoice_syscode", "pim_invoice_custom_export", "pim_invoice_download")) {
            // Table names come from the fixed list above, so the concatenated SQL is always one of
            // eight fixed statements.
            jdbc.update("delete from " + table + " where id between 1100000 and 1100999");
        }
        // Removes the tenant's field from the switch hash so the switch-off state cannot leak into
        // the next test.
        redis.opsForHash().delete("switch:ALL_ELECTRIC", String.valueOf(SWITCH_OFF_TENANT));
    }

    @BeforeEach
    void rows() throws Exception {
        // Clears first so that rows left by an aborted run cannot cause duplicate-id insert
        // failures.
        clean();
        // M1 专票 勾选(7); M2 普票 异常认证(6); M3 全电专票 勾选(7); M4 已删除; M5 比对/限额用(替身里有这张票)
        jdbc.update("insert into pim_invoice_main(id,invoice_type,invoice_no,invoice_code,all_electric_invoice_no,status,purchaser_name,purchaser_tax_no,"
                + "purchaser_group_id,purchaser_company_id,purchaser_org_id,seller_tax_no,amount_without_tax,tax_amount,amount_with_tax,effective_tax_amount,"
                + "auth_status,auth_tax_period,tax_reform_flag,paper_drew_date) values "
                + "(1100001,'s','11000001','3100000001','',1,'广州乙商贸有限公司','91440100MA5CL00002',10002,30002,20021,'T1SELLER01',100,13,113,13,7,'211001',1,'20240105'),"
                + "(1100002,'c','11000002','3100000002','',1,'广州乙商贸有限公司','91440100MA5CL00002',10002,30002,20021,'T1SELLER01',200,26,226,0,6,'211001',1,'20240106'),"
                + "(1100003,'qs','24440000000011000003','','24440000000011000003',1,'深圳丙电子有限公司','91440300MA5DL00003',10002,30003,20022,'T1SELLER01',300,39,339,39,7,'211001',1,'20240107'),"
                + "(1100004,'s','11000004','3100000004','',9,'深圳丙电子有限公司','91440300MA5DL00003',10002,30003,20022,'T1SELLER01',999,99,1098,0,0,'',0,'20240108'),"
                + "(1100005,'s','00012345','3100231130','',1,'上海甲科技有限公司','91310000MA1FL00001',10001,30001,20011,'91440100MA5CL00002',1000,130,1130,130,4,'202402',1,'20240105')");
        // Row 2 is inserted before row 1, so the getDetails test shows that ordering follows
        // row_num rather than insert order.
        jdbc.update("insert into pim_invoice_item(id,invoice_id,invoice_no,row_num,cargo_name,amount_with_tax) values "
                + "(1100011,1100001,'11000001',2,'办公椅',45.2),(1100012,1100001,'11000001',1,'办公桌',67.8)");
        // Only 1100021 and 1100022 are expected back: the row with image_from 2 and the row with
        // image_status 1 are both expected to be left out.
        jdbc.update("insert into pim_invoice_attach_image(id,invoice_id,image_from,image_status,image_url) values "
                + "(1100021,1100001,0,0,'a.jpg'),(1100022,1100001,1,0,'b.pdf'),(1100023,1100001,2,0,'c.jpg'),(1100024,1100001,0,1,'d.jpg')");
        // Source 1 has seq_num 2 inserted before seq_num 1, and 1100033 belongs to source 2, so it
        // must not appear in results for source 1.
        jdbc.update("insert into pim_invoice_compliance(id,outer_from,outer_id,seq_num,content) values "
                + "(1100031,1,1100001,2,'销方名称不一致'),(1100032,1,1100001,1,'税率异常'),(1100033,2,1100001,1,'其他来源')");
        // 1100042 bizTag1 只在租户10001配置了识别字段时返回
        jdbc.update("insert into pim_invoice_custom_dict(id,field_camel_case,field_key,field_show_name) values "
                + "(1100041,'invoiceNo','invoice_no','发票号码'),(1100042,'bizTag1','biz_tag1','业务标签1'),(1100043,'bizTag2','biz_tag2','业务标签2')");
        // seq_num puts invoiceCode (1) before invoiceNo (2) in the system default export group.
        jdbc.update("insert into pim_invoice_syscode(id,sys_id,sys_code,sys_name,seq_num) values "
                + "(1100051,'EXPT1100','invoiceNo','发票号码',2),(1100052,'EXPT1100','invoiceCode','发票代码',1)");
        // USER's group lists invoiceNo (sort 1, not selected) before amountWithTax (sort 2,
        // selected).
        jdbc.update("insert into pim_invoice_custom_export(id,page_id,user_id,group_id,group_name,field_key,field_name,field_selected_flag,field_sort_num) values "
                + "(1100061,1100,1100099,1100060,'我的导出','amountWithTax','价税合计',1,2),(1100062,1100,1100099,1100060,'我的导出','invoiceNo','发票号码',0,1)");
        // USER has three downloads, two of type 1 and one of type 2; 1100074 belongs to user
        // 1100097 and must never be counted.
        jdbc.update("insert into pim_invoice_download(id,download_user_id,download_group_id,download_type,download_file_name,create_time) values "
                + "(1100071,1100099,10002,1,'a.xlsx','2024-01-01 10:00:00'),(1100072,1100099,10002,1,'b.xlsx','2024-01-02 10:00:00'),"
                + "(1100073,1100099,10002,2,'c.zip','2024-01-03 10:00:00'),(1100074,1100097,10002,1,'d.xlsx','2024-01-04 10:00:00')");
        // ES 索引里的同样三张有效票(字段为表字段名)
        StringBuilder bulk = new StringBuilder();
        // Only M1..M3 are indexed; M4 (status 9) and M5 (another seller) stay out, matching what
        // the database-backed queries treat as valid.
        for (Map<String, Object> row : jdbc.queryForList("select id,invoice_type,status,purchaser_org_id,purchaser_company_id,purchaser_tax_no,"
                + "purchaser_name,seller_tax_no,amount_without_tax,amount_with_tax,tax_amount,effective_tax_amount from pim_invoice_main where id in (1100001,1100002,1100003)")) {
            // Each document is an action line carrying _id followed by a source line, which is the
            // row map serialized with table column names as keys.
            bulk.append("{\"index\":{\"_id\":\"").append(row.get("id")).append("\"}}\n").append(JSON.writeValueAsString(row)).append('\n');
        }
        // refresh=true makes the documents searchable as soon as the call returns; the assertion
        // prints the whole bulk response if any item failed.
        String indexed = es("/_bulk?refresh=true", bulk.toString(), "application/x-ndjson");
        assertTrue(indexed.contains("\"errors\":false"), indexed);
    }

    /**
     * POSTs the body with the given content type and returns the response body as text whatever
     * the HTTP status, creating a new client on each call.
     */
    private String es(String path, String body, String type) throws Exception {
        return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(esUrl + "/pim_invoice_main" + path)).header("Content-Type", type)
                .POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString()).body();
    }

    /**
     * Builds one filter condition; Map.of makes it immutable and rejects null values.
     */
    private static Map<String, Object> param(String key, String condition, String value) {
        return Map.of("paramKey", key, "paramCondition", condition, "paramValue", value);
    }

    /**
     * Wraps all the given conditions into a single group; the outer list is mutable so a caller
     * can addAll a second group, which makes the two groups alternatives.
     */
    @SafeVarargs
    private static List<Map<String, Object>> group(Map<String, Object>... params) {
        return new ArrayList<>(List.of(Map.of("params", new ArrayList<>(List.of(params)))));
    }

    /**
     * Arguments are key/value pairs applied over the defaults, so mine("orgIds", List.of(20021))
     * replaces only the org list; an odd count throws ArrayIndexOutOfBoundsException.
     */
    private static Map<String, Object> mine(Object... keyValues) {
        Map<String, Object> body = new HashMap<>(Map.of("orgIds", ORGS, "userGroupId", 10002, "paramGroups", MINE));
        for (int i = 0; i < keyValues.length; i += 2) {
            body.put((String) keyValues[i], keyValues[i + 1]);
        }
        return body;
    }

    /**
     * Code 1 means success; the whole answer is used as the failure message.
     */
    private JsonNode ok(String path, Object body) throws Exception {
        JsonNode answer = post(P + path, body);
        assertEquals(1, answer.get("code").asInt(), answer.toString());
        return answer;
    }

    /**
     * Code and message are compared as one list, so a mismatch reports both values together.
     */
    private void fails(String path, Object body, int code, String message) throws Exception {
        JsonNode answer = post(P + path, body);
        assertEquals(List.of(code, message), List.of(answer.get("code").asInt(), answer.get("message").asText()), path);
    }

    /** 数组中每个元素的 key 字段值拼接为 "a,b,c" */
    private static String pluck(JsonNode array, String... keys) {
        // Joins each element's fields with "/" and the elements with ","; a field that is absent
        // becomes an empty segment because path() never returns null.
        return StreamSupport.stream(array.spliterator(), false)
                .map(n -> Stream.of(keys).map(k -> n.path(k).asText()).collect(Collectors.joining("/"))).collect(Collectors.joining(","));
    }

    @Test
    void getCountCountsValidInvoicesOfTheOrgsByParamGroups() throws Exception {
        // M1, M2 and M3 match: M4 has status 9 and M5 has a different seller, so the count is 3.
        assertEquals(3, ok("getCount", mine()).get("result").asInt());
        // 组内为且, 组之间为或: (专票 且 金额>=100) 或 全电专票
        List<Map<String, Object>> groups = new ArrayList<>(group(param("sellerTaxNo", "eq", "T1SELLER01"), param("invoiceType", "in", "s#c"),
                param("amountWithTax", "gteq", "200")));
        // "0000000011" occurs only in M3's number 24440000000011000003, so this second group
        // matches M3 alone.
        groups.addAll(group(param("sellerTaxNo", "eq", "T1SELLER01"), param("invoiceNo", "fulllike", "0000000011")));
        // The first group matches only M2 (type c, 226 >= 200), since M1's 113 is too low; M2 or
        // M3 gives 2.
        assertEquals(2, ok("getCount", mine("paramGroups", groups)).get("result").asInt());
        // Org 20021 holds only M1 and M2.
        assertEquals(2, ok("getCount", mine("orgIds", List.of(20021))).get("result").asInt());
    }

    @Test
    void authStatusTotalSumsPerAuthStatus() throws Exception {
        // Status 6 is M2 alone (226, effective 0); status 7 is M1 and M3: 113 + 339 = 452 and 13 +
        // 39 = 52.
        assertEquals("6/1/226.000000/0.000000,7/2/452.000000/52.000000",
                pluck(ok("authStatusTotal", mine()).get("result"), "authStatus", "invoiceCount", "amountWithTax", "effectiveTaxAmount"));
    }

    @Test
    void authSummaryByExampleSumsPerInvoiceTypeAndPeriod() throws Exception {
        // All three invoices share period 211001, so each type forms its own group, ordered c, qs,
        // s, with tax 26, 39 and 13.
        assertEquals("c/211001/1/26.000000,qs/211001/1/39.000000,s/211001/1/13.000000",
                pluck(ok("authSummaryByExample", mine()).get("result"), "invoiceType", "authTaxPeriod", "invoiceCount", "taxAmount"));
    }

    @Test
    void getAmtStatisticSumsTheAmounts() throws Exception {
        // 100 + 200 + 300 = 600, 13 + 26 + 39 = 78, 113 + 226 + 339 = 678.
        JsonNode answer = ok("getAmtStatistic", mine());
        assertEquals("3/600.000000/78.000000/678.000000", Stream.of("invoiceCount", "amountWithoutTax", "taxAmount", "amountWithTax")
                .map(k -> answer.get(k).asText()).collect(Collectors.joining("/")));
    }

    @Test
    void countGroupByParamCountsPerGroupField() throws Exception {
        // The result is itself a JSON string, so it is parsed a second time before plucking.
        JsonNode groups = JSON.readTree(ok("countGroupByParam", mine("groupParam", List.of("invoiceType", "authStatus"))).get("result").asText());
        assertEquals("c/6/1,qs/7/1,s/7/1", pluck(groups, "invoiceType", "authStatus", "count"));
    }

    @Test
    void amountAggregationSumsPerPurchaserInElasticsearch() throws Exception {
        // Company 30002 holds M1 and M2: 113 + 226 = 339 and effective 13 + 0 = 13; company 30003
        // holds only M3. These sums have two decimals, while the database endpoints return six.
        assertEquals("30002/2/339.00/13.00,30003/1/339.00/39.00", pluck(ok("amountAggregation", mine()).get("result"),
                "purchaserCompanyId", "count", "amountWithTaxSum", "effectiveTaxAmountSum"));
    }

    @Test
    void countGroupByEsCountsPerGroupFieldInElasticsearch() throws Exception {
        assertEquals("c/1,qs/1,s/1", pluck(ok("countGroupByEs", mine("groupParam", List.of("invoiceType"))).get("result"), "invoiceType", "count"));
    }

    @Test
    void allElectricSwitchOffLeavesOutElectricInvoices() throws Exception {
        // Stores "0" for this tenant in the switch hash that the two endpoints below read through
        // userGroupId.
        redis.opsForHash().put("switch:ALL_ELECTRIC", String.valueOf(SWITCH_OFF_TENANT), "0");
        // M3 (type qs) drops out, which removes company 30003's whole bucket and leaves only 30002
        // with M1 and M2.
        assertEquals("30002/2", pluck(ok("amountAggregation", mine("userGroupId", SWITCH_OFF_TENANT)).get("result"), "purchaserCompanyId", "count"));
        assertEquals("c/1,s/1", pluck(ok("countGroupByEs", mine("userGroupId", SWITCH_OFF_TENANT, "groupParam", List.of("invoiceType"))).get("result"),
                "invoiceType", "count"));
    }

    @Test
    void getByIdReturnsTheInvoice() throws Exception {
        // The result is a single object, so it is wrapped in an array for pluck.
        JsonNode row = ok("getById", Map.of("invoiceId", M1, "userGroupId", 10002)).get("result");
        assertEquals("11000001/3100000001/20021/113.000000", pluck(JSON.createArrayNode().add(row), "invoiceNo", "invoiceCode", "purchaserOrgId", "amountWithTax"));
    }

    @Test
    void getAllEleByInvoiceNoFindsByElectricNoOrByNoAndCode() throws Exception {
        // M3 is found by its electric number alone; M1 below needs both number and code.
        assertEquals(M3, ok("all-electric", Map.of("invoiceNo", "24440000000011000003", "orgIds", ORGS)).get("result").get("id").asLong());
        assertEquals(M1, ok("all-electric", Map.of("invoiceNo", "11000001", "invoiceCode", "3100000001", "orgIds", ORGS)).get("result").get("id").asLong());
        // 其他组织的票查不到
        fails("all-electric", Map.of("invoiceNo", "24440000000011000003", "orgIds", List.of(20021)), 10001, "查无此票");
    }

    @Test
    void getDetailListsTheItemsByRowNumber() throws Exception {
        // Row 1 (1100012) comes before row 2 even though it was inserted second.
        assertEquals("1100012/办公桌,1100011/办公椅", pluck(ok("getDetails", Map.of("invoiceId", M1, "userGroupId", 10002)).get("result"), "id", "cargoName"));
    }

    @Test
    void getAttachImagesListsValidImagesFromInvoiceAndAttachment() throws Exception {
        assertEquals("1100021/a.jpg,1100022/b.pdf", pluck(ok("getAttachImages", Map.of("invoiceId", M1)).get("result"), "id", "imageUrl"));
    }

    @Test
    void getComplianceListsTheContentsOfTheSourceInOrder() throws Exception {
        assertEquals("1/税率异常,2/销方名称不一致", pluck(ok("getCompliance", Map.of("outerFrom", 1, "outerId", M1)).get("result"), "seqNum", "content"));
    }

    @Test
    void getCompareInfoBringsTheElementsOfTheOtherServices() throws Exception {
        // M5 lies outside ORGS and is not indexed, yet all four sections carry an amountWithTax
        // equal to M5's 1130.
        JsonNode answer = ok("getCompareInfo", Map.of("invoiceId", M5));
        assertEquals("1130.00,1130.00,1130.00,1130.00", Stream.of("verifyInfo", "authInfo", "recognizeInfo", "sellerInfo")
                .map(k -> answer.get(k).get("amountWithTax").asText()).collect(Collectors.joining(",")));
        assertEquals("12345678901234567890", answer.get("verifyInfo").get("checkCode").asText());
    }

    @Test
    void getCustomDictShowsBizTagsOnlyWithTheTenantsName() throws Exception {
        // Tenant 10001 also gets 1100042, shown as 项目编号 rather than the stored 业务标签1; 1100043
        // appears for neither tenant.
        assertEquals("{1100041=发票号码, 1100042=项目编号}", dictNames(10001));
        assertEquals("{1100041=发票号码}", dictNames(10002));
    }

    /** 本测试的字典行 id=显示名 */
    private String dictNames(long tenantId) throws Exception {
        // TreeMap orders by id, and subMap keeps only ids from 1100000 up to but not including
        // 1101000, so dictionary rows outside this class's range are ignored.
        TreeMap<Long, String> names = new TreeMap<>();
        ok("getCustomDict", Map.of("userGroupId", tenantId)).get("result").forEach(n -> names.put(n.get("id").asLong(), n.get("fieldShowName").asText()));
        return names.subMap(1100000L, 1101000L).toString();
    }

    @Test
    void getCustomExportListsDefaultAndUserGroups() throws Exception {
        JsonNode groups = ok("getCustomExport", Map.of("pageId", 1100, "userId", USER)).get("result");
        // The system default group (id 1) comes first, then USER's group.
        assertEquals("1/系统默认,1100060/我的导出", pluck(groups, "groupId", "groupName"));
        // Default fields follow seq_num and are all selected (flag 1).
        assertEquals("invoiceCode/1,invoiceNo/1", pluck(groups.get(0).get("fields"), "fieldKey", "fieldSelectedFlag"));
        // USER's fields follow field_sort_num and keep their stored selected flags.
        assertEquals("invoiceNo/0,amountWithTax/1", pluck(groups.get(1).get("fields"), "fieldKey", "fieldSelectedFlag"));
    }

    @Test
    void getDownloadCountCountsTheUsersDownloads() throws Exception {
        // 1100071..1100073 belong to USER; filtering to type 1 leaves 1100071 and 1100072.
        assertEquals(3, ok("getDownloadCount", Map.of("downloadUserId", USER)).get("result").asInt());
        assertEquals(2, ok("getDownloadCount", Map.of("downloadUserId", USER, "downloadType", 1)).get("result").asInt());
    }

    @Test
    void getDownloadPagePagesTheUsersDownloadsNewestFirst() throws Exception {
        JsonNode answer = ok("getDownloadPage", Map.of("downloadUserId", USER, "downloadGroupId", 10002, "pageIndex", 1, "pageRowCount", 2));
        // Newest create_time first: page 1 of size 2 holds 1100073 and 1100072, and total counts
        // all three.
        assertEquals("3:1100073,1100072", answer.get("total").asInt() + ":" + pluck(answer.get("result"), "id"));
        // Page 2 holds the remaining 1100071, and the result is the same without downloadGroupId.
        assertEquals("1100071", pluck(ok("getDownloadPage", Map.of("downloadUserId", USER, "pageIndex", 2, "pageRowCount", 2)).get("result"), "id"));
    }

    @Test
    void getAuthTaxAmountQuotaTakesConfiguredQuotaLessAuthedTax() throws Exception {
        // The result is a JSON string and is parsed again.
        JsonNode quota = JSON.readTree(ok("getAuthTaxAmountQuota", Map.of("purchaserTaxNo", "91310000MA1FL00001", "authTaxPeriod", "202402"))
                .get("result").asText());
        // The expected used amount sums every matching row in the table, not only M5's 130, using
        // the same status and period filter as the endpoint is checked against.
        BigDecimal used = jdbc.queryForObject("select sum(effective_tax_amount) from pim_invoice_main where purchaser_tax_no = '91310000MA1FL00001' "
                + "and auth_tax_period = '202402' and auth_status in (3, 4, 7) and status != 9", BigDecimal.class);
        // compareTo ignores scale, so 80000 equals 80000.00.
        assertEquals(0, new BigDecimal("80000").compareTo(new BigDecimal(quota.get("totalQuota").asText())));
        assertEquals(0, used.compareTo(new BigDecimal(quota.get("usedQuota").asText())));
        // usable = 80000 − used, e.g. 79870 when M5's 130 is the only matching row.
        assertEquals(0, new BigDecimal("80000").subtract(used).compareTo(new BigDecimal(quota.get("usableQuota").asText())));
    }

    @Test
    void getAuthListExportZipsOnePdfPerCompany() throws Exception {
        // The one-second margin keeps a zip written right after the request from failing the
        // lastModified comparison below.
        long start = System.currentTimeMillis() - 1000;
        // Only the success code is checked here; the zip's contents are found by polling the
        // export directory below.
        ok("getAuthListExport", Map.of("orgIds", ORGS, "companyIds", List.of(30002, 30003), "authTaxPeriod", "211001", "sysUserId", USER, "userGroupId", 10002));
        // Paths.get(URI) needs a file: URI, so this works only when the download URL points at the
        // local file system.
        Path dir = Paths.get(URI.create(ossUtil.fileKeyToDownloadUrl("purchaser/tmp/pdf_export")));
        // The lambda returns null while no matching zip exists or while reading one fails, for
        // example a zip still being written.
        Map<String, String> pdfs = await(() -> {
            try (Stream<Path> files = Files.exists(dir) ? Files.walk(dir) : Stream.empty()) {
                for (File zip : files.map(Path::toFile).filter(f -> f.getName().endsWith(".zip") && f.lastModified() >= start).collect(Collectors.toList())) {
                    Map<String, String> texts = pdfTexts(zip);
                    // Requires a PDF for period 211001, which skips zips from other exports in the
                    // same directory.
                    if (texts.keySet().stream().anyMatch(name -> name.endsWith("_211001.pdf"))) {
                        return texts;
                    }
                }
                return null;
            } catch (Exception e) {
                return null;
            }
        });
        // TreeMap keys are sorted: one PDF per requested company, each named after the purchaser
        // and the period.
        assertEquals("[认证成功清单_广州乙商贸有限公司_211001.pdf, 认证成功清单_深圳丙电子有限公司_211001.pdf]", pdfs.keySet().toString());
        String gz = pdfs.get("认证成功清单_广州乙商贸有限公司_211001.pdf");
        // Company 30002's PDF must contain its tax number and both M1's and M2's invoice numbers.
        assertTrue(gz.contains("91440100MA5CL00002") && gz.contains("11000001") && gz.contains("11000002"), gz);
        assertTrue(pdfs.get("认证成功清单_深圳丙电子有限公司_211001.pdf").contains("91440300MA5DL00003"));
    }

    /** zip 中各 PDF 的文字 */
    private static Map<String, String> pdfTexts(File zip) throws Exception {
        Map<String, String> texts = new TreeMap<>();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            // readAllBytes reads only up to the end of the current entry, so each PDF is parsed
            // separately.
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                PdfReader reader = new PdfReader(in.readAllBytes());
                StringBuilder text = new StringBuilder();
                // PdfReader numbers pages from 1.
                for (int page = 1; page <= reader.getNumberOfPages(); page++) {
                    text.append(PdfTextExtractor.getTextFromPage(reader, page));
                }
                // Directory parts of the entry name are dropped so keys are plain file names.
                texts.put(Paths.get(entry.getName()).getFileName().toString(), text.toString());
            }
        }
        return texts;
    }

    @Test
    void emptyOrgListIsRefused() throws Exception {
        for (String path : List.of("getCount", "authStatusTotal", "authSummaryByExample", "getAmtStatistic", "countGroupByParam", "amountAggregation", "all-electric")) {
            // groupParam and invoiceNo are supplied so that each endpoint's other required fields
            // are present and the empty org list is the only fault.
            fails(path, mine("orgIds", List.of(), "groupParam", List.of("invoiceType"), "invoiceNo", "11000001"), 0, "无访问权限");
        }
        // An empty org list is refused even though user, companies and period are given.
        fails("getAuthListExport", Map.of("orgIds", List.of(), "companyIds", List.of(30002), "authTaxPeriod", "211001", "sysUserId", USER), 0, "没有导出权限");
    }

    @Test
    void missingOrIllegalKeysAreRefused() throws Exception {
        for (String path : List.of("getById", "getDetails", "getAttachImages", "getCompareInfo")) {
            // Each of these four endpoints refuses a body without invoiceId.
            fails(path, Map.of("userGroupId", 10002), 10001, "发票ID不能为空");
        }
        fails("getCompliance", Map.of("outerId", M1), 10001, "外部来源和外部ID不能为空");
        fails("getCustomExport", Map.of("userId", USER), 10001, "界面ID不能为空！");
        fails("getDownloadCount", Map.of("downloadType", 1), 10001, "下载用户ID不能为空");
        fails("getDownloadPage", Map.of("pageIndex", 1), 10001, "下载用户ID不能为空");
        fails("getAuthTaxAmountQuota", Map.of("purchaserTaxNo", "91310000MA1FL00001"), 10001, "购方税号和税款所属期不能为空");
        fails("all-electric", Map.of("orgIds", ORGS), 10001, "发票号码不能为空");
        // An empty group list yields code 10002 here but code 0 from countGroupByEs below, with
        // the same message.
        fails("countGroupByParam", mine("groupParam", List.of()), 10002, "分组字段不能为空");
        // The message names the first unknown field, even though invoiceType before it is valid.
        fails("countGroupByParam", mine("groupParam", List.of("invoiceType", "noSuchField")), 10001, "分组字段[noSuchField]非法");
        fails("countGroupByEs", mine("groupParam", List.of()), 0, "分组字段不能为空");
        // sysUserId is missing, so the export is refused before any PDF is built.
        fails("getAuthListExport", Map.of("orgIds", ORGS, "companyIds", List.of(30002), "authTaxPeriod", "211001"), 10001, "用户ID、公司和税款所属期不能为空");
        // 查不到的票
        fails("getById", Map.of("invoiceId", 1100999, "userGroupId", 10002), 10001, "查无此票");
        // 1100999 lies in the cleaned range but is never inserted, so no invoice exists for it.
        fails("getCompareInfo", Map.of("invoiceId", 1100999), 10001, "查无此票");
    }
}
