// Stand-in for the game server: its config and VIP-code pages on loopback (the JDK's HTTP
// server), answered from config.json and vipcodes.txt ("code reward" a line) in one folder,
// read at each request. An unknown code gets "0"; a missing file, an error.
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class GameServer {
    public static HttpServer start(Path dir, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/apk/Config.aspx", ex -> answer(ex, Files.readString(dir.resolve("config.json"))));
        server.createContext("/apk/Vipcode.aspx", ex -> {
            String code = "";
            for (String param : ex.getRequestURI().getRawQuery().split("&")) {
                if (param.startsWith("code=")) {
                    code = URLDecoder.decode(param.substring(5), StandardCharsets.UTF_8);
                }
            }
            String reward = "0";
            for (String line : Files.readAllLines(dir.resolve("vipcodes.txt"))) {
                String[] row = line.split(" ");
                if (row[0].equals(code)) {
                    reward = row[1];
                }
            }
            answer(ex, reward);
        });
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
