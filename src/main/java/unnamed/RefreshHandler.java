/*
 * Handles the sign-in result on the main thread. What 1 marks the user as logged in, refreshes the
 * page and shows a dialog when the account's tier code is null or empty. What 2 shows msg.obj as
 * the error, or a generic failure text.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.xinan.JDZWdtykXiNan;
import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.R;

/**
 * The service page's sign-in answer: 1 signed in (the rows refresh; a user with no tier is
 * offered to join), 2 refused (the server's message).
 */
public class RefreshHandler extends Handler {

    final JDZWdtykXiNan page;

    public RefreshHandler(JDZWdtykXiNan page) {
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            AppManager.getUserInfo().setLoggedIn(true);
            page.postRefresh();
            String tier = SessionManager.getInstance().getAccountInfo().getTierCode();
            if (tier == null || tier.isEmpty()) {
                page.showMsgDialog(HexinApplication.getInstance().getString(R.string.jdz_no_tier), true);
            }
        } else if (msg.what == 2) {
            // A null obj falls back to the failure text; otherwise obj must be a String.
            page.showMsgDialog(msg.obj == null ? HexinApplication.getInstance().getString(R.string.request_failed) : (String) msg.obj, false);
        }
    }
}
