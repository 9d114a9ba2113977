/*
 * On dialog dismissal, notifies page 2605 with argument 1, where the owner-side
 * CapitalDismissListener passes 0 for the same page.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.component.MyTradeCaptialPage;

public class CapitalPageDismissListener implements DialogInterface.OnDismissListener {
    final MyTradeCaptialPage page;

    public CapitalPageDismissListener(MyTradeCaptialPage mtcp) {
        this.page = mtcp;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AppManager.getRuntime().notifyPage(2605, 1);
    }
}
