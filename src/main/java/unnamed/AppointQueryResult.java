/*
 * Parses a CTRL reply into a value and flags for each control id and counts the controls it read.
 */
package unnamed;

import android.util.SparseArray;

/**
 * A control reply: each control id's value and flags (the low byte of a list's flags is its
 * selected row); a count of -1 marks a session the server restored.
 */
public class AppointQueryResult extends DataStruct {

    private final SparseArray<String> values = new SparseArray<>();
    private final SparseArray<Integer> flags = new SparseArray<>();
    private int count;

    /** Reads a CTRL record body: one "<id>=<flags>|<value>" line per control, "count=" optional. */
    static AppointQueryResult parse(String body) {
        // Example: "7=3|abc" gives eq 1 and bar 3, so control 7 gets flags 3 and the value "abc".
        AppointQueryResult result = new AppointQueryResult();
        for (String line : body.split("\n")) {
            int eq = line.indexOf('=');
            int bar = line.indexOf('|');
            // count= sets the total outright, so its place matters: placed before two control
            // lines, -1 ends as 1; placed after them, it overwrites their count.
            if (line.startsWith("count=")) {
                result.count = Integer.parseInt(line.substring(6));
            } else if (eq > 0 && bar > eq) {
                int id = Integer.parseInt(line.substring(0, eq));
                result.flags.put(id, Integer.parseInt(line.substring(eq + 1, bar)));
                result.values.put(id, HttpTransport.unescape(line.substring(bar + 1)));
                // A repeated id replaces its value but still adds to count.
                result.count++;
            }
        }
        return result;
    }

    public String getValue(int id) {
        return values.get(id);
    }

    public String getData(int id) {
        return values.get(id);
    }

    public int getFlags(int id) {
        // 0 for an id the reply did not carry.
        return flags.get(id, 0);
    }

    public int getCount() {
        return count;
    }
}
