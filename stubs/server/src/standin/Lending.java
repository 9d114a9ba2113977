package standin;

import java.nio.file.Path;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Securities lending (转融通出借) for the session's credit account, in memory from the data
 * folder: the eligible securities (jc_securities.csv: code, name, rate), the lending orders
 * (jc_orders.csv: account, id, code, term, rate, amount, state) and the lending agreements
 * (jc_agreements.csv: account, number, code, rate, amount, expiry, state).
 * Frames: 3150 intent orders (page 0 the list, 1 a code's data, 2 an order held until 20393
 * confirms it), 3151 an eligible code, 3153 open orders and their cancel (20396, ctrl 36760), 3152
 * the agreements and their extension (20397, ctrl 36770).
 */
class Lending {

    private final Path data;
    private final Margin margin;
    private final StockLists stocks;
    private final List<String[]> orders = new ArrayList<>();
    private final List<String[]> agreements = new ArrayList<>();
    private final Map<String, String[]> pending = new HashMap<>();
    private int nextOrder = 9101;

    Lending(Path data, Margin margin, StockLists stocks) {
        this.data = data;
        this.margin = margin;
        this.stocks = stocks;
    }

    private String[] eligible(String code) {
        for (String[] row : StandInServer.csv(data.resolve("jc_securities.csv"))) {
            if (row[0].equals(code)) {
                return row;
            }
        }
        return null;
    }

    /** The account's orders, those in a state or all of them: id, code, name, term, rate, amount, state. */
    private List<String[]> orders(String account, String state) {
        List<String[]> rows = new ArrayList<>();
        for (String[] o : orders) {
            if (o[0].equals(account) && (state == null || o[6].equals(state))) {
                rows.add(new String[] {o[1], o[2], stocks.name(o[2]), o[3], o[4], o[5], o[6]});
            }
        }
        return rows;
    }

    synchronized byte[] reply(StandInServer.Request r) {
        String account = margin.creditAccount(r);
        if (account == null) {
            return r.text(3045, "提示", "请先登录信用账户");
        }
        if (orders.isEmpty() && agreements.isEmpty()) {
            orders.addAll(StandInServer.csv(data.resolve("jc_orders.csv")));
            agreements.addAll(StandInServer.csv(data.resolve("jc_agreements.csv")));
        }
        Map<String, String> ctrls = Margin.ctrls(r);
        String code = ctrls.get("2102");
        int[] orderIds = {36760, 36761, 2103, 36632, 2127, 36619, 2142};
        switch (r.query.get("f") + "/" + r.query.get("p")) {
            case "3150/0":
                return r.record("TABLE", Table.of(orderIds, orders(account, null)).body());
            case "3150/1": {
                String[] security = eligible(code);
                return security == null ? r.text(3008, "提示", "该证券不能出借：" + code)
                        : r.record("CTRL", "2103=0|" + security[1] + "\n36620=0|" + margin.position(account, code) + "\n36631=0|" + security[2] + "\n");
            }
            case "3150/2": {
                String amount = ctrls.getOrDefault("36619", "");
                if (eligible(code) == null) {
                    return r.text(3008, "提示", "该证券不能出借：" + code);
                }
                if (!amount.matches("[0-9]+") || Long.parseLong(amount) <= 0 || Long.parseLong(amount) > margin.position(account, code)) {
                    return r.text(3008, "提示", "出借数量须在1到" + margin.position(account, code) + "之间");
                }
                pending.put(r.query.get("s"), new String[] {account, String.valueOf(nextOrder), code, ctrls.get("36632"), ctrls.get("2127"), amount, "已报"});
                return r.text(3030, "出借确认", "出借" + stocks.name(code) + " " + amount + "股，期限" + ctrls.get("36632") + "天，费率"
                        + ctrls.get("2127") + "%，是否确认？");
            }
            case "3150/20393": {
                String[] order = pending.remove(r.query.get("s"));
                if (order == null) {
                    return r.text(3008, "提示", "没有待确认的委托");
                }
                orders.add(order);
                nextOrder++;
                return r.text(3000, "提示", "出借意向委托已提交，编号" + order[1]);
            }
            case "3151/0": {
                List<String[]> rows = new ArrayList<>();
                if (eligible(code) != null) {
                    rows.add(eligible(code));
                }
                return r.record("TABLE", Table.of(new int[] {2102, 2103, 36631}, rows).body());
            }
            case "3153/0":
                return r.record("TABLE", Table.of(orderIds, orders(account, "已报")).body());
            case "3153/20396":
                for (String[] o : orders) {
                    if (o[0].equals(account) && o[1].equals(ctrls.get("36760")) && o[6].equals("已报")) {
                        o[6] = "已撤";
                        return r.text(3000, "提示", "撤单成功，编号" + o[1]);
                    }
                }
                return r.text(3008, "提示", "没有可撤的委托");
            case "3152/0": {
                List<String[]> rows = new ArrayList<>();
                for (String[] a : agreements) {
                    if (a[0].equals(account)) {
                        rows.add(new String[] {a[1], stocks.name(a[2]), a[3], a[4], a[5], a[6]});
                    }
                }
                return r.record("TABLE", Table.of(new int[] {36770, 2103, 36631, 36619, 36643, 2142}, rows).body());
            }
            default:
                for (String[] a : agreements) {
                    if (a[0].equals(account) && a[1].equals(ctrls.get("36770"))) {
                        Calendar expiry = Calendar.getInstance();
                        try {
                            expiry.setTime(new SimpleDateFormat("yyyyMMdd").parse(a[5]));
                        } catch (ParseException e) {
                            return r.text(3008, "提示", "协议到期日有误");
                        }
                        expiry.add(Calendar.DATE, 28);
                        a[5] = new SimpleDateFormat("yyyyMMdd").format(expiry.getTime());
                        a[6] = "已展期";
                        return r.text(3000, "同意展期", "协议" + a[1] + "已展期至" + a[5]);
                    }
                }
                return r.text(3008, "提示", "没有这份协议");
        }
    }
}
