package unnamed;

import android.view.MenuItem;

/**
 * A component that sets its page's title and bottom bar and hears the container's changes.
 */
public interface ComponentContainerListener {
    TitleStruct getTitleStruct();

    boolean getBottomVisiable();

    boolean onMenuItemSelected(MenuItem item);

    void onComponentContainerForeground();

    void onComponentContainerBackground();

    void onComponentContainerRemove();
}
