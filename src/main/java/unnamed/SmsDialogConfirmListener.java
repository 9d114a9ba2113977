/*
 * The confirm button passes the page to PrewraningAddCondition's static accessor, which sends the
 * SMS warning; the button index is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.component.PrewraningAddCondition;

/**
 * The SMS warning's notice: confirming sends the conditions for delivery by SMS.
 */
public class SmsDialogConfirmListener implements DialogInterface.OnClickListener {

    final PrewraningAddCondition page;

    public SmsDialogConfirmListener(PrewraningAddCondition page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PrewraningAddCondition.accessSendSmsWarning(page);
    }
}
