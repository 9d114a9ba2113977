/*
 * Holds a grid of texts and colors for an index bar, addressed by row and by an id list taken from
 * the handle's static ids array at construction.
 */
package unnamed;

import com.evtanix.android.component.IndexBarHandle;

public class IndexBarModel {
	final IndexBarHandle handle;
	public int rowCount;
	public int colCount;
	public String[][] texts;
	public int[][] colors;
	public int[] ids;
	private int timeout = 4000;

	public IndexBarModel(IndexBarHandle handle) {
		this.handle = handle;
		this.ids = IndexBarHandle.ids;
	}

	public int getRowCount() {
		return rowCount;
	}

	public int[] getIds() {
		return ids;
	}

	public int getTimeout() {
		return timeout;
	}

	public int[][] getColors() {
		return colors;
	}

	public String[][] getTexts() {
		return texts;
	}

	/**
	 * Returns the text for the first column whose id matches; an empty grid, a row out of range or
	 * an unknown id gives "--".
	 */
	public String getText(int row, int id) {
		int cindex = -1;
		if (rowCount <= 0 || colCount <= 0)
			return "--";

		if (row < 0 || row >= rowCount)
			return "--";

		for (int i = 0; i < ids.length; i++) {
			if (ids[i] == id) {
				cindex = i;
				break;
			}
		}

		if (cindex != -1)
			return texts[row][cindex];
		else
			return "--";
	}
}
