package standin;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's trading accounts in memory: each account's cash (from accounts.csv), holdings
 * (holdings.csv: account, code, amount, cost) and orders of the day. An order is checked against
 * the price limits, the lot, the cash or holding; it fills at once when it meets the book's best
 * opposite price, else it rests with its cash or shares frozen until cancelled.
 */
class Broker {

    static final class Order {
        final int id;
        final String code;
        final boolean buy;
        final double price;
        final long amount;
        String status;

        Order(int id, String code, boolean buy, double price, long amount) {
            this.id = id;
            this.code = code;
            this.buy = buy;
            this.price = price;
            this.amount = amount;
        }
    }

    static final class Account {
        double cash;
        final Map<String, Long> holdings = new HashMap<>();
        final List<Order> orders = new ArrayList<>();
    }

    private final Path data;
    private final Quotes quotes;
    private final Map<String, Account> accounts = new HashMap<>();
    private int nextOrder = 1001;

    Broker(Path data, Quotes quotes) {
        this.data = data;
        this.quotes = quotes;
    }

    synchronized Account account(String id) {
        if (accounts.isEmpty()) {
            for (String[] row : StandInServer.csv(data.resolve("accounts.csv"))) {
                Account account = new Account();
                account.cash = Double.parseDouble(row[6]);
                accounts.put(row[0], account);
            }
            for (String[] row : StandInServer.csv(data.resolve("holdings.csv"))) {
                accounts.get(row[0]).holdings.put(row[1], Long.parseLong(row[2]));
            }
        }
        return accounts.get(id);
    }

    /** The best resting price on a side of the book, or NaN. */
    private double best(String code, boolean bids) {
        double best = Double.NaN;
        for (String[] order : StandInServer.csv(data.resolve("book.csv"))) {
            if (order[0].equals(code) && order[1].equals(bids ? "B" : "S")) {
                double price = Double.parseDouble(order[2]);
                best = Double.isNaN(best) || (bids ? price > best : price < best) ? price : best;
            }
        }
        return best;
    }

    /** Why an order cannot be placed for an account, or null when it can. */
    synchronized String check(String accountId, String code, boolean buy, String priceText, String amountText) {
        Account account = accountId == null ? null : account(accountId);
        Quotes.Day day = quotes.day(code);
        if (account == null) {
            return "请先登录交易";
        }
        if (day == null) {
            return "没有这只证券：" + code;
        }
        double price;
        long amount;
        try {
            price = Double.parseDouble(priceText);
            amount = Long.parseLong(amountText);
        } catch (NumberFormatException e) {
            return "请输入委托价格和数量";
        }
        if (price > day.preClose * 1.1 + 0.0001 || price < day.preClose * 0.9 - 0.0001) {
            return "委托价格超出涨跌停范围";
        }
        if (amount <= 0 || buy && amount % 100 != 0) {
            return "委托数量必须是100的整数倍";
        }
        long held = account.holdings.getOrDefault(code, 0L);
        if (buy && account.cash < price * amount) {
            return "可用资金不足";
        }
        if (!buy && held < amount) {
            return "可卖数量不足";
        }
        return null;
    }

    /** Places an order for the session's account; the answer is the notice the app shows. */
    synchronized String place(String accountId, String code, boolean buy, String priceText, String amountText) {
        String refused = check(accountId, code, buy, priceText, amountText);
        if (refused != null) {
            return refused;
        }
        Account account = account(accountId);
        double price = Double.parseDouble(priceText);
        long amount = Long.parseLong(amountText);
        long held = account.holdings.getOrDefault(code, 0L);
        Order order = new Order(nextOrder++, code, buy, price, amount);
        account.orders.add(order);
        double opposite = best(code, !buy);
        boolean fills = !Double.isNaN(opposite) && (buy ? price >= opposite : price <= opposite);
        account.cash -= buy ? price * amount : 0;
        account.holdings.put(code, held - (buy ? 0 : amount));
        if (fills) {
            account.cash += buy ? 0 : price * amount;
            account.holdings.merge(code, buy ? amount : 0, Long::sum);
            order.status = "已成";
            return (buy ? "买入" : "卖出") + "委托已成交，合同号" + order.id;
        }
        order.status = "未成";
        return "委托已提交，合同号" + order.id;
    }

    /** Cancels the account's latest resting order of a code, giving back its cash or shares. */
    synchronized String cancel(String accountId, String code) {
        Account account = accountId == null ? null : account(accountId);
        if (account == null) {
            return "请先登录交易";
        }
        for (int i = account.orders.size() - 1; i >= 0; i--) {
            Order order = account.orders.get(i);
            if (order.code.equals(code) && "未成".equals(order.status)) {
                order.status = "已撤";
                account.cash += order.buy ? order.price * order.amount : 0;
                account.holdings.merge(code, order.buy ? 0 : order.amount, Long::sum);
                return "撤单成功，合同号" + order.id;
            }
        }
        return "没有可撤的委托";
    }
}
