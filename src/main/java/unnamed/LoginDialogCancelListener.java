/*
 * Dismisses the given dialog when its cancel button is clicked; nothing else happens, so the page
 * stays as it was.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.PrewraningAddCondition;

/**
 * The guest's login dialog: its cancel button closes it.
 */
public class LoginDialogCancelListener implements View.OnClickListener {

    final PrewraningAddCondition page;
    final Dialog dialog;

    public LoginDialogCancelListener(PrewraningAddCondition page, Dialog dialog) {
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // No action is dispatched, unlike the login button's listener.
        dialog.dismiss();
    }
}
