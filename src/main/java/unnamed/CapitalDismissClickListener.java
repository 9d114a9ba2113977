/*
 * Click handler that closes the dialog given at construction; with a null dialog the click does
 * nothing, and the owner reference is stored but not read here.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.MyTradeCaptial;

public class CapitalDismissClickListener implements View.OnClickListener {
    final MyTradeCaptial owner;
    final Dialog dialog;

    public CapitalDismissClickListener(MyTradeCaptial mtc, Dialog dialog) {
        this.owner = mtc;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }
}
