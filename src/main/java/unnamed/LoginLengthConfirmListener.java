/*
 * Copies the dialog choice's selected index into the settings page's timeout spinner, then closes
 * the dialog held in the clicked view's tag.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.Spinner;

import com.evtanix.android.component.v14.SystemConfig;
import com.evtanix.android.component.v14.SystemSettingLoginLength;
import com.evtanix.plat.android.R;

/**
 * The login length dialog's confirm: the chosen length goes to the page's spinner, which stores
 * it, and the dialog closes.
 */
public class LoginLengthConfirmListener implements View.OnClickListener {

    final SystemConfig config;
    final SystemSettingLoginLength choice;

    public LoginLengthConfirmListener(SystemConfig config, SystemSettingLoginLength choice) {
        this.config = config;
        this.choice = choice;
    }

    /**
     * The index must be in range for the spinner's adapter, and the clicked view's tag must hold
     * the Dialog; otherwise this throws before the dialog closes.
     */
    @Override
    public void onClick(View view) {
        ((Spinner) config.findViewById(R.id.app_quitweituo_timeout)).setSelection(choice.getSelectedIndex());
        ((Dialog) view.getTag()).dismiss();
    }
}
