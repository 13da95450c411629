/*
 * Stand-in for the app's feed server, which can't be had here: a static file server on loopback
 * (the JDK's own HTTP server) for the sample feeds in stubs/feeds. The samples name each other at
 * 127.0.0.1:8089, which the server rewrites to the free port it took. A video feed asked for with start-index and max-results gets that page of its entries, as
 * the app's video list pages through it; a missing file is a 404.
 */
package feedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedServer {

    private static final String SAMPLE_HOST = "127.0.0.1:8089";

    private static HttpServer server;
    private static String host;

    /** Starts the server once and gives its address, e.g. "http://127.0.0.1:41234/". */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", FeedServer::serve);
            server.start();
            host = "127.0.0.1:" + server.getAddress().getPort();
        }
        return "http://" + host + "/";
    }

    private static void serve(HttpExchange exchange) throws IOException {
        Path file = Paths.get("stubs/feeds").resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
        byte[] body = null;
        if (file.startsWith(Paths.get("stubs/feeds")) && Files.isRegularFile(file)) {
            body = new String(Files.readAllBytes(file), StandardCharsets.UTF_8).replace(SAMPLE_HOST, host)
                    .getBytes(StandardCharsets.UTF_8);
            String query = exchange.getRequestURI().getQuery();
            if (query != null && query.contains("start-index=")) {
                body = page(new String(body, StandardCharsets.UTF_8), query).getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.sendResponseHeaders(body != null ? 200 : 404, body != null ? body.length : -1);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /** The entries from start-index (1-based), at most max-results of them. */
    static String page(String json, String query) {
        int start = 1;
        int max = Integer.MAX_VALUE;
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=");
            if (kv[0].equals("start-index")) {
                start = Integer.parseInt(kv[1]);
            } else if (kv[0].equals("max-results")) {
                max = Integer.parseInt(kv[1]);
            }
        }
        try {
            JSONObject root = new JSONObject(json);
            JSONObject feed = root.getJSONObject("feed");
            JSONArray entries = feed.getJSONArray("entry");
            JSONArray page = new JSONArray();
            for (int i = start - 1; i < entries.length() && page.length() < max; i++) {
                page.put(entries.get(i));
            }
            feed.put("entry", page);
            feed.put("openSearch$startIndex", new JSONObject().put("$t", String.valueOf(start)));
            return root.toString();
        } catch (Exception e) {
            return json;
        }
    }
}
