/*
 * Dialog button handler whose only work is dismissing the dialog it was clicked in. It keeps the
 * RzrqZxSecuritySold host but never reads it.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqZxSecuritySold;

public class SoldDialogDismissClick implements DialogInterface.OnClickListener {

    final RzrqZxSecuritySold host;

    public SoldDialogDismissClick(RzrqZxSecuritySold host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
