/*
 * Click handler shared by a SimpleBrowserList's buttons that dispatches on the clicked view's id.
 * The browser button goes to handleButtonClick, the close button goes back through AppManager, and
 * any other id is ignored.
 */
package unnamed;

import android.view.View;

import com.evtanix.android.component.SimpleBrowserList;

public class SimpleBrowserClickListener implements View.OnClickListener {
    final SimpleBrowserList list;

    public SimpleBrowserClickListener(SimpleBrowserList list) {
        this.list = list;
    }

    public void onClick(View view) {
        if (view.getId() == R.id.simple_browser_button) {
            SimpleBrowserList.handleButtonClick(this.list);
        } else if (view.getId() == R.id.simple_browser_close) {
            AppManager.goBack(this.list, this.list.getContext());
        }
    }
}
