/*
 * Button listener used by FundNoDataDialog that dismisses whichever dialog sent the click. The
 * parent reference is stored but not read here.
 */
package unnamed;

import android.content.DialogInterface;

class NoDataDismissListener implements
        android.content.DialogInterface.OnClickListener {

    NoDataDismissListener(FundNoDataDialog fundNoDataDialog) {
        parent = fundNoDataDialog;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    final FundNoDataDialog parent;
}
