/*
 * Button handler that submits a user info fetch to the shared executor, wrapping a UserInfoTask
 * built for the page.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.component.xinan.JDZWyjrDzxysXiNan;

/**
 * The join page's notice: OK fetches its user again.
 */
public class DialogConfirmListener implements DialogInterface.OnClickListener {

    final JDZWyjrDzxysXiNan page;

    public DialogConfirmListener(JDZWyjrDzxysXiNan page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TimerUtils.getExecutor().execute(SessionManager.getInstance().fetchUserInfo(new UserInfoTask(page)));
    }
}
