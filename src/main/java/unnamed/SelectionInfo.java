/*
 * Starts with index, row and column at -1 and empty text.
 */
package unnamed;

public class SelectionInfo {
	public int selectedIndex = -1;
	public int selectedRow = -1;
	public int selectedColumn = -1;
	public String selectedText = "";
	
	public SelectionInfo() {
	}
}
