/*
 * Opens the multi-choice dialog for a RzrqJcYxWeituo screen. It copies the screen's checked states
 * into a new array. The tick listener edits that copy and the OK listener hands it to the screen,
 * so ticks alone do not change the stored states.
 */
package unnamed;

import android.app.AlertDialog;

import com.evtanix.android.weituo.component.rzrq.RzrqJcYxWeituo;

public class RzrqJcYxWeituoMultiChoiceRunnable implements Runnable {
    final RzrqJcYxWeituo weituo;

    public RzrqJcYxWeituoMultiChoiceRunnable(final RzrqJcYxWeituo weituo) {
        this.weituo = weituo;
    }

    public void run() {
        // A fresh copy on each run keeps the stored states apart from edits in the dialog until OK
        // is pressed.
        final boolean[] array = new boolean[RzrqJcYxWeituo.getCheckedStates(this.weituo).length];
        for (int i = 0; i < RzrqJcYxWeituo.getCheckedStates(this.weituo).length; ++i) {
            if (RzrqJcYxWeituo.getCheckedStates(this.weituo)[i]) {
                array[i] = true;
            } else {
                array[i] = false;
            }
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.weituo.getContext());
        builder.setTitle("\u8bf7\u9009\u62e9");
        // The dialog shows one row per choice name and reads its checked flag from the array by
        // row, so the names and the checked states need the same length. All three listeners share
        // the same array.
        builder.setMultiChoiceItems(RzrqJcYxWeituo.getChoiceNames(this.weituo), array, new RzrqJcYxWeituoMultiChoiceListener(this, array)).setPositiveButton(this.weituo.getContext().getResources().getString(R.string.confirm), new RzrqJcYxWeituoMultiChoiceOkListener(this, array)).setNegativeButton(this.weituo.getContext().getResources().getString(R.string.cancel), new RzrqJcYxWeituoMultiChoiceCancelListener(this));
        // The cancel listener runs on the back key and also after both buttons, since each of them
        // calls cancel.
        builder.setOnCancelListener(new RzrqJcYxWeituoMultiChoiceDialogCancelListener(this));
        builder.show();
    }
}
