/*
 * On dismiss, it reads the checked position of the dialog's list. When that position indexes the
 * timeout list, it writes the value to the system screen-off timeout setting and selects the same
 * position in the page's spinner.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.provider.Settings;
import android.widget.Spinner;

import com.evtanix.android.component.v14.SystemConfig;
import com.evtanix.plat.android.R;

import java.util.ArrayList;

/**
 * When the screen timeout dialog closes, the checked timeout (if any) becomes the system's, and
 * the page's spinner shows it.
 */
public class ScreenTimeoutDismissListener implements DialogInterface.OnDismissListener {

    final SystemConfig config;
    final ArrayList timeouts;
    final ContentResolver resolver;

    public ScreenTimeoutDismissListener(SystemConfig config, ArrayList timeouts, ContentResolver resolver) {
        this.config = config;
        this.timeouts = timeouts;
        this.resolver = resolver;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // With no checked item this is -1 (ListView.INVALID_POSITION), which the range test skips,
        // so closing without a choice changes nothing; timeouts must hold Integer values.
        int checked = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
        if (checked >= 0 && checked < timeouts.size()) {
            Settings.System.putInt(resolver, "screen_off_timeout", (Integer) timeouts.get(checked));
            ((Spinner) config.findViewById(R.id.screen_off_spinner)).setSelection(checked);
        }
    }
}
