/*
 * Handles OK in the multi-choice dialog. It stores the ticked flags on the screen and rebuilds the
 * static selected name and id arrays from them, in the order of the choice list. It then resets
 * the selected index, clears the price and amount fields, and cancels the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqJcYxWeituo;

class RzrqJcYxWeituoMultiChoiceOkListener implements DialogInterface.OnClickListener {
    final RzrqJcYxWeituoMultiChoiceRunnable owner;
    final boolean[] checked;

    RzrqJcYxWeituoMultiChoiceOkListener(final RzrqJcYxWeituoMultiChoiceRunnable owner, final boolean[] checked) {
        this.owner = owner;
        this.checked = checked;
    }

    public void onClick(final DialogInterface dialogInterface, final int which) {
        RzrqJcYxWeituo.setCheckedStates(this.owner.weituo, this.checked);
        // The first pass counts ticks so the arrays get exactly that size; flags {true, false,
        // true} give length 2.
        int checkedCount = 0;
        for (int i = 0; i < this.checked.length; ++i) {
            if (this.checked[i]) {
                ++checkedCount;
            }
        }
        RzrqJcYxWeituo.setSelectedNames(new String[checkedCount]);
        RzrqJcYxWeituo.setSelectedIds(new int[checkedCount]);
        int index = 0;
        // The second pass fills them: with those flags, choice entries 0 and 2 land at positions 0
        // and 1. The choice name and id arrays must be at least as long as the flag array.
        for (int j = 0; j < this.checked.length; ++j) {
            if (this.checked[j]) {
                RzrqJcYxWeituo.getSelectedNames()[index] = RzrqJcYxWeituo.getChoiceNames(this.owner.weituo)[j];
                RzrqJcYxWeituo.getSelectedIds()[index] = RzrqJcYxWeituo.getChoiceIds(this.owner.weituo)[j];
                ++index;
            }
        }
        // Index -1 leaves no row checked in RzrqJcYxWeituoChoiceDialogRunnable.
        RzrqJcYxWeituo.setSelectedIndex(this.owner.weituo, -1);
        RzrqJcYxWeituo.getPriceView(this.owner.weituo).setText("");
        RzrqJcYxWeituo.getAmountView(this.owner.weituo).setText("");
        // cancel also fires the dialog's cancel listener.
        dialogInterface.cancel();
    }
}
