package com.cyviro.smart_message;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Starts the stand-in server (stubs/server) in its own JVM with a fresh store, as the app's start command does. */
final class StubServerProcess implements AutoCloseable {

    private final Process process;
    /** The server's data directory (its store.json holds what it keeps). */
    final File data;
    private volatile String lastSmsCode;

    StubServerProcess() throws Exception {
        this(System.getProperty("stub.seed"));
    }

    /** Starts the server on the given seed file (a test's own copy of the data). */
    StubServerProcess(String seed) throws Exception {
        String dir = System.getProperty("stub.server.dir");
        data = Files.createTempDirectory("stub-server-data").toFile();
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        process = new ProcessBuilder(java, "-cp", dir + "/classes" + File.pathSeparator + dir + "/gson.jar",
                "stubserver.StubServer", dir + "/stub.jks", seed, data.getPath())
                .redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        String line;
        while ((line = out.readLine()) != null) {
            System.out.println("[stub-server] " + line);
            if (line.startsWith("stub server ready")) {
                break;
            }
        }
        if (line == null) {
            throw new IllegalStateException("stand-in server did not start");
        }
        Thread drain = new Thread(() -> {
            try {
                String l;
                while ((l = out.readLine()) != null) {
                    System.out.println("[stub-server] " + l);
                    if (l.startsWith("SMS code for ")) {
                        lastSmsCode = l.substring(l.lastIndexOf(' ') + 1);
                    }
                }
            } catch (Exception ignored) {
                // the process ended
            }
        });
        drain.setDaemon(true);
        drain.start();
    }

    /** The last verification code the stand-in printed ("SMS code for <mobile>: <code>"), or null. */
    String lastSmsCode() {
        return lastSmsCode;
    }

    /** What the stand-in has stored under this key of its data (store.json, written before each answer). */
    org.json.JSONArray stored(String key) throws Exception {
        String text = new String(Files.readAllBytes(new File(data, "store.json").toPath()), StandardCharsets.UTF_8);
        return new org.json.JSONObject(text).optJSONArray(key);
    }

    @Override
    public void close() throws InterruptedException {
        process.destroy();
        // the next test's server binds the same ports
        process.waitFor();
    }
}
