/*
 * Launches helper jars as child java processes for tests, or reuses one that is already listening.
 * start probes the port, finds the jar under the working directory or its parent, and starts it
 * with output sent to a per-port log in the temp directory. It registers a shutdown hook that
 * destroys the process, then polls until the port opens. It returns true only when it launched a
 * new process, and httpServer uses that flag to clear cached access-token keys from the local
 * Redis. Both entry points are synchronized, so a second caller finds the port open and starts
 * nothing.
 */
package com.calnelor.phoenix.pim;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.file.Files;

import redis.clients.jedis.Jedis;

/**
 * 测试用: 启动 stubs/ 的替身进程 (其他服务的 HTTP 替身、Elasticsearch 节点), 已在运行则不再启动
 */
public final class StandIns {

    private StandIns() {
    }

    public static synchronized void httpServer() {
        if (start(18090, "stubs/server/target/stubs-server-1.0.0-SNAPSHOT.jar", "18090")) {
            // a new stand-in knows none of the access tokens cached by earlier runs
            try (Jedis jedis = new Jedis("127.0.0.1", 6379)) {
                jedis.keys("phoenix:pim:accessToken:*").forEach(jedis::del);
            }
        }
    }

    public static synchronized void elasticsearch() {
        try {
            start(19200, "stubs/es/target/stubs-es-1.0.0-SNAPSHOT.jar", "19200",
                    Files.createTempDirectory("pim-es").toString());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean start(int port, String jar, String... args) {
        if (open(port)) {
            return false;
        }
        File root = new File(System.getProperty("user.dir")).getAbsoluteFile();
        // Tests may run from the module directory or from the repository root, so the parent
        // directory is tried when the jar is absent under the working directory.
        File file = new File(root, jar).exists() ? new File(root, jar) : new File(root.getParentFile(), jar);
        try {
            ProcessBuilder builder = new ProcessBuilder("java", "-Xmx256m", "-jar", file.getPath());
            for (String arg : args) {
                builder.command().add(arg);
            }
            Process process = builder.redirectErrorStream(true)
                    .redirectOutput(new File(System.getProperty("java.io.tmpdir"), "stand-in-" + port + ".log")).start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            // Waits at most 120 × 500 ms = 60 s; after an interrupt the flag is restored and the
            // port check below still decides the outcome.
            for (int i = 0; i < 120 && !open(port); i++) {
                Thread.sleep(500);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot start " + file, e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (!open(port)) {
            throw new IllegalStateException(file + " did not open port " + port);
        }
        return true;
    }

    private static boolean open(int port) {
        try (Socket socket = new Socket()) {
            // 300 ms connect timeout; refusal, timeout or any other IOException counts as "not
            // listening".
            socket.connect(new InetSocketAddress("127.0.0.1", port), 300);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
