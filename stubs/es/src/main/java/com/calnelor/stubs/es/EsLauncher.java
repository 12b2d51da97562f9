// Stand-in for the Elasticsearch server that pim.elasticsearch.url points at: an embedded Elasticsearch 7.10.2 node
// (HTTP on 127.0.0.1:[port], default 19200; data under [home], default a new temp folder, one node per folder) that
// creates the invoice index pim_invoice_main from pim_invoice_main.json at start if absent.
package com.calnelor.stubs.es;

import java.io.InputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpRequest.BodyPublishers;
import java.net.http.HttpResponse;
import java.net.http.HttpResponse.BodyHandlers;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.elasticsearch.common.settings.Settings;
import org.elasticsearch.node.InternalSettingsPreparer;
import org.elasticsearch.node.Node;
import org.elasticsearch.transport.Netty4Plugin;

public class EsLauncher extends Node {

    private static final String INDEX = "pim_invoice_main";

    EsLauncher(Settings settings) {
        super(InternalSettingsPreparer.prepareEnvironment(settings, Map.of(), null, () -> "node-1"),
                List.of(Netty4Plugin.class), true);
    }

    public static void main(String[] args) throws Exception {
        // 7.14+ 的 high-level client 只认 build flavor 为 default 的 7.x 服务端
        System.setProperty("es.distribution.flavor", "default");
        String port = args.length > 0 ? args[0] : "19200";
        Path home = args.length > 1 ? Files.createDirectories(Path.of(args[1])) : Files.createTempDirectory("stubs-es");
        Settings settings = Settings.builder()
                .put("path.home", home.toString())
                .put("network.host", "127.0.0.1")
                .put("http.port", port)
                .put("discovery.type", "single-node")
                .put("http.type", "netty4")
                .put("transport.type", "netty4")
                .build();
        Node node = new EsLauncher(settings).start();
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                node.close();
            } catch (Exception ignored) {
                // 退出时关闭失败无需处理
            }
        }));
        // 与 curl 一样经 HTTP 建索引: 请求体即 pim_invoice_main.json(去掉开头的 // 说明行)
        node.client().admin().cluster().prepareHealth().setWaitForYellowStatus().get();
        HttpClient http = HttpClient.newHttpClient();
        URI index = URI.create("http://127.0.0.1:" + port + "/" + INDEX);
        if (http.send(HttpRequest.newBuilder(index).method("HEAD", BodyPublishers.noBody()).build(),
                BodyHandlers.discarding()).statusCode() == 404) {
            try (InputStream in = EsLauncher.class.getResourceAsStream("/" + INDEX + ".json")) {
                HttpResponse<String> created = http.send(HttpRequest.newBuilder(index)
                        .header("Content-Type", "application/json")
                        .PUT(BodyPublishers.ofString(new String(in.readAllBytes(), StandardCharsets.UTF_8)
                                .replaceAll("(?m)^//.*\\R", ""), StandardCharsets.UTF_8)).build(), BodyHandlers.ofString());
                System.out.println("create index " + INDEX + ": " + created.body());
            }
        }
        System.out.println("Elasticsearch started: http://127.0.0.1:" + port + " home " + home + " index " + INDEX);
        // 节点线程均为守护线程, 主线程留守至进程被终止
        Thread.currentThread().join();
    }
}
