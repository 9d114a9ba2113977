package standin;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The premium data of a stock, given only to a signed-in user who bought its navigation type:
 * 2218/1 the pay configuration of a type (premium_pay.csv: type, pay type, title, price, SMS
 * number, SMS text, page URL), 2216/1 the day's trades newest first (type 1) and 2217/1 the volume
 * bought and sold at each price (type 2), from trades.csv. Nobody has bought anything until
 * StandInServer.purchase says so.
 */
class Premium {

    private final Path data;
    private final SignIn signIn;

    Premium(Path data, SignIn signIn) {
        this.data = data;
        this.signIn = signIn;
    }

    synchronized byte[] reply(StandInServer.Request r) {
        String frame = r.query.get("f");
        if (frame.equals("2218")) {
            for (String[] row : StandInServer.csv(data.resolve("premium_pay.csv"))) {
                if (row[0].equals(r.payload.get("navitype"))) {
                    return r.text(0, row[2], "paytype=" + row[1] + "\ntitle=" + row[2] + "\nprice=" + row[3] + "\nnumber=" + row[4]
                            + "\ncontent=" + row[5] + "\nurl=" + row[6]);
                }
            }
            return r.text(0, "特色数据", "");
        }
        if (!signIn.bought(r.query.get("s"), frame.equals("2216") ? 1 : 2)) {
            return r.text(0, "特色数据", "未购买");
        }
        List<String[]> trades = new ArrayList<>();
        for (String[] trade : StandInServer.csv(data.resolve("trades.csv"))) {
            if (trade[0].equals(r.payload.get("code"))) {
                trades.add(trade);
            }
        }
        if (frame.equals("2216")) {
            List<String[]> rows = new ArrayList<>();
            for (int i = trades.size() - 1; i >= 0; i--) {
                rows.add(new String[] {trades.get(i)[1], trades.get(i)[2], trades.get(i)[3], trades.get(i)[4]});
            }
            return r.record("TABLE", Table.of(new int[] {1, 10, 13, 2}, rows).body());
        }
        Map<String, long[]> byPrice = new TreeMap<>((a, b) -> Double.compare(Double.parseDouble(b), Double.parseDouble(a)));
        for (String[] trade : trades) {
            byPrice.computeIfAbsent(trade[2], p -> new long[2])["B".equals(trade[4]) ? 0 : 1] += Long.parseLong(trade[3]);
        }
        List<String[]> rows = new ArrayList<>();
        byPrice.forEach((price, volumes) -> rows.add(new String[] {price, String.valueOf(volumes[0]), String.valueOf(volumes[1])}));
        return r.record("TABLE", Table.of(new int[] {10, 14, 15}, rows).body());
    }
}
