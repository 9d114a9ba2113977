/*
 * Handler that hides or shows the activity's bottom bar by message. 0 hides it and sets the
 * login's keyboard-adjusted mark; any other value shows it and clears the mark.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evtanix.android.weituo.component.WeituoLogin;
import com.evtanix.plat.android.R;

/**
 * Hides the tab bar while the soft keyboard covers the trade login (0) and shows it again (1).
 */
public class KeyboardHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        ComponentContainer container = AppManager.getContainer();
        Activity activity = container == null ? null : container.getActivity();
        View bottomBar = activity == null ? null : activity.findViewById(R.id.bottom_bar);
        // With no container, activity or bar, the message is dropped and the login mark is left
        // unchanged.
        if (bottomBar != null) {
            bottomBar.setVisibility(msg.what == 0 ? View.GONE : View.VISIBLE);
            WeituoLogin.setSoftInputAdjusted(msg.what == 0);
        }
    }
}
