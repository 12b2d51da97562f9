/*
 * Checks that the query endpoints return the same rows whether they read Elasticsearch or the
 * database, by flipping the isOpenEs field on four beans in one running context. Before each test,
 * six invoices are inserted into the table and copied row by row into the index with immediate
 * refresh. After each test both copies are removed and database mode is restored. same() posts one
 * request in ES mode, repeats it in database mode, compares normalized row strings and returns the
 * ids so each test can also fix the expected order.
 */
package com.calnelor.phoenix.pim.es;

import com.calnelor.phoenix.pim.PimTestBase;
import com.calnelor.phoenix.pim.StandIns;
import com.calnelor.phoenix.pim.client.annotation.MSApiV1Pim;
import com.calnelor.phoenix.pim.controller.InvoiceQueryController;
import com.calnelor.phoenix.pim.controller.PimBillsController;
import com.calnelor.phoenix.pim.controller.PimQueryController;
import com.calnelor.phoenix.pim.service.OfflineAuthService;
import com.fasterxml.jackson.databind.JsonNode;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.LongStream;
import java.util.stream.Stream;

import org.elasticsearch.action.bulk.BulkRequest;
import org.elasticsearch.action.delete.DeleteRequest;
import org.elasticsearch.action.get.GetRequest;
import org.elasticsearch.action.index.IndexRequest;
import org.elasticsearch.action.support.WriteRequest;
import org.elasticsearch.client.RequestOptions;
import org.elasticsearch.client.RestHighLevelClient;
import org.elasticsearch.action.admin.indices.refresh.RefreshRequest;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.util.ReflectionTestUtils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

/**
 * isOpenEs=true (在同一上下文中切换): 查询接口由 Elasticsearch 作答, 与数据库路径(isOpenEs=false)对同一请求给出相同的行; 汇总与分组计数; 认证状态批量更新文档
 */
class EsQueryTest extends PimTestBase {

    static {
        // Runs once when the class is loaded, before any test of this class executes.
        StandIns.elasticsearch();
    }

    /**
     * The index shares the table's name, and its documents carry the table's snake_case column
     * names as fields.
     */
    private static final String Q = MSApiV1Pim.PATH + "/pimInvoiceQuery", INDEX = "pim_invoice_main";
    /**
     * Invoice 1800006 belongs to org 1800013, outside O1 and O2, so org-filtered queries must
     * leave it out.
     */
    private static final long G = 1800000L, O1 = 1800011L, O2 = 1800012L;
    /**
     * These fields are compared between the ES and database answers for every listed row.
     */
    private static final List<String> F = List.of("id", "invoiceType", "purchaserOrgId", "amountWithTax", "authStatus", "createTime");

    /**
     * Used directly to write, read and delete index documents, bypassing the service code.
     */
    @Autowired
    RestHighLevelClient client;
    /**
     * This bean and the next three are the only ones whose isOpenEs is switched.
     */
    @Autowired
    PimQueryController pimQueryController;
    @Autowired
    InvoiceQueryController invoiceQueryController;
    @Autowired
    PimBillsController pimBillsController;
    @Autowired
    OfflineAuthService offlineAuthService;

    /**
     * Switches back to database mode first, so the end state does not depend on which mode a test
     * left set.
     */
    @AfterEach
    void clean() throws Exception {
        openEs("false");
        jdbc.update("delete from pim_bills_invoice_rele where id between 1800000 and 1899999");
        jdbc.update("delete from pim_bills_info where id between 1800000 and 1899999");
        jdbc.update("delete from pim_invoice_main where id between 1800000 and 1899999");
        // The bulk request's default index lets the delete requests carry only an id. Immediate
        // refresh stops a following search from still seeing the documents.
        BulkRequest delete = new BulkRequest(INDEX).setRefreshPolicy(WriteRequest.RefreshPolicy.IMMEDIATE);
        // rangeClosed includes both ends, covering all six ids from 1800001 to 1800006.
        LongStream.rangeClosed(1800001L, 1800006L).forEach(id -> delete.add(new DeleteRequest().id(String.valueOf(id))));
        client.bulk(delete, RequestOptions.DEFAULT);
    }

    /** 同样的发票写入数据库与索引: 2 已删除, 5 为黑名单且状态5(不参与金额汇总), 6 属其他组织 */
    @BeforeEach
    void invoices() throws Exception {
        // Cleaning first clears rows and documents left by an earlier run that never reached
        // @AfterEach.
        clean();
        // Tests start in ES mode. esAndDb() switches to database mode only for its second request.
        openEs("true");
        jdbc.update("insert into pim_invoice_main(id,invoice_type,invoice_no,status,purchaser_group_id,purchaser_org_id,purchaser_company_id,purchaser_name,"
            + "purchaser_tax_no,amount_without_tax,tax_amount,amount_with_tax,auth_status,black_status,create_time) values "
            + "(1800001,'s','18000001',1,1800000,1800011,1800031,'EAST A','91310000MA1FL00001',100,13,113,0,0,'2024-01-02 10:00:00'),"
            + "(1800002,'s','18000002',9,1800000,1800011,1800031,'EAST A','91310000MA1FL00001',1,0,1,0,0,'2024-01-02 11:00:00'),"
            + "(1800003,'c','18000003',1,1800000,1800011,1800031,'EAST A','91310000MA1FL00001',200,26,226,2,0,'2024-01-03 10:00:00'),"
            + "(1800004,'s','18000004',1,1800000,1800012,1800032,'EAST B','91440100MA5CL00002',50.5,6.57,57.07,2,0,'2024-01-04 10:00:00'),"
            + "(1800005,'s','18000005',5,1800000,1800012,1800032,'EAST B','91440100MA5CL00002',10,1.3,11.3,5,1,'2024-01-05 10:00:00'),"
            + "(1800006,'s','18000006',1,1800000,1800013,1800033,'SOUTH','91440300MA5DL00003',1,0,1,0,0,'2024-01-06 10:00:00')");
        // Timestamps become strings in this pattern, matching the form the batch-update test later
        // reads back from a document.
        DateTimeFormatter time = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        BulkRequest bulk = new BulkRequest(INDEX).setRefreshPolicy(WriteRequest.RefreshPolicy.IMMEDIATE);
        // Reading the inserted rows back copies database defaults into the documents as well, so
        // both sources hold identical values.
        for (Map<String, Object> row : jdbc.queryForList("select * from pim_invoice_main where id between 1800000 and 1899999")) {
            Map<String, Object> doc = new HashMap<>();
            // BigDecimal values become doubles and timestamps become strings, so each document
            // source holds plain JSON values.
            row.forEach((k, v) -> doc.put(k, v instanceof Timestamp ? ((Timestamp) v).toLocalDateTime().format(time) : v instanceof BigDecimal ? ((BigDecimal) v).doubleValue() : v));
            bulk.add(new IndexRequest().id(row.get("id").toString()).source(doc));
        }
        // Any failed document would make the comparisons meaningless, so the setup stops here
        // instead.
        assertFalse(client.bulk(bulk, RequestOptions.DEFAULT).hasFailures());
    }

    /** 同一请求先经ES(isOpenEs=true)再经数据库(false)作答 */
    private JsonNode[] esAndDb(String path, Object body) throws Exception {
        // Posted while isOpenEs is still "true", so this answer comes from the index.
        JsonNode es = post(path, body);
        openEs("false");
        try {
            return new JsonNode[] {es, post(path, body)};
        } finally {
            // Restored in finally, so later steps of the same test still run in ES mode even if
            // the database request throws.
            openEs("true");
        }
    }

    /**
     * Writes the mode as a string into the field named isOpenEs on each bean.
     */
    private void openEs(String value) {
        Stream.of(pimQueryController, invoiceQueryController, pimBillsController, offlineAuthService).forEach(it -> ReflectionTestUtils.setField(it, "isOpenEs", value));
    }

    /** 答复的 code、total 与各行的字段(金额去掉尾零) */
    private static List<String> rows(JsonNode answer, List<String> fields) {
        // The first three entries are code, message and total, so a difference in any of them
        // fails the comparison.
        List<String> rows = new ArrayList<>(List.of(answer.path("code").asText(), answer.path("message").asText(), answer.path("total").asText()));
        // Decimals lose trailing zeros, because the index holds doubles while the table has
        // fixed-scale decimals. For example, "113.000000" becomes "113" and "57.070" becomes
        // "57.07". toPlainString keeps "100.00" as "100" rather than "1E+2". Whole numbers without
        // a point are left unchanged.
        answer.path("result").forEach(r -> rows.add(fields.stream().map(f -> r.path(f).asText())
            .map(v -> v.matches("-?\\d+\\.\\d+") ? new BigDecimal(v).stripTrailingZeros().toPlainString() : v).collect(Collectors.joining("|"))));
        return rows;
    }

    /** ES 与数据库的答复一致, 返回其中的发票id */
    private List<Long> same(String path, Object body, List<String> fields) throws Exception {
        JsonNode[] answers = esAndDb(path, body);
        // Compares whole lists, so differences in row count, row order or any field value all fail
        // here.
        assertEquals(rows(answers[1], fields), rows(answers[0], fields));
        List<Long> ids = new ArrayList<>();
        answers[0].path("result").forEach(r -> ids.add(r.path("id").asLong()));
        return ids;
    }

    /**
     * Wraps one condition in a params list, forming a single param group.
     */
    private static Map<String, Object> group(String key, String condition, String value) {
        return Map.of("params", List.of(Map.of("paramKey", key, "paramCondition", condition, "paramValue", value)));
    }

    /**
     * In O1 and O2, 1800002 is deleted and 1800006 belongs to another org. That leaves amounts
     * 226, 113, 57.07 and 11.3 in descending order. Page 1 is 1800003 and 1800001; page 2 is
     * 1800004 and 1800005, so the blacklisted invoice is still paged.
     */
    @Test
    void getPagePagesAndSortsLikeTheDatabase() throws Exception {
        assertEquals(List.of(1800003L, 1800001L), same(Q + "/getPage", Map.of("userGroupId", G, "orgIds", List.of(O1, O2),
            "pageIndex", 1, "pageRowCount", 2, "orders", List.of("amountWithTax"), "orderSort", List.of("desc")), F));
        assertEquals(List.of(1800004L, 1800005L), same(Q + "/getPage", Map.of("userGroupId", G, "orgIds", List.of(O1, O2), "pageIndex", 2, "pageRowCount", 2,
            "orders", List.of("amountWithTax"), "orderSort", List.of("desc")), F));
    }

    @Test
    void listInvoiceReturnsTheAskedFieldsWithTheId() throws Exception {
        Map<String, Object> body = Map.of("userGroupId", G, "orgIds", List.of(O1), "fields", List.of("invoiceNo", "amountWithTax"),
            "orders", List.of("amountWithTax"), "orderSort", List.of("asc"));
        // invoiceType is compared although it was not requested, so both answers must leave it out
        // in the same way.
        assertEquals(List.of(1800001L, 1800003L), same(Q + "/invoice", body, List.of("id", "invoiceNo", "amountWithTax", "invoiceType")));
    }

    /**
     * With isIgnoreOrgId, org 1800013's invoice 1800006 is included even though no orgIds are
     * sent. Only deleted 1800002 is missing.
     */
    @Test
    void getInvoiceByPageIgnoresTheOrgsWhenAsked() throws Exception {
        Map<String, Object> body = Map.of("userGroupId", G, "isIgnoreOrgId", true, "paramGroups", List.of(group("purchaserGroupId", "eq", "1800000")));
        assertEquals(List.of(1800006L, 1800005L, 1800004L, 1800003L, 1800001L), same(MSApiV1Pim.PATH + "/invoiceQuery/getInvoiceByPage", body, F));
    }

    /**
     * The bill belongs to O1 and links 1800001 and 1800004. 1800004 is returned although its own
     * org is O2, because it is reached through the O1 bill.
     */
    @Test
    void listInvoiceInfoListsTheInvoicesOfTheOrgsBills() throws Exception {
        jdbc.update("insert into pim_bills_info(id,group_id,org_id,bussiness_type,bill_no,bill_amount,bill_status) values (1800101,1800000,1800011,2,'BX-18',300,1)");
        jdbc.update("insert into pim_bills_invoice_rele(id,bill_id,invoice_id,occupation_amount) values (1800201,1800101,1800001,100),(1800202,1800101,1800004,50)");
        assertEquals(List.of(1800004L, 1800001L), same(MSApiV1Pim.PATH + "/bills/listInvoiceInfo/2", Map.of("orgIds", List.of(O1)), F));
    }

    /**
     * Only 1800004 comes back. 1800003 has the same auth status but type 'c', and the other
     * invoices of O1 and O2 have other auth statuses.
     */
    @Test
    void offlineAuthGetPageKeepsTheOfflineConditions() throws Exception {
        assertEquals(List.of(1800004L), same(MSApiV1Pim.PATH + "/offlineAuth/getPage", Map.of("userGroupId", G, "orgIds", List.of(O1, O2)), F));
    }

    /**
     * The expected sums leave out deleted 1800002 (status 9) and 1800005 (status 5). Company
     * 1800031 gets 100 + 200, 13 + 26 and 113 + 226. setScale(2) without rounding throws if a
     * stored value has more than two significant decimals.
     */
    @Test
    void amountAggregationSumsByPurchaserTheStatusesThatCount() throws Exception {
        JsonNode answer = post(Q + "/amountAggregation", Map.of("userGroupId", G, "orgIds", List.of(O1, O2)));
        List<String> db = jdbc.queryForList("select purchaser_company_id c, count(*) n, sum(amount_without_tax) a, sum(tax_amount) t, sum(amount_with_tax) w "
            + "from pim_invoice_main where purchaser_org_id in (1800011,1800012) and status in (0,1,2,3,4,7,8) group by c order by c").stream()
            .map(r -> r.get("c") + "|" + r.get("n") + "|" + ((BigDecimal) r.get("a")).setScale(2) + "|" + ((BigDecimal) r.get("t")).setScale(2) + "|" + ((BigDecimal) r.get("w")).setScale(2))
            .collect(Collectors.toList());
        assertEquals(List.of("1800031|2|300.00|39.00|339.00", "1800032|1|50.50|6.57|57.07"), db);
        List<String> es = new ArrayList<>();
        answer.path("result").forEach(r -> es.add(Stream.of("purchaserCompanyId", "count", "amountWithoutTaxSum", "taxAmountSum", "amountWithTaxSum")
            .map(f -> r.path(f).asText()).collect(Collectors.joining("|"))));
        // The ES sums must print with exactly two decimals to equal the SQL strings.
        assertEquals(db, es);
        assertEquals("EAST A|91310000MA1FL00001", answer.at("/result/0/purchaserName").asText() + "|" + answer.at("/result/0/purchaserTaxNo").asText());
    }

    /**
     * The database endpoint returns its groups as a JSON string, hence the readTree. TreeSet
     * comparison ignores group order. The 1800012|s|2 group includes blacklisted 1800005, whereas
     * deleted 1800002 is not counted under 1800011|s.
     */
    @Test
    void countGroupByEsCountsLikeTheDatabaseGroupCount() throws Exception {
        Map<String, Object> body = Map.of("userGroupId", G, "orgIds", List.of(O1, O2), "groupParam", List.of("purchaserOrgId", "invoiceType"));
        JsonNode es = post(Q + "/countGroupByEs", body).path("result");
        JsonNode db = JSON.readTree(post(Q + "/countGroupByParam", body).path("result").asText());
        assertEquals(counts(db), counts(es));
        assertEquals(new TreeSet<>(List.of("1800011|c|1", "1800011|s|1", "1800012|s|2")), counts(es));
    }

    /**
     * Keys each group by org, type and count. Equal groups collapse, which is harmless here
     * because the org/type keys differ.
     */
    private static TreeSet<String> counts(JsonNode groups) {
        TreeSet<String> counts = new TreeSet<>();
        groups.forEach(g -> counts.add(g.path("purchaserOrgId").asText() + "|" + g.path("invoiceType").asText() + "|" + g.path("count").asText()));
        return counts;
    }

    /**
     * authRequestTime is sent as epoch milliseconds built from a local-time Timestamp, and the
     * same Timestamp is expected back from the table.
     */
    @Test
    void batchUpdateAuthStatusChangesTheRowsAndTheDocuments() throws Exception {
        Map<String, Object> auth = Map.of("invoiceId", 1800001L, "authStatus", 2, "authUse", 1, "authStyle", 1, "authTaxPeriod", "202401",
            "authRequestTime", Timestamp.valueOf("2024-01-10 09:30:00").getTime(), "authRequestUserName", "zs", "authRemark", "ok");
        assertEquals(1, post(MSApiV1Pim.PATH + "/pimInvoiceOperate/batchUpdateAuthStatus", Map.of("authDatas", List.of(auth))).path("code").asInt());
        // The values are compared in the order of the select list, which queryForMap keeps.
        assertEquals(List.of(2, "202401", Timestamp.valueOf("2024-01-10 09:30:00")),
            new ArrayList<>(jdbc.queryForMap("select auth_status, auth_tax_period, auth_request_time from pim_invoice_main where id = 1800001").values()));
        // A get by id reads the document without waiting for a refresh, which is why the explicit
        // refresh comes only before the search below.
        Map<String, Object> doc = client.get(new GetRequest(INDEX, "1800001"), RequestOptions.DEFAULT).getSourceAsMap();
        assertEquals(List.of(2, "202401", "2024-01-10 09:30:00", 1, "zs"), Stream.of("auth_status", "auth_tax_period", "auth_request_time", "auth_use", "auth_request_user_name").map(doc::get).collect(Collectors.toList()));
        client.indices().refresh(new RefreshRequest(INDEX), RequestOptions.DEFAULT);
        // After the update, 1800001 joins 1800003 and 1800004 with auth status 2. Blacklisted
        // 1800005 has auth status 5 and stays out.
        assertEquals(List.of(1800004L, 1800003L, 1800001L), same(Q + "/getPage", Map.of("userGroupId", G, "orgIds", List.of(O1, O2),
            "paramGroups", List.of(group("authStatus", "eq", "2"))), F));
    }

    /**
     * Without orgIds, both modes must answer the same no-access code and message with no rows.
     */
    @Test
    void noAccessBlacklistAndMissingGroupFields() throws Exception {
        for (String path : List.of("/getPage", "/invoice")) {
            JsonNode[] answers = esAndDb(Q + path, Map.of("userGroupId", G));
            assertEquals(List.of(0, "无访问权限"), List.of(answers[0].path("code").asInt(), answers[0].path("message").asText()));
            assertEquals(rows(answers[1], F), rows(answers[0], F));
        }
        assertEquals("无访问权限", post(Q + "/amountAggregation", Map.of("userGroupId", G)).path("message").asText());
        assertEquals("无访问权限", post(Q + "/countGroupByEs", Map.of("userGroupId", G, "groupParam", List.of("invoiceType"))).path("message").asText());
        // With orgs present, the missing groupParam is the reason reported.
        assertEquals("分组字段不能为空", post(Q + "/countGroupByEs", Map.of("userGroupId", G, "orgIds", List.of(O1))).path("message").asText());
        // cge集团(cge.groupId=0)只查非黑名单发票
        assertEquals(List.of(1800004L), same(Q + "/getPage", Map.of("userGroupId", 0, "orgIds", List.of(O2)), F));
    }
}
