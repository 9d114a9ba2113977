/*
 * Closes the guest's dialog, then dispatches an action request so that the sign-in opens.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.PrewraningAddCondition;

/**
 * The guest's login dialog: its login button closes it and opens the sign-in.
 */
public class LoginDialogOkListener implements View.OnClickListener {

    final PrewraningAddCondition page;
    final Dialog dialog;

    public LoginDialogOkListener(PrewraningAddCondition page, Dialog dialog) {
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // Dismissed first, so the dialog is already gone when the dispatched request takes effect.
        AppManager.dispatch(new ActionRequest(1, 0, false));
    }
}
