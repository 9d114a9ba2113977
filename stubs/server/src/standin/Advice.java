package standin;

import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The investment-advice service (金点子) on frame 5020, for the session's trading account: its
 * users, read at the first request from jdz_users.csv (account, name, id number, mobile, phone,
 * branch, branch phone, address, opened, card, balance, assets, fee rate, tier 1-4 or empty, start,
 * end) and kept in memory. Page 1 signs in with the trading account, 2 gives the user again, 3
 * joins a tier (one above the first needs a balance of 100000), 4 upgrades to a higher tier, 5
 * gives a page of a news group's items (jdz_news.csv: group, date, title) to a user with a tier,
 * 6 the user's product (jdz_products.csv: account, product, state 1 under review or 2 signed,
 * kept in memory), 7 drops it, 8 the products' details (jdz_product_details.csv: kind, title,
 * stars, rating, text). A trial application (the form at /apply) records a product under review.
 * Answers are TEXT records of key=value lines: code (0, -1, or for news 6 no trading login, 7 no
 * tier, 8 not signed in) and msg, with the user's fields or the items.
 */
class Advice {

    private static final String[] FIELDS = {"account", "name", "idnumber", "mobile", "phone", "branch", "branchphone", "address",
            "opendate", "cardno", "balance", "asset", "feerate", "tier", "start", "end"};
    private static final String[] TIERS = {"", "金久", "金鼎", "金钻", "金尊"};

    private final Path data;
    private final Trading trading;
    private Map<String, String[]> users;
    private Map<String, String[]> products;
    private final Map<String, String> signedIn = new HashMap<>();

    Advice(Path data, Trading trading) {
        this.data = data;
        this.trading = trading;
    }

    private static byte[] answer(StandInServer.Request r, String code, String message, String[] user) {
        StringBuilder text = new StringBuilder("code=" + code + "\nmsg=" + message);
        for (int i = 0; user != null && i < FIELDS.length; i++) {
            text.append('\n').append(FIELDS[i]).append('=').append(user[i]);
        }
        if (user != null) {
            text.append("\nstatus=正常");
        }
        return r.text(0, "金点子", text.toString());
    }

    private static String date(int yearsOn) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.YEAR, yearsOn);
        return new SimpleDateFormat("yyyyMMdd").format(day.getTime());
    }

    private void load() {
        if (users == null) {
            users = new LinkedHashMap<>();
            for (String[] row : StandInServer.csv(data.resolve("jdz_users.csv"))) {
                users.put(row[0], row);
            }
            products = new HashMap<>();
            for (String[] row : StandInServer.csv(data.resolve("jdz_products.csv"))) {
                products.put(row[0], row);
            }
        }
    }

    /** A trial application's form: the customer (khh) gets the product (fwcp) under review. */
    synchronized String apply(Map<String, String> form) {
        load();
        if (!users.containsKey(form.get("khh"))) {
            return "{\"result\":{\"code\":0,\"message\":\"客户信息有误\"}}";
        }
        products.put(form.get("khh"), new String[] {form.get("khh"), form.get("fwcp"), "1"});
        return "{\"result\":{\"code\":1,\"message\":\"已受理\"}}";
    }

    synchronized byte[] reply(StandInServer.Request r) {
        load();
        String account = trading.session(r).account;
        String[] user = account == null || !account.equals(signedIn.get(r.query.get("s"))) ? null : users.get(account);
        switch (r.query.get("p")) {
            case "1":
                if (account == null || !account.equals(r.payload.get("account"))) {
                    return answer(r, "-1", "请先登录交易账户", null);
                }
                if (!users.containsKey(account)) {
                    return answer(r, "-1", "该账户未登记金点子服务", null);
                }
                signedIn.put(r.query.get("s"), account);
                return answer(r, "0", "", users.get(account));
            case "2":
                return user == null ? answer(r, "-1", "请先登录金点子服务", null) : answer(r, "0", "", user);
            case "3":
            case "4":
                int tier = Integer.parseInt(r.payload.getOrDefault("tier", r.payload.getOrDefault("level", "0")));
                if (user == null || tier < 1 || tier > 4) {
                    return answer(r, "-1", "请选择要加入的级别", null);
                }
                if (tier > 1 && Double.parseDouble(user[10]) < 100000) {
                    return answer(r, "-1", "您的账户情况未达到参与" + TIERS[tier] + "套餐的标准", null);
                }
                if (r.query.get("p").equals("4") && !user[13].isEmpty() && tier <= Integer.parseInt(user[13])) {
                    return answer(r, "-1", "只能升级到更高的套餐", null);
                }
                user[13] = String.valueOf(tier);
                user[14] = date(0);
                user[15] = date(1);
                return answer(r, "0", "您已成功加入" + TIERS[tier] + "套餐", user);
            case "6":
                if (user == null) {
                    return answer(r, "-1", "请先登录金点子服务", null);
                }
                String[] product = products.get(user[0]);
                return r.text(0, "金点子", "code=0\nmsg=\ncustomerid=" + user[0] + "\nbranchid=" + user[5] + "\nassets=" + user[11]
                        + (product == null ? "" : "\nproductid=" + product[1] + "\nstatus=" + product[2]));
            case "7":
                if (user != null) {
                    products.remove(user[0]);
                }
                return answer(r, "0", "已退订", null);
            case "8":
                StringBuilder details = new StringBuilder("code=0\nmsg=");
                List<String[]> rows = StandInServer.csv(data.resolve("jdz_product_details.csv"));
                for (int i = 0; i < rows.size(); i++) {
                    String[] row = rows.get(i);
                    details.append("\ntype").append(i).append('=').append(row[0]).append("\ntitle").append(i).append('=').append(row[1])
                            .append("\nstars").append(i).append('=').append(row[2]).append("\nrating").append(i).append('=').append(row[3])
                            .append("\ncontent").append(i).append('=').append(row[4]);
                }
                return r.text(0, "金点子", details.toString());
            default:
                if (account == null) {
                    return answer(r, "6", "请先登录交易账户", null);
                }
                if (user == null) {
                    return answer(r, "8", "请先登录金点子服务", null);
                }
                if (user[13].isEmpty()) {
                    return answer(r, "7", "尚未开通金点子", null);
                }
                List<String[]> items = new ArrayList<>();
                for (String[] row : StandInServer.csv(data.resolve("jdz_news.csv"))) {
                    if (row[0].equals(r.payload.get("group"))) {
                        items.add(row);
                    }
                }
                int size = Integer.parseInt(r.payload.getOrDefault("size", "5"));
                int from = Math.min(items.size(), (Integer.parseInt(r.payload.getOrDefault("page", "1")) - 1) * size);
                StringBuilder text = new StringBuilder("code=0\nmsg=");
                for (int i = from; i < Math.min(items.size(), from + size); i++) {
                    text.append("\ntitle").append(i - from).append('=').append(items.get(i)[2])
                            .append("\ndate").append(i - from).append('=').append(items.get(i)[1]);
                }
                return r.text(0, "金点子", text.toString());
        }
    }
}
