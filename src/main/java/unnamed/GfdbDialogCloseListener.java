/*
 * Close button of a dialog opened by a zjGfdb page. It keeps the owner reference unused, and
 * closing sends nothing.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.zjGfdb;

public class GfdbDialogCloseListener implements View.OnClickListener {
    final Dialog dialog;
    final zjGfdb owner;

    public GfdbDialogCloseListener(zjGfdb owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    /**
     * Dismisses the dialog without sending any request.
     */
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
