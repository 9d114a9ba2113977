/*
 * Records each tick in the working array while the multi-choice dialog is open. The screen
 * receives that array only when the OK listener passes it to setCheckedStates.
 */
package unnamed;

import android.content.DialogInterface;

class RzrqJcYxWeituoMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    final RzrqJcYxWeituoMultiChoiceRunnable owner;
    final boolean[] checked;

    RzrqJcYxWeituoMultiChoiceListener(final RzrqJcYxWeituoMultiChoiceRunnable owner, final boolean[] checked) {
        this.owner = owner;
        this.checked = checked;
    }

    public void onClick(final DialogInterface dialogInterface, final int which, final boolean isChecked) {
        // which is the row position, so it must be within the array's length.
        this.checked[which] = isChecked;
    }
}
