/*
 * Used as the callback of SessionManager.fetchUserInfo, so it runs on the thread that runs that
 * task. A failed refetch skips the join request. Either way, the result goes to the page's
 * handler: what 1 when the session accepted the answer, else what 0.
 */
package unnamed;

import com.evtanix.android.component.xinan.JDZWyjrDzxysXiNan;

import java.util.Map;
import java.util.function.Consumer;

/**
 * Joins the chosen tier (5020/3) for the user fetched again; the server's answer shows.
 */
public class SubmitTask implements Consumer<AccountInfo> {

    final JDZWyjrDzxysXiNan page;

    public SubmitTask(JDZWyjrDzxysXiNan page) {
        this.page = page;
    }

    @Override
    public void accept(AccountInfo info) {
        // A null info, from a failed refetch, makes the answer null without contacting the server.
        Map<String, String> answer = info == null ? null
                : SessionManager.exchange(3, "tier=" + JDZWyjrDzxysXiNan.getSelectedTier(page));
        // keep also merges a successful join answer into the session's account, so its fields are
        // held afterwards.
        boolean joined = SessionManager.getInstance().keep(answer);
        // With no answer the page's fixed failure text is shown; otherwise the server's msg, which
        // may be null.
        JDZWyjrDzxysXiNan.getHandler(page).obtainMessage(joined ? 1 : 0, answer == null ? "提交失败" : answer.get("msg")).sendToTarget();
    }
}
