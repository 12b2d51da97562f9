/*
 * Tests the database-backed invoice page query and the purchaser-information comparison against
 * five rows with ids 1101001–1101005. Each test first clears and reinserts these rows, and it
 * clears them again afterwards, together with the tenant's all-electric switch entry in Redis.
 * page builds the query body from defaults plus overrides, and ids reduces the answer to
 * "total:ids" so that the paging, order and filtering can be checked with one assertion.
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
import java.util.stream.StreamSupport;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * 发票查询(数据库, isOpenEs=false): 经 InvoiceQueryController 分页查询发票、查看购方信息异常
 */
class InvoiceQueryControllerTest extends PimTestBase {

    private static final String P = MSApiV1Pim.PATH + "/invoiceQuery/";
    /**
     * Group id used only in the switch test; its field in the switch:ALL_ELECTRIC hash is set to
     * "0" there and removed in clean.
     */
    private static final long SWITCH_OFF_TENANT = 1101098L;

    @Autowired
    StringRedisTemplate redis;

    @AfterEach
    void clean() {
        // Deletes by id range, so rows of other test classes are left alone; clean also runs
        // before the insert, so leftovers from an aborted run cannot change the counts.
        jdbc.update("delete from pim_invoice_main where id between 1101000 and 1101999");
        redis.opsForHash().delete("switch:ALL_ELECTRIC", String.valueOf(SWITCH_OFF_TENANT));
    }

    @BeforeEach
    void invoices() {
        clean();
        // 1101001 购方信息与用户中心一致; 1101002 抬头不符且无地址银行; 1101003 全电; 1101004 已删除; 1101005 用户中心无此税号
        jdbc.update("insert into pim_invoice_main(id,invoice_type,invoice_no,status,purchaser_name,purchaser_tax_no,purchaser_org_id,seller_tax_no,"
                + "amount_with_tax,purchaser_address,purchaser_tel,purchaser_bank_name,purchaser_bank_account) values "
                + "(1101001,'s','11010001',1,'广州乙商贸有限公司','91440100MA5CL00002',20021,'T1SELLER02',300,'广州市天河区体育西路2号','020-80000002','示例银行广州分行','6200000000000002'),"
                + "(1101002,'c','11010002',1,'广州乙商贸','91440100MA5CL00002',20021,'T1SELLER02',100,'','','',''),"
                + "(1101003,'qs','24440000000011010003',1,'深圳丙电子有限公司','91440300MA5DL00003',20022,'T1SELLER02',200,'','','',''),"
                + "(1101004,'s','11010004',9,'深圳丙电子有限公司','91440300MA5DL00003',20022,'T1SELLER02',50,'','','',''),"
                + "(1101005,'s','11010005',1,'无此公司','91000000T1NOCOMP',20022,'T1SELLER03',50,'','','','')");
    }

    private JsonNode page(Object... keyValues) throws Exception {
        // Defaults: both orgs, group 10002, only invoiceNo requested, and one group filtering
        // sellerTaxNo = T1SELLER02. That filter drops 1101005, and deleted 1101004 never appears,
        // so the default total is 3.
        Map<String, Object> body = new HashMap<>(Map.of("orgIds", List.of(20021, 20022), "userGroupId", 10002, "fields", List.of("invoiceNo"),
                "paramGroups", List.of(Map.of("params", List.of(Map.of("paramKey", "sellerTaxNo", "paramCondition", "eq", "paramValue", "T1SELLER02"))))));
        // Keys and values come in pairs; a key already present, such as orgIds or paramGroups,
        // replaces the default. An odd-length argument list fails with
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keyValues.length; i += 2) {
            body.put((String) keyValues[i], keyValues[i + 1]);
        }
        return post(P + "getInvoiceByPage", body);
    }

    /** 答复的 总数:各行id */
    private static String ids(JsonNode answer) {
        // Example: a total of 3 with rows 1101002 and 1101003 gives "3:1101002,1101003".
        return answer.get("total").asInt() + ":" + StreamSupport.stream(answer.get("result").spliterator(), false)
                .map(n -> n.get("id").asText()).collect(Collectors.joining(","));
    }

    private Map<?, ?> purchaserException(long invoiceId) throws Exception {
        // GET with the invoice id in the path; the reply must be code 1 "获取成功" before its result
        // is converted to a map.
        JsonNode answer = JSON.readTree(mvc.perform(MockMvcRequestBuilders.get(P + "getInvoicePurchaserInfoException/" + invoiceId))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
        assertEquals(List.of(1, "获取成功"), List.of(answer.get("code").asInt(), answer.get("message").asText()));
        return JSON.convertValue(answer.get("result"), Map.class);
    }

    @Test
    void getInvoiceByPagePagesTheOrgsInvoicesInTheAskedOrder() throws Exception {
        // Ascending amountWithTax orders 1101002 (100), 1101003 (200), 1101001 (300); pages of 2
        // rows give the first two, then 1101001, while the total stays 3.
        JsonNode first = page("orders", List.of("amountWithTax"), "orderSort", List.of("asc"), "pageIndex", 1, "pageRowCount", 2);
        assertEquals("3:1101002,1101003", ids(first));
        // Only the requested fields (plus id) come back, so purchaserName is absent from the row.
        assertEquals(List.of("11010002", false), List.of(first.get("result").get(0).get("invoiceNo").asText(), first.get("result").get(0).has("purchaserName")));
        assertEquals("3:1101001", ids(page("orders", List.of("amountWithTax"), "orderSort", List.of("asc"), "pageIndex", 2, "pageRowCount", 2)));
    }

    @Test
    void getInvoiceByPageChecksOrgsAndTheAllElectricSwitch() throws Exception {
        // An empty orgIds list is refused with code 0 unless isIgnoreOrgId is true; with no orders
        // given, the expected order is 1101003, 1101002, 1101001.
        JsonNode refused = page("orgIds", List.of());
        assertEquals(List.of(0, "无访问权限"), List.of(refused.get("code").asInt(), refused.get("message").asText()));
        assertEquals("3:1101003,1101002,1101001", ids(page("orgIds", List.of(), "isIgnoreOrgId", true)));
        // Replacing paramGroups drops the seller filter, so org 20021 with invoiceNo 11010001
        // leaves only 1101001.
        assertEquals("1:1101001", ids(page("orgIds", List.of(20021), "paramGroups",
                List.of(Map.of("params", List.of(Map.of("paramKey", "invoiceNo", "paramCondition", "eq", "paramValue", "11010001")))))));
        // With the switch set to "0" for this group id, the all-electric 'qs' invoice 1101003 is
        // left out and the total falls from 3 to 2.
        redis.opsForHash().put("switch:ALL_ELECTRIC", String.valueOf(SWITCH_OFF_TENANT), "0");
        assertEquals("2:1101002,1101001", ids(page("userGroupId", SWITCH_OFF_TENANT)));
    }

    @Test
    void getInvoicePurchaserInfoExceptionListsTheUcenterValuesThatDiffer() throws Exception {
        // Matching data gives an empty map. For 1101002 the map holds the user-centre name, the
        // address joined directly to the phone and the bank joined directly to the account. An
        // unknown tax number or a missing invoice id gives an empty map, not an error.
        assertEquals(Map.of(), purchaserException(1101001));
        assertEquals(Map.of("companyName", "广州乙商贸有限公司", "companyAddress", "广州市天河区体育西路2号020-80000002",
                "companyBank", "示例银行广州分行6200000000000002"), purchaserException(1101002));
        // 用户中心无此税号、发票不存在时没有可比的信息
        assertEquals(Map.of(), purchaserException(1101005));
        assertEquals(Map.of(), purchaserException(1101999));
    }
}
