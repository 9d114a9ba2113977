package standin;

import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Refinancing (转融通) for the session's credit account, in memory from the data folder: the
 * securities that can be borrowed (zrt_securities.csv: code, name, amount available, rate), the
 * account's appointments (zrt_appointments.csv: account, id, date, code, amount, term, state), its
 * borrowing contracts (zrt_contracts.csv: account, contract, code, amount, opened, settled or
 * empty) and its fund flows (margin_flows.csv: account, date, code, summary, amount).
 * Frames: 3130 reserve to borrow (page 1 a code's terms, 2 the reservation), 3131 bookable
 * securities, 3122 appointments in a range (a chosen one is confirmed with keydown=ok), 3123
 * open contracts and their return (page 1 choose, 20710 apply), 3125 contracts settled in a
 * range, 2604/20801-20803 a code's flows, open contracts or lendable amount (reqctrl 5100).
 */
class Refinancing {

    private final Path data;
    private final Margin margin;
    private final StockLists stocks;
    private final List<String[]> appointments = new ArrayList<>();
    private final List<String[]> contracts = new ArrayList<>();
    private final Map<String, String[]> chosen = new HashMap<>();
    private int nextAppointment = 7101;

    Refinancing(Path data, Margin margin, StockLists stocks) {
        this.data = data;
        this.margin = margin;
        this.stocks = stocks;
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    private void load() {
        if (appointments.isEmpty() && contracts.isEmpty()) {
            appointments.addAll(StandInServer.csv(data.resolve("zrt_appointments.csv")));
            for (String[] row : StandInServer.csv(data.resolve("zrt_contracts.csv"))) {
                contracts.add(row.length > 5 ? row : new String[] {row[0], row[1], row[2], row[3], row[4], ""});
            }
        }
    }

    private String[] security(String code) {
        for (String[] row : StandInServer.csv(data.resolve("zrt_securities.csv"))) {
            if (row[0].equals(code)) {
                return row;
            }
        }
        return null;
    }

    private static boolean within(Map<String, String> ctrls, String date) {
        return date.compareTo(ctrls.getOrDefault("36633", "")) >= 0 && date.compareTo(ctrls.getOrDefault("36634", "99999999")) <= 0;
    }

    private List<String[]> contracts(String account, Predicate<String[]> which) {
        List<String[]> rows = new ArrayList<>();
        for (String[] c : contracts) {
            if (c[0].equals(account) && which.test(c)) {
                rows.add(new String[] {c[1], c[2], stocks.name(c[2]), c[3], c[4], c[5]});
            }
        }
        return rows;
    }

    synchronized byte[] reply(StandInServer.Request r) {
        String account = margin.creditAccount(r);
        if (account == null) {
            return r.text(3045, "提示", "请先登录信用账户");
        }
        load();
        Map<String, String> ctrls = Margin.ctrls(r);
        String key = r.query.get("f") + "/" + r.query.get("p");
        String code = ctrls.get("2102");
        int[] contractIds = {36641, 2102, 2103, 36619, 36642, 36643};
        switch (key) {
            case "3130/1":
            case "3130/2": {
                String[] security = security(code);
                if (security == null) {
                    return r.text(3008, "提示", "该证券不可预约借入：" + code);
                }
                if (key.equals("3130/1")) {
                    return r.record("CTRL", "2102=0|" + code + "\n2103=0|" + security[1] + "\n36630=0|" + security[2] + "\n36631=0|" + security[3] + "\n");
                }
                long amount = ctrls.getOrDefault("36619", "").matches("[0-9]+") ? Long.parseLong(ctrls.get("36619")) : 0;
                if (amount <= 0 || amount > Long.parseLong(security[2])) {
                    return r.text(3008, "提示", "预约数量须在1到" + security[2] + "之间");
                }
                String id = String.valueOf(nextAppointment++);
                appointments.add(new String[] {account, id, ctrls.getOrDefault("36633", today()), code, String.valueOf(amount),
                        ctrls.getOrDefault("36632", ""), "待确认"});
                return r.text(3000, "提示", "预约借入已提交，编号" + id);
            }
            case "3131/4445": {
                List<String[]> rows = new ArrayList<>();
                for (String[] row : StandInServer.csv(data.resolve("zrt_securities.csv"))) {
                    if (row[0].startsWith(code == null ? "" : code)) {
                        rows.add(row);
                    }
                }
                return r.record("TABLE", Table.of(new int[] {2102, 2103, 36630, 36631}, rows).body());
            }
            case "3122/4445": {
                if ("ok".equals(r.payload.get("keydown"))) {
                    String[] appointment = chosen.remove(r.query.get("s"));
                    if (appointment == null) {
                        return r.text(3008, "提示", "请先选择预约");
                    }
                    appointment[6] = "已确认";
                    return r.text(3000, "提示", "预约" + appointment[1] + "已确认");
                }
                String id = ctrls.get("36640");
                List<String[]> rows = new ArrayList<>();
                for (String[] a : appointments) {
                    if (a[0].equals(account) && a[1].equals(id)) {
                        chosen.put(r.query.get("s"), a);
                        return r.text(3020, "预约确认", "确认预约" + id + "：" + stocks.name(a[3]) + " " + a[4] + "股？");
                    }
                    if (a[0].equals(account) && id == null && within(ctrls, a[2])) {
                        rows.add(new String[] {a[1], a[2], a[3], stocks.name(a[3]), a[4], a[6]});
                    }
                }
                return r.record("TABLE", Table.of(new int[] {36640, 2141, 2102, 2103, 36619, 2142}, rows).body());
            }
            case "3123/0":
                return r.record("TABLE", Table.of(contractIds, contracts(account, c -> c[5].isEmpty())).body());
            case "3123/1":
                for (String[] c : contracts(account, c -> c[5].isEmpty())) {
                    if (c[0].equals(ctrls.get("36641"))) {
                        chosen.put(r.query.get("s"), c);
                        return r.record("CTRL", "36641=0|" + c[0] + "\n2102=0|" + c[1] + "\n2103=0|" + c[2] + "\n36619=0|" + c[3] + "\n");
                    }
                }
                return r.text(3008, "提示", "没有这份合约");
            case "3123/20710": {
                String[] choice = chosen.remove(r.query.get("s"));
                for (String[] c : contracts) {
                    if (choice != null && c[0].equals(account) && c[1].equals(choice[0])) {
                        c[5] = today();
                        return r.text(3000, "提示", "归还申请已提交，合约" + choice[0]);
                    }
                }
                return r.text(3008, "提示", "请先选择合约");
            }
            case "3125/4445":
                return r.record("TABLE", Table.of(contractIds, contracts(account, c -> !c[5].isEmpty() && within(ctrls, c[5]))).body());
            default:
                return flows(r, account, code);
        }
    }

    /** A code's fund flows (20801), open contracts (20802) or lendable amount (20803). */
    private byte[] flows(StandInServer.Request r, String account, String code) {
        List<String[]> rows = new ArrayList<>();
        String page = r.query.get("p");
        if (page.equals("20801")) {
            for (String[] f : StandInServer.csv(data.resolve("margin_flows.csv"))) {
                if (f[0].equals(account) && f[2].equals(code)) {
                    rows.add(new String[] {f[1], f[2], stocks.name(f[2]), f[3], f[4]});
                }
            }
            return r.record("TABLE", Table.of(new int[] {2141, 2102, 2103, 2109, 2117}, rows).body());
        }
        if (page.equals("20802")) {
            return r.record("TABLE", Table.of(new int[] {36641, 2102, 2103, 36619, 36642, 36643},
                    contracts(account, c -> c[5].isEmpty() && c[2].equals(code))).body());
        }
        String[] security = security(code);
        if (security != null) {
            rows.add(security);
        }
        return r.record("TABLE", Table.of(new int[] {2102, 2103, 36630, 36631}, rows).body());
    }
}
