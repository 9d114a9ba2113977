/*
 * FilterDialog calls this with false on cancel, or with true and refreshed positions on confirm.
 */
package unnamed;

public interface SelectionCallback {

	public void onSelectionChanged(boolean isChange, int[] selections);
}
