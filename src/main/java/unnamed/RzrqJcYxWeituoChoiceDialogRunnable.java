/*
 * Runnable that shows a single-choice list of the currently selected names. The screen's selected
 * index is shown as checked, and taps go to the screen's single-choice listener.
 */
package unnamed;

import android.app.AlertDialog;

import com.evtanix.android.weituo.component.rzrq.RzrqJcYxWeituo;

public class RzrqJcYxWeituoChoiceDialogRunnable implements Runnable {
    final RzrqJcYxWeituo weituo;

    public RzrqJcYxWeituoChoiceDialogRunnable(final RzrqJcYxWeituo weituo) {
        this.weituo = weituo;
    }

    public void run() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.weituo.getContext());
        // The names come from the static arrays that RzrqJcYxWeituoMultiChoiceOkListener rebuilds,
        // and that listener sets the index to -1, which leaves no row checked.
        builder.setSingleChoiceItems(RzrqJcYxWeituo.getSelectedNames(), RzrqJcYxWeituo.getSelectedIndex(this.weituo), RzrqJcYxWeituo.getSingleChoiceListener(this.weituo));
        builder.show();
    }
}
