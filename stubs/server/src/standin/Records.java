package standin;

import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The logged-in account's records from the data folder: past orders and deals (history.csv:
 * account, kind, date, time, code, name, side, amount, price, contract) and bank transfers
 * (transfers.csv: account, date, time, direction, amount, bank, status), within the dates the
 * request gives (ctrl 36633 to 36634, yyyyMMdd).
 */
class Records {

    private final Path data;
    private final Trading trading;

    Records(Path data, Trading trading) {
        this.data = data;
        this.trading = trading;
    }

    private static boolean within(StandInServer.Request r, String date, String fallback) {
        String start = r.payload.getOrDefault("ctrlvalue_0", fallback);
        String end = r.payload.getOrDefault("ctrlvalue_1", fallback);
        return date.compareTo(start) >= 0 && date.compareTo(end) <= 0;
    }

    /** Orders (page 20509) or deals (1824) in the range, at most rowcount of them. */
    byte[] history(StandInServer.Request r) {
        String kind = "20509".equals(r.query.get("p")) ? "order" : "deal";
        String account = trading.session(r).account;
        int max = Integer.parseInt(r.payload.getOrDefault("rowcount", "40"));
        List<String[]> rows = new ArrayList<>();
        for (String[] row : StandInServer.csv(data.resolve("history.csv"))) {
            if (row[0].equals(account) && row[1].equals(kind) && within(r, row[2], "") && rows.size() < max) {
                rows.add(row);
            }
        }
        Table table = new Table(rows.size());
        for (String[] row : rows) {
            double sum = Double.parseDouble(row[7]) * Double.parseDouble(row[8]);
            table.add(2103, row[5], 0).add(2141, row[2] + " " + row[3], 0).add(2129, row[7], 0)
                    .add(2128, row[8], 0).add(2117, String.format("%.2f", sum), 0)
                    .add(2109, row[6], row[6].equals("买入") ? 1 : -1).add(2131, row[9], 0).add(2102, row[4], 0);
        }
        return r.record("TABLE", table.body());
    }

    /** Transfers in the range, or today's when the request gives none. */
    byte[] transfers(StandInServer.Request r) {
        String account = trading.session(r).account;
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        List<String[]> rows = new ArrayList<>();
        for (String[] row : StandInServer.csv(data.resolve("transfers.csv"))) {
            if (row[0].equals(account) && within(r, row[1], today)) {
                rows.add(row);
            }
        }
        Table table = new Table(rows.size());
        for (String[] row : rows) {
            table.add(2141, row[1] + " " + row[2]).add(2109, row[3]).add(2117, row[4]).add(2135, row[5]).add(2142, row[6]);
        }
        return r.record("TABLE", table.body());
    }
}
