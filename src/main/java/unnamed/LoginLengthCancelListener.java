/*
 * Closes the login length dialog without touching the spinner, so the stored length stays as it
 * was.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.v14.SystemConfig;

/**
 * The login length dialog's cancel: closes it and keeps the stored length.
 */
public class LoginLengthCancelListener implements View.OnClickListener {

    final SystemConfig config;

    public LoginLengthCancelListener(SystemConfig config) {
        this.config = config;
    }

    /**
     * The clicked view's tag must hold the Dialog, or the cast fails.
     */
    @Override
    public void onClick(View view) {
        ((Dialog) view.getTag()).dismiss();
    }
}
