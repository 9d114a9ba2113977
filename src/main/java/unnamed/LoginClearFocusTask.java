package unnamed;

import com.evtanix.android.component.Login;

/**
 * Removes focus from the login form's account and password fields.
 */
public class LoginClearFocusTask implements Runnable {
	final Login login;

	public LoginClearFocusTask(Login login) {
		this.login = login;
	}

	public void run() {
		Login.getAccountEdit(login).clearFocus();
		Login.getPasswordEdit(login).clearFocus();
	}
}
