/*
 * Runnable that, when run, shows an alert titled with the tip_title resource. Its text is the
 * owner's current error message, and its single fixed-label button dismisses it.
 */
package unnamed;

import com.evtanix.android.weituo.component.kfsjj.KFSJJlscj;

public class FundErrorDialog implements Runnable {

    public FundErrorDialog(KFSJJlscj kfsjjlscj) {
        owner = kfsjjlscj;
    }

    /**
     * The error message is read when run executes, not when the runnable is created, so it shows
     * whatever error was set last.
     */
    public void run() {
        (new android.app.AlertDialog.Builder(owner.getContext()))
                .setTitle(
                        owner.getResources().getString(
                                R.string.tip_title))
                .setMessage(
                        KFSJJlscj.getErrorMessage(owner))
                .setPositiveButton("\u786E\u5B9A",
                        new FundDismissListener(this)).create().show();
    }

    final KFSJJlscj owner;
}
