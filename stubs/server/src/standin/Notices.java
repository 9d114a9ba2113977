package standin;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * What the app tells its users: price warnings per account, kept in memory (2211/1 sets a
 * stock's conditions, arr0=type,value|..., a above, b below, c rise %, d fall %; 2212/1 lists
 * them; the page /warnings?account= shows them), a stock's messages (messages.csv: code, time
 * yyyyMMddHHmmss, text; 2213/1 gives page page= of them, newest first, count= or 3 a page) and
 * the signed-in user's letters (letters.csv: user, id, category, title, url; 2726/1).
 */
class Notices {

    private static final String[] CONDITIONS = {"a", "股价上涨到", "b", "股价下跌到", "c", "日涨幅超过%", "d", "日跌幅超过%"};

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    private final Path data;
    private final SignIn signIn;
    /** Each warning: account, code, name, condition's text. */
    private final List<String[]> warnings = new ArrayList<>();

    Notices(Path data, SignIn signIn) {
        this.data = data;
        this.signIn = signIn;
    }

    private static String text(String condition) {
        String[] parts = condition.split(",");
        for (int i = 0; i < CONDITIONS.length; i += 2) {
            if (CONDITIONS[i].equals(parts[0])) {
                return CONDITIONS[i + 1].replace("%", "") + parts[1] + (CONDITIONS[i + 1].endsWith("%") ? "%" : "");
            }
        }
        return condition;
    }

    private synchronized List<String[]> warnings(String account) {
        List<String[]> rows = new ArrayList<>();
        for (String[] warning : warnings) {
            if (warning[0].equals(account)) {
                rows.add(warning);
            }
        }
        return rows;
    }

    synchronized byte[] reply(StandInServer.Request r) {
        switch (r.query.get("f")) {
            case "2211":
                Map<String, String> form = StandInServer.split(new String(r.body, StandardCharsets.UTF_8), "&");
                String account = URLDecoder.decode(form.getOrDefault("account", ""), StandardCharsets.UTF_8);
                String code = form.get("stockcode");
                warnings.removeIf(w -> w[0].equals(account) && w[1].equals(code));
                for (String condition : form.getOrDefault("arr0", "").split("\\|")) {
                    warnings.add(new String[] {account, code, URLDecoder.decode(form.get("stockname"), StandardCharsets.UTF_8), text(condition)});
                }
                return r.text(0, "预警", "预警设置成功");
            case "2212":
                List<String[]> rows = warnings(r.payload.getOrDefault("account", ""));
                List<String[]> cells = new ArrayList<>();
                for (String[] warning : rows) {
                    cells.add(new String[] {warning[1], warning[2], warning[3]});
                }
                return r.record("TABLE", Table.of(new int[] {4, 55, 1}, cells).body());
            case "2213":
                List<String[]> messages = new ArrayList<>();
                for (String[] row : StandInServer.csv(data.resolve("messages.csv"))) {
                    if (row[0].equals(r.payload.get("code"))) {
                        messages.add(row);
                    }
                }
                messages.sort(Comparator.comparing((String[] row) -> row[1]).reversed());
                int count = Integer.parseInt(r.payload.getOrDefault("count", "0"));
                count = count > 0 ? count : 3;
                int from = Math.min(messages.size(), Integer.parseInt(r.payload.getOrDefault("page", "0")) * count);
                List<String[]> page = new ArrayList<>();
                for (String[] row : messages.subList(from, Math.min(messages.size(), from + count))) {
                    page.add(new String[] {String.valueOf(LocalDateTime.parse(row[1], TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()), row[2]});
                }
                return r.record("TABLE", Table.of(new int[] {1, 2}, page).body());
            default:
                List<String[]> letters = new ArrayList<>();
                for (String[] row : StandInServer.csv(data.resolve("letters.csv"))) {
                    if (row[0].equals(signIn.user(r.query.get("s")))) {
                        letters.add(new String[] {row[1], row[2], row[3], row[4]});
                    }
                }
                return r.record("TABLE", Table.of(new int[] {1, 2, 3, 5}, letters).body());
        }
    }

    /** The page /warnings: an account's warnings. */
    byte[] page(Map<String, String> query) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>我的预警</title></head><body><h3>我的预警</h3><ul>");
        for (String[] warning : warnings(query.getOrDefault("account", ""))) {
            html.append("<li>").append(warning[2]).append(' ').append(warning[1]).append(' ').append(warning[3]).append("</li>");
        }
        return html.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8);
    }
}
