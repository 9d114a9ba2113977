package unnamed;

import android.content.DialogInterface;

class FundDismissListener implements
        android.content.DialogInterface.OnClickListener {

    FundDismissListener(FundErrorDialog funderrordialog) {
        parent = funderrordialog;
    }

    /**
     * Closing the dialog is the only action taken for the positive button.
     */
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }

    final FundErrorDialog parent;
}
