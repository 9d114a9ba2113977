package unnamed;

import android.content.DialogInterface;

class SwtDismissListener implements
        android.content.DialogInterface.OnClickListener {

    SwtDismissListener(SwtErrorDialog swterrordialog) {
        parent = swterrordialog;
    }

    /**
     * Closing the dialog is the only action taken for the positive button.
     */
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }

    final SwtErrorDialog parent;
}
