/*
 * OK-button handler for the ZjhqConfirmDialogTask dialog. Its only work is dismissing the dialog,
 * and it skips a null dialog.
 */
package unnamed;

import android.content.DialogInterface;

class ConfirmOkListener implements DialogInterface.OnClickListener {

    final ZjhqConfirmDialogTask owner;

    ConfirmOkListener(ZjhqConfirmDialogTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
