/*
 * Every method has a default, so a component implements only what it changes. The defaults give no
 * title struct, a visible bottom bar, unhandled menu items and no-op container events.
 */
package unnamed;

import android.view.MenuItem;

/**
 * A component that sets its page's title and bottom bar and hears the container's changes; a
 * component overrides the calls it needs.
 */
public interface ComponentContainerListener {
    default TitleStruct getTitleStruct() {
        return null;
    }

    default boolean getBottomVisiable() {
        return true;
    }

    default boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    default void onComponentContainerForeground() {
    }

    default void onComponentContainerBackground() {
    }

    default void onComponentContainerRemove() {
    }
}
