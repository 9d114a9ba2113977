/*
 * Reads a FundDataMessage once, at construction, pulling each requested column by id into a map
 * keyed by the caller's name, so later lookups need no ids.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A table reply whose columns go by name: the named columns of a table by column id.
 */
public class TableStruct extends ResponseStruct {

    private final int rowCount;
    private final Map<String, String[]> columns = new HashMap<>();

    /** The table's columns under the names given with their ids. */
    public TableStruct(FundDataMessage table, String[] names, int[] ids) {
        rowCount = table.getRowCount();
        // names and ids are parallel; if a name repeats, the later column replaces the earlier
        // one.
        for (int i = 0; i < names.length; i++) {
            columns.put(names[i], table.getData(ids[i]));
        }
    }

    public int getRowCount() {
        return rowCount;
    }

    public String[] getColumnValues(String name) {
        // Null for a name that was not given to the constructor.
        return columns.get(name);
    }
}
