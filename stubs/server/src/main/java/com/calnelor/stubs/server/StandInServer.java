// Stand-in for the other services that phoenix-pim calls over HTTP (ucenter, match, verify, casm, purconfig, notice,
// recog, bill, auth, bss, seller, risk, message middle, tax-ware, special invoice, middle invoice pool, access token,
// logistics, bpm, janus gateway, xxl-job admin): one JDK HttpServer answering each endpoint from stand-in-data.json and from what the request carries.
package com.calnelor.stubs.server;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public final class StandInServer {

    private static final ObjectMapper JSON = new ObjectMapper().enable(JsonParser.Feature.ALLOW_COMMENTS);
    private static final String INVOICE_OK = "INVOICE0200";
    /** 发票九要素(查验、底账、识别共用) */
    private static final String[] NINE = {"invoiceCode", "invoiceNo", "paperDrewDate", "purchaserTaxNo", "sellerTaxNo",
            "amountWithoutTax", "taxAmount", "amountWithTax", "checkCode", "cipherText", "machineCode", "status"};
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");
    private static final Pattern PHONE = Pattern.compile("0\\d{2,3}-\\d{7,8}");
    private static final List<Route> ROUTES = new ArrayList<>();
    /** 已签发的中台token -> 过期时刻 */
    private static final Map<String, Long> TOKENS = new ConcurrentHashMap<>();
    /** 已推送物流的发票(租户:发票代码:发票号码) -> 物流轨迹 */
    private static final Map<String, List<Map<String, Object>>> TRACKS = new ConcurrentHashMap<>();
    private static final AtomicLong IDS = new AtomicLong(System.currentTimeMillis());
    private static JsonNode data;

    private StandInServer() {
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    record Route(String method, Pattern path, List<String> vars, boolean secured, Handler handler) {
    }

    /** 请求: 取值依次查路径变量、查询参数、JSON请求体 */
    record Req(Map<String, String> vars, Map<String, List<String>> query, JsonNode body, Headers headers) {

        String p(String name) {
            if (vars.containsKey(name)) {
                return vars.get(name);
            }
            List<String> values = query.get(name);
            return values != null ? values.get(0) : txt(body.path(name));
        }

        List<String> all(String name) {
            List<String> out = new ArrayList<>();
            query.getOrDefault(name, List.of()).forEach(v -> out.addAll(List.of(v.split(","))));
            body.path(name).forEach(n -> out.add(txt(n)));
            return out;
        }

        Req with(JsonNode part) {
            return new Req(vars, Map.of(), part, headers);
        }
    }

    static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("stubs.server.port", "18090"));
        try (InputStream in = StandInServer.class.getResourceAsStream("/stand-in-data.json")) {
            data = JSON.readTree(in);
        }
        routes();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StandInServer::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.out.println("stand-in server: " + ROUTES.size() + " endpoints on http://127.0.0.1:" + port);
    }

    private static void routes() {
        // 用户中心
        on("GET /ucenter/v1/company/by-tax-num", r -> found(first(where("companies", r, "taxNum"))));
        on("POST /ucenter/v1/company/list", r -> found(where("companies", r, "?companyName")
                .filter(c -> r.p("tenantId").isEmpty() || r.p("tenantId").equals(txt(c.path("hostTenantId")))
                        || each(c.path("relatedTenants")).anyMatch(t -> r.p("tenantId").equals(txt(t.path("tenantId")))))
                .toList()));
        on("POST /ucenter/v1/org/list", r -> found(where("orgs", r, "?tenantId", "?taxNum").toList()));
        on("GET /ucenter/v1/tenant/by-code", r -> found(first(where("orgs", r, "tenantCode").filter(o -> o.path("tenant").asBoolean()))));
        on("GET /ucenter/v1/user/org-ids", r -> found(first(where("users", r, "userId").map(u -> u.path("orgIds")))));
        on("POST /ucenter/v1/coordination/status", r -> ok(coordinated(r)));
        on("POST /ucenter/v1/coordination/attachments", r -> {
            List<String> types = r.all("fileType");
            return ok(where("attachments", r, "invoiceCode", "invoiceNo", "?businessType")
                    .filter(a -> types.isEmpty() || types.contains(txt(a.path("fileType"))))
                    .map(a -> pick(a, "filePath", "ext1")).toList());
        });
        on("POST /bss/v1/coordination/info", r -> ok(Map.of("status", coordinated(r) ? 1 : 0)));

        // 配单: 业务单
        on("GET /match/v1/salesbill/by-no", r -> found(first(where("salesbills", r, "salesbillNo", "?purchaserCompanyId"))));
        on("GET /match/v1/salesbill/by-nos", r -> {
            List<String> nos = r.all("salesbillNos");
            return where("salesbills", r, "?purchaserCompanyId", "?purchaserGroupId")
                    .filter(s -> nos.contains(txt(s.path("salesbillNo")))).toList();
        });
        on("POST /match/v2/match/search-by-invoice", r -> {
            List<String> ids = r.all("ids");
            return ok(Map.of("matchRelationList", where("salesbills", r)
                    .filter(s -> each(s.path("invoiceIds")).anyMatch(id -> ids.contains(txt(id))))
                    .map(s -> pick(s, "salesbillId", "salesbillNo")).toList()));
        });
        on("POST /match/v1/salesbill/charge-up-status", r -> update(
                first(where("salesbills", r, "salesbillNo=salesBillNo", "?purchaserGroupId=groupId")), r, "chargeUpStatus", "chargeUpNo"));
        on("POST /match/v1/salesbill/item/update", r -> update(
                first(where("salesbills", r, "salesbillNo", "?purchaserGroupId")), r, "paymentStatus", "paymentDate"));
        on("POST /bill/v1/source-bill-no", r -> found(first(where("salesbills", r, "?salesbillNo=billNo", "?salesbillId")
                .map(s -> s.path("sourceBillNos")))));

        // 发票要素: 查验、国税底账、影像识别、销项、税件
        on("POST /verify/v1/upload", r -> {
            if (r.p("invoiceNo").isEmpty() || r.p("paperDrewDate").isEmpty()) {
                return res(0, "发票号码和开票日期不能为空", null);
            }
            return res(1, "已提交查验", IDS.incrementAndGet());
        });
        Handler nine = r -> found(first(invoices(r).map(i -> pick(i, NINE))));
        on("POST /verify/v1/invoice/nine-elements", nine);
        on("POST /auth/v1/invoice/element", nine);
        on("POST /recog/v1/pim-invoice-file/find", nine);
        on("POST /seller/v1/invoice/query", r -> found(first(invoices(r).map(i -> without(i, "items").put("paperDrawDate",
                LocalDate.parse(txt(i.path("paperDrewDate")), DateTimeFormatter.BASIC_ISO_DATE)
                        .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli())))));
        secured("GET /api/taxware/v1/invoices/all-elements", r -> {
            String taxNo = r.p("companyTaxNo");
            // 全电发票没有发票代码, 调用方以"全电发票"代之
            String code = "全电发票".equals(r.p("invoiceCode")) ? "" : r.p("invoiceCode");
            JsonNode i = first(where("invoices", r, "invoiceNo").filter(v -> code.equals(txt(v.path("invoiceCode")))).filter(v -> taxNo.isEmpty()
                    || taxNo.equals(txt(v.path("purchaserTaxNo"))) || taxNo.equals(txt(v.path("sellerTaxNo")))));
            return i == null ? res("TXWRBT0002", "未查询到发票", null)
                    : res("TXWRBT0001", "成功", Map.of("invoiceMain", without(i, "items"), "invoiceDetails", i.path("items")));
        });
        on("POST /api/v1/invoice/listByCondition", r -> Map.of("result", invoices(r).map(i -> without(i, "items")).toList()));

        // 客商
        on("POST /casm/v1/cas/label/by-tax-no", r -> ok(where("cas", r, "groupid", "taxNo").map(c -> pick(c, "casLabel")).toList()));
        on("POST /casm/v1/cas/list", r -> ok(Map.of("casInfos",
                page(where("cas", r, "groupid", "?casType", "taxNo=param").map(c -> pick(c, "id")).toList(), r, "currentPage", "pageSize"))));
        on("POST /casm/v1/cas/details/list", r -> ok(where("cas", r, "groupid", "taxNo").map(c -> pick(c, "casIdentifierNos")).toList()));

        // 采购配置
        on("GET /purconfig/v1/config-item/field-enum", r -> {
            JsonNode config = first(where("fieldEnums", r, "groupId", "fieldName"));
            return ok(config == null ? List.of() : config.path("values"));
        });
        on("GET /purconfig/v1/config-item", r -> {
            // 公司级配置优先于集团级(无 companyId)配置
            JsonNode item = first(where("configItems", r, "groupId", "configItemCode")
                    .filter(c -> !c.has("companyId") || txt(c.path("companyId")).equals(r.p("companyId")))
                    .sorted(Comparator.comparing(c -> !c.has("companyId"))));
            return item == null ? res(0, "未配置" + r.p("configItemCode"), null) : ok(Map.of("configContent", txt(item.path("configContent"))));
        });
        on("POST /purconfig/v1/common-code/list", r -> where("commonCodes", r, "groupCode", "?code").toList());
        on("GET /purconfig/v1/export-template", r -> each(data.path("exportTemplates").path(r.p("seriesNo"))).toList());
        on("GET /purconfig/v1/custom-ext-field", r -> each(data.path("customExtFields").path(r.p("tenantId"))).toList());
        on("POST /purconfig/v1/goods/info", r -> ok(where("goods", r, "purchaserGroupId", "goodsTaxShort")
                .map(g -> pick(g, "taxBusinessType")).toList()));
        on("POST /purconfig/v1/auth-quota/find", r -> ok(each(r.body().path("findParams"))
                .flatMap(p -> where("authQuotas", r.with(p), "?groupId", "?companyId", "?companyTaxNo", "?quotaMonth")).toList()));
        on("POST /purconfig/v1/function-point/options", r -> {
            JsonNode option = data.path("functionPoints").path(r.p("tenantId")).path(r.p("functionCode"));
            return option.isMissingNode() ? res(0, "租户未开启功能点" + r.p("functionCode"), null) : ok(txt(option));
        });

        // 集成平台网关: 按请求头 action 转交 (影像退回、推送电子影像)
        on("POST /janus/gateway", r -> {
            String action = r.headers().getFirst("action");
            if (action == null || action.isEmpty()) {
                return res(0, "请求头action不能为空", null);
            }
            System.out.println("集成平台[" + action + "] " + r.headers().getFirst("serialNo") + ": " + r.body());
            return res(1, "集成平台已受理" + action, null);
        });

        // 消息
        on("POST /notice/v1/message/operate", r -> {
            if (r.p("userId").isEmpty() || r.p("messageTitle").isEmpty()) {
                return res(0, "userId和messageTitle不能为空", null);
            }
            System.out.println("站内消息 -> 用户" + r.p("userId") + ": " + r.p("messageTitle") + " " + r.p("messageContent") + " " + r.p("messageUrl"));
            return res(1, "消息已发送给用户" + r.p("userId"), null);
        });
        secured("POST /api/{tenantId}/message/v1/products/{productId}/messages", r -> {
            int receivers = r.body().path("receiverIds").size();
            if (receivers == 0 || r.p("title").isEmpty()) {
                return res("0", "标题和接收人不能为空", null);
            }
            System.out.println("消息中心[租户" + r.p("tenantId") + " 产品" + r.p("productId") + "] -> " + r.body().path("receiverIds")
                    + ": " + r.p("title") + " " + r.p("content") + " " + r.body().path("extendParam"));
            return res("1", "已发送给" + receivers + "个接收人", null);
        });

        // 风控: 敏感词、黑名单
        Handler sense = r -> ok(senseWords(r, r.p("keyword")));
        on("POST /risk/v1/sensitive-word/by-keyword", sense);
        secured("POST /api/{tenantId}/risk/v1/sensitive-words/by-keyword", sense);
        secured("POST /api/{tenantId}/risk/v1/sensitive-words/batch", r -> {
            ObjectNode result = JSON.createObjectNode();
            for (JsonNode keyword : r.body().path("keywords")) {
                String word = txt(keyword.path("keyword"));
                List<ObjectNode> hits = senseWords(r.with(keyword), word);
                for (ObjectNode hit : hits) {
                    ArrayNode regexInfo = hit.putArray("regexInfo");
                    if (MOBILE.matcher(word).find()) {
                        regexInfo.add("1");
                    }
                    if (PHONE.matcher(word).find()) {
                        regexInfo.add("2");
                    }
                }
                if (!hits.isEmpty()) {
                    result.set(txt(keyword.path("id")), JSON.valueToTree(hits));
                }
            }
            return Map.of("code", 1, "result", result);
        });
        secured("POST /api/{tenantId}/risk/v1/black-list/by-keywords", r -> {
            String scope = r.p("scope");
            List<String> keyWords = r.all("keyWords");
            return ok(where("blackList", r).filter(b -> keyWords.contains(txt(b.path("keyWord")))
                            && (scope.isEmpty() || "both".equals(scope) || scope.equals(txt(b.path("sourceType"))))
                            && ("public".equals(txt(b.path("sourceType"))) || r.p("tenantId").equals(txt(b.path("tenantId")))))
                    .map(b -> pick(b, "blackRemark", "sourceType")).toList());
        });

        // 物流: 推送发票寄送, 查询物流轨迹
        secured("POST /api/{tenantId}/logistics/v1/invoices", r -> {
            if (r.p("invoiceNo").isEmpty()) {
                return res(0, "发票号码不能为空", null);
            }
            Map<String, Object> track = new LinkedHashMap<>();
            track.put("time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            track.put("status", "已寄出");
            track.put("context", r.p("senderCompanyName") + "寄出发票" + r.p("invoiceNo") + ", 收件方: " + r.p("receiverCompanyName")
                    + " " + r.p("receiverProvince") + r.p("receiverCity") + r.p("receiverDistrict") + r.p("receiverAddr"));
            TRACKS.computeIfAbsent(r.p("tenantId") + ":" + r.p("invoiceCode") + ":" + r.p("invoiceNo"), k -> new ArrayList<>()).add(track);
            return res(1, "成功", null);
        });
        secured("GET /api/{tenantId}/logistics/v1/invoices/track", r -> {
            List<Map<String, Object>> tracks = TRACKS.get(r.p("tenantId") + ":" + r.p("invoiceCode") + ":" + r.p("invoiceNo"));
            Map<String, Object> response = new HashMap<>(Map.of("message", tracks == null ? "暂无物流轨迹" : "成功"));
            response.put("result", tracks);
            return response;
        });

        // 流程(风控审核)
        secured("POST /api/{tenantId}/bpm/v1/process/start", r -> r.p("businessKey").isEmpty() ? res(0, "businessKey不能为空", null)
                : ok(Map.of("processInstanceId", String.valueOf(IDS.incrementAndGet()), "businessKey", r.p("businessKey"))));

        // 中台访问token
        on("POST /api/auth-center/account/v1/app/token", r -> {
            if (where("apps", r, "clientId", "secret").findAny().isEmpty()) {
                throw new HttpError(401, "clientId或secret错误");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            long expiresIn = data.path("tokenExpiresIn").asLong(1800);
            TOKENS.put(token, System.currentTimeMillis() + expiresIn * 1000);
            return Map.of("code", 1, "data", token, "expiresIn", expiresIn);
        });

        // 中台发票池(进项)
        on("POST /api/invoice/v2/pool/input/pim/invoices/page", r -> {
            List<JsonNode> rows = pool(r);
            Map<String, Object> response = ok(page(rows, r, "pageIndex", "pageRowCount").stream().map(i -> without(i, "items")).toList());
            response.put("total", rows.size());
            return response;
        });
        on("POST /api/invoice/v2/pool/input/pim/invoices/amount-aggregation", r -> {
            List<JsonNode> rows = pool(r);
            ObjectNode sum = JSON.createObjectNode().put("count", rows.size());
            for (String amount : List.of("amountWithoutTax", "taxAmount", "amountWithTax")) {
                sum.put(amount, rows.stream().map(i -> new BigDecimal(txt(i.path(amount)))).reduce(BigDecimal.ZERO, BigDecimal::add).toPlainString());
            }
            return ok(sum);
        });
        on("GET /api/{tenantId}/invoice/v2/pool/input/invoices", r -> {
            List<JsonNode> rows = where("invoices", r, "purchaserGroupId=tenantId", "?purchaserGroupId=purchaserTenantId",
                    "?purchaserTaxNo", "?invoiceCode", "?invoiceNo")
                    .filter(i -> between(txt(i.path("invoiceDate")), r.p("invoiceDateStart"), r.p("invoiceDateEnd"))
                            && between(txt(i.path("updateTime")), r.p("updateTimeStart"), r.p("updateTimeEnd"))).toList();
            return res(INVOICE_OK, "成功", Map.of("total", rows.size(),
                    "records", page(rows, r, "pageNo", "pageSize").stream().map(StandInServer::tower).toList()));
        });
        on("GET /api/{tenantId}/invoice/v2/pool/input/invoices/details", r -> {
            JsonNode i = first(invoices(r, "purchaserGroupId=tenantId"));
            if (i == null) {
                return res("INVOICE0404", "发票不存在", null);
            }
            ObjectNode detail = tower(i);
            detail.set("purchaserInvoiceItemVOList", i.path("items"));
            if (!"true".equals(r.p("businessFlag"))) {
                detail.remove("businessExtend");
            }
            return res(INVOICE_OK, "成功", detail);
        });
        secured("POST /api/{tenantId}/invoice/v2/pool/input/invoices/advance-query", r -> {
            JsonNode or = r.body().path("or");
            String[] includes = r.all("includes").toArray(String[]::new);
            List<ObjectNode> rows = where("invoices", r, "purchaserGroupId=tenantId")
                    .filter(i -> or.isEmpty() || each(or).anyMatch(c -> txt(at(i, txt(c.path("fieldName")))).equals(txt(c.path("fieldValue")))))
                    .map(i -> includes.length == 0 ? without(i, "items") : pick(i, includes)).toList();
            return res(INVOICE_OK, "成功", Map.of("records", page(rows, r, "pageNo", "pageSize")));
        });
        on("POST /api/{tenantId}/invoice/v2/pool/input/invoices/deletion", r -> {
            ArrayNode all = (ArrayNode) data.get("invoices");
            int removed = 0;
            for (JsonNode key : r.body().path("invoices")) {
                JsonNode i = first(invoices(r.with(key), "purchaserGroupId=tenantId"));
                for (int k = all.size() - 1; k >= 0; k--) {
                    if (all.get(k) == i) {
                        all.remove(k);
                        removed++;
                    }
                }
            }
            return res(INVOICE_OK, "已删除" + removed + "张发票", removed);
        });

        // xxl-job 调度中心: 执行器注册、注销、回调
        for (String action : List.of("registry", "registryRemove", "callback")) {
            // The xxl-job admin checks the token the same way, returning code 500 with this
            // message, but it also stores executor registrations in its database, deletes them on
            // registryRemove, and writes job results on callback; this stub only prints the body
            // and returns code 200, so nothing registered or reported here is kept.
            on("POST /xxl-job-admin/api/" + action, r -> {
                String token = txt(data.path("xxlJobAccessToken"));
                if (!token.isEmpty() && !token.equals(r.headers().getFirst("XXL-JOB-ACCESS-TOKEN"))) {
                    return Map.of("code", 500, "msg", "The access token is wrong.");
                }
                System.out.println("xxl-job " + action + ": " + r.body());
                return Map.of("code", 200);
            });
        }
    }

    private static void on(String spec, Handler handler) {
        add(spec, false, handler);
    }

    /** 需带已签发的 x-app-token 的接口 */
    private static void secured(String spec, Handler handler) {
        add(spec, true, handler);
    }

    private static void add(String spec, boolean secured, Handler handler) {
        String[] methodPath = spec.split(" ");
        List<String> vars = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(methodPath[1]);
        while (m.find()) {
            vars.add(m.group(1));
        }
        Pattern path = Pattern.compile(methodPath[1].replaceAll("\\{(\\w+)}", "(?<$1>[^/]+)"));
        ROUTES.add(new Route(methodPath[0], path, vars, secured, handler));
    }

    private static void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        try {
            String path = ex.getRequestURI().getRawPath();
            Route route = null;
            Matcher m = null;
            for (Route candidate : ROUTES) {
                m = candidate.path().matcher(path);
                if (candidate.method().equals(ex.getRequestMethod()) && m.matches()) {
                    route = candidate;
                    break;
                }
            }
            if (route == null) {
                throw new HttpError(404, "没有该接口: " + ex.getRequestMethod() + " " + path);
            }
            Map<String, String> vars = new HashMap<>();
            for (String var : route.vars()) {
                vars.put(var, decode(m.group(var)));
            }
            String token = ex.getRequestHeaders().getFirst("x-app-token");
            if (path.startsWith("/api/") && (route.secured() || token != null) && TOKENS.getOrDefault(String.valueOf(token), 0L) < System.currentTimeMillis()) {
                throw new HttpError(401, "x-app-token 无效或已过期");
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            Req req = new Req(vars, query(ex.getRequestURI().getRawQuery()),
                    body.length == 0 ? JSON.createObjectNode() : JSON.readTree(body), ex.getRequestHeaders());
            synchronized (ROUTES) {
                out = route.handler().handle(req);
            }
        } catch (HttpError e) {
            status = e.status;
            out = Map.of("code", status, "message", e.getMessage());
        } catch (Exception e) {
            status = 500;
            out = Map.of("code", status, "message", String.valueOf(e));
        }
        byte[] bytes = JSON.writeValueAsBytes(out);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
    }

    private static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                query.computeIfAbsent(decode(eq < 0 ? pair : pair.substring(0, eq)), k -> new ArrayList<>())
                        .add(eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        return query;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /**
     * 数据表 list 中字段与请求取值相等的记录. spec 为 "字段" 或 "字段=请求名"; 前缀 "?" 表示请求未带该值时不过滤.
     */
    private static Stream<JsonNode> where(String list, Req r, String... specs) {
        return each(data.path(list)).filter(row -> {
            for (String spec : specs) {
                String[] fieldParam = spec.replace("?", "").split("=");
                String want = r.p(fieldParam[fieldParam.length - 1]);
                if (!(want.isEmpty() && spec.startsWith("?")) && !want.equals(txt(row.path(fieldParam[0])))) {
                    return false;
                }
            }
            return true;
        });
    }

    private static Stream<JsonNode> invoices(Req r, String... specs) {
        return where("invoices", r, Stream.concat(Stream.of("invoiceCode", "invoiceNo"), Arrays.stream(specs)).toArray(String[]::new));
    }

    /** 发票池分页/聚合: 租户内, 条件组之间为或, 组内条件为且 */
    private static List<JsonNode> pool(Req r) {
        JsonNode groups = r.body().path("paramGroups");
        return where("invoices", r, "?purchaserGroupId=userGroupId")
                .filter(i -> groups.isEmpty() || each(groups).anyMatch(g -> each(g.path("params")).allMatch(c -> matches(i, c))))
                .toList();
    }

    private static boolean matches(JsonNode row, JsonNode condition) {
        String value = txt(at(row, txt(condition.path("paramKey"))));
        String want = txt(condition.path("paramValue"));
        List<String> wants = List.of(want.split("#"));
        return want.isEmpty() || switch (txt(condition.path("paramCondition"))) {
            case "eq" -> value.equals(want);
            case "noteq" -> !value.equals(want);
            case "in" -> wants.contains(value);
            case "notIn" -> !wants.contains(value);
            case "fulllike", "leftlike", "rightlike" -> value.contains(want);
            case "gt" -> compare(value, want) > 0;
            case "gteq" -> compare(value, want) >= 0;
            case "lt" -> compare(value, want) < 0;
            case "lteq" -> compare(value, want) <= 0;
            default -> true;
        };
    }

    private static int compare(String a, String b) {
        try {
            return new BigDecimal(a).compareTo(new BigDecimal(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }

    /** 日期/时间在区间内, 只比较到边界值的长度(日期边界也适用于时间值) */
    private static boolean between(String value, String from, String to) {
        return (from.isEmpty() || value.compareTo(from) >= 0)
                && (to.isEmpty() || value.substring(0, Math.min(value.length(), to.length())).compareTo(to) <= 0);
    }

    private static boolean coordinated(Req r) {
        return where("coordinations", r, "?purchaserGroupId", "purchaserCompanyId", "?sellerGroupId", "sellerCompanyId")
                .anyMatch(c -> c.path("status").asInt() == 1);
    }

    private static List<ObjectNode> senseWords(Req r, String keyword) {
        return where("sensitiveWords", r, "tenantId", "?sensitiveType")
                .filter(w -> keyword.contains(txt(w.path("sensitiveWordsContent"))))
                .map(w -> pick(w, "sensitiveWordsContent", "level")).toList();
    }

    private static Map<String, Object> update(JsonNode salesbill, Req r, String... fields) {
        if (salesbill == null) {
            return res(0, "业务单不存在", null);
        }
        for (String field : fields) {
            if (r.body().has(field)) {
                ((ObjectNode) salesbill).set(field, r.body().get(field));
            }
        }
        return res(1, "业务单" + txt(salesbill.path("salesbillNo")) + "已更新", null);
    }

    private static <T> List<T> page(List<T> rows, Req r, String pageNo, String pageSize) {
        int size = Math.max(number(r.p(pageSize), 20), 1);
        return rows.stream().skip((long) (Math.max(number(r.p(pageNo), 1), 1) - 1) * size).limit(size).toList();
    }

    private static int number(String s, int orElse) {
        return s.isEmpty() ? orElse : Integer.parseInt(s);
    }

    private static Map<String, Object> res(Object code, String message, Object result) {
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("code", code);
        response.put("message", message);
        response.put("result", result);
        return response;
    }

    private static Map<String, Object> ok(Object result) {
        return res(1, "成功", result);
    }

    /** 查无数据时 code 为 0 */
    private static Map<String, Object> found(Object result) {
        return result == null || result instanceof Collection<?> c && c.isEmpty() ? res(0, "未查询到数据", null) : ok(result);
    }

    private static JsonNode first(Stream<? extends JsonNode> rows) {
        return rows.findFirst().orElse(null);
    }

    private static Stream<JsonNode> each(JsonNode array) {
        return StreamSupport.stream(array.spliterator(), false);
    }

    private static JsonNode at(JsonNode node, String dottedPath) {
        for (String name : dottedPath.split("\\.")) {
            node = node.path(name);
        }
        return node;
    }

    /** 只取给出的字段(可为 a.b.c 路径), 保留层级 */
    private static ObjectNode pick(JsonNode node, String... fields) {
        ObjectNode out = JSON.createObjectNode();
        for (String field : fields) {
            JsonNode value = at(node, field);
            if (value.isMissingNode()) {
                continue;
            }
            String[] names = field.split("\\.");
            ObjectNode parent = out;
            for (int k = 0; k < names.length - 1; k++) {
                parent = parent.has(names[k]) ? (ObjectNode) parent.get(names[k]) : parent.putObject(names[k]);
            }
            parent.set(names[names.length - 1], value);
        }
        return out;
    }

    /** 发票池(塔)接口的发票: 购方租户叫 purchaserTenantId, 不带明细 */
    private static ObjectNode tower(JsonNode invoice) {
        ObjectNode copy = without(invoice, "items");
        copy.set("purchaserTenantId", copy.remove("purchaserGroupId"));
        return copy;
    }

    private static ObjectNode without(JsonNode node, String... fields) {
        ObjectNode copy = node.deepCopy();
        copy.remove(List.of(fields));
        return copy;
    }

    private static String txt(JsonNode node) {
        return node == null || node.isNull() || node.isMissingNode() ? "" : node.isValueNode() ? node.asText() : node.toString();
    }
}
