/*
 * On a choice it only dismisses the dialog; the dismiss listener then reads the checked item and
 * stores it, so storing happens in one place.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.component.v14.SystemConfig;

/**
 * A screen timeout picked in its dialog closes the dialog, which then stores it.
 */
public class ScreenTimeoutChoiceListener implements DialogInterface.OnClickListener {

    final SystemConfig config;

    public ScreenTimeoutChoiceListener(SystemConfig config) {
        this.config = config;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
