/*
 * Button listener used by FundErrorDialog that dismisses whichever dialog sent the click. The
 * parent reference is stored but not read here.
 */
package unnamed;

import android.content.DialogInterface;

class FundDismissListener implements
        android.content.DialogInterface.OnClickListener {

    FundDismissListener(FundErrorDialog fundErrorDialog) {
        parent = fundErrorDialog;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    final FundErrorDialog parent;
}
