package standin;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The capital site for the session's trading account, from the broker's cash and holdings
 * (holdings.csv gives the costs) at the quotes' prices: the account (2605/1808, ctrl 36600), the
 * site's queries (2254/1310, url=capital?type=...: balance, holding, detail, status, sync, reset)
 * and the latest prices of codes (2250/1307, the codes joined by commas as the body). Each
 * account's site is on and not synced until it is synced or reset.
 */
class Capital {

    private final Path data;
    private final Trading trading;
    private final Broker broker;
    private final Quotes quotes;
    private final StockLists stocks;
    private final Map<String, String> status = new HashMap<>();

    Capital(Path data, Trading trading, Broker broker, Quotes quotes, StockLists stocks) {
        this.data = data;
        this.trading = trading;
        this.broker = broker;
        this.quotes = quotes;
        this.stocks = stocks;
    }

    /** The close of the bar before the last, or the last close when there is one bar. */
    private double closeBefore(String code, double last) {
        List<Double> closes = new ArrayList<>();
        for (String[] bar : StandInServer.csv(data.resolve("bars.csv"))) {
            if (bar[0].equals(code)) {
                closes.add(Double.parseDouble(bar[5]));
            }
        }
        return closes.size() < 2 ? last : closes.get(closes.size() - 2);
    }

    private double cost(String account, String code) {
        for (String[] h : StandInServer.csv(data.resolve("holdings.csv"))) {
            if (h[0].equals(account) && h[1].equals(code)) {
                return Double.parseDouble(h[3]);
            }
        }
        return 0;
    }

    synchronized byte[] reply(StandInServer.Request r) {
        String account = trading.session(r).account;
        if (account == null) {
            return r.text(3008, "提示", "请先登录交易");
        }
        if (r.query.get("f").equals("2605")) {
            return r.record("CTRL", "36600=0|" + account + "\n");
        }
        if (r.query.get("f").equals("2250")) {
            String[] codes = new String(r.body, StandardCharsets.UTF_8).trim().split(",");
            Table table = new Table(codes.length);
            for (String code : codes) {
                Quotes.Day day = quotes.day(code);
                table.add(4, code).add(55, stocks.name(code)).add(10, day == null ? "--" : String.format("%.2f", day.last()));
            }
            return r.record("TABLE", table.body());
        }
        Map<String, String> url = StandInServer.split(r.payload.getOrDefault("url", "").replaceFirst("^[^?]*\\?", ""), "&");
        Broker.Account held = broker.account(account);
        double market = 0;
        double change = 0;
        double previous = 0;
        List<String[]> rows = new ArrayList<>();
        for (Map.Entry<String, Long> h : held.holdings.entrySet()) {
            Quotes.Day day = quotes.day(h.getKey());
            if (day == null || h.getValue() <= 0) {
                continue;
            }
            double value = day.last() * h.getValue();
            market += value;
            change += (day.last() - day.preClose) * h.getValue();
            previous += (day.preClose - closeBefore(h.getKey(), day.preClose)) * h.getValue();
            rows.add(new String[] {h.getKey(), stocks.name(h.getKey()), String.valueOf(h.getValue()), String.format("%.2f", day.last()),
                String.format("%.2f", value), String.format("%.2f", value - cost(account, h.getKey()) * h.getValue())});
        }
        double total = held.cash + market;
        String rate = String.format("%.2f", total - change == 0 ? 0 : change / (total - change) * 100);
        switch (url.getOrDefault("type", "")) {
            case "balance":
                return r.record("CTRL", "36625=0|可用资金 " + String.format("%.2f", held.cash) + "\n36626=0|" + String.format("%.2f", total)
                        + "\n36627=0|" + String.format("%.2f", held.cash) + "\n36628=0|" + String.format("%.2f", market)
                        + "\n36629=0|" + String.format("%.2f(%s%%)", change, rate) + "\n");
            case "holding": {
                Table table = new Table(rows.size());
                for (String[] row : rows) {
                    table.add(2102, row[0]).add(2103, row[1]).add(36619, row[2]).add(10, row[3]).add(36628, row[4]).add(36630, row[5]);
                }
                return r.record("TABLE", table.body());
            }
            case "detail":
                return r.record("CTRL", "36631=0|" + String.format("%.2f", change) + "\n36632=0|" + rate + "\n36634=0|"
                        + String.format("%.2f", previous) + "\n");
            case "sync":
                status.put(account, "已开通，上次同步 " + new SimpleDateFormat("HH:mm:ss").format(new Date()));
                return r.text(3000, "资产网站", "同步完成");
            case "reset":
                status.put(account, "未开通");
                return r.text(3000, "资产网站", status.get(account));
            default:
                return r.text(3000, "资产网站", status.getOrDefault(account, "已开通，未同步"));
        }
    }
}
