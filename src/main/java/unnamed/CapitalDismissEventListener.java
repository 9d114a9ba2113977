package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.component.MyTradeCaptial;

/**
 * Same effect as CapitalDismissListener: notifies page 2605 with 0.
 */
public class CapitalDismissEventListener implements DialogInterface.OnDismissListener {
    final MyTradeCaptial owner;

    public CapitalDismissEventListener(MyTradeCaptial mtc) {
        this.owner = mtc;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AppManager.getRuntime().notifyPage(2605, 0);
    }
}
