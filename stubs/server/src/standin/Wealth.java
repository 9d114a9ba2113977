package standin;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Money funds, collective wealth and transfers between a user's accounts, for the session's
 * trading account, in memory from the data folder: money-fund holdings (hbjj_holdings.csv:
 * account, code, name, shares; 2679: 20404 list, 20405 a code, 20406 a redemption held until
 * 20407), wealth (jhlc_qualified.csv: accounts that may trade it, 3042/1, and those that sign
 * the agreement of jhlc_agreement.txt, 2642/1 its text, 2642/2 the signing; jhlc_orders.csv:
 * account, order, code, name, price, amount, state, 3043/0 and the withdraw 20601;
 * jhlc_contracts.csv: account, id, name, start, end, status, 3044/0 and the save 1), and the
 * user's accounts (zj_accounts.csv: user, account, name, cash; zj_shares.csv: account, code,
 * amount; 3064 funds: 20519/20515 the accounts, 20521 the total, 20516 a move; 3065 shares: 20518
 * the controls and the source's holdings, 1804 the source, 3064/20520 a code, 20517 a move,
 * 2021 the reset).
 */
class Wealth {

    private final Path data;
    private final Trading trading;
    private final StockLists stocks;
    private final Map<String, List<String[]>> tables = new HashMap<>();
    private final Map<String, String[]> pending = new HashMap<>();
    private final Map<String, String> sources = new HashMap<>();

    Wealth(Path data, Trading trading, StockLists stocks) {
        this.data = data;
        this.trading = trading;
        this.stocks = stocks;
    }

    /** A data file's rows, read once and then kept in memory. */
    private List<String[]> table(String file) {
        return tables.computeIfAbsent(file, f -> new ArrayList<>(StandInServer.csv(data.resolve(f))));
    }

    private List<String[]> rows(String file, int column, String value) {
        List<String[]> rows = new ArrayList<>();
        for (String[] row : table(file)) {
            if (row[column].equals(value)) {
                rows.add(row);
            }
        }
        return rows;
    }

    private String[] share(String account, String code) {
        for (String[] s : table("zj_shares.csv")) {
            if (s[0].equals(account) && s[1].equals(code)) {
                return s;
            }
        }
        return null;
    }

    synchronized byte[] reply(StandInServer.Request r) {
        String account = trading.session(r).account;
        if (account == null) {
            return r.text(3008, "提示", "请先登录交易");
        }
        Map<String, String> ctrls = Margin.ctrls(r);
        String session = r.query.get("s");
        List<String[]> subs = rows("zj_accounts.csv", 0, account);
        String source = sources.getOrDefault(session, account);
        switch (r.query.get("f") + "/" + r.query.get("p")) {
            case "2679/20404": {
                List<String[]> held = rows("hbjj_holdings.csv", 0, account);
                Table table = new Table(held.size());
                for (String[] h : held) {
                    table.add(2102, h[1]).add(2103, h[2]).add(36620, h[3]);
                }
                return r.record("TABLE", table.body());
            }
            case "2679/20405":
            case "2679/20406": {
                String[] held = null;
                for (String[] h : rows("hbjj_holdings.csv", 0, account)) {
                    held = h[1].equals(ctrls.get("2102")) ? h : held;
                }
                if (held == null) {
                    return r.text(3008, "提示", "没有持有该货币基金");
                }
                if (r.query.get("p").equals("20405")) {
                    return r.record("CTRL", "2103=0|" + held[2] + "\n36620=0|" + held[3] + "\n");
                }
                String amount = ctrls.getOrDefault("36619", "");
                if (!amount.matches("[0-9]+(\\.[0-9]+)?") || Double.parseDouble(amount) <= 0 || Double.parseDouble(amount) > Double.parseDouble(held[3])) {
                    return r.text(3008, "提示", "赎回份额须在0到" + held[3] + "之间");
                }
                pending.put(session, new String[] {held[1], amount});
                return r.text(3090, "赎回确认", "赎回" + held[2] + " " + amount + "份，是否确认？");
            }
            case "2679/20407": {
                String[] order = pending.remove(session);
                if (order == null) {
                    return r.text(3008, "提示", "没有待确认的赎回");
                }
                for (String[] h : rows("hbjj_holdings.csv", 0, account)) {
                    if (h[1].equals(order[0])) {
                        h[3] = String.valueOf(Math.round(Double.parseDouble(h[3]) - Double.parseDouble(order[1])));
                    }
                }
                return r.text(3000, "提示", "赎回委托已提交：" + order[1] + "份");
            }
            case "3042/1":
                return r.text(3000, "提示", rows("jhlc_qualified.csv", 0, account).isEmpty() ? "0" : "1");
            case "2642/1":
                try {
                    return r.text(3067, "理财协议", Files.readString(data.resolve("jhlc_agreement.txt")));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            case "2642/2":
                if (rows("jhlc_qualified.csv", 0, account).isEmpty()) {
                    table("jhlc_qualified.csv").add(new String[] {account});
                }
                return r.text(3000, "理财协议", "理财协议签署成功");
            case "3043/0": {
                List<String[]> open = new ArrayList<>();
                for (String[] o : rows("jhlc_orders.csv", 0, account)) {
                    if (o[6].equals("未成")) {
                        open.add(o);
                    }
                }
                Table table = new Table(open.size());
                for (String[] o : open) {
                    table.add(36700, o[0]).add(2102, o[2]).add(2103, o[3]).add(2127, o[4]).add(36619, o[5]).add(2135, o[1]);
                }
                return r.record("TABLE", table.body());
            }
            case "3043/20601":
                for (String[] o : rows("jhlc_orders.csv", 0, account)) {
                    if (o[2].equals(ctrls.get("2102")) && o[4].equals(ctrls.get("2127")) && o[5].equals(ctrls.get("36619")) && o[6].equals("未成")) {
                        o[6] = "已撤";
                        return r.text(3000, "提示", "理财委托" + o[1] + "撤单成功");
                    }
                }
                return r.text(3008, "提示", "没有可撤的理财委托");
            case "3044/0": {
                List<String[]> contracts = rows("jhlc_contracts.csv", 0, account);
                Table table = new Table(contracts.size());
                for (String[] c : contracts) {
                    table.add(36710, c[1]).add(2103, c[2]).add(36711, c[3]).add(36712, c[4]).add(2142, c[5]);
                }
                return r.record("TABLE", table.body());
            }
            case "3044/1": {
                String[] values = {account, ctrls.get("36710"), ctrls.get("2103"), ctrls.get("36711"), ctrls.get("36712"), ctrls.get("2142")};
                if (values[1] == null || values[1].isEmpty()) {
                    return r.text(3008, "提示", "请输入合约号");
                }
                table("jhlc_contracts.csv").removeIf(c -> c[0].equals(account) && c[1].equals(values[1]));
                table("jhlc_contracts.csv").add(values);
                return r.text(3004, "提示", "现金合约" + values[1] + "已保存");
            }
            case "3064/20519":
            case "3064/20515": {
                Table table = new Table(subs.size());
                for (String[] s : subs) {
                    table.add(36700, s[1]).add(2103, s[2]).add(36701, s[3]);
                }
                return r.record("TABLE", table.body());
            }
            case "3064/20521":
                return r.record("CTRL", "36702=0|" + String.format("%.2f", subs.stream().mapToDouble(s -> Double.parseDouble(s[3])).sum()) + "\n");
            case "3064/20516": {
                String[] from = null;
                String[] to = null;
                for (String[] s : subs) {
                    from = s[1].equals(ctrls.get("36703")) ? s : from;
                    to = s[1].equals(ctrls.get("36704")) ? s : to;
                }
                double amount = ctrls.getOrDefault("36705", "").matches("[0-9]+(\\.[0-9]+)?") ? Double.parseDouble(ctrls.get("36705")) : 0;
                if (from == null || to == null || from == to || amount <= 0) {
                    return r.text(3008, "资金调拨", "请选择转出、转入账户和金额");
                }
                if (amount > Double.parseDouble(from[3])) {
                    return r.text(3008, "资金调拨", "转出账户可用资金不足，可用" + from[3] + "元");
                }
                from[3] = String.format("%.2f", Double.parseDouble(from[3]) - amount);
                to[3] = String.format("%.2f", Double.parseDouble(to[3]) + amount);
                return r.text(3000, "资金调拨", "资金调拨成功");
            }
            case "3065/20518": {
                StringBuilder lines = new StringBuilder();
                for (String[] s : subs) {
                    lines.append(lines.length() > 0 ? "\n" : "").append(s[1]).append(' ').append(s[2]);
                }
                List<String[]> held = rows("zj_shares.csv", 0, source);
                Table table = new Table(held.size());
                for (String[] h : held) {
                    table.add(2102, h[1]).add(2103, stocks.name(h[1])).add(36619, h[2]);
                }
                return StandInServer.join(r.record("CTRL", "4491=0|" + StandInServer.escape("ctrlcount=1\nctrlid_0=36703\nctrlvalue_0=" + source)
                        + "\n36707=0|" + StandInServer.escape(lines.toString()) + "\n"), r.record("TABLE", table.body()));
            }
            case "3065/1804":
                sources.put(session, ctrls.getOrDefault("36703", account));
                return new byte[0];
            case "3065/2021":
                sources.remove(session);
                return new byte[0];
            case "3064/20520": {
                String[] held = share(source, ctrls.getOrDefault("2102", ""));
                String amount = held == null ? "0" : held[2];
                if (stocks.name(ctrls.get("2102")) == null) {
                    return r.text(3008, "股份调拨", "没有这只证券：" + ctrls.get("2102"));
                }
                return r.record("CTRL", "2103=0|" + stocks.name(ctrls.get("2102")) + "\n36620=0|" + amount + "\n36706=0|" + amount + "\n");
            }
            default: {
                String code = ctrls.getOrDefault("2102", "");
                String[] held = share(source, code);
                long amount = ctrls.getOrDefault("36705", "").matches("[0-9]+") ? Long.parseLong(ctrls.get("36705")) : 0;
                String target = ctrls.get("36704");
                if (amount <= 0 || target == null || target.equals(source) || rows("zj_accounts.csv", 1, target).isEmpty()) {
                    return r.text(3008, "股份调拨", "请选择转入账户和数量");
                }
                if (held == null || amount > Long.parseLong(held[2])) {
                    return r.text(3008, "股份调拨", "可调拨数量不足");
                }
                held[2] = String.valueOf(Long.parseLong(held[2]) - amount);
                String[] into = share(target, code);
                if (into == null) {
                    table("zj_shares.csv").add(new String[] {target, code, String.valueOf(amount)});
                } else {
                    into[2] = String.valueOf(Long.parseLong(into[2]) + amount);
                }
                return r.text(3000, "股份调拨", "股份调拨成功");
            }
        }
    }
}
