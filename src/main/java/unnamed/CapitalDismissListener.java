/*
 * When a dialog it is attached to is dismissed, notifies page 2605 with argument 0 through the
 * runtime, without looking at the dialog or the owner.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.component.MyTradeCaptial;

public class CapitalDismissListener implements DialogInterface.OnDismissListener {
    final MyTradeCaptial owner;

    public CapitalDismissListener(MyTradeCaptial mtc) {
        this.owner = mtc;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AppManager.getRuntime().notifyPage(2605, 0);
    }
}
