package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Stand-in for the app's quote and trading server, which cannot be had here: a loopback HTTP
 * server that answers each request of the app's wire (POST /q?s=&c=&f=&p=&i=&t=, key=value
 * payload) with records computed from the state in its data folder.
 *
 * Run: java -cp target/test-classes standin.StandInServer [port, 0 = any] [data folder]
 */
public class StandInServer {

    /** One request: its query (s session, c client, f frame, p page, i instance), payload and body. */
    static final class Request {
        final Map<String, String> query;
        final Map<String, String> payload;
        final byte[] body;

        Request(Map<String, String> query, byte[] body) {
            this.query = query;
            this.body = body;
            this.payload = split(new String(body, StandardCharsets.UTF_8), "\n");
        }

        /** A reply record of a kind (TABLE, CTRL, TEXT, BIN<k>) with a text or byte body. */
        byte[] record(String kind, Object body) {
            byte[] bytes = body instanceof byte[] ? (byte[]) body : ((String) body).getBytes(StandardCharsets.UTF_8);
            byte[] top = ("@" + kind + " " + query.get("i") + " " + query.get("f") + " " + query.get("p") + " " + bytes.length + "\n")
                    .getBytes(StandardCharsets.UTF_8);
            byte[] all = Arrays.copyOf(top, top.length + bytes.length);
            System.arraycopy(bytes, 0, all, top.length, bytes.length);
            return all;
        }

        byte[] text(int id, String title, String content) {
            return record("TEXT", "id=" + id + "\ntitle=" + escape(title) + "\ncontent=" + escape(content) + "\n");
        }
    }

    private final HttpServer server;
    private final SignIn signIn;
    private final Map<String, Function<Request, byte[]>> routes = new HashMap<>();

    public StandInServer(int port, Path data) throws IOException {
        StockLists stockLists = new StockLists(data.resolve("stocks.csv"));
        SelfLists selfLists = new SelfLists(data.resolve("selfcodes.csv"), stockLists);
        PcSync pcSync = new PcSync(data.resolve("pcsync.csv"));
        Trading trading = new Trading(data);
        Quotes quotes = new Quotes(data, stockLists);
        Broker broker = new Broker(data, quotes);
        Lists lists = new Lists(quotes, stockLists);
        routes.put("9000/8000", r -> r.record("TABLE", stockLists.table(r.payload.get("market"), r.payload.get("sl_rev"),
                r.payload.containsKey("all_update"))));
        routes.put("2228/1254", r -> {
            if ("4555".equals(r.payload.get("reqctrl"))) {
                selfLists.replace(r.query.get("c"), r.payload.get("ctrlvalue_0"));
            }
            return r.record("TABLE", selfLists.table(r.query.get("c")));
        });
        routes.put("2020/1101", r -> r.record("BIN4", pcSync.reply(split(r.payload.get("Url"), "&"))));
        for (int page = 1260; page <= 1268; page++) {
            routes.put("2205/" + page, quotes::reply);
        }
        for (int period : new int[] {1, 2, 6, 10}) {
            routes.put("2207/" + period, quotes::curve);
        }
        routes.put("2682/0", r -> r.text(0, "买入", broker.place(trading.session(r).account, r.payload.get("stockcode"), true,
                r.payload.get("price"), r.payload.get("amount"))));
        routes.put("2604/0", r -> r.text(0, "卖出", broker.place(trading.session(r).account, r.payload.get("stockcode"), false,
                r.payload.get("price"), r.payload.get("amount"))));
        routes.put("2683/0", r -> r.text(0, "撤单", broker.cancel(trading.session(r).account, r.payload.get("stockcode"))));
        for (int page = 1; page <= 6; page++) {
            routes.put("2220/" + page, lists::reply);
        }
        routes.put("2287/1", r -> {
            List<String[]> servers = StandInServer.csv(data.resolve("servers.csv"));
            Table table = new Table(servers.size() + 1).add(55, "本机行情服务器").add(1, "127.0.0.1:" + getPort());
            for (String[] server : servers) {
                table.add(55, server[0]).add(1, server[1]);
            }
            return r.record("TABLE", table.body());
        });
        routes.put("2602/1803", trading::login);
        routes.put("2602/20307", trading::logout);
        routes.put("2016/1002", trading::queryAccount);
        SignIn signIn = new SignIn(data);
        for (String route : new String[] {"2054/1001", "2054/1002", "2054/1003", "2054/1004", "2054/1005", "2054/1006", "2631/1"}) {
            routes.put(route, signIn::reply);
        }
        this.signIn = signIn;
        Premium premium = new Premium(data, signIn);
        for (String route : new String[] {"2216/1", "2217/1", "2218/1"}) {
            routes.put(route, premium::reply);
        }
        Advice advice = new Advice(data, trading);
        for (int page = 1; page <= 8; page++) {
            routes.put("5020/" + page, advice::reply);
        }
        Notices notices = new Notices(data, signIn);
        for (String route : new String[] {"2211/1", "2212/1", "2213/1", "2726/1"}) {
            routes.put(route, notices::reply);
        }
        Records records = new Records(data, trading);
        routes.put("2611/20509", records::history);
        routes.put("2611/1824", records::history);
        routes.put("2621/20120", records::transfers);
        Neeq neeq = new Neeq(data, stockLists, quotes, broker, trading);
        for (int frame = 2952; frame <= 2957; frame++) {
            routes.put(frame + "/" + (frame - 2952 + 20102), neeq::reply);
            routes.put(frame + "/20101", neeq::reply);
        }
        routes.put("2959/20108", neeq::intents);
        Margin margin = new Margin(data, stockLists, quotes);
        routes.put("2647/21430", r -> margin.login(r, trading.session(r).account));
        routes.put("2647/20307", margin::logout);
        Refinancing refinancing = new Refinancing(data, margin, stockLists);
        for (String route : new String[] {"3130/1", "3130/2", "3131/4445", "3122/4445", "3123/0", "3123/1", "3123/20710", "3125/4445",
                "2604/20801", "2604/20802", "2604/20803"}) {
            routes.put(route, refinancing::reply);
        }
        Lending lending = new Lending(data, margin, stockLists);
        for (String route : new String[] {"3150/0", "3150/1", "3150/2", "3150/20393", "3151/0", "3153/0", "3153/20396", "3152/0", "3152/20397"}) {
            routes.put(route, lending::reply);
        }
        GuoJin guoJin = new GuoJin(data, margin, trading, stockLists, quotes);
        for (int page : new int[] {1964, 1965, 1992, 1994, 1995, 1996, 1997}) {
            routes.put("2604/" + page, guoJin::reply);
        }
        Funds funds = new Funds(data, trading);
        for (String route : new String[] {"2651/2045", "2651/2046", "2651/2047", "2604/2029", "2604/2032", "2604/2030", "2652/0", "2653/0", "2654/0"}) {
            routes.put(route, funds::reply);
        }
        Wealth wealth = new Wealth(data, trading, stockLists);
        for (String route : new String[] {"2679/20404", "2679/20405", "2679/20406", "2679/20407", "3042/1", "3043/0", "3043/20601", "3044/0",
                "3044/1", "2642/1", "2642/2", "3064/20519", "3064/20515", "3064/20521", "3064/20516", "3065/20518", "3065/1804", "3065/2021", "3064/20520", "3065/20517"}) {
            routes.put(route, wealth::reply);
        }
        Capital capital = new Capital(data, trading, broker, quotes, stockLists);
        for (String route : new String[] {"2605/1808", "2254/1310", "2250/1307"}) {
            routes.put(route, capital::reply);
        }
        for (int frame = 3140; frame <= 3143; frame++) {
            for (int page = 0; page <= 2; page++) {
                routes.put(frame + "/" + page, margin::reply);
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/q", this::handle);
        server.createContext("/salesdepartment", exchange -> {
            Map<String, String> form = split(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "&");
            reply(exchange, trading.departments(form).getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/apply", exchange -> {
            Map<String, String> form = split(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "&");
            reply(exchange, advice.apply(form).getBytes(StandardCharsets.UTF_8));
        });
        Finance finance = new Finance(data);
        server.createContext("/finance_init.json", exchange -> reply(exchange, finance.init().getBytes(StandardCharsets.UTF_8)));
        server.createContext("/finance_list.json", exchange -> {
            Map<String, String> form = split(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "&");
            reply(exchange, finance.list(form).getBytes(StandardCharsets.UTF_8));
        });
        // The pages that the app's browsers open: /<name> is web/<name>.html, / is web/index.html,
        // /warnings an account's price warnings.
        server.createContext("/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring(1);
            Path page = data.resolve("web").resolve((name.isEmpty() ? "index" : name) + ".html");
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            reply(exchange, name.equals("warnings") ? notices.page(split(exchange.getRequestURI().getRawQuery(), "&"))
                    : Files.isRegularFile(page) ? Files.readAllBytes(page) : null);
        });
        server.start();
    }

    /** Records that a user bought a premium navigation type (1 buy/sell tracking, 2 trade statistics). */
    public void purchase(String user, int naviType) {
        signIn.purchase(user, naviType);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Request request = new Request(split(exchange.getRequestURI().getRawQuery(), "&"), exchange.getRequestBody().readAllBytes());
        Function<Request, byte[]> route = routes.get(request.query.get("f") + "/" + request.query.get("p"));
        reply(exchange, route == null ? null : route.apply(request));
    }

    /** Sends a reply, or 404 for none. */
    private static void reply(HttpExchange exchange, byte[] reply) throws IOException {
        exchange.sendResponseHeaders(reply == null ? 404 : 200, reply == null ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (reply != null) {
                out.write(reply);
            }
        }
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

    /** Two replies' records in one reply. */
    static byte[] join(byte[] first, byte[] second) {
        byte[] both = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, both, first.length, second.length);
        return both;
    }

    /** The rows of a comma-separated data file. */
    static List<String[]> csv(Path file) {
        List<String[]> rows = new ArrayList<>();
        try {
            for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
                if (!line.isBlank()) {
                    rows.add(line.split(",", -1));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return rows;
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
