/*
 * Handles the news page's messages on the main thread and dispatches on what to the page's static
 * helpers; any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.xinan.JDZZXXINAN;

import java.util.List;

/**
 * The news page's loads: what 0 puts a group's items in place of its loading row; 6 asks to sign
 * in to trading, 7 offers to buy a tier, 8 to open the service.
 */
public class ResultHandler extends Handler {

    final JDZZXXINAN page;

    public ResultHandler(JDZZXXINAN page) {
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            // arg1 is the group's index and obj its item list. The list replaces that group's
            // entry, then the adapter redraws so the loading row disappears.
            JDZZXXINAN.getChildren(page).set(msg.arg1, (List) msg.obj);
            JDZZXXINAN.getNewsAdapter(page).notifyDataSetChanged();
        } else if (msg.what == JDZZXXINAN.HANDLER_LOGIN_FIRST) {
            JDZZXXINAN.showLoginDialog(page);
        } else if (msg.what == 7) {
            JDZZXXINAN.showUserInfoDialog(page);
        } else if (msg.what == 8) {
            JDZZXXINAN.showConfirmDialog(page);
        }
    }
}
