package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's quote and trading server, which cannot be had here: a loopback HTTP
 * server that answers each request of the app's wire (POST /q?s=&f=&p=&i=&t=, key=value payload)
 * with records computed from the state in its data folder.
 *
 * Run: java -cp target/test-classes standin.StandInServer [port, 0 = any] [data folder]
 */
public class StandInServer {

    private final HttpServer server;
    private final StockLists stockLists;

    public StandInServer(int port, Path data) throws IOException {
        stockLists = new StockLists(data.resolve("stocks.csv"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/q", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = split(exchange.getRequestURI().getRawQuery(), "&");
        Map<String, String> payload = split(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "\n");
        String frame = query.get("f");
        String page = query.get("p");
        String head = " " + query.get("i") + " " + frame + " " + page + " ";
        String record = null;
        if ("9000".equals(frame) && "8000".equals(page)) {
            record = "@TABLE" + framed(head, stockLists.table(payload.get("market"), payload.get("sl_rev"), payload.containsKey("all_update")));
        }
        byte[] reply = record == null ? new byte[0] : record.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(record == null ? 404 : 200, record == null ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    /** A record's header tail and body: instance, frame, page, byte count, newline, body. */
    private static String framed(String head, String body) {
        return head + body.getBytes(StandardCharsets.UTF_8).length + "\n" + body;
    }

    /** key=value pairs split by a separator; a trailing \r is dropped. */
    static Map<String, String> split(String text, String separator) {
        Map<String, String> pairs = new HashMap<>();
        if (text != null) {
            for (String pair : text.split(separator)) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    pairs.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                }
            }
        }
        return pairs;
    }

    /** Escapes a value for a record body: backslash, newline, return and tab. */
    static String escape(String value) {
        return value.replace("\\", "\\\\").replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t");
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/server/data");
        StandInServer server = new StandInServer(port, data);
        System.out.println("port " + server.getPort());
    }
}
