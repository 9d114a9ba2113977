/*
 * Receives the freshly fetched account and, when it is present, sends request 4 through
 * SessionManager with the page's selected level and rate. The answer's msg goes into the page's
 * shared status message, or a fixed failure text when there is no answer. The page handler then
 * gets 1 if keep accepted the answer, or 0 otherwise. A null account sends no request.
 */
package unnamed;

import com.evtanix.android.component.xinan.JDZWysjXiNan;

import java.util.Map;
import java.util.function.Consumer;

/**
 * Upgrades to the chosen level at the chosen rate (5020/4) for the user fetched again; the
 * server's answer shows, and after an upgrade the levels show again.
 */
public class JoinCallback implements Consumer<AccountInfo> {

    final JDZWysjXiNan page;

    public JoinCallback(JDZWysjXiNan page) {
        this.page = page;
    }

    @Override
    public void accept(AccountInfo info) {
        Map<String, String> answer = info == null ? null : SessionManager.exchange(4,
                "level=" + JDZWysjXiNan.getSelectedLevel(page) + "\nrate=" + JDZWysjXiNan.getSelectedRate(page));
        boolean upgraded = SessionManager.getInstance().keep(answer);
        // statusMessage is set before the message is sent, so the handler reads this answer's
        // text.
        JDZWysjXiNan.statusMessage = answer == null ? "提交失败" : answer.get("msg");
        JDZWysjXiNan.getMessageHandler(page).sendEmptyMessage(upgraded ? 1 : 0);
    }
}
