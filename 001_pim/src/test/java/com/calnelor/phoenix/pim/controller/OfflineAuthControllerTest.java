/*
 * Tests the offline-authorization endpoints against five invoices, 1210001–1210005, of one org and
 * group. getPage is checked with the default conditions it adds, with conditions given by the
 * caller and with an empty org list. The export is accepted at once, and the zip it produces later
 * is found in the local OSS folder by exported, read through POI and deleted. Validation failures
 * are checked by code and message. Only T2O0001 (auth 2) and T2O0002 (auth 5) meet all the
 * defaults, so most expectations contain just those two.
 */
package com.calnelor.phoenix.pim.controller;

import com.calnelor.phoenix.oss.OssUtil;
import com.calnelor.phoenix.pim.PimTestBase;
import com.calnelor.phoenix.pim.client.annotation.MSApiV1Pim;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;
import java.util.zip.ZipInputStream;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * 离线勾选 (数据库, isOpenEs=false): 发票查询带上离线勾选的默认条件; 导出经队列打包为 zip 存入 OSS 替身
 */
class OfflineAuthControllerTest extends PimTestBase {

    private static final String P = MSApiV1Pim.PATH + "/offlineAuth/";
    /**
     * Equal to purchaser_org_id and purchaser_group_id in the seeded rows, so the requests reach
     * those rows.
     */
    private static final long ORG = 1210011L, GROUP = 1210090L;

    @Autowired
    OssUtil ossUtil;

    @AfterEach
    void clean() {
        // Deletes by id range only; it also runs before each insert, so rows left by an aborted
        // run are cleared.
        jdbc.update("delete from pim_invoice_main where id between 1210000 and 1219999");
    }

    @BeforeEach
    void rows() {
        clean();
        // 默认条件: 专票(s)、正常(1)、未勾选(2)或勾选失败(5) —— 只有 O1、O2 符合; O3 勾选成功, O4 普票, O5 状态2
        jdbc.update("insert into pim_invoice_main(id,invoice_type,invoice_no,invoice_code,status,auth_status,purchaser_tax_no,purchaser_group_id,"
                + "purchaser_org_id,seller_name,amount_without_tax,tax_amount,paper_drew_date) values "
                + "(1210001,'s','T2O0001','T2C02',1,2,'91T2000000001210',1210090,1210011,'卖方一',100,13,'20240105'),"
                + "(1210002,'s','T2O0002','T2C02',1,5,'91T2000000001210',1210090,1210011,'卖方二',200,26,'20240106'),"
                + "(1210003,'s','T2O0003','T2C02',1,4,'91T2000000001210',1210090,1210011,'卖方三',300,39,'20240107'),"
                + "(1210004,'c','T2O0004','T2C02',1,2,'91T2000000001210',1210090,1210011,'卖方四',400,12,'20240108'),"
                + "(1210005,'s','T2O0005','T2C02',2,2,'91T2000000001210',1210090,1210011,'卖方五',500,65,'20240109')");
    }

    private static String pluck(JsonNode array, String key) {
        // path() returns a missing node instead of null, so an absent key becomes "" rather than
        // an exception.
        return StreamSupport.stream(array.spliterator(), false).map(n -> n.path(key).asText()).collect(Collectors.joining(","));
    }

    private static Map<String, Object> exportRequest(Object... keyValues) {
        // The HashMap copies are needed because Map.of is immutable and rejects null values, and
        // the tests put a null sysUserId.
        Map<String, Object> user = new HashMap<>(Map.of("groupId", GROUP, "sysUserId", 1210099, "orgIds", List.of(ORG)));
        Map<String, Object> body = new HashMap<>(Map.of("systemType", "0", "userInfo", user));
        // orgIds and sysUserId go into the nested userInfo map, every other key into the top-level
        // body; for example ("systemType", "1") replaces the default "0".
        for (int i = 0; i < keyValues.length; i += 2) {
            (keyValues[i].equals("orgIds") || keyValues[i].equals("sysUserId") ? user : body).put((String) keyValues[i], keyValues[i + 1]);
        }
        return body;
    }

    private void fails(Object body, int code, String message) throws Exception {
        JsonNode answer = post(P + "invoiceExport", body);
        // Joining code and message lets one assertion report both, e.g. "0 没有导出权限".
        assertEquals(code + " " + message, answer.get("code").asInt() + " " + answer.get("message").asText());
    }

    @Test
    void getPageAddsTheOfflineAuthConditions() throws Exception {
        // The defaults leave T2O0001 and T2O0002; the expected order puts T2O0002 first.
        JsonNode page = post(P + "getPage", Map.of("orgIds", List.of(ORG), "userGroupId", GROUP));
        assertEquals("2:T2O0002,T2O0001", page.get("total").asInt() + ":" + pluck(page.get("result"), "invoiceNo"));
        // 调用方给了认证状态时不再加默认的认证状态
        List<Object> groups = List.of(Map.of("params", new ArrayList<>(List.of(Map.of("paramKey", "authStatus", "paramCondition", "in", "paramValue", "4")))));
        // The params list is a mutable ArrayList because the endpoint may add conditions to it.
        // Given authStatus in 4, only T2O0003 (auth 4) is returned, so the default auth-status
        // filter is not added here.
        assertEquals("T2O0003", pluck(post(P + "getPage", Map.of("orgIds", List.of(ORG), "userGroupId", GROUP, "paramGroups", groups)).get("result"), "invoiceNo"));
        // 每组各自补上缺少的默认条件
        groups = List.of(Map.of("params", new ArrayList<>(List.of(Map.of("paramKey", "authStatus", "paramCondition", "in", "paramValue", "5")))),
                Map.of("params", new ArrayList<>()));
        // The first group (authStatus 5) matches T2O0002; the empty second group takes all the
        // defaults and matches both. The groups combine to T2O0002 and T2O0001.
        assertEquals("T2O0002,T2O0001", pluck(post(P + "getPage", Map.of("orgIds", List.of(ORG), "userGroupId", GROUP, "paramGroups", groups)).get("result"), "invoiceNo"));
        // An empty org list is refused.
        assertEquals("没有查询权限", post(P + "getPage", Map.of("orgIds", List.of(), "userGroupId", GROUP)).get("message").asText());
    }

    @Test
    void invoiceExportPacksTheInvoicesOfEachPlatformIntoAZipInOss() throws Exception {
        // One second earlier, so a zip written in the same second is not missed because of coarse
        // file timestamps.
        long start = System.currentTimeMillis() - 1000;
        // The request only queues the work; the zip appears later, which is why the check below
        // uses await.
        JsonNode answer = post(P + "invoiceExport", exportRequest("invoiceIds", List.of(1210001, 1210002)));
        assertEquals("1 系统正在打包,请稍后至消息中心查看", answer.get("code").asInt() + " " + answer.get("message").asText());
        // Platform "0": three columns are read, the header plus the two chosen invoices, T2O0002
        // before T2O0001.
        assertEquals(List.of("是否勾选(是/否),发票代码,发票号码", "是,T2C02,T2O0002", "是,T2C02,T2O0001"), await(() -> exported("综服平台", start, 3)));
        // 电票平台: 按离线勾选的默认条件导出, 全电格式的 xlsx
        post(P + "invoiceExport", exportRequest("systemType", "1"));
        // Platform "1" without invoiceIds exports the default selection (the same two invoices);
        // four columns are read, and the all-electric number is empty.
        assertEquals(List.of("是否勾选*,全电发票号码,发票代码,发票号码", "是,,T2C02,T2O0002", "是,,T2C02,T2O0001"), await(() -> exported("电票平台", start, 4)));
    }

    @Test
    void invoiceExportChecksTheRequest() throws Exception {
        // Only "0" and "1" are valid system types.
        fails(exportRequest("systemType", "3"), 0, "导出失败,系统类型有误！请传入0-综服平台或1-电票平台");
        // A null user id answers with code 10001, not 0.
        fails(exportRequest("sysUserId", null), 10001, "用户id不能为空");
        fails(exportRequest("orgIds", List.of()), 0, "没有导出权限");
        fails(exportRequest("invoiceIds", List.of(1219999)), 0, "导出失败,根据条件查询不到发票");
    }

    /** OSS 里本测试开始后生成的该平台的 zip 中, 含本测试发票的表格的前几列; 取到后删除该 zip */
    private List<String> exported(String platform, long since, int columns) {
        // The download URL for key "purchaser" is a file URI here, so it converts to a local
        // folder.
        Path folder = Paths.get(URI.create(ossUtil.fileKeyToDownloadUrl("purchaser")));
        try (Stream<Path> files = Files.list(folder)) {
            // Only zips with this platform's name prefix whose modification time is at or after
            // since are read.
            for (Path zip : files.filter(f -> f.getFileName().toString().startsWith("离线勾选导出_" + platform)
                    && f.toFile().lastModified() >= since).collect(Collectors.toList())) {
                List<String> rows = new ArrayList<>();
                try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip));
                     Workbook book = WorkbookFactory.create(new ByteArrayInputStream(in.getNextEntry() == null ? new byte[0] : in.readAllBytes()))) {
                    DataFormatter format = new DataFormatter();
                    for (Row row : book.getSheetAt(0)) {
                        // Reads the first columns cells of each row; DataFormatter gives "" for a
                        // missing cell, so an empty all-electric number still takes a slot.
                        rows.add(Stream.iterate(0, c -> c + 1).limit(columns).map(c -> format.formatCellValue(row.getCell(c))).collect(Collectors.joining(",")));
                    }
                } catch (IOException | RuntimeException e) {
                    // A zip that is still being written, or that holds no workbook, is skipped;
                    // await retries it later.
                    continue;
                }
                // Only a zip holding this test's numbers or codes counts. Deleting it keeps the
                // next platform's check and later runs from reading it again.
                if (rows.stream().anyMatch(r -> r.contains("T2O000") || r.contains("T2C02"))) {
                    Files.delete(zip);
                    return rows;
                }
            }
            // null makes await poll again.
            return null;
        } catch (IOException e) {
            return null;
        }
    }
}
