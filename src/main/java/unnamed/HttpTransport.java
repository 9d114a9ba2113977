/*
 * Runs requests on one background thread and decodes each reply into typed records. send builds
 * the query string, exchange and post carry out the POST, parse splits the reply, and route
 * delivers each record. request does the same exchange on the calling thread and returns the
 * records instead of routing them. Settings are read on every call, so a changed server address
 * applies to the next request.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's link to its quote and trading server: one HTTP POST per request to the address in the
 * "sp_diy_server" settings, with the session and this install's client id, answered by typed records, each routed by its instance id to the
 * registered component, or to the shown page of its frame: an error as a RuntimeParam (type 30),
 * any other reply to the page's requesting components.
 */
public class HttpTransport {

    public static final String PREFS = "sp_diy_server";
    public static final String KEY_ADDRESS = "server_address";
    /** This install's id, which the server keeps its per-client state (the self list) under. */
    static final String KEY_CLIENT = "client_id";
    static final int TIMEOUT_MS = 20000;
    /**
     * One random id per process: every request of a run shares it, and a restart starts a new
     * session.
     */
    private static final String SESSION = UUID.randomUUID().toString();
    /**
     * A single worker runs requests one at a time in the order sent. A slow reply delays all later
     * ones, and replies are routed in send order.
     */
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();

    static void send(Context context, int frame, int page, int instanceId, int reqType, String text, int timeoutMs) {
        // A null text is sent as an empty body.
        send(context, frame, page, instanceId, reqType, (text == null ? "" : text).getBytes(StandardCharsets.UTF_8), timeoutMs);
    }

    /** Sends on the worker thread; replies and failures arrive there too. */
    static void send(Context context, int frame, int page, int instanceId, int reqType, byte[] body, int timeoutMs) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The address may be null; exchange then fails, and the caller gets an ErrorStruct with id
        // -1 like for any other failure.
        String address = prefs.getString(KEY_ADDRESS, null);
        String client = prefs.getString(KEY_CLIENT, null);
        // The client id is made on the first send and saved, so later runs reuse it; apply()
        // writes it without blocking.
        if (client == null) {
            client = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_CLIENT, client).apply();
        }
        // The query is built on the calling thread, so its values are fixed when send is called.
        // Frame 2, page 0, instance 7 and type 0 end the query with "&f=2&p=0&i=7&t=0".
        String query = "s=" + SESSION + "&c=" + client + "&f=" + frame + "&p=" + page + "&i=" + instanceId + "&t=" + reqType;
        worker.execute(() -> {
            List<DataStruct> replies;
            try {
                long start = System.currentTimeMillis();
                replies = exchange(address, query, body, timeoutMs);
                if (Logger.speedOn) {
                    Logger.info("HttpTransport", frame + "/" + page + " answered in " + (System.currentTimeMillis() - start) + " ms");
                }
            } catch (IOException e) {
                Logger.error("HttpTransport", "request " + frame + "/" + page + " failed: " + e);
                // An IOException becomes a single ErrorStruct with id -1. It carries the instance
                // and frame so route can still find the target, and its pageId is not set.
                DataStruct failure = new ErrorStruct(-1);
                failure.instanceId = instanceId;
                failure.frameId = frame;
                replies = List.of(failure);
            }
            // Routing runs on the worker thread; route decides whether to move to the main thread.
            for (DataStruct reply : replies) {
                route(reply);
            }
        });
    }

    /** A request answered on the calling thread, which must not be the main one; none on failure. */
    public static List<DataStruct> request(Context context, int frame, int page, String text) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        try {
            // Unlike send, this uses instance 0 and type 0. If no client id was saved yet, it
            // sends an empty one rather than making one. text must not be null.
            return exchange(prefs.getString(KEY_ADDRESS, null), "s=" + SESSION + "&c=" + prefs.getString(KEY_CLIENT, "") + "&f=" + frame
                    + "&p=" + page + "&i=0&t=0", text.getBytes(StandardCharsets.UTF_8), TIMEOUT_MS);
        } catch (IOException e) {
            Logger.error("HttpTransport", "request " + frame + "/" + page + " failed: " + e);
            // A failure returns a new empty list, which callers cannot tell apart from an empty
            // reply.
            return new ArrayList<>();
        }
    }

    static void send(Context context, int frame, int page, int instanceId, String text) {
        send(context, frame, page, instanceId, 0, text, TIMEOUT_MS);
    }

    /** The address of a resource of the server, from the server address setting. */
    public static String serverUrl(Context context, String path) {
        return "http://" + context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_ADDRESS, null) + path;
    }

    /** A URL as given, or for a path ("/...") the server's. */
    public static String resolveUrl(Context context, String url) {
        // Only a leading slash marks a server path; any other string is returned untouched.
        return url.startsWith("/") ? serverUrl(context, url) : url;
    }

    private static List<DataStruct> exchange(String address, String query, byte[] body, int timeoutMs) throws IOException {
        if (address == null) {
            throw new IOException("no server address set");
        }
        // Every request goes to the /q path, with its fields in the query string and the text as
        // the POST body.
        return parse(post("http://" + address + "/q?" + query, body, timeoutMs));
    }

    /** One POST: the body out, the reply's bytes back; an answer other than 200 is a failure. */
    static byte[] post(String url, byte[] body, int timeoutMs) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // The connect timeout is always TIMEOUT_MS; only the read timeout follows the caller's
            // timeoutMs.
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(timeoutMs);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            // Any answer but 200 is thrown as a failure before the body is read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("server answered " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                return readAll(in);
            }
        } finally {
            // disconnect runs on every path, failures included.
            connection.disconnect();
        }
    }

    /** Splits a reply into records: "@KIND inst frame page nbytes\n" and nbytes of body. */
    static List<DataStruct> parse(byte[] data) throws IOException {
        List<DataStruct> records = new ArrayList<>();
        int pos = 0;
        // Each pass reads one header line up to '\n', then skips exactly the declared byte count,
        // so a body may contain newlines. A header "@ERR 7 2 0 5" followed by five bytes is one
        // record for instance 7, frame 2, page 0.
        while (pos < data.length) {
            int end = pos;
            while (end < data.length && data[end] != '\n') {
                end++;
            }
            String[] head = new String(data, pos, end - pos, StandardCharsets.UTF_8).split(" ");
            // A header without five space-separated fields, without a leading '@', or without a
            // closing newline fails the whole reply. Records already parsed are dropped with it.
            if (head.length != 5 || !head[0].startsWith("@") || end == data.length) {
                throw new IOException("bad record header");
            }
            int length = Integer.parseInt(head[4]);
            // The length counts bytes, not characters, because it is applied to the raw array
            // before decoding.
            String body = new String(data, end + 1, length, StandardCharsets.UTF_8);
            pos = end + 1 + length;
            DataStruct record;
            // The number right after "@BIN" is taken as an int, so "@BIN3" gives 3, and the body
            // is kept as raw bytes.
            if (head[0].startsWith("@BIN")) {
                record = new BinaryMessage(Integer.parseInt(head[0].substring(4)), Arrays.copyOfRange(data, end + 1, pos));
            } else if (head[0].equals("@TABLE")) {
                record = FundDataMessage.parse(body);
            } else if (head[0].equals("@CTRL")) {
                record = AppointQueryResult.parse(body);
            } else if (head[0].equals("@TEXT")) {
                record = AppointNoticeResult.parse(body);
            } else if (head[0].equals("@ERR")) {
                // The error id is the text after the trimmed body's first three characters.
                record = new ErrorStruct(Integer.parseInt(body.trim().substring(3)));
            } else {
                // Unknown kinds are skipped. pos has already moved past their body, so parsing
                // goes on with the next record.
                continue;
            }
            record.instanceId = Integer.parseInt(head[1]);
            record.frameId = Integer.parseInt(head[2]);
            record.pageId = Integer.parseInt(head[3]);
            records.add(record);
        }
        return records;
    }

    private static void route(DataStruct reply) {
        // A registered component that accepts replies gets the record directly, on the worker
        // thread and not the main one.
        Object component = ComponentRegistry.lookup(reply.instanceId);
        if (component instanceof ComponentRequestable) {
            ((ComponentRequestable) component).receive(reply);
            return;
        }
        // Any other reply is handed to the main thread and delivered only if the current frame's
        // id matches. Otherwise it is dropped, as for a reply to a page the user has already left.
        new Handler(Looper.getMainLooper()).post(() -> {
            ComponentContainer container = AppManager.getContainer();
            PageFrame frame = container == null ? null : container.getCurrentFrame();
            if (frame != null && frame.frameId == reply.frameId) {
                if (reply instanceof ErrorStruct) {
                    frame.parseRuntimeParam(new RuntimeParam(30, reply));
                } else {
                    frame.receive(reply);
                }
            }
        });
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // A read that returns 0 or -1 ends the loop.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Undoes the record escapes \\, \n, \r and \t. */
    static String unescape(String value) {
        // Without a backslash, the same string is returned with no copy made.
        if (value.indexOf('\\') < 0) {
            return value;
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // A backslash followed by t becomes a tab, and a doubled backslash becomes one
            // backslash. Any other escaped character stands for itself, and a lone trailing
            // backslash is kept as it is.
            if (c == '\\' && i + 1 < value.length()) {
                char next = value.charAt(++i);
                out.append(next == 'n' ? '\n' : next == 'r' ? '\r' : next == 't' ? '\t' : next);
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}
