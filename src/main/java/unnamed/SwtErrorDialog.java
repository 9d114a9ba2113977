/*
 * Runnable that, when run, shows an alert titled with the tip_title resource. Its text is the
 * KFSJJlswt owner's current error message, and its single fixed-label button dismisses it.
 */
package unnamed;

import com.evtanix.android.weituo.component.kfsjj.KFSJJlswt;

public class SwtErrorDialog implements Runnable {

    public SwtErrorDialog(KFSJJlswt kfsjjlswt) {
        owner = kfsjjlswt;
    }

    /**
     * The error message is read at run time, so the alert shows the error set most recently.
     */
    public void run() {
        (new android.app.AlertDialog.Builder(owner.getContext()))
                .setTitle(
                        owner.getResources().getString(
                                R.string.tip_title))
                .setMessage(
                        KFSJJlswt.getErrorMessage(owner))
                .setPositiveButton("\u786E\u5B9A",
                        new SwtDismissListener(this)).create().show();
    }

    final KFSJJlswt owner;
}
