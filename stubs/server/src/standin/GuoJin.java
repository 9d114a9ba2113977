package standin;

import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * GuoJin credit trading on frame 2604 for the credit account of the session's trading account:
 * a code's data (1992 buy, 1994 sell: name, price and limits for ctrl 2102, the amount that can
 * be bought or sold for the poll's ctrl 2127), an order filled at once (reqctrl 2027: a buy is
 * financed, adding to the position and the code's financing debt; a sell takes from the
 * position), the positions (1995), the orders in a date range (1964, from guojin_orders.csv:
 * account, contract, date, time, code, side, price, amount, state) and their cancel (1965), a
 * code's financing debt (1996, from guojin_financing.csv: account, code, yuan) and its repayment
 * from cash (1997).
 */
class GuoJin {

    private final Path data;
    private final Margin margin;
    private final Trading trading;
    private final StockLists stocks;
    private final Quotes quotes;
    private final List<String[]> orders = new ArrayList<>();
    private final Map<String, Double> financing = new HashMap<>();
    private final Map<String, String> repaying = new HashMap<>();
    private int nextContract = 5101;

    GuoJin(Path data, Margin margin, Trading trading, StockLists stocks, Quotes quotes) {
        this.data = data;
        this.margin = margin;
        this.trading = trading;
        this.stocks = stocks;
        this.quotes = quotes;
    }

    private static String line(int id, String value) {
        return id + "=0|" + StandInServer.escape(value) + "\n";
    }

    synchronized byte[] reply(StandInServer.Request r) {
        String tradeAccount = trading.session(r).account;
        Margin.Credit credit = tradeAccount == null ? null : margin.creditOf(tradeAccount);
        if (credit == null) {
            return r.text(3008, "提示", "没有信用账户");
        }
        String creditId = margin.creditIdOf(tradeAccount);
        if (orders.isEmpty()) {
            orders.addAll(StandInServer.csv(data.resolve("guojin_orders.csv")));
            for (String[] row : StandInServer.csv(data.resolve("guojin_financing.csv"))) {
                financing.put(row[0] + "/" + row[1], Double.parseDouble(row[2]));
            }
        }
        Map<String, String> ctrls = Margin.ctrls(r);
        String page = r.query.get("p");
        boolean buy = page.equals("1992");
        if (page.equals("1995")) {
            Table table = new Table((int) credit.positions.values().stream().filter(a -> a > 0).count());
            credit.positions.forEach((code, amount) -> {
                if (amount > 0) {
                    table.add(2102, code).add(2103, stocks.name(code)).add(2129, String.valueOf(amount));
                }
            });
            return r.record("TABLE", table.body());
        }
        if (page.equals("1964")) {
            List<String[]> rows = new ArrayList<>();
            for (String[] o : orders) {
                if (o[0].equals(creditId) && o[2].compareTo(ctrls.getOrDefault("36633", "")) >= 0
                        && o[2].compareTo(ctrls.getOrDefault("36634", "99999999")) <= 0) {
                    rows.add(o);
                }
            }
            Table table = new Table(rows.size());
            for (String[] o : rows) {
                table.add(2135, o[1]).add(2141, o[2] + " " + o[3]).add(2103, stocks.name(o[4])).add(2109, o[5]).add(2128, o[6])
                        .add(2129, o[7]).add(2142, o[8]);
            }
            return r.record("TABLE", table.body());
        }
        if (page.equals("1965")) {
            for (String[] o : orders) {
                if (o[0].equals(creditId) && o[1].equals(ctrls.get("2135")) && o[8].equals("未成")) {
                    o[8] = "已撤";
                    return r.text(3000, "撤单", "撤单成功，合同号" + o[1]);
                }
            }
            return r.text(3008, "提示", "该委托不能撤单");
        }
        if (page.equals("1997")) {
            String code = repaying.remove(r.query.get("s"));
            Double debt = code == null ? null : financing.get(creditId + "/" + code);
            if (debt == null) {
                return r.text(3008, "提示", "请先查询要还款的证券");
            }
            double repaid = Math.min(credit.cash, debt);
            credit.cash -= repaid;
            credit.cashDebt -= repaid;
            financing.put(creditId + "/" + code, debt - repaid);
            return r.text(3000, "直接还款", String.format("还款成功，偿还%.2f元", repaid));
        }
        String code = ctrls.containsKey("2102") ? ctrls.get("2102") : ctrls.get("2127");
        Quotes.Day day = code == null ? null : quotes.day(code);
        if (day == null) {
            return r.text(3008, "提示", "没有这只证券：" + code);
        }
        if (page.equals("1996")) {
            Double debt = financing.get(creditId + "/" + code);
            if (debt == null || debt <= 0) {
                return r.text(3008, "提示", "该证券没有融资负债");
            }
            repaying.put(r.query.get("s"), code);
            return r.record("CTRL", line(2103, stocks.name(code)) + line(36624, String.format("%.2f", debt))
                    + line(36625, String.format("%.2f", credit.cash)));
        }
        if (!"2027".equals(r.payload.get("reqctrl"))) {
            long held = credit.positions.getOrDefault(code, 0L);
            return r.record("CTRL", ctrls.containsKey("2102")
                    ? line(2103, stocks.name(code)) + line(2127, String.format("%.2f", day.last()))
                            + line(36616, String.format("%.2f", day.preClose * 1.1)) + line(36617, String.format("%.2f", day.preClose * 0.9))
                    : line(36614, buy ? "可买数量\n" + (long) (credit.cash / day.last() / 100) * 100 : "可买数量")
                            + line(36620, "可卖数量\n" + held));
        }
        double price;
        long amount;
        try {
            price = Double.parseDouble(ctrls.get("2127"));
            amount = Long.parseLong(ctrls.get("36619"));
        } catch (NumberFormatException | NullPointerException e) {
            return r.text(3008, "提示", "请输入委托价格和数量");
        }
        if (price > day.preClose * 1.1 + 0.0001 || price < day.preClose * 0.9 - 0.0001) {
            return r.text(3008, "提示", "委托价格超出涨跌停范围");
        }
        if (amount <= 0 || buy && amount % 100 != 0) {
            return r.text(3008, "提示", "委托数量必须是100的整数倍");
        }
        if (!buy && credit.positions.getOrDefault(code, 0L) < amount) {
            return r.text(3008, "提示", "可卖数量不足，可卖" + credit.positions.getOrDefault(code, 0L) + "股");
        }
        credit.positions.merge(code, buy ? amount : -amount, Long::sum);
        if (buy) {
            credit.cashDebt += price * amount;
            financing.merge(creditId + "/" + code, price * amount, Double::sum);
        } else {
            credit.cash += price * amount;
        }
        Date now = new Date();
        String contract = String.valueOf(nextContract++);
        orders.add(new String[] {creditId, contract, new SimpleDateFormat("yyyyMMdd").format(now), new SimpleDateFormat("HH:mm:ss").format(now),
                code, buy ? "融资买入" : "信用卖出", String.format("%.2f", price), String.valueOf(amount), "已成"});
        return r.text(3000, "提示", (buy ? "融资买入" : "信用卖出") + "委托已成交，合同号" + contract);
    }
}
