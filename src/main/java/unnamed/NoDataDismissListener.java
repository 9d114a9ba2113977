package unnamed;

import android.content.DialogInterface;

class NoDataDismissListener implements
        android.content.DialogInterface.OnClickListener {

    NoDataDismissListener(FundNoDataDialog fundnodatadialog) {
        parent = fundnodatadialog;
    }

    /**
     * Closing the dialog is the only action taken for the positive button.
     */
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }

    final FundNoDataDialog parent;
}
