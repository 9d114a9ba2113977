/*
 * Sets the branch selector's arrow back to R.drawable.shangxia1 whenever the branch popup closes,
 * however it was dismissed, reaching the arrow through WeituoLogin's static accessor.
 */
package unnamed;

import android.widget.PopupWindow;

import com.evtanix.android.weituo.component.WeituoLogin;
import com.evtanix.plat.android.R;

/**
 * Turns the branch arrow down again when its list closes.
 */
public class YybPopupDismissListener implements PopupWindow.OnDismissListener {

    final WeituoLogin login;

    public YybPopupDismissListener(WeituoLogin login) {
        this.login = login;
    }

    @Override
    public void onDismiss() {
        WeituoLogin.getYybArrowStatic(login).setImageResource(R.drawable.shangxia1);
    }
}
