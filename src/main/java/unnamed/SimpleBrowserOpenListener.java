/*
 * Click handler for a SimpleBrowserList that acts only on the back button, going back through
 * AppManager. Clicks from any other view do nothing.
 */
package unnamed;

import android.view.View;

import com.evtanix.android.component.SimpleBrowserList;

public class SimpleBrowserOpenListener implements View.OnClickListener {
    final SimpleBrowserList list;

    public SimpleBrowserOpenListener(SimpleBrowserList list) {
        this.list = list;
    }

    public void onClick(View view) {
        if (view.getId() == R.id.simple_browser_back) {
            AppManager.goBack(this.list, this.list.getContext());
        }
    }
}
