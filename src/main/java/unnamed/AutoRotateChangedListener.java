/*
 * Writes the switch's state to the system's accelerometer_rotation setting.
 */
package unnamed;

import android.provider.Settings;

import com.evtanix.android.component.v14.SystemConfig;
import com.evtanix.android.view.HXSwitchButton;

/**
 * The settings page's auto-rotate switch: writes the system's accelerometer rotation.
 */
public class AutoRotateChangedListener implements HXSwitchButton.OnChangedListener {

    final SystemConfig config;

    public AutoRotateChangedListener(SystemConfig config) {
        this.config = config;
    }

    @Override
    public void onChanged(HXSwitchButton button, boolean checked) {
        // 1 turns system auto-rotate on and 0 turns it off, for every app; writing system settings
        // needs the WRITE_SETTINGS grant, and without it putInt throws SecurityException.
        Settings.System.putInt(config.getContext().getContentResolver(), "accelerometer_rotation", checked ? 1 : 0);
    }
}
