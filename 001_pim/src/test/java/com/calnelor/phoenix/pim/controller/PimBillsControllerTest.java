/*
 * Tests the bill endpoints end to end. Before each test, clean empties the ranges and four
 * invoices are seeded for group 1500000: I1 at 1000.00 with tax 115.04, I2 at 500.00, I3 in
 * another group, and I4 at status 9. Tests add bills with bill() and relations with rele()
 * directly through JDBC, call one endpoint, then read pim_bills_info and pim_bills_invoice_rele
 * back. Exports are asynchronous: exported() polls the OSS folder until a new Excel file with the
 * expected cell appears. ok and fails assert the reply code (1 or 0), and fails also asserts the
 * message.
 */
package com.calnelor.phoenix.pim.controller;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.annotation.ExcelProperty;
import com.calnelor.phoenix.oss.OssUtil;
import com.calnelor.phoenix.pim.PimTestBase;
import com.calnelor.phoenix.pim.client.annotation.MSApiV1Pim;
import com.calnelor.phoenix.pim.service.export.ExportInvoiceHeadBean;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.File;
import java.math.BigDecimal;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 单据: 经 PimBillsController 新增、查询、关联发票(占用金额)、导出与删除单据
 */
class PimBillsControllerTest extends PimTestBase {

    private static final String P = MSApiV1Pim.PATH + "/bills";
    /**
     * G is the group of I1, I2 and I4 and of every seeded bill; I3 belongs to group 1500999, which
     * makes it invalid for these bills.
     */
    private static final long G = 1500000L, ORG = 1500011L, I1 = 1500001L, I2 = 1500002L, I3 = 1500003L, I4 = 1500004L;

    /**
     * JUnit creates a new instance per test, so ids restart at 1500100 each time; bills and
     * relations share this counter.
     */
    private long seq = 1500100L;

    @Autowired
    OssUtil ossUtil;

    @AfterEach
    void clean() {
        // Relations go first, because the subquery needs the group's bills to still exist; then
        // bills, then invoices.
        jdbc.update("delete from pim_bills_invoice_rele where invoice_id between 1500000 and 1599999 or bill_id in (select id from pim_bills_info where group_id = 1500000)");
        jdbc.update("delete from pim_bills_info where group_id = 1500000");
        jdbc.update("delete from pim_invoice_main where id between 1500000 and 1599999");
    }

    @BeforeEach
    void invoices() {
        clean();
        // I1 1000.00(税额115.04), I2 500.00, I3 属其他集团, I4 已删除
        jdbc.update("insert into pim_invoice_main(id,invoice_type,invoice_no,invoice_code,status,purchaser_group_id,amount_without_tax,tax_amount,amount_with_tax,ext2) values "
            + "(1500001,'s','1500001','3100',1,1500000,884.96,115.04,1000,'PZ1500,PZ1501'),(1500002,'c','1500002','3100',1,1500000,500,0,500,''),"
            + "(1500003,'s','1500003','3100',1,1500999,100,13,113,''),(1500004,'s','1500004','3100',9,1500000,100,13,113,'')");
    }

    private long bill(int type, String no, String amount) {
        long id = seq++;
        // Every bill is seeded with share_scale 0.5, company C01 and year 2024. The delete, list
        // and report tests rely on these values.
        jdbc.update("insert into pim_bills_info(id,group_id,org_id,bussiness_type,company_code,bill_no,accountant_year,bill_amount,share_scale) values (?,?,?,?,'C01',?,'2024',?,0.5)",
            id, G, ORG, type, no, new BigDecimal(amount));
        return id;
    }

    private void rele(long billId, long invoiceId, String amount) {
        // Writes the relation directly, bypassing the endpoint's remaining-amount check.
        jdbc.update("insert into pim_bills_invoice_rele(id,bill_id,invoice_id,occupation_amount) values (?,?,?,?)", seq++, billId, invoiceId, new BigDecimal(amount));
    }

    private Map<String, Object> row(long billId) {
        return jdbc.queryForMap("select * from pim_bills_info where id = ?", billId);
    }

    /** 单据下各发票的占用金额, 如 {1500001=700.00} */
    private String reles(long billId) {
        // Sorted by invoice id; a bill without relations gives "{}". Example:
        // "{1500001=700.00,1500002=500.00}".
        return jdbc.queryForList("select invoice_id, occupation_amount from pim_bills_invoice_rele where bill_id = ? order by invoice_id", billId).stream()
            .map(r -> r.get("invoice_id") + "=" + r.get("occupation_amount")).collect(Collectors.joining(",", "{", "}"));
    }

    private JsonNode ok(String path, Object body) throws Exception {
        JsonNode answer = post(P + path, body);
        // The whole answer is the failure message, so an unexpected code shows the server's
        // reason.
        assertEquals(1, answer.get("code").asInt(), answer.toString());
        return answer;
    }

    private void fails(String path, Object body, String message) throws Exception {
        JsonNode answer = post(P + path, body);
        assertEquals(0, answer.get("code").asInt(), answer.toString());
        assertEquals(message, answer.get("message").asText());
    }

    private JsonNode deleteInvoice(long invoiceId, List<Long> orgIds) throws Exception {
        // DELETE whose JSON body is the caller's org id list.
        return JSON.readTree(mvc.perform(MockMvcRequestBuilders.delete(P + "/public/invoiceInfo/" + invoiceId).contentType(MediaType.APPLICATION_JSON)
            .content(JSON.writeValueAsString(orgIds))).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    private static List<Long> ids(JsonNode result, String field) {
        return StreamSupport.stream(result.spliterator(), false).map(n -> n.get(field).asLong()).collect(Collectors.toList());
    }

    /** 等待 OSS 目录里 start 之后生成的、第 col 列含 value 的导出文件, 返回其各行(首行为表头) */
    private List<Map<Integer, String>> exported(String prefix, long start, int col, String value) throws InterruptedException {
        File dir = Paths.get(URI.create(ossUtil.fileKeyToDownloadUrl("purchaser"))).toFile();
        return await(() -> {
            // listFiles returns null when the folder is missing; that case is treated as no files.
            File[] files = dir.listFiles((d, name) -> name.startsWith(prefix));
            for (File file : files == null ? new File[0] : files) {
                try {
                    // Files older than start are skipped. headRowNumber(0) returns the header as
                    // the first row, each row mapping column index to text.
                    List<Map<Integer, String>> rows = file.lastModified() >= start ? EasyExcel.read(file).sheet().headRowNumber(0).doReadSync() : new ArrayList<>();
                    // A file is accepted only when column col of some row equals value, so exports
                    // from other tests don't match.
                    if (rows.stream().anyMatch(r -> value.equals(r.get(col)))) {
                        return rows;
                    }
                } catch (RuntimeException e) {
                    // 文件还在写入
                }
            }
            // null makes await poll again.
            return null;
        });
    }

    @Test
    void saveBillInfoAddsThenUpdatesAPublicBill() throws Exception {
        Map<String, Object> info = Map.of("orgId", ORG, "companyCode", "C01", "billNo", "BX-S1", "accountantYear", "2024", "billAmount", 1200);
        // Without billId the call inserts a bill and returns its id; the public endpoint stores
        // bussiness_type 2 and bill_status 1.
        long id = ok("/public/saveBillInfo", Map.of("groupId", G, "sysUserName", "张三", "billInfo", info)).get("result").asLong();
        Map<String, Object> row = row(id);
        assertEquals(List.of(G, 2, "BX-S1", "张三", 1), List.of(row.get("group_id"), row.get("bussiness_type"), row.get("bill_no"), row.get("update_user_name"), row.get("bill_status")));
        // With billId the same endpoint updates that row: the amount becomes 900.00, the section
        // is set and the updater name is replaced.
        ok("/public/saveBillInfo", Map.of("billId", id, "sysUserName", "李四", "billInfo", Map.of("billNo", "BX-S1", "billAmount", 900, "section", "财务部")));
        row = row(id);
        assertEquals(List.of("900.00", "财务部", "李四"), List.of(row.get("bill_amount").toString(), row.get("section"), row.get("update_user_name")));
    }

    @Test
    void listBillsInfoPagesTheOrgsBillsWithTheirAmounts() throws Exception {
        bill(2, "BX-L1", "1200");
        long b2 = bill(2, "BX-L2", "300");
        bill(1, "SR-L3", "100");
        rele(b2, I1, "300");
        // Bill SR-L3 is type 1, so it is excluded and the total is 2. A page size of 1 returns
        // only the first row, expected to be b2.
        JsonNode answer = ok("/listBillsInfo", Map.of("groupId", G, "orgIds", List.of(ORG), "bussinessType", 2, "pageIndex", 1, "pageRowCount", 1));
        assertEquals(2, answer.get("total").asInt());
        JsonNode first = answer.get("result").get(0);
        // cumulativeAmount is I1's amount with tax, 1000.00, although only 300 is occupied;
        // shareAmount 500.00 = 1000 × share_scale 0.5.
        assertEquals(List.of(b2, "1000.00", "500.00", 1), List.of(first.get("id").asLong(), first.get("cumulativeAmount").asText(),
            first.get("shareAmount").asText(), first.get("invoiceStatus").asInt()));
        assertEquals(1, answer.get("result").size());
    }

    @Test
    void addBillInfoTakesTheInvoicesRemainingAmount() throws Exception {
        long b1 = bill(2, "BX-A1", "800");
        // The relation takes I1's whole remaining 1000.00, even though the bill amount is only
        // 800.
        ok("/public/addBillInfo", Map.of("invoiceId", I1, "billIds", List.of(b1), "sysUserName", "王五"));
        assertEquals("{1500001=1000.00}", reles(b1));
        // Across these tests occupation_status reads 0 with no relations, 1 below, 2 equal to and
        // 3 above the bill amount; here 1000 > 800 gives 3.
        assertEquals(List.of(3, "王五"), List.of(row(b1).get("occupation_status"), row(b1).get("update_user_name")));
    }

    @Test
    void addInvoiceInfoRelatesInvoicesToABill() throws Exception {
        long b1 = bill(2, "BX-A2", "2000");
        // Each invoice's full remaining amount is occupied: 1000 + 500 = 1500 < 2000, so
        // occupation_status is 1.
        ok("/public/addInvoiceInfo", Map.of("billId", b1, "invoiceIds", List.of(I1, I2)));
        assertEquals("{1500001=1000.00,1500002=500.00}", reles(b1));
        assertEquals(1, row(b1).get("occupation_status"));
    }

    @Test
    void alterInvoiceOccupationAmountUpdatesTheRelation() throws Exception {
        long b1 = bill(2, "BX-O1", "600"), b2 = bill(2, "BX-O2", "300");
        rele(b1, I1, "700");
        rele(b2, I1, "300");
        // b2 holds 300 of I1's 1000, so b1 may take up to 700; 600 fits and equals the bill's 600,
        // giving status 2.
        ok("/public/alterInvoiceOccupationAmount", Map.of("billId", b1, "invoiceId", I1, "occupationAmount", 600, "sysUserName", "赵六"));
        assertEquals("{1500001=600.00}", reles(b1));
        assertEquals(2, row(b1).get("occupation_status"));
    }

    @Test
    void privateBillDetailsInfoListsTheBillsInvoices() throws Exception {
        long p = bill(1, "SR-D1", "1500");
        rele(p, I1, "1000");
        rele(p, I2, "500");
        JsonNode result = ok("/private/billDetailsInfo", Map.of("billId", p)).get("result");
        // Sorted because the reply order is not asserted.
        assertEquals(List.of(I1, I2), ids(result, "id").stream().sorted().collect(Collectors.toList()));
    }

    @Test
    void publicBillDetailsInfoShowsOccupationAndRemainder() throws Exception {
        long b1 = bill(2, "BX-D1", "1200"), b2 = bill(2, "BX-D2", "300");
        rele(b1, I1, "600");
        rele(b1, I2, "500");
        rele(b2, I1, "300");
        JsonNode result = ok("/public/billDetailsInfo", Map.of("billId", b1)).get("result");
        assertEquals(2, result.size());
        JsonNode i1 = result.get(ids(result, "invoiceId").indexOf(I1));
        // Residue 1000 − 600 − 300 = 100.00; the tax share 115.04 × 600 / 1000 = 69.024 rounds to
        // 69.02.
        assertEquals(List.of("1000.00", 600.0, "100.00", "69.02"), List.of(i1.get("amountWithTax").asText(), i1.get("occupationAmount").asDouble(),
            i1.get("residueOccupationAmount").asText(), i1.get("occupationTaxAmount").asText()));
    }

    @Test
    void privateInvoiceReleBillsListsOnlyPrivateBills() throws Exception {
        long b = bill(2, "BX-R1", "500"), p = bill(1, "SR-R1", "500");
        rele(b, I1, "500");
        rele(p, I1, "500");
        // I1 is related to both a public (type 2) bill and a private (type 1) bill; the private
        // endpoint returns only p.
        assertEquals(List.of(p), ids(ok("/private/invoiceReleBills", Map.of("invoiceId", I1)).get("result"), "id"));
    }

    @Test
    void publicInvoiceReleBillsListsOnlyPublicBills() throws Exception {
        long b = bill(2, "BX-R2", "500"), p = bill(1, "SR-R2", "500");
        rele(b, I1, "500");
        rele(p, I1, "500");
        // The public endpoint returns only the type 2 bill.
        assertEquals(List.of(b), ids(ok("/public/invoiceReleBills", Map.of("invoiceId", I1)).get("result"), "id"));
    }

    @Test
    void openAddBillInfoStoresOnceAndRelatesInvoicesByVoucherNo() throws Exception {
        Map<String, Object> info = Map.of("bussinessType", 1, "orgId", ORG, "companyCode", "C02", "billNo", "SR-O1", "accountantNo", "PZ1501", "billAmount", 1000);
        // The group id comes from the path and the body is a list of bills.
        assertEquals("接收成功", ok("/open/addBillInfo/" + G, List.of(info)).get("message").asText());
        Map<String, Object> again = new HashMap<>(info);
        again.put("section", "采购部");
        // Sending the same bill number again updates the stored bill, so one row remains, now with
        // the new section.
        ok("/open/addBillInfo/" + G, List.of(again));
        List<Map<String, Object>> rows = jdbc.queryForList("select * from pim_bills_info where group_id = ? and bill_no = 'SR-O1'", G);
        assertEquals(1, rows.size());
        long id = (Long) rows.get(0).get("id");
        assertEquals(List.of(1, "采购部", 2), List.of(rows.get(0).get("bussiness_type"), rows.get(0).get("section"), rows.get(0).get("occupation_status")));
        // Voucher PZ1501 appears in I1's ext2 "PZ1500,PZ1501", so I1 is related with its full
        // 1000.00, which equals the bill amount: status 2.
        assertEquals("{1500001=1000.00}", reles(id));
    }

    @Test
    void openDeleteBillDeletesByBillNo() throws Exception {
        long p = bill(1, "SR-X1", "500");
        rele(p, I2, "500");
        // The bill is found by company code, bill number and accountant year; it is marked
        // bill_status 0 and its relations are removed.
        ok("/open/deleteBillInfo", Map.of("groupId", G, "companyCode", "C01", "billNo", "SR-X1", "accountantYear", "2024"));
        assertEquals(0, row(p).get("bill_status"));
        assertEquals("{}", reles(p));
    }

    @Test
    void checkDeleteBillTellsWhetherInvoicesAreRelated() throws Exception {
        long b1 = bill(2, "BX-C1", "1500"), b2 = bill(2, "BX-C2", "100");
        rele(b1, I1, "1000");
        rele(b1, I2, "500");
        JsonNode answer = ok("/checkDeleteBill/" + b1, "");
        // A bill with invoices answers false plus a warning naming the count; a bill without
        // relations answers true.
        assertEquals(List.of(false, "单据下已关联2张发票,删除单据将同时解除关联"), List.of(answer.get("result").asBoolean(), answer.get("message").asText()));
        assertTrue(ok("/checkDeleteBill/" + b2, "").get("result").asBoolean());
    }

    @Test
    void deleteBillInfoMarksBillsDeletedAndFreesInvoices() throws Exception {
        long b1 = bill(2, "BX-X1", "1000"), b2 = bill(2, "BX-X2", "100");
        rele(b1, I1, "1000");
        // Deleted bills get bill_status 0 and the updater name, and their relations are removed.
        ok("/deleteBillInfo", Map.of("billIds", List.of(b1, b2), "sysUserName", "孙八"));
        assertEquals(List.of(0, 0, "孙八"), List.of(row(b1).get("bill_status"), row(b2).get("bill_status"), row(b1).get("update_user_name")));
        assertEquals("{}", reles(b1));
    }

    @Test
    void deleteBillReleInfoUnrelatesTheGivenBillsFromAnInvoice() throws Exception {
        long b1 = bill(2, "BX-X3", "700"), b2 = bill(2, "BX-X4", "300");
        rele(b1, I1, "700");
        rele(b2, I1, "300");
        jdbc.update("update pim_bills_info set occupation_status = 2 where id = ?", b1);
        ok("/deleteBillReleInfo", Map.of("invoiceId", I1, "billIds", List.of(b1)));
        // Only b1 loses I1; b2 keeps its 300. b1's status drops from the manually set 2 to 0.
        assertEquals(List.of("{}", "{1500001=300.00}", 0), List.of(reles(b1), reles(b2), row(b1).get("occupation_status")));
    }

    @Test
    void deleteInvoiceInfoUnrelatesTheGivenInvoicesFromABill() throws Exception {
        long b1 = bill(2, "BX-X5", "1200");
        rele(b1, I1, "700");
        rele(b1, I2, "500");
        ok("/deleteInvoiceInfo", Map.of("billId", b1, "invoiceIds", List.of(I1)));
        // Removing I1 leaves 500 of 1200, so status 1.
        assertEquals("{1500002=500.00}", reles(b1));
        assertEquals(1, row(b1).get("occupation_status"));
    }

    @Test
    void deleteInvoiceUnrelatesItFromTheOrgsBillsOnly() throws Exception {
        long b1 = bill(2, "BX-X6", "700"), other = bill(2, "BX-X7", "300");
        jdbc.update("update pim_bills_info set org_id = 1500012 where id = ?", other);
        rele(b1, I1, "700");
        rele(other, I1, "300");
        // Only bills in the listed orgs lose I1; the bill moved to org 1500012 keeps its 300.
        assertEquals(1, deleteInvoice(I1, List.of(ORG)).get("code").asInt());
        assertEquals(List.of("{}", "{1500001=300.00}"), List.of(reles(b1), reles(other)));
    }

    @Test
    void listInvoiceInfoListsInvoicesOfTheOrgsBillsOfTheType() throws Exception {
        long b = bill(2, "BX-I1", "1000"), p = bill(1, "SR-I1", "500");
        rele(b, I1, "1000");
        rele(p, I2, "500");
        // The bill type is in the path. I2 hangs only on a private bill, so only I1 is listed and
        // the total is 1.
        JsonNode answer = post(P + "/listInvoiceInfo/2", Map.of("orgIds", List.of(ORG), "pageIndex", 1, "pageRowCount", 10));
        assertEquals(List.of(1, 1L), List.of(answer.get("code").asInt(), answer.get("total").asLong()));
        assertEquals(List.of(I1), ids(answer.get("result"), "id"));
    }

    @Test
    void reportCreateSumsBillsByCompany() throws Exception {
        long b1 = bill(2, "BX-P1", "1200"), b2 = bill(2, "BX-P2", "300");
        bill(1, "SR-P1", "50");
        rele(b1, I1, "1000");
        rele(b2, I2, "300");
        // The result is a JSON string and is parsed a second time.
        JsonNode report = JSON.readTree(ok("/reportCreate", Map.of("orgIds", List.of(ORG), "bussinessType", 2, "accountantYear", "2024")).get("result").asText());
        assertEquals(1, report.size());
        // One row for company C01: 2 public bills, 1200 + 300 = 1500 billed and 1000 + 300 = 1300
        // occupied; the type 1 bill is not counted.
        assertEquals(List.of("C01", 2, 1500.0, 1300.0), List.of(report.get(0).get("companyCode").asText(), report.get(0).get("billCount").asInt(),
            report.get(0).get("billAmount").asDouble(), report.get(0).get("occupationAmount").asDouble()));
    }

    @Test
    void billExportWritesTheAskedBillsThroughRabbitMq() throws Exception {
        long b1 = bill(2, "BX-E1", "1200");
        bill(2, "BX-E2", "300");
        rele(b1, I1, "1000");
        long start = System.currentTimeMillis() - 1000;
        ok("/export/bill", Map.of("billIds", List.of(b1), "billQueryParam", Map.of("groupId", G, "orgIds", List.of(ORG), "sysUserId", 1500001, "sysUserName", "张三")));
        // The file whose column 0 holds BX-E1 is the one wanted; it has 2 rows (header and b1)
        // because billIds limits the export.
        List<Map<Integer, String>> rows = exported("单据导出_", start, 0, "BX-E1");
        assertEquals(2, rows.size());
        // Columns give bill number, company, amount 1200.00, cumulative 1000.00, share 500.00
        // (1000 × 0.5) and two status texts.
        assertEquals(List.of("BX-E1", "C01", "1200.00", "1000.00", "500.00", "未占用", "未记账"),
            List.of(0, 1, 8, 9, 11, 12, 13).stream().map(rows.get(1)::get).collect(Collectors.toList()));
    }

    @Test
    void invoiceExportWritesTheInvoicesOfTheTypeThroughRabbitMq() throws Exception {
        long b = bill(2, "BX-E3", "1000"), p = bill(1, "SR-E3", "500");
        rele(b, I1, "1000");
        rele(p, I2, "500");
        long start = System.currentTimeMillis() - 1000;
        // The user comes from query parameters and the filter from the body.
        ok("/export/invoice/2?sysUserId=1500001&sysUserName=zs", Map.of("orgIds", List.of(ORG), "userGroupId", G));
        List<Map<Integer, String>> rows = exported("单据发票导出_", start, 2, "1500001");
        // 只有表头类的列, 都有名称
        List<String> head = Stream.of(ExportInvoiceHeadBean.class.getDeclaredFields()).map(f -> f.getAnnotation(ExcelProperty.class).value()[0])
            .collect(Collectors.toList());
        // Every declared field must carry @ExcelProperty, otherwise the header stream above throws
        // a NullPointerException.
        assertEquals(head, new ArrayList<>(rows.get(0).values()));
        // No data cell may lie beyond the header width.
        assertTrue(Collections.max(rows.get(1).keySet()) < head.size(), rows.get(1)::toString);
        // Only I1 is exported, since I2 hangs on a private bill and the path asks for type 2.
        assertEquals(List.of("1500001"), rows.stream().skip(1).map(r -> r.get(2)).collect(Collectors.toList()));
    }

    @Test
    void occupationAmountMustFitTheInvoicesRemainingAmount() throws Exception {
        long b1 = bill(2, "BX-R3", "1000"), b2 = bill(2, "BX-R4", "300"), b3 = bill(2, "BX-R5", "300");
        rele(b1, I1, "600");
        rele(b2, I1, "300");
        // b2 holds 300 of I1's 1000, so b1's limit is 700.00. Both 700.01 and −1 are rejected with
        // that limit in the message.
        fails("/public/alterInvoiceOccupationAmount", Map.of("billId", b1, "invoiceId", I1, "occupationAmount", 700.01), "占用金额超出发票剩余可占用金额:700.00");
        fails("/public/alterInvoiceOccupationAmount", Map.of("billId", b1, "invoiceId", I1, "occupationAmount", -1), "占用金额超出发票剩余可占用金额:700.00");
        fails("/public/alterInvoiceOccupationAmount", Map.of("billId", b3, "invoiceId", I1, "occupationAmount", 1), "单据未关联该发票");
        fails("/public/alterInvoiceOccupationAmount", Map.of("billId", b1, "invoiceId", I1), "单据id、发票id和占用金额不能为空");
        // The failed calls left the relation at 600.
        assertEquals("{1500001=600.00}", reles(b1));
        // Exactly the limit, 700, is accepted.
        ok("/public/alterInvoiceOccupationAmount", Map.of("billId", b1, "invoiceId", I1, "occupationAmount", 700));
        assertEquals("{1500001=700.00}", reles(b1));
    }

    @Test
    void invoicesThatCannotBeRelatedAreListed() throws Exception {
        long b1 = bill(2, "BX-R6", "1000"), b2 = bill(2, "BX-R7", "1000");
        JsonNode answer = post(P + "/public/addInvoiceInfo", Map.of("billId", b1, "invoiceIds", List.of(I3, I4, 1599999L)));
        // Each invoice that cannot be related adds its own reason, in request order, joined with
        // ";"; the result lists all three.
        assertEquals("发票1500003与单据BX-R6不属于同一集团;发票不存在;发票不存在", answer.get("message").asText());
        assertEquals(3, answer.get("result").size());
        ok("/public/addBillInfo", Map.of("invoiceId", I1, "billIds", List.of(b1)));
        // After b1 took all of I1, the second call lists one reason per bill and changes nothing,
        // so b2 stays "{}".
        fails("/public/addBillInfo", Map.of("invoiceId", I1, "billIds", List.of(b1, b2, 1599998L)), "发票1500001已关联单据BX-R6;发票1500001已无剩余可占用金额;单据不存在");
        assertEquals(List.of("{1500001=1000.00}", "{}"), List.of(reles(b1), reles(b2)));
    }

    @Test
    void bookedBillIsNotDeleted() throws Exception {
        long booked = bill(2, "BX-R8", "1000"), b2 = bill(2, "BX-R9", "100");
        jdbc.update("update pim_bills_info set charge_up_status = 1 where id = ?", booked);
        rele(booked, I1, "1000");
        JsonNode answer = post(P + "/checkDeleteBill/" + booked, "");
        // A booked bill (charge_up_status 1) answers code 0 and false.
        assertEquals(List.of(0, false, "单据已记账,不能删除"), List.of(answer.get("code").asInt(), answer.get("result").asBoolean(), answer.get("message").asText()));
        // One booked bill in the list rejects the whole call, so b2 also keeps bill_status 1.
        fails("/deleteBillInfo", Map.of("billIds", List.of(booked, b2)), "已记账的单据不能删除");
        assertEquals(List.of(1, 1, "{1500001=1000.00}"), List.of(row(booked).get("bill_status"), row(b2).get("bill_status"), reles(booked)));
        fails("/checkDeleteBill/1599999", "", "单据不存在");
    }

    @Test
    void billInputIsChecked() throws Exception {
        long b1 = bill(2, "BX-V1", "100");
        fails("/public/saveBillInfo", Map.of("groupId", G, "billInfo", Map.of("companyCode", "C01")), "单号不能为空");
        fails("/public/saveBillInfo", Map.of("groupId", G, "billInfo", Map.of("companyCode", "C01", "billNo", "BX-V1", "accountantYear", "2024")), "单据已存在:BX-V1");
        fails("/public/saveBillInfo", Map.of("billId", 1599999, "billInfo", Map.of("billNo", "BX-V2")), "单据不存在");
        fails("/open/addBillInfo/" + G, List.of(Map.of("companyCode", "C01")), "单号不能为空");
        fails("/open/addBillInfo/" + G, List.of(), "集团id和单据信息不能为空");
        fails("/open/deleteBillInfo", Map.of("billNo", "BX-V1"), "集团id和单号不能为空");
        fails("/open/deleteBillInfo", Map.of("groupId", G, "billNo", "BX-V9"), "单据不存在");
        fails("/public/billDetailsInfo", Map.of("billId", 1599999), "单据不存在");
        fails("/private/billDetailsInfo", Map.of(), "单据不存在");
        // A count of 1 means none of the failed calls inserted a bill, and b1 is still active.
        assertEquals(1L, (long) jdbc.queryForObject("select count(*) from pim_bills_info where group_id = ?", Long.class, G));
        assertEquals(1, row(b1).get("bill_status"));
    }

    @Test
    void listsAndRelationChangesNeedTheirIds() throws Exception {
        // An empty or missing org list is refused before any query runs.
        fails("/listBillsInfo", Map.of("orgIds", List.of()), "没有查询权限");
        fails("/reportCreate", Map.of(), "没有查询权限");
        fails("/deleteBillInfo", Map.of("billIds", List.of()), "单据id不能为空");
        fails("/deleteBillReleInfo", Map.of("billIds", List.of(1500100)), "发票id和单据id不能为空");
        fails("/deleteInvoiceInfo", Map.of("invoiceIds", List.of(I1)), "单据id和发票id不能为空");
        assertEquals("没有操作权限", deleteInvoice(I1, List.of()).get("message").asText());
        assertEquals("发票未关联所属组织的单据", deleteInvoice(I1, List.of(ORG)).get("message").asText());
        JsonNode none = post(P + "/listInvoiceInfo/2", Map.of("orgIds", List.of(ORG)));
        // No invoice is related to a bill here, so the list answers code 1 with "暂无数据" and total
        // 0.
        assertEquals(List.of(1, "暂无数据", 0), List.of(none.get("code").asInt(), none.get("message").asText(), none.get("total").asInt()));
    }

    @Test
    void exportsNeedAUserAndRows() throws Exception {
        // A query without sysUserId is refused.
        fails("/export/bill", Map.of("billQueryParam", Map.of("groupId", G, "orgIds", List.of(ORG))), "没有导出权限");
        fails("/export/bill", Map.of("billQueryParam", Map.of("groupId", G, "orgIds", List.of(ORG), "sysUserId", 1, "billNo", "BX-V4")), "导出失败,根据条件查询不到单据");
        fails("/export/invoice/2?sysUserId=1&sysUserName=zs", Map.of("orgIds", List.of(ORG)), "导出失败,根据条件查询不到发票");
        // Without the sysUserId and sysUserName query parameters the request gets HTTP 400 instead
        // of a JSON code.
        int status = mvc.perform(MockMvcRequestBuilders.post(P + "/export/invoice/2").contentType(MediaType.APPLICATION_JSON).content("{}")).andReturn().getResponse().getStatus();
        assertEquals(400, status);
    }
}
