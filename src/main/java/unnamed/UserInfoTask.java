/*
 * Receives the refetched AccountInfo: non-null asks the page to post its refresh, and null sends
 * message 0 with the failure text to the page's handler.
 */
package unnamed;

import com.evtanix.android.component.xinan.JDZWyjrDzxysXiNan;

import java.util.function.Consumer;

/**
 * The join page's user, fetched again: its rates show, or the failure does.
 */
public class UserInfoTask implements Consumer<AccountInfo> {

    final JDZWyjrDzxysXiNan page;

    public UserInfoTask(JDZWyjrDzxysXiNan page) {
        this.page = page;
    }

    @Override
    public void accept(AccountInfo info) {
        if (info != null) {
            page.postRefresh();
        } else {
            // The text travels as the message's obj, so the handler needs no shared field.
            JDZWyjrDzxysXiNan.getHandler(page).obtainMessage(0, "获取用户信息失败").sendToTarget();
        }
    }
}
