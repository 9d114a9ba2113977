/*
 * Receives the refetched AccountInfo: non-null is stored in the page and a refresh is scheduled;
 * null sets the shared status text and sends message 0 to the page's handler.
 */
package unnamed;

import com.evtanix.android.component.xinan.JDZWysjXiNan;

import java.util.function.Consumer;

/**
 * The upgrade page's user, fetched again: the page takes them and shows them with their levels, or the failure shows.
 */
public class UserInfoCallback implements Consumer<AccountInfo> {

    final JDZWysjXiNan page;

    public UserInfoCallback(JDZWysjXiNan page) {
        this.page = page;
    }

    @Override
    public void accept(AccountInfo info) {
        if (info != null) {
            JDZWysjXiNan.setUserInfo(page, info);
            page.scheduleRefresh();
        } else {
            // statusMessage is static and is set before the message goes out, so the handler reads
            // the new text.
            JDZWysjXiNan.statusMessage = "获取用户信息失败";
            JDZWysjXiNan.getMessageHandler(page).sendEmptyMessage(0);
        }
    }
}
