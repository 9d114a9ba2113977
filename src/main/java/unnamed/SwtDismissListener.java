/*
 * Button listener used by SwtErrorDialog that dismisses whichever dialog sent the click. The
 * parent reference is stored but not read here.
 */
package unnamed;

import android.content.DialogInterface;

class SwtDismissListener implements
        android.content.DialogInterface.OnClickListener {

    SwtDismissListener(SwtErrorDialog swtErrorDialog) {
        parent = swtErrorDialog;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    final SwtErrorDialog parent;
}
