package standin;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Open-end funds for the session's trading account, from the data folder: fund companies
 * (fund_companies.csv: code, name) and the accounts opened with them (fund_accounts.csv: account,
 * company), funds (funds.csv: code, name, company, net value, fee modes value|name|...),
 * holdings (fund_holdings.csv: account, fund, shares), orders (fund_orders.csv: account, date,
 * fund, business, amount, shares, net value, state) and the statement (fund_statement.csv:
 * account, date, summary, amount, balance). Frame 2651 finds companies (2045), opens an account
 * (2046: commit=0 checks it, commit=1 opens it) and gives the agreement (2047); 2604 converts a
 * holding (2029 a held fund and its targets, 2032 the check, 2030 the conversion); 2652-2654 list
 * deals, orders and the statement in a date range.
 */
class Funds {

    private final Path data;
    private final Trading trading;
    private List<String[]> accounts;
    private List<String[]> holdings;
    private List<String[]> orders;
    private final Map<String, String[]> pending = new HashMap<>();

    Funds(Path data, Trading trading) {
        this.data = data;
        this.trading = trading;
    }

    private String[] row(String file, int column, String value) {
        for (String[] row : StandInServer.csv(data.resolve(file))) {
            if (row[column].equals(value)) {
                return row;
            }
        }
        return null;
    }

    private String[] holding(String account, String fund) {
        for (String[] h : holdings) {
            if (h[0].equals(account) && h[1].equals(fund)) {
                return h;
            }
        }
        return null;
    }

    private static boolean within(Map<String, String> ctrls, String date) {
        return date.compareTo(ctrls.getOrDefault("36633", "")) >= 0 && date.compareTo(ctrls.getOrDefault("36634", "99999999")) <= 0;
    }

    synchronized byte[] reply(StandInServer.Request r) {
        String account = trading.session(r).account;
        if (account == null) {
            return r.text(3008, "提示", "请先登录交易");
        }
        if (accounts == null) {
            accounts = new ArrayList<>(StandInServer.csv(data.resolve("fund_accounts.csv")));
            holdings = new ArrayList<>(StandInServer.csv(data.resolve("fund_holdings.csv")));
            orders = new ArrayList<>(StandInServer.csv(data.resolve("fund_orders.csv")));
        }
        Map<String, String> ctrls = Margin.ctrls(r);
        switch (r.query.get("f") + "/" + r.query.get("p")) {
            case "2651/2045": {
                List<String[]> rows = new ArrayList<>();
                for (String[] c : StandInServer.csv(data.resolve("fund_companies.csv"))) {
                    if (c[1].contains(ctrls.getOrDefault("2103", ""))) {
                        rows.add(c);
                    }
                }
                Table table = new Table(rows.size());
                for (String[] c : rows) {
                    boolean opened = accounts.stream().anyMatch(a -> a[0].equals(account) && a[1].equals(c[0]));
                    table.add(2102, c[0]).add(2103, c[1]).add(2142, opened ? "已开户" : "未开户");
                }
                return r.record("TABLE", table.body());
            }
            case "2651/2046": {
                String[] company = row("fund_companies.csv", 1, ctrls.getOrDefault("36803", ""));
                if (company == null) {
                    return r.text(3063, "开户", "没有该基金公司");
                }
                if (accounts.stream().anyMatch(a -> a[0].equals(account) && a[1].equals(company[0]))) {
                    return r.text(3061, "开户", "已在" + company[1] + "开立基金账户");
                }
                if (!"1".equals(r.payload.get("commit"))) {
                    return r.text(3059, "开户确认", "在" + company[1] + "开立基金账户，基金" + ctrls.get("36800") + "(" + ctrls.get("36801")
                            + ")，联系电话" + ctrls.get("36805") + "，是否确认？");
                }
                accounts.add(new String[] {account, company[0]});
                return r.text(3060, "开户", company[1] + "基金账户开户成功");
            }
            case "2651/2047":
                try {
                    return r.text(3067, "开户协议", new String(Files.readAllBytes(data.resolve("fund_agreement.html")), StandardCharsets.UTF_8));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            case "2604/2029": {
                String[] held = holding(account, ctrls.get("36676"));
                String[] fund = row("funds.csv", 0, ctrls.getOrDefault("36676", ""));
                if (held == null || fund == null) {
                    return r.record("TABLE", new Table(0).body());
                }
                List<String> targets = new ArrayList<>();
                for (String[] f : StandInServer.csv(data.resolve("funds.csv"))) {
                    if (f[2].equals(fund[2]) && !f[0].equals(fund[0])) {
                        targets.add(f[0] + "|" + f[1] + "|" + f[2] + "|" + f[4]);
                    }
                }
                byte[] table = r.record("TABLE", new Table(1).add(36676, fund[0]).add(2103, fund[1]).add(36680, fund[3]).add(36681, fund[2])
                        .add(36619, held[2]).body());
                byte[] ctrl = r.record("CTRL", "36677=0|" + StandInServer.escape(String.join("\n", targets)) + "\n");
                return StandInServer.join(table, ctrl);
            }
            case "2604/2032": {
                String[] held = holding(account, ctrls.get("36676"));
                String[] target = row("funds.csv", 0, ctrls.getOrDefault("36678", ""));
                double shares;
                try {
                    shares = Double.parseDouble(ctrls.get("36619"));
                } catch (NumberFormatException | NullPointerException e) {
                    return r.text(3008, "提示", "请输入转换份额");
                }
                if (held == null || target == null) {
                    return r.text(3008, "提示", "不能转换该基金");
                }
                if (shares <= 0 || shares > Double.parseDouble(held[2])) {
                    return r.text(3008, "提示", "转换份额超过持有份额" + held[2]);
                }
                pending.put(r.query.get("s"), new String[] {held[1], target[0], String.valueOf(shares), ctrls.get("36679")});
                return r.text(3080, "基金转换确认", "将" + ctrls.get("36619") + "份" + held[1] + "转换为" + target[1] + "，是否确认？");
            }
            case "2604/2030": {
                String[] order = pending.remove(r.query.get("s"));
                if (order == null) {
                    return r.text(3008, "提示", "没有待确认的转换");
                }
                String[] from = row("funds.csv", 0, order[0]);
                String[] to = row("funds.csv", 0, order[1]);
                double shares = Double.parseDouble(order[2]);
                double moved = shares * Double.parseDouble(from[3]) / Double.parseDouble(to[3]);
                String[] held = holding(account, order[0]);
                held[2] = String.valueOf(Math.round(Double.parseDouble(held[2]) - shares));
                String[] target = holding(account, order[1]);
                if (target == null) {
                    holdings.add(new String[] {account, order[1], String.valueOf(Math.round(moved))});
                } else {
                    target[2] = String.valueOf(Math.round(Double.parseDouble(target[2]) + moved));
                }
                return r.text(3000, "基金转换", String.format("基金转换成功，转入%s %d份", to[1], Math.round(moved)));
            }
            default: {
                boolean statement = r.query.get("f").equals("2654");
                boolean deals = r.query.get("f").equals("2652");
                List<String[]> rows = new ArrayList<>();
                for (String[] o : statement ? StandInServer.csv(data.resolve("fund_statement.csv")) : orders) {
                    if (o[0].equals(account) && within(ctrls, o[1]) && (!deals || o[7].equals("已成"))) {
                        rows.add(o);
                    }
                }
                Table table = new Table(rows.size());
                for (String[] o : rows) {
                    if (statement) {
                        table.add(2141, o[1]).add(2109, o[2]).add(2117, o[3]).add(36682, o[4]);
                    } else {
                        table.add(2141, o[1]).add(36676, o[2]).add(2103, row("funds.csv", 0, o[2])[1]).add(2109, o[3]).add(2117, o[4])
                                .add(36619, o[5]).add(36680, o[6]).add(2142, o[7]);
                    }
                }
                return r.record("TABLE", table.body());
            }
        }
    }
}
