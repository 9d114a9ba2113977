package standin;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Margin trading in memory: credit accounts (credit_accounts.csv: trading account, credit account,
 * password, cash), their positions (margin_positions.csv: credit account, code, amount) and debts
 * (margin_debts.csv: credit account, code or CASH, shares or yuan owed). The credit login
 * (2647/21430) binds one of the session's trading account to the session; frame 3140 lists positions, 3141 buys to repay a security
 * debt, 3142 sells to repay the cash debt, 3143 returns held shares against a security debt. Page
 * 0 of a frame is its table, 1 a code's data, 2 an action: 3141 and 3142 answer it with a confirm
 * (3071, 3070) that keydown=ok carries out.
 */
class Margin {

    static final class Credit {
        final String password;
        double cash;
        final Map<String, Long> positions = new LinkedHashMap<>();
        final Map<String, Long> debts = new LinkedHashMap<>();
        double cashDebt;

        Credit(String password, double cash) {
            this.password = password;
            this.cash = cash;
        }
    }

    private final Map<String, Credit> credits = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, Map<String, String>> pending = new HashMap<>();
    private final Path data;
    private final StockLists stocks;
    private final Quotes quotes;

    Margin(Path data, StockLists stocks, Quotes quotes) {
        this.data = data;
        this.stocks = stocks;
        this.quotes = quotes;
    }

    /** A credit account, the data files read on first use; null for none. */
    private Credit credit(String id) {
        if (credits.isEmpty()) {
            load();
        }
        return id == null ? null : credits.get(id);
    }

    private void load() {
        for (String[] row : StandInServer.csv(data.resolve("credit_accounts.csv"))) {
            credits.put(row[1], new Credit(row[2], Double.parseDouble(row[3])));
        }
        for (String[] row : StandInServer.csv(data.resolve("margin_positions.csv"))) {
            credits.get(row[0]).positions.put(row[1], Long.parseLong(row[2]));
        }
        for (String[] row : StandInServer.csv(data.resolve("margin_debts.csv"))) {
            if (row[1].equals("CASH")) {
                credits.get(row[0]).cashDebt = Double.parseDouble(row[2]);
            } else {
                credits.get(row[0]).debts.put(row[1], Long.parseLong(row[2]));
            }
        }
    }

    /** The request's controls: ctrlid_i to ctrlvalue_i. */
    static Map<String, String> ctrls(StandInServer.Request r) {
        Map<String, String> ctrls = new HashMap<>();
        for (int i = 0; r.payload.containsKey("ctrlid_" + i); i++) {
            ctrls.put(r.payload.get("ctrlid_" + i), r.payload.getOrDefault("ctrlvalue_" + i, ""));
        }
        return ctrls;
    }

    /** Binds a credit account of the session's trading account to the session. */
    synchronized byte[] login(StandInServer.Request r, String tradeAccount) {
        Map<String, String> ctrls = ctrls(r);
        Credit credit = credit(ctrls.get("36611"));
        if (credit == null || !credit.password.equals(ctrls.get("36612"))) {
            return r.text(3045, "提示", "信用账户或密码错误");
        }
        if (!ctrls.get("36611").equals(creditIdOf(tradeAccount))) {
            return r.text(3045, "提示", "该信用账户不属于当前交易账户");
        }
        sessions.put(r.query.get("s"), ctrls.get("36611"));
        return r.text(3044, "提示", "信用账户登录成功");
    }

    /** The credit account id of a trading account, or null. */
    String creditIdOf(String tradeAccount) {
        for (String[] row : StandInServer.csv(data.resolve("credit_accounts.csv"))) {
            if (row[0].equals(tradeAccount)) {
                return row[1];
            }
        }
        return null;
    }

    /** The credit account of a trading account, or null. */
    synchronized Credit creditOf(String tradeAccount) {
        return credit(creditIdOf(tradeAccount));
    }

    /** What a credit account holds of a code. */
    synchronized long position(String account, String code) {
        return credit(account).positions.getOrDefault(code, 0L);
    }

    /** The credit account the session logged in to, or null. */
    synchronized String creditAccount(StandInServer.Request r) {
        return sessions.get(r.query.get("s"));
    }

    synchronized byte[] logout(StandInServer.Request r) {
        sessions.remove(r.query.get("s"));
        return r.text(3046, "提示", "已退出信用账户");
    }

    synchronized byte[] reply(StandInServer.Request r) {
        Credit credit = credit(sessions.get(r.query.get("s")));
        String frame = r.query.get("f");
        String page = r.query.get("p");
        if (credit == null) {
            return r.text(3045, "提示", "请先登录信用账户");
        }
        if (page.equals("0")) {
            Map<String, Long> rows = frame.equals("3141") || frame.equals("3143") ? credit.debts : credit.positions;
            List<String> codes = new ArrayList<>();
            rows.forEach((code, amount) -> {
                if (amount > 0) {
                    codes.add(code);
                }
            });
            Table table = new Table(codes.size());
            for (String code : codes) {
                table.add(2102, code).add(2103, stocks.name(code)).add(frame.equals("3141") || frame.equals("3143") ? 36623 : 2129,
                        String.valueOf(rows.get(code)));
            }
            return r.record("TABLE", table.body());
        }
        if ("ok".equals(r.payload.get("keydown"))) {
            Map<String, String> order = pending.remove(r.query.get("s"));
            return order == null ? r.text(3008, "提示", "没有待确认的委托") : r.text(3000, "提示", carryOut(credit, frame, order));
        }
        Map<String, String> ctrls = ctrls(r);
        String code = ctrls.get("2102");
        Quotes.Day day = code == null ? null : quotes.day(code);
        if (day == null) {
            return r.text(3008, "提示", "没有这只证券：" + code);
        }
        if (page.equals("1")) {
            return r.record("CTRL", "2102=0|" + code + "\n2103=0|" + StandInServer.escape(stocks.name(code))
                    + "\n2127=0|" + String.format("%.2f", day.last()) + "\n36620=0|" + credit.positions.getOrDefault(code, 0L)
                    + "\n36623=0|" + credit.debts.getOrDefault(code, 0L) + "\n36624=0|" + String.format("%.2f", credit.cashDebt)
                    + "\n36614=0|" + (long) (credit.cash / day.last() / 100) * 100 + "\n");
        }
        String refused = check(credit, frame, ctrls, day);
        if (refused != null) {
            return r.text(3008, "提示", refused);
        }
        if (frame.equals("3143")) {
            return r.text(3000, "提示", carryOut(credit, frame, ctrls));
        }
        ctrls.put("price", frame.equals("3141") ? String.format("%.2f", day.last()) : ctrls.get("2127"));
        pending.put(r.query.get("s"), ctrls);
        return r.text(frame.equals("3141") ? 3071 : 3070, "委托确认", (frame.equals("3141") ? "买券还券 " : "卖券还款 ")
                + stocks.name(code) + "(" + code + ")\n价格 " + ctrls.get("price") + "，数量 " + ctrls.get("36619") + "\n是否确认？");
    }

    /** Why an action cannot be done, or null. */
    private static String check(Credit credit, String frame, Map<String, String> ctrls, Quotes.Day day) {
        String code = ctrls.get("2102");
        long amount;
        try {
            amount = Long.parseLong(ctrls.getOrDefault("36619", ""));
        } catch (NumberFormatException e) {
            return "请输入数量";
        }
        if (amount <= 0) {
            return "请输入数量";
        }
        if (!frame.equals("3142") && credit.debts.getOrDefault(code, 0L) <= 0) {
            return "该证券没有融券负债";
        }
        if (frame.equals("3141") && credit.cash < day.last() * amount) {
            return "可用资金不足";
        }
        if (!frame.equals("3141") && credit.positions.getOrDefault(code, 0L) < amount) {
            return "可用数量不足";
        }
        if (frame.equals("3143") && credit.debts.get(code) < amount) {
            return "还券数量超过融券负债";
        }
        if (frame.equals("3142")) {
            double price = Double.parseDouble(ctrls.getOrDefault("2127", "0"));
            if (price > day.preClose * 1.1 + 0.0001 || price < day.preClose * 0.9 - 0.0001) {
                return "委托价格超出涨跌停范围";
            }
        }
        return null;
    }

    /** Buys to repay, sells to repay, or returns shares; the notice the app shows. */
    private String carryOut(Credit credit, String frame, Map<String, String> order) {
        String code = order.get("2102");
        long amount = Long.parseLong(order.get("36619"));
        long debt = credit.debts.getOrDefault(code, 0L);
        if (frame.equals("3141")) {
            long repaid = Math.min(amount, debt);
            credit.cash -= Double.parseDouble(order.get("price")) * amount;
            credit.debts.put(code, debt - repaid);
            credit.positions.merge(code, amount - repaid, Long::sum);
            return "买券还券成功，偿还" + repaid + "股";
        }
        credit.positions.merge(code, -amount, Long::sum);
        if (frame.equals("3143")) {
            credit.debts.put(code, debt - amount);
            return "直接还券成功，偿还" + amount + "股";
        }
        double proceeds = Double.parseDouble(order.get("price")) * amount;
        double repaid = Math.min(proceeds, credit.cashDebt);
        credit.cashDebt -= repaid;
        credit.cash += proceeds - repaid;
        return String.format("卖券还款成功，偿还%.2f元", repaid);
    }
}
