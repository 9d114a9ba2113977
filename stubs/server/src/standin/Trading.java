package standin;

import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's brokerage: branches (branches.csv: name, city, address, latitude, longitude,
 * tel), trading accounts (accounts.csv: account, branch, type code, type name, password, fund
 * password, cash), the app's users (users.csv: name, password, mobile, user id, mail), and each session's
 * chosen branch and logged-in account.
 */
class Trading {

    static final class Session {
        int branch;
        String account;
    }

    private final Path branches;
    private final Path accounts;
    private final Path users;
    private final Map<String, Session> sessions = new HashMap<>();

    Trading(Path data) {
        branches = data.resolve("branches.csv");
        accounts = data.resolve("accounts.csv");
        users = data.resolve("users.csv");
    }

    synchronized Session session(StandInServer.Request r) {
        return sessions.computeIfAbsent(r.query.get("s"), s -> new Session());
    }

    private List<String> branchNames() {
        List<String> names = new ArrayList<>();
        for (String[] row : StandInServer.csv(branches)) {
            names.add(row[0]);
        }
        return names;
    }

    /** A branch's account types, each its one-letter code and name, in the order the accounts give them. */
    private List<String> types(String branch) {
        List<String> types = new ArrayList<>();
        for (String[] row : StandInServer.csv(accounts)) {
            if (row[1].equals(branch) && !types.contains(row[2] + row[3])) {
                types.add(row[2] + row[3]);
            }
        }
        return types;
    }

    /**
     * 2602/1803: a login packet (acct=...) is checked against the accounts; any other request
     * answers the login form's controls for the session's branch, or for the branch it picks.
     */
    byte[] login(StandInServer.Request r) {
        Session session = session(r);
        List<String> names = branchNames();
        if (r.payload.containsKey("acct")) {
            return check(r, session, names);
        }
        if (r.payload.containsKey("ctrlvalue_0")) {
            session.branch = Integer.parseInt(r.payload.get("ctrlvalue_0"));
        }
        return r.record("CTRL", "36609=" + session.branch + "|" + StandInServer.escape(String.join("\n", names))
                + "\n36610=0|" + StandInServer.escape(String.join("\n", types(names.get(session.branch))))
                + "\n36642=0|0\n36635=0|2\n");
    }

    private byte[] check(StandInServer.Request r, Session session, List<String> names) {
        int branchIndex = Integer.parseInt(r.payload.get("yyb"));
        int typeIndex = Integer.parseInt(r.payload.get("accttype"));
        String branch = branchIndex < names.size() ? names.get(branchIndex) : "";
        List<String> types = types(branch);
        String type = typeIndex < types.size() ? types.get(typeIndex).substring(0, 1) : "";
        for (String[] row : StandInServer.csv(accounts)) {
            if (row[0].equals(r.payload.get("acct")) && row[1].equals(branch) && row[2].equals(type)) {
                if (!row[4].equals(r.payload.get("commpwd")) || !row[5].equals(r.payload.get("tradepwd"))) {
                    return r.text(1026, "登录失败", "交易密码或通讯密码错误");
                }
                session.account = row[0];
                return r.record("BIN1", "account=" + row[0] + "\nbranch=" + branch + "\ncash=" + row[6] + "\n");
            }
        }
        return r.text(1026, "登录失败", "该营业部没有此账号");
    }

    /**
     * The branch query (HTTP form: position, city, keys, selfJd, selfWd, page, limit) as JSON:
     * the branches whose name or address holds every keyword, in the city if one is given,
     * nearest first when a position is given, one page of them; result -1 when none match.
     */
    String departments(Map<String, String> form) {
        double lat = Double.parseDouble(form.getOrDefault("selfWd", "0"));
        double lon = Double.parseDouble(form.getOrDefault("selfJd", "0"));
        String[] words = URLDecoder.decode(form.getOrDefault("keys", ""), StandardCharsets.UTF_8).trim().split("\\s+");
        String city = URLDecoder.decode(form.getOrDefault("city", ""), StandardCharsets.UTF_8);
        List<String[]> found = new ArrayList<>();
        for (String[] row : StandInServer.csv(branches)) {
            boolean match = city.isEmpty() || row[1].equals(city);
            for (String word : words) {
                match &= row[0].contains(word) || row[2].contains(word);
            }
            if (match) {
                found.add(row);
            }
        }
        if (lat != 0 || lon != 0) {
            found.sort(Comparator.comparingDouble(row -> distance(lat, lon, row)));
        }
        int limit = Integer.parseInt(form.getOrDefault("limit", "15"));
        int from = (Integer.parseInt(form.getOrDefault("page", "1")) - 1) * limit;
        StringBuilder content = new StringBuilder();
        for (int i = from; i < Math.min(found.size(), from + limit); i++) {
            String[] row = found.get(i);
            content.append(content.length() > 0 ? "," : "").append("{\"title\":\"").append(row[0]).append("\",\"addr\":\"").append(row[2])
                    .append("\",\"tel\":\"").append(row[5]).append("\",\"latitude\":\"").append(row[3])
                    .append("\",\"longitude\":\"").append(row[4]).append('"');
            if (lat != 0 || lon != 0) {
                content.append(",\"distance\":\"").append(String.format("%.1f公里", distance(lat, lon, row))).append('"');
            }
            content.append('}');
        }
        return "{\"result\":" + (found.isEmpty() ? -1 : 0) + ",\"content\":[" + content + "]}";
    }

    /** Kilometres between a position and a branch's, along the earth's surface. */
    private static double distance(double lat, double lon, String[] row) {
        double lat2 = Math.toRadians(Double.parseDouble(row[3]));
        double lat1 = Math.toRadians(lat);
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(Double.parseDouble(row[4]) - lon);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    /** 2602/20307: ends the session's trading login. */
    byte[] logout(StandInServer.Request r) {
        session(r).account = null;
        return r.text(0, "提示", "已退出交易");
    }

    /** 2016/1002, the auth host's query_account: the user's bound mobile. */
    byte[] queryAccount(StandInServer.Request r) {
        String url = r.payload.get("url");
        String name = URLDecoder.decode(StandInServer.split(url.substring(url.indexOf('?') + 1), "&").get("account"), Charset.forName("GB2312"));
        String reply = "<verify reqtype=\"query_account\" code=\"-1\" msg=\"用户不存在\"/>";
        for (String[] row : StandInServer.csv(users)) {
            if (row[0].equals(name)) {
                reply = "<verify reqtype=\"query_account\" code=\"0\" msg=\"\"><row ckmobile=\"" + row[2] + "\"/></verify>";
            }
        }
        return r.record("BIN4", reply);
    }
}
