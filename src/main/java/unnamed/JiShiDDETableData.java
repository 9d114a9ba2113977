/*
 * Holds a table of texts and colors whose columns are identified by field codes. Lookups take the
 * first column matching a code and reject empty tables and out-of-range rows.
 */
package unnamed;

import com.evtanix.android.component.JiShiDDETable;

/** 数据 */
public class JiShiDDETableData {
	public String[] columnNames;
	public int[] codes; // 指标数据字段标识
	public String[][] texts;
	public int[][] colors;
	public int totalRows;
	public int headerRows;
	public int rowCount;
	public int columnCount;
	final JiShiDDETable table;

	public JiShiDDETableData(JiShiDDETable table) {
		this.table = table;
	}

	public String getText(int row, int code) {
		int cindex = -1;
		if (rowCount <= 0 || columnCount <= 0)
			return "--";

		if (row < 0 || row >= rowCount)
			return "--";

		for (int i = 0; i < codes.length; i++) {
			if (codes[i] == code) {
				cindex = i;
				break;
			}
		}

		if (cindex != -1)
			return texts[row][cindex];
		else
			return "--";
	}

	/**
	 * A missing cell gives -1; found colors are made opaque by OR-ing in the alpha bits, e.g.
	 * 0x00FF0000 becomes 0xFFFF0000.
	 */
	public int getColor(int row, int code) {
		int color = -1;
		int cindex = -1;
		if (rowCount <= 0 || columnCount <= 0)
			return color;

		if (row < 0 || row >= rowCount)
			return color;

		for (int i = 0; i < codes.length; i++) {
			if (codes[i] == code) {
				cindex = i;
				break;
			}
		}

		if (cindex != -1)
			return colors[row][cindex] | 0xFF000000;
		else
			return color;
	}
}
