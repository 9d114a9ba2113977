/*
 * Dialog button handler whose only work is dismissing the dialog it was clicked in. It keeps the
 * RzrqZxZjhq host but never reads it.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqZxZjhq;

public class ZjhqDialogDismissClick implements DialogInterface.OnClickListener {

    final RzrqZxZjhq host;

    public ZjhqDialogDismissClick(RzrqZxZjhq host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
