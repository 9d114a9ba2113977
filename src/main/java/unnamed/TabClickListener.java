/*
 * Gets the previous and the newly chosen tab indexes.
 */
package unnamed;

/**
 * Told when the user moves from one tab to another.
 */
public interface TabClickListener {
    void onTabClick(int oldTabIndex, int newTabIndex);
}
