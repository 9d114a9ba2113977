/*
 * Sends a login request built from the username and password as 2054/1001, tagged with this task's
 * id. Response parsing and success handling are passed to the login handler.
 */
package unnamed;

import com.evtanix.android.component.Login2;

public class Login2Task extends NetworkTask {
	final Login2 login;
	private String username;
	private String password;

	public Login2Task(Login2 login, String username, String password) {
		this.login = login;
		this.username = username;
		this.password = password;
	}

	@Override
	public void request() {
		String request = Login2.buildLoginRequest(login, username, password);
		sendLoginRequest(request);
	}

	private void sendLoginRequest(String request) {
		AppManager.sendRequest(2054, 1001, this.instanceId, request);
	}

	@Override
	public boolean handleResponse(String response) {
		return Login2.getLoginHandler(login).handleResponse(response);
	}

	@Override
	public void onSuccess() {
		// The base success handling runs before the login handler is told.
		super.onSuccess();
		Login2.getLoginHandler(login).onLoginSuccess();
	}

	@Override
	public void onTimeout(int seconds) {
		// A timeout ignores seconds and always opens page 2201.
		AppManager.showPage(2201, -1, -1, 1, "", false);
	}
}
