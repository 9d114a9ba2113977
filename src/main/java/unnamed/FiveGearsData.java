/*
 * Holds a grid of names and int values for a FiveGearsTable. loadData picks one of three name sets
 * from the table's type flags, takes the default values, and then sets rows and columns from the
 * shape of the name grid. getValue and getName return -1 or null outside that shape.
 */
package unnamed;

import com.evtanix.android.component.FiveGearsTable;

public class FiveGearsData {

	// fields
	public String[][] names;
	private int[][] values;
	public int rows;
	public int columns;
	final FiveGearsTable table;

	// methods
	public FiveGearsData(FiveGearsTable fiveGearsTable) {
		table = fiveGearsTable;
		loadData();
	}


	/**
	 * Static accessors over the private values array; setValues returns the array it stored and
	 * does not update rows or columns.
	 */
	public static int[][] getValues(FiveGearsData data) {
		return data.values;
	}

	public static int[][] setValues(FiveGearsData data, int[][] values) {
		data.values = values;
		return values;
	}

	public static void reload(FiveGearsData data) {
		data.loadData();
	}

	private void loadData() {
		if (FiveGearsTable.isFirstType(table)) {
			names = FiveGearsTable.getFirstTypeNames();
		} else if (FiveGearsTable.isSecondType(table)) {
			names = FiveGearsTable.getSecondTypeNames();
		} else {
			names = FiveGearsTable.getDefaultNames();
		}
		values = FiveGearsTable.getDefaultValues();

		rows = names.length;
		// columns is taken from the first row only, so all rows are assumed to have that length,
		// and an empty name grid throws here.
		columns = names[0].length;
	}

	/**
	 * The column comes first: getValue(2, 1) reads values[1][2].
	 * Outside rows by columns it returns -1.
	 */
	public int getValue(int column, int row) {
		int ret_value = -1;
		if (row >= 0 && row < rows) {
			if (column >= 0 && column < columns) {
				ret_value = values[row][column];
			}
		}
		return ret_value;
	}

	public String getName(int column, int row) {
		String ret_name = null;
		if (row >= 0 && row < rows) {
			if (column >= 0 && column < columns) {
				ret_name = names[row][column];
			}
		}
		return ret_name;
	}

	public int getRowCount() {
		return rows;
	}

	public int getColumnCount() {
		return columns;
	}
}
