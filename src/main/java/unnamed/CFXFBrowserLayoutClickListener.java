/*
 * Forwards a click on any view to AppManager.handleBrowserClick, passing the CFXFBrowserLayout
 * given at construction and that layout's own context.
 */
package unnamed;

import android.view.View;

import com.evtanix.android.component.CFXFBrowserLayout;

public class CFXFBrowserLayoutClickListener implements View.OnClickListener {
    final CFXFBrowserLayout layout;

    public CFXFBrowserLayoutClickListener(final CFXFBrowserLayout layout) {
        this.layout = layout;
    }

    public void onClick(final View view) {
        AppManager.handleBrowserClick(this.layout, this.layout.getContext());
    }
}
