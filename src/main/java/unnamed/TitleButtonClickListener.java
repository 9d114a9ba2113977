/*
 * Every tap dispatches ActionMessage(1) through AppManager, whatever state the login page is in.
 */
package unnamed;

import android.view.View;

import com.evtanix.android.weituo.component.WeituoLogin;

/**
 * The trade login's title button in restricted mode: goes back.
 */
public class TitleButtonClickListener implements View.OnClickListener {

    final WeituoLogin login;

    public TitleButtonClickListener(WeituoLogin login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        // A fresh message is built for each tap.
        AppManager.dispatch(new ActionMessage(1));
    }
}
