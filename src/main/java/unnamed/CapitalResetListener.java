/*
 * On click, disables CapitalDataManager both in memory (setEnabled) and in saved state for the
 * host context (saveEnabled), calls the owner's deleteWebSite, dispatches request message (0,
 * 2252), and finally closes the dialog if one exists.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.MyTradeCaptial;

public class CapitalResetListener implements View.OnClickListener {
    final MyTradeCaptial owner;
    final Dialog dialog;

    public CapitalResetListener(MyTradeCaptial mtc, Dialog dialog) {
        this.owner = mtc;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        CapitalDataManager.getInstance().setEnabled(false);
        CapitalDataManager.getInstance().saveEnabled(MyTradeCaptial.getHostContext(this.owner), false);
        this.owner.deleteWebSite();
        AppManager.dispatch(new RequestMessage(0, 2252));
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }
}
