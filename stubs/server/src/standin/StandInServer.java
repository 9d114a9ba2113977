package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;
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
    private final SelfLists selfLists;
    private final PcSync pcSync;

    public StandInServer(int port, Path data) throws IOException {
        stockLists = new StockLists(data.resolve("stocks.csv"));
        selfLists = new SelfLists(data.resolve("selfcodes.csv"), stockLists);
        pcSync = new PcSync(data.resolve("pcsync.csv"));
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
        String client = query.get("c");
        byte[] reply = null;
        if ("9000".equals(frame) && "8000".equals(page)) {
            reply = record("@TABLE", head, stockLists.table(payload.get("market"), payload.get("sl_rev"), payload.containsKey("all_update")));
        } else if ("2228".equals(frame) && "1254".equals(page)) {
            if ("4555".equals(payload.get("reqctrl"))) {
                selfLists.replace(client, payload.get("ctrlvalue_0"));
            }
            reply = record("@TABLE", head, selfLists.table(client));
        } else if ("2020".equals(frame) && "1101".equals(page)) {
            reply = record("@BIN4", head, pcSync.reply(split(payload.get("Url"), "&")));
        }
        exchange.sendResponseHeaders(reply == null ? 404 : 200, reply == null ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (reply != null) {
                out.write(reply);
            }
        }
    }

    /** A record: its kind, instance, frame, page, byte count, newline, body (text as UTF-8). */
    private static byte[] record(String kind, String head, Object body) {
        byte[] bytes = body instanceof byte[] ? (byte[]) body : ((String) body).getBytes(StandardCharsets.UTF_8);
        byte[] top = (kind + head + bytes.length + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] all = Arrays.copyOf(top, top.length + bytes.length);
        System.arraycopy(bytes, 0, all, top.length, bytes.length);
        return all;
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
