/*
 * Runs GameServer on a loopback port for the test JVM and lets the tests share it. start copies
 * config.json and vipcodes.txt into a temp folder on its first call, then records the server
 * address and folder in system properties. Later calls see the folder property set and return the
 * same folder. waitFor steps the main looper while a test waits for a network answer, and logs
 * reads Robolectric's captured log by tag.
 */
package com.lanmevik.ysdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import gameserver.GameServer;

/**
 * Starts the game-server stand-in once a run, on a copy of its files, and points the app at it.
 */
public class TestServer {
    public static Path start() throws Exception {
        // This property being set means a server is already running in this JVM, so calls after
        // the first reuse it.
        String dir = System.getProperty("ysdk.server.data");
        if (dir == null) {
            // Tests change and delete these files, so they work on a fresh temp copy rather than
            // the originals.
            Path copy = Files.createTempDirectory("gameserver");
            for (String name : new String[]{"config.json", "vipcodes.txt"}) {
                Files.copy(Paths.get("stubs/gameserver", name), copy.resolve(name));
            }
            // Port 0 lets the system pick a free port. The real port is read back from the
            // server's address.
            HttpServer server = GameServer.start(copy, 0);
            // Config reads ysdk.server once, when the class first loads, so start must run before
            // anything touches Config.
            System.setProperty("ysdk.server", "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort());
            System.setProperty("ysdk.server.data", dir = copy.toString());
        }
        return Paths.get(dir);
    }

    /** Runs the main looper until done holds, for five seconds at most. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Answers are delivered through the main looper, so it is idled after each 10 ms wait.
            // 500 rounds make the five seconds.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition still does not hold after the last round.
        assertTrue(done.getAsBoolean());
    }

    public static List<String> logs(String tag) {
        // Returns only the message text, in the order it was logged.
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }
}
