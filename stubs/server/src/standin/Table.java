package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds a TABLE record body: columns of cells by id, with optional colour codes (1 rise, -1 fall,
 * 0 flat) per cell.
 */
class Table {

    private final int rows;
    private final Map<Integer, List<String>> cells = new LinkedHashMap<>();
    private final Map<Integer, List<Integer>> colors = new LinkedHashMap<>();
    private final Map<Integer, String> extras = new LinkedHashMap<>();

    Table(int rows) {
        this.rows = rows;
    }

    /** A table of rows, each cell by its column id. */
    static Table of(int[] ids, List<String[]> rows) {
        Table table = new Table(rows.size());
        for (String[] row : rows) {
            for (int i = 0; i < ids.length; i++) {
                table.add(ids[i], row[i]);
            }
        }
        return table;
    }

    /** Adds a cell to a column, coloured by a sign when one is given. */
    Table add(int id, String cell, Integer sign) {
        cells.computeIfAbsent(id, k -> new ArrayList<>()).add(cell);
        if (sign != null) {
            colors.computeIfAbsent(id, k -> new ArrayList<>()).add(sign);
        }
        return this;
    }

    Table add(int id, String cell) {
        return add(id, cell, null);
    }

    /** Adds a text value of the whole table. */
    Table extra(int id, String value) {
        extras.put(id, value);
        return this;
    }

    String body() {
        StringBuilder body = new StringBuilder("rows=" + rows + "\ncols=" + cells.size() + "\nids=");
        body.append(String.join(",", cells.keySet().stream().map(String::valueOf).toList())).append('\n');
        for (Map.Entry<Integer, List<String>> column : cells.entrySet()) {
            body.append('c').append(column.getKey()).append('=')
                    .append(String.join("\t", column.getValue().stream().map(StandInServer::escape).toList())).append('\n');
        }
        for (Map.Entry<Integer, List<Integer>> column : colors.entrySet()) {
            body.append('k').append(column.getKey()).append('=')
                    .append(String.join(",", column.getValue().stream().map(String::valueOf).toList())).append('\n');
        }
        for (Map.Entry<Integer, String> extra : extras.entrySet()) {
            body.append('x').append(extra.getKey()).append("=S:").append(StandInServer.escape(extra.getValue())).append('\n');
        }
        return body.toString();
    }
}
