/*
 * Click listener that closes the dialog given at construction. With a null dialog, a click does
 * nothing; the KFSJJmx owner is only stored.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.kfsjj.KFSJJmx;

public class DialogDismissClickListener implements
        android.view.View.OnClickListener {

    public void onClick(View view) {
        if (dialog != null)
            dialog.dismiss();
    }

    public DialogDismissClickListener(KFSJJmx kfsjjmx, Dialog dialog) {
        owner = kfsjjmx;
        this.dialog = dialog;
    }

    final KFSJJmx owner;
    final Dialog dialog;
}
