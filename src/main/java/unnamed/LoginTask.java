/*
 * Sends the built login request as 2054/1001 and lets the login handler parse responses. On
 * success it records the user name in a saved comma-separated list before notifying the handler.
 */
package unnamed;

import com.evtanix.android.component.Login;

public class LoginTask extends NetworkTask {
	final Login login;
	private String username;
	private String password;

	public LoginTask(Login login, String username, String password) {
		this.login = login;
		this.username = username;
		this.password = password;
	}

	@Override
	public void request() {
		String request = Login.buildLoginRequest(login, username, password);
		sendLoginRequest(request);
	}

	private void sendLoginRequest(String request) {
		AppManager.sendRequest(2054, 1001, this.instanceId, request);
	}

	@Override
	public boolean handleResponse(String response) {
		return Login.getLoginHandler(login).handleResponse(response);
	}

	@Override
	public void onSuccess() {
		super.onSuccess();
		String curUsername = AppManager.getUserInfo().getUserName();
		// A null or empty record starts the list with the current name; otherwise new names go in
		// front, e.g. "bob,amy" plus "cat" gives "cat,bob,amy".
		if (Login.getUsernames(login) == null || "".equals(Login.getUsernames(login))) {
			Login.setUsernames(login, curUsername);
		} else {
			// the record is a comma separated list, so match whole entries only
			if (("," + Login.getUsernames(login) + ",").indexOf("," + curUsername + ",") == -1) {
				Login.setUsernames(login, curUsername + "," + Login.getUsernames(login));
			}
		}
		// The list is saved on every success, even when it is unchanged.
		Preferences.putString(login.getContext(), "_sp_username_record", "usernames", Login.getUsernames(login));
		Login.getLoginHandler(login).onLoginSuccess();
	}

	@Override
	public void onTimeout(int seconds) {
		// A timeout always opens page 2201, whatever seconds is.
		AppManager.showPage(2201, -1, -1, 1, "", false);
	}
}
