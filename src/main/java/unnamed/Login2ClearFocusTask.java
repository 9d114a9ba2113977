/*
 * Removes focus from the login form's account and password fields.
 */
package unnamed;

import com.evtanix.android.component.Login2;

public class Login2ClearFocusTask implements Runnable {
	final Login2 login;

	public Login2ClearFocusTask(Login2 login) {
		this.login = login;
	}

	public void run() {
		Login2.getAccountEdit(login).clearFocus();
		Login2.getPasswordEdit(login).clearFocus();
	}
}
