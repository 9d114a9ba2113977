/*
 * Click handler for the page's dialog that only dismisses it, and does nothing when built with a
 * null dialog; the page reference is stored but not read here.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.MyTradeCaptialPage;

public class CapitalPageDismissClickListener implements View.OnClickListener {
    final MyTradeCaptialPage page;
    final Dialog dialog;

    public CapitalPageDismissClickListener(MyTradeCaptialPage mtcp, Dialog dialog) {
        this.page = mtcp;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }
}
