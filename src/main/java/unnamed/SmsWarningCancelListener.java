/*
 * Dismisses the dialog and calls nothing on the page, so no request goes out. Dismissal still
 * triggers any dismiss listener set on the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.component.PrewraningAddCondition;

/**
 * The SMS warning's notice: cancelling closes it and sends nothing.
 */
public class SmsWarningCancelListener implements DialogInterface.OnClickListener {

    final PrewraningAddCondition page;

    public SmsWarningCancelListener(PrewraningAddCondition page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
