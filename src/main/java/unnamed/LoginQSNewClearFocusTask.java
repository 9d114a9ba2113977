package unnamed;

import com.evtanix.android.component.LoginQSNew;

/**
 * Removes focus from this login form's account and password fields.
 */
public class LoginQSNewClearFocusTask implements Runnable {
	final LoginQSNew loginQs;

	public LoginQSNewClearFocusTask(LoginQSNew loginQs) {
		this.loginQs = loginQs;
	}

	public void run() {
		LoginQSNew.getAccountEdit(loginQs).clearFocus();
		LoginQSNew.getPasswordEdit(loginQs).clearFocus();
	}
}
