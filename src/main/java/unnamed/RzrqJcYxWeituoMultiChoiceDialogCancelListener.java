/*
 * On cancel it asks the intent order page, reached through the runnable that holds the dialog, to
 * show the names of the chosen terms.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqJcYxWeituo;

/**
 * The terms dialog closing, by OK or cancel: the page shows the terms chosen.
 */
public class RzrqJcYxWeituoMultiChoiceDialogCancelListener implements DialogInterface.OnCancelListener {

    final RzrqJcYxWeituoMultiChoiceRunnable owner;

    public RzrqJcYxWeituoMultiChoiceDialogCancelListener(RzrqJcYxWeituoMultiChoiceRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        RzrqJcYxWeituo.showSelectedNames(owner.weituo);
    }
}
