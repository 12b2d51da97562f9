/*
 * Tests the open invoice query endpoints and the tower pool adapter endpoints against a seeded
 * database. Before each test, rows() inserts four invoices of group 1220090, three items and three
 * images for the first invoice, and one public bill linked to the first two invoices. Each test
 * sends JSON through post or query parameters through get. It then flattens the JSON answer with
 * pluck or answer into one string, so that a single assertEquals covers total, rows and message
 * together. The tower tests read invoices that rows() does not insert and use tenant ids in the
 * path instead of body().
 */
package com.calnelor.phoenix.pim.controller;

import com.calnelor.phoenix.pim.PimTestBase;
import com.calnelor.phoenix.pim.client.annotation.MSApiV1Pim;
import com.fasterxml.jackson.databind.JsonNode;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * 开放查询 (数据库): 按条件查发票、发票明细分页、单张发票(含发票影像)、对公台账的发票; 中台发票池适配 (HTTP 替身的发票池)
 */
class PimOpenInvoiceQueryControllerTest extends PimTestBase {

    private static final String P = MSApiV1Pim.PATH;
    /**
     * Embeds tenant 10001 in the path. The removal test replaces that segment with 10002 so it can
     * call as another tenant.
     */
    private static final String TOWER = P + "/invoiceQuery/adapter/tower/10001/invoices";
    /**
     * Matches purchaser_group_id and the bill's group_id in the seeded rows, so requests built by
     * body() can see them. A request with any other groupId, such as 10001 in the detail test,
     * sees none of them.
     */
    private static final long GROUP = 1220090L;
    private static final String TAX_NO = "91T2000000001220";

    @AfterEach
    void clean() {
        // Deletes only ids 1220000 to 1229999 in all five tables, which covers every seeded row,
        // the bill included.
        for (String table : List.of("pim_invoice_main", "pim_invoice_item", "pim_invoice_attach_image", "pim_bills_info", "pim_bills_invoice_rele")) {
            jdbc.update("delete from " + table + " where id between 1220000 and 1229999");
        }
    }

    @BeforeEach
    void rows() {
        // Clearing first means rows left by an interrupted run cannot collide with the fixed ids
        // inserted below.
        clean();
        // P1 未勾选 有3行明细与影像; P2 勾选成功; P3 普票; P4 已删除; P1、P2 在对公台账 T2BILL01 上
        jdbc.update("insert into pim_invoice_main(id,invoice_type,invoice_no,invoice_code,status,auth_status,purchaser_tax_no,purchaser_group_id,"
                + "amount_without_tax,tax_amount,amount_with_tax) values "
                + "(1220001,'s','T2P0001','T2C03',1,2,'" + TAX_NO + "',1220090,100,13,113),(1220002,'s','T2P0002','T2C03',1,4,'" + TAX_NO + "',1220090,200,26,226),"
                + "(1220003,'c','T2P0003','T2C03',1,2,'" + TAX_NO + "',1220090,50,1.5,51.5),(1220004,'s','T2P0004','T2C03',9,2,'" + TAX_NO + "',1220090,10,1.3,11.3)");
        // All three items belong to P1 with row_num 1 to 3, so its item paging reports a total of
        // 3.
        jdbc.update("insert into pim_invoice_item(id,invoice_id,invoice_no,cargo_name,row_num) values "
                + "(1220011,1220001,'T2P0001','办公桌',1),(1220012,1220001,'T2P0001','办公椅',2),(1220013,1220001,'T2P0001','文件柜',3)");
        // Only 1220021 has both file_flag 0 and image_status 0. 1220022 has file_flag 1 and
        // 1220023 has image_status 1, and the single-invoice test expects just the first image.
        jdbc.update("insert into pim_invoice_attach_image(id,invoice_id,file_flag,file_type,image_status,image_url,invoice_sheet) values "
                + "(1220021,1220001,0,1,0,'purchaser/T2P0001.pdf','1'),(1220022,1220001,1,2,0,'purchaser/T2P0001-附件.png',''),"
                + "(1220023,1220001,0,1,1,'purchaser/T2P0001-旧.pdf','1')");
        jdbc.update("insert into pim_bills_info(id,group_id,bussiness_type,company_code,bill_no,accountant_no,accountant_year,bill_status) values "
                + "(1220001,1220090,2,'T2CO','T2BILL01','T2ACC01','2024',1)");
        // P1 is occupied by its full amount_with_tax of 113, while P2 is occupied by only 100 of
        // its 226.
        jdbc.update("insert into pim_bills_invoice_rele(id,bill_id,invoice_id,occupation_amount) values (1220001,1220001,1220001,113),(1220002,1220001,1220002,100)");
    }

    private static Map<String, Object> body(Object... keyValues) {
        // The entries are copied into a HashMap because Map.of is immutable, and the bill test
        // later calls put and remove on the result. Arguments must alternate a String key and a
        // value. An odd count throws ArrayIndexOutOfBoundsException, and a pair keyed userInfo
        // replaces the default tenant.
        Map<String, Object> body = new HashMap<>(Map.of("userInfo", Map.of("groupId", GROUP)));
        for (int i = 0; i < keyValues.length; i += 2) {
            body.put((String) keyValues[i], keyValues[i + 1]);
        }
        return body;
    }

    private static Map<String, Object> page(int num, int size) {
        // Ordering by id ascending makes the pages deterministic. For example, page(1, 2) over P1
        // to P3 yields P1 then P2.
        return Map.of("pageNum", num, "pageSize", size, "orderByColumn", "id", "isAsc", "asc");
    }

    private static String pluck(Iterable<JsonNode> array, String... keys) {
        // For each node, the listed keys are joined with "/" and the nodes are joined with ",". A
        // missing key reads as an empty string through path. For example, two rows with invoiceNo
        // and authStatus give "T2P0001/2,T2P0002/4".
        return StreamSupport.stream(array.spliterator(), false)
                .map(n -> Stream.of(keys).map(k -> n.path(k).asText()).collect(Collectors.joining("/"))).collect(Collectors.joining(","));
    }

    private static String answer(JsonNode answer) {
        // The message is read from msg when present and from message otherwise, so one helper
        // serves both answer shapes. An example result is "0 尚未查询到数据".
        return answer.get("code").asText() + " " + answer.path(answer.has("msg") ? "msg" : "message").asText();
    }

    private JsonNode get(String path, String... params) throws Exception {
        var request = MockMvcRequestBuilders.get(path);
        // Parameters alternate name and value; an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        // The body is decoded as UTF-8 so that the Chinese messages compare intact.
        return JSON.readTree(mvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    @Test
    void listInvoicePagesTheTenantsInvoicesOfTheTaxNo() throws Exception {
        // P4 has status 9 and is left out, which leaves P1 to P3 and a total of 3. Page 1 of size
        // 2 ordered by id gives P1 with authStatus 2 and P2 with authStatus 4.
        JsonNode list = post(P + "/open/listInvoice", body("purchaserTaxNo", TAX_NO, "pageInfo", page(1, 2)));
        assertEquals("3:T2P0001/2,T2P0002/4", list.get("total").asInt() + ":" + pluck(list.get("rows"), "invoiceNo", "authStatus"));
        // Adding authStatus 4 as a filter narrows the rows to P2 alone.
        assertEquals("T2P0002", pluck(post(P + "/open/listInvoice", body("purchaserTaxNo", TAX_NO, "authStatus", 4, "pageInfo", page(1, 10))).get("rows"), "invoiceNo"));
        // 排序只接受字段名与 asc/desc, 其余不排序
        Map<String, Object> unsafe = Map.of("pageNum", 1, "pageSize", 10, "orderByColumn", "id;drop table x", "isAsc", "asc");
        assertEquals(3, post(P + "/open/listInvoice", body("purchaserTaxNo", TAX_NO, "pageInfo", unsafe)).get("total").asInt());
        // T2P0004 exists but has status 9, so the answer is code 0 with the no-data message rather
        // than a row.
        assertEquals("0 尚未查询到数据", answer(post(P + "/open/listInvoice", body("purchaserTaxNo", TAX_NO, "invoiceNo", "T2P0004", "pageInfo", page(1, 10)))));
        // userInfo is present but has no groupId, which the endpoint treats as a missing tenant.
        assertEquals("0 查询失败,尚未获取租户信息", answer(post(P + "/open/listInvoice", Map.of("purchaserTaxNo", TAX_NO, "userInfo", Map.of(), "pageInfo", page(1, 10)))));
        assertEquals("0 查询失败,购方税号不能为空", answer(post(P + "/open/listInvoice", body("purchaserTaxNo", "", "pageInfo", page(1, 10)))));
        // A page size of 1001 exceeds the limit of 1000 named in the message.
        assertEquals("0 查询失败,每页显示记录数不能超过1000", answer(post(P + "/open/listInvoice", body("purchaserTaxNo", TAX_NO, "pageInfo", page(1, 1001)))));
    }

    @Test
    void detailInvoicePagesTheItemsOfTheTenantsInvoice() throws Exception {
        // Page 2 of size 2 over three items, ordered by id, holds only the third item, 1220013.
        // The total still reports all 3.
        JsonNode items = post(P + "/open/detailInvoice", body("invoiceId", 1220001, "pageInfo", page(2, 2)));
        assertEquals("3:1220013/1220001/文件柜", items.get("total").asInt() + ":" + pluck(items.get("rows"), "id", "invoiceId", "cargoName"));
        // An invoice of another tenant answers exactly like a missing one: code 0 and no data.
        assertEquals("0 尚未查询到数据", answer(post(P + "/open/detailInvoice", Map.of("invoiceId", 1220001, "userInfo", Map.of("groupId", 10001), "pageInfo", page(1, 2)))));
        // P4 has status 9, so its items are not returned either.
        assertEquals("0 尚未查询到数据", answer(post(P + "/open/detailInvoice", body("invoiceId", 1220004, "pageInfo", page(1, 2)))));
        assertEquals("0 查询失败,发票id不能为空", answer(post(P + "/open/detailInvoice", body("pageInfo", page(1, 2)))));
        // A pageNum of 0 is rejected as bad paging instead of being treated as the first page.
        assertEquals("0 查询失败,分页信息不正确", answer(post(P + "/open/detailInvoice", body("invoiceId", 1220001, "pageInfo", page(0, 2)))));
    }

    @Test
    void querySingleInvoiceReturnsTheInvoiceWithItsLiveInvoiceImages() throws Exception {
        // The matching invoice comes back inside a result array.
        JsonNode found = post(P + "/invoiceQuery/querySingleInvoice", body("invoiceNo", "T2P0001", "invoiceCode", "T2C03")).get("result");
        assertEquals("1220001", pluck(found, "id"));
        // Only the live invoice image is attached: its image_url appears as fileUrl, together with
        // fileType 1 and invoiceSheet 1.
        assertEquals("purchaser/T2P0001.pdf/1/1", pluck(found.get(0).get("originFiles"), "fileUrl", "fileType", "invoiceSheet"));
        // A deleted invoice yields an empty result array rather than an error.
        assertEquals(0, post(P + "/invoiceQuery/querySingleInvoice", body("invoiceNo", "T2P0004", "invoiceCode", "T2C03")).get("result").size());
        // Leaving out invoiceCode is refused even though invoiceNo is given.
        assertEquals("0 查询失败, 发票号码代码不能为空", answer(post(P + "/invoiceQuery/querySingleInvoice", body("invoiceNo", "T2P0001"))));
    }

    @Test
    void getInvoicesByBillListsTheInvoicesOfThePublicBill() throws Exception {
        Map<String, Object> request = body("billNo", "T2BILL01", "companyCode", "T2CO", "accountantYear", "2024");
        JsonNode bill = post(P + "/invoiceQuery/getInvoicesByBill", request).get("result");
        // The residue is amount_with_tax minus occupation. For P1 that is 113 − 113 = 0.00, and
        // for P2 it is 226 − 100 = 126.00.
        assertEquals("T2P0001/113.00/0.00,T2P0002/100.00/126.00", pluck(bill.get("invoices"), "invoiceNo", "occupationAmount", "residueOccupationAmount"));
        request.put("accountantYear", "2023");
        // This endpoint reports errors with code -1, not the 0 used by the open endpoints. A
        // different accountant year finds no bill.
        assertEquals("-1 该对公台账不存在，请改变参数重试", answer(post(P + "/invoiceQuery/getInvoicesByBill", request)));
        request.remove("companyCode");
        // A missing companyCode is reported before any bill lookup.
        assertEquals("-1 公司代码不能为空", answer(post(P + "/invoiceQuery/getInvoicesByBill", request)));
        // Without userInfo, the tenant id is reported missing first.
        assertEquals("-1 租户id不能为空", answer(post(P + "/invoiceQuery/getInvoicesByBill", Map.of("billNo", "T2BILL01"))));
    }

    @Test
    void towerInvoiceListPagesThePoolInvoicesOfTheTenant() throws Exception {
        JsonNode list = get(TOWER, "appId", "pim", "purchaserTaxNo", "91310000MA1FL00001", "pageNo", "1", "pageSize", "2").get("result");
        // Three pool invoices match, and page 1 of size 2 lists the first two.
        assertEquals("3:00012345,00067890", list.get("total").asInt() + ":" + pluck(list.get("records"), "invoiceNo"));
        // Every record carries the tenant id taken from the path.
        assertEquals("10001,10001", pluck(list.get("records"), "purchaserTenantId"));
        // Filtering by the start date leaves a single pool invoice.
        assertEquals("24312000000000000001", pluck(get(TOWER, "appId", "pim", "invoiceDateStart", "2024-03-01").get("result").get("records"), "invoiceNo"));
    }

    @Test
    void towerInvoiceDetailReturnsThePoolInvoiceWithTheBusinessExtensionWhenAsked() throws Exception {
        JsonNode detail = get(TOWER + "/details", "appId", "pim", "invoiceCode", "3100231130", "invoiceNo", "00012345").get("result");
        // Without businessFlag, the detail comes with a null businessExtend.
        assertEquals("00012345/1130.0/广州乙商贸有限公司/true", pluck(List.of(detail), "invoiceNo", "amountWithTax", "sellerName")
                + "/" + detail.get("businessExtend").isNull());
        assertEquals("*信息技术服务*软件开发,*餐饮服务*礼品套餐", pluck(detail.get("purchaserInvoiceItemVOList"), "cargoName"));
        // With businessFlag=true, businessExtend is filled and carries a purchaser id of 900001.
        assertEquals(900001, get(TOWER + "/details", "appId", "pim", "invoiceCode", "3100231130", "invoiceNo", "00012345", "businessFlag", "true")
                .get("result").at("/businessExtend/phoenixPurchaser/id").asInt());
        // An unknown invoice number answers INVOICE0404 instead of an empty result.
        assertEquals("INVOICE0404 发票不存在", answer(get(TOWER + "/details", "appId", "pim", "invoiceCode", "3100231130", "invoiceNo", "T2NONE")));
    }

    @Test
    void removeTowerInvoicesRemovesOnlyInvoicesOfTheTenant() throws Exception {
        // 10001 的票以 10002 的身份删除: 删除0张, 池里仍在 (替身的发票池为各测试共用, 不删真实的票)
        String keys = JSON.writeValueAsString(Map.of("invoices", List.of(Map.of("invoiceCode", "3100231130", "invoiceNo", "00012345"))));
        // POSTs the invoice key list to the deletion endpoint under tenant 10002, which does not
        // own the invoice.
        JsonNode removed = JSON.readTree(mvc.perform(MockMvcRequestBuilders.post(TOWER.replace("10001", "10002") + "/deletion").param("appId", "pim")
                .contentType("application/json").content(keys)).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
        assertEquals("INVOICE0200 已删除0张发票", answer(removed));
        // A detail lookup as tenant 10001 still answers INVOICE0200, which shows the invoice was
        // left in place.
        assertEquals("INVOICE0200", get(TOWER + "/details", "appId", "pim", "invoiceCode", "3100231130", "invoiceNo", "00012345").get("code").asText());
    }
}
