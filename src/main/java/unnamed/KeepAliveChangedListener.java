/*
 * Each time the keep-alive switch changes, its new state is written to the transaction config
 * preferences through SpUtil; nothing else happens.
 */
package unnamed;

import com.evtanix.android.component.v14.SystemConfig;
import com.evtanix.android.view.HXSwitchButton;

/**
 * The settings page's keep-alive switch: stores whether trading stays logged in.
 */
public class KeepAliveChangedListener implements HXSwitchButton.OnChangedListener {

    final SystemConfig config;

    public KeepAliveChangedListener(SystemConfig config) {
        this.config = config;
    }

    @Override
    public void onChanged(HXSwitchButton button, boolean checked) {
        SpUtil.putBoolean(config.getContext(), "_sp_config_transaction", "is_trans_auto_keep_alive", checked);
    }
}
