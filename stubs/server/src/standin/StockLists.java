package standin;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in's stock lists, read from stocks.csv (code,name,market,pinyin) at every request, so
 * that an edited file is a changed listing. A market's version is a hash of its rows.
 */
class StockLists {

    private final Path file;

    StockLists(Path file) {
        this.file = file;
    }

    /**
     * The TABLE body for one market: no rows when the client's version is current and it asks for
     * no full update, else every row; the version, market and first-screen version as extras.
     */
    String table(String market, String clientVersion, boolean allUpdate) {
        List<String[]> rows = new ArrayList<>();
        for (String[] cells : rows()) {
            if (cells[2].equals(market)) {
                rows.add(cells);
            }
        }
        int version = 1;
        for (String[] row : rows) {
            version = 31 * version + String.join(",", row).hashCode();
        }
        version = (version & 0x7fffffff) | 1;
        if (!allUpdate && String.valueOf(version).equals(clientVersion)) {
            rows.clear();
        }
        StringBuilder body = new StringBuilder("rows=" + rows.size() + "\ncols=5\nids=34065,4,55,34064,2\n");
        column(body, 34065, rows, -1);
        column(body, 4, rows, 0);
        column(body, 55, rows, 1);
        column(body, 34064, rows, 3);
        column(body, 2, rows, 2);
        body.append("x34066=I:").append(version).append("\nx34067=I:").append(market)
                .append("\nx34068=L:").append(version).append('\n');
        return body.toString();
    }

    /** Every stock's row: code, name, market, pinyin. */
    List<String[]> rows() {
        return StandInServer.csv(file);
    }

    /** A code's row (code, name, market, pinyin), the first for a code listed in two markets; null when unknown. */
    String[] row(String code) {
        for (String[] cells : rows()) {
            if (cells[0].equals(code)) {
                return cells;
            }
        }
        return null;
    }

    String name(String code) {
        String[] row = row(code);
        return row == null ? null : row[1];
    }

    /** One column's cells by tab; index -1 gives each row's pinyin initial. */
    private static void column(StringBuilder body, int id, List<String[]> rows, int index) {
        body.append('c').append(id).append('=');
        for (int i = 0; i < rows.size(); i++) {
            String cell = index < 0 ? rows.get(i)[3].substring(0, 1) : rows.get(i)[index];
            body.append(i > 0 ? "\t" : "").append(StandInServer.escape(cell));
        }
        body.append('\n');
    }
}
