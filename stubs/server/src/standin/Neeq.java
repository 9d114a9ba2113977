package standin;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * NEEQ (股转系统, market 151 in stocks.csv) trading for the logged-in account, on frames 2952-2957
 * (intent, fixed-price and deal-confirm, each buy then sell: 2952, 2954, 2956 buy): a code's order data
 * (reqctrl 2026), an order checked against the price limits and the amount available and held
 * until confirmed (2027, answered 3016; keydown=ok places it through the Broker; 2028 drops it),
 * the account's NEEQ holdings (page 20101), and the intent orders of a code (2959/20108, from
 * neeq_intents.csv: code, side, price, amount, serial, seat, time).
 */
class Neeq {

    private final Path data;
    private final StockLists stocks;
    private final Quotes quotes;
    private final Broker broker;
    private final Trading trading;
    private final Map<String, String[]> pending = new HashMap<>();

    Neeq(Path data, StockLists stocks, Quotes quotes, Broker broker, Trading trading) {
        this.data = data;
        this.stocks = stocks;
        this.quotes = quotes;
        this.broker = broker;
        this.trading = trading;
    }

    private boolean isNeeq(String code) {
        String[] stock = code == null ? null : stocks.row(code);
        return stock != null && stock[2].equals("151") && quotes.day(code) != null;
    }

    private static String line(int id, String label, String value) {
        return id + "=0|" + StandInServer.escape(label + "\n" + value) + "\n";
    }

    synchronized byte[] reply(StandInServer.Request r) {
        String account = trading.session(r).account;
        String session = r.query.get("s");
        boolean buy = Integer.parseInt(r.query.get("f")) % 2 == 0;
        String code = r.payload.get("ctrlvalue_0");
        if ("20101".equals(r.query.get("p"))) {
            return r.record("TABLE", holdings(account).body());
        }
        if ("ok".equals(r.payload.get("keydown"))) {
            String[] order = pending.remove(session);
            return order == null ? r.text(3008, "提示", "没有待确认的委托")
                    : r.text(3000, "提示", broker.place(account, order[0], buy, order[1], order[2]));
        }
        if ("2028".equals(r.payload.get("reqctrl"))) {
            pending.remove(session);
            return new byte[0];
        }
        if (account == null) {
            return r.text(3008, "提示", "请先登录交易");
        }
        if (!isNeeq(code)) {
            return r.text(3008, "提示", "没有这只股转系统证券：" + code);
        }
        if ("2027".equals(r.payload.get("reqctrl"))) {
            String refused = broker.check(account, code, buy, r.payload.get("ctrlvalue_1"), r.payload.get("ctrlvalue_2"));
            if (refused != null) {
                return r.text(3008, "提示", refused);
            }
            pending.put(session, new String[] {code, r.payload.get("ctrlvalue_1"), r.payload.get("ctrlvalue_2")});
            return r.text(3016, "委托确认", (buy ? "买入 " : "卖出 ") + stocks.name(code) + "(" + code + ")\n价格 "
                    + r.payload.get("ctrlvalue_1") + "，数量 " + r.payload.get("ctrlvalue_2") + "\n是否确认委托？");
        }
        Quotes.Day day = quotes.day(code);
        String given = r.payload.getOrDefault("ctrlvalue_1", "");
        double price = given.isEmpty() ? day.last() : Double.parseDouble(given);
        Broker.Account holder = broker.account(account);
        long buyable = (long) (holder.cash / price / 100) * 100;
        return r.record("CTRL", line(2102, "证券代码", code) + line(2103, "证券名称", stocks.name(code))
                + line(36616, "涨停价", String.format("%.2f", day.preClose * 1.1))
                + line(36617, "跌停价", String.format("%.2f", day.preClose * 0.9))
                + "36614=0|" + buyable + "\n" + line(36620, "可卖数量", String.valueOf(holder.holdings.getOrDefault(code, 0L)))
                + line(2127, "委托价格", String.format("%.2f", price)));
    }

    private Table holdings(String account) {
        List<String> codes = new ArrayList<>();
        Broker.Account holder = account == null ? null : broker.account(account);
        for (String code : holder == null ? new ArrayList<String>() : holder.holdings.keySet()) {
            if (isNeeq(code) && holder.holdings.get(code) > 0) {
                codes.add(code);
            }
        }
        Table table = new Table(codes.size());
        for (String code : codes) {
            table.add(2102, code).add(2103, stocks.name(code)).add(2129, String.valueOf(holder.holdings.get(code)));
        }
        return table;
    }

    /** The intent orders of a code, from startrow, at most rowcount of them. */
    byte[] intents(StandInServer.Request r) {
        String code = r.payload.get("ctrlvalue_0");
        int start = Integer.parseInt(r.payload.getOrDefault("startrow", "0"));
        int count = Integer.parseInt(r.payload.getOrDefault("rowcount", "20"));
        List<String[]> rows = new ArrayList<>();
        for (String[] row : StandInServer.csv(data.resolve("neeq_intents.csv"))) {
            if (row[0].equals(code)) {
                rows.add(row);
            }
        }
        rows = rows.subList(Math.min(start, rows.size()), Math.min(start + count, rows.size()));
        Table table = new Table(rows.size());
        for (String[] row : rows) {
            boolean buy = row[1].equals("B");
            table.add(2102, row[0]).add(2103, stocks.name(row[0])).add(2109, buy ? "意向买入" : "意向卖出", buy ? 1 : -1)
                    .add(2128, row[2]).add(2129, row[3]).add(36720, row[4]).add(36721, row[5]).add(2141, row[6]);
        }
        return r.record("TABLE", table.body());
    }
}
