/*
 * Holds one parsed table record from the server. HttpTransport.parse calls parse on each TABLE
 * record's body, already cut to its byte length, and parse fills the counts and three maps keyed
 * by column or extra id. The getters read the maps back per column, or as [row][column] grids for
 * a list.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * A table reply: rows of cells by column id, plus extra values by id.
 */
public class FundDataMessage extends ListPacket {

    private int rowCount;
    private int columnCount;
    private final Map<Integer, String[]> columns = new HashMap<>();
    private final Map<Integer, Object> extData = new HashMap<>();
    private final Map<Integer, int[]> colors = new HashMap<>();

    /**
     * Reads a TABLE record body: rows=, cols=, c<id>=cells by tab, k<id>=colour codes by comma
     * (1 rise, -1 fall, 0 flat), x<id>=I:|L:|S: value.
     */
    static FundDataMessage parse(String body) {
        FundDataMessage table = new FundDataMessage();
        // Lines without '=' are skipped, and a later line with the same key replaces the earlier
        // entry.
        for (String line : body.split("\n")) {
            int eq = line.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = line.substring(0, eq);
            String value = line.substring(eq + 1);
            if (key.equals("rows")) {
                table.rowCount = Integer.parseInt(value);
            } else if (key.equals("cols")) {
                table.columnCount = Integer.parseInt(value);
            } else if (key.startsWith("c")) {
                // The -1 limit keeps trailing empty cells, so "a\t\t" gives three cells, not one.
                String[] cells = value.split("\t", -1);
                for (int i = 0; i < cells.length; i++) {
                    cells[i] = HttpTransport.unescape(cells[i]);
                }
                // A column is stored empty while rowCount is still 0, so a rows line must precede
                // the column lines. With rows=3, the cells are kept as sent, whatever their count.
                table.columns.put(Integer.parseInt(key.substring(1)), table.rowCount == 0 ? new String[0] : cells);
            } else if (key.startsWith("k")) {
                // This split drops trailing empty strings. A code that is not an integer makes
                // parseInt throw out of parse.
                String[] cells = value.split(",");
                int[] codes = new int[table.rowCount == 0 ? 0 : cells.length];
                for (int i = 0; i < codes.length; i++) {
                    codes[i] = Integer.parseInt(cells[i]);
                }
                table.colors.put(Integer.parseInt(key.substring(1)), codes);
            } else if (key.startsWith("x")) {
                // Two characters are always dropped as the tag. "I:42" gives Integer 42, "L:7"
                // gives Long 7, and "S:abc" or any other tag gives the string "abc".
                String text = HttpTransport.unescape(value.substring(2));
                Object ext = value.startsWith("I:") ? (Object) Integer.valueOf(text)
                        : value.startsWith("L:") ? (Object) Long.valueOf(text) : text;
                table.extData.put(Integer.parseInt(key.substring(1)), ext);
            }
        }
        return table;
    }

    @Override
    public int getRowCount() {
        return rowCount;
    }

    public int getColumnCount() {
        return columnCount;
    }

    /** The cells of a column, one per row, or null when the table lacks it. */
    public String[] getData(int columnId) {
        return columns.get(columnId);
    }

    @Override
    public String[] getColumnTexts(int columnId) {
        return getData(columnId);
    }

    @Override
    public int[] getColumnValues(int columnId) {
        return getDataColor(columnId);
    }

    /** The colour codes of a column's cells (1 rise, -1 fall, 0 flat), or null. */
    public int[] getDataColor(int columnId) {
        return colors.get(columnId);
    }

    /** The cells of some columns, by row: [row][column]; "--" where a column is missing. */
    public String[][] getTexts(int[] ids) {
        // The row count comes from rowCount, not from the column lengths, so each present column
        // needs at least rowCount cells.
        String[][] texts = new String[rowCount][ids.length];
        for (int c = 0; c < ids.length; c++) {
            String[] cells = getData(ids[c]);
            for (int row = 0; row < rowCount; row++) {
                texts[row][c] = cells == null ? "--" : cells[row];
            }
        }
        return texts;
    }

    /** The theme colours of some columns' cells, by row: [row][column]. */
    public int[][] getColors(int[] ids, Context context) {
        // A missing colour column counts as code 0 for every row.
        int[][] colors = new int[rowCount][ids.length];
        for (int c = 0; c < ids.length; c++) {
            int[] codes = getDataColor(ids[c]);
            for (int row = 0; row < rowCount; row++) {
                colors[row][c] = ComponentUtils.getThemeColor(codes == null ? 0 : codes[row], context);
            }
        }
        return colors;
    }

    /**
     * Returns the Integer, Long or String that parse built, or null for an unknown id.
     */
    public Object getExtData(int id) {
        return extData.get(id);
    }
}
