package unnamed;

import android.graphics.Color;

import com.evtanix.android.component.LoginQSNew;

/**
 * Drives the verify button's countdown. Each run shows the remaining seconds and reposts itself
 * one second later; at 0 it restores the label and re-enables the button.
 */
public class LoginQSNewCountdownTask implements Runnable {
	final LoginQSNew loginQs;

	public LoginQSNewCountdownTask(LoginQSNew loginQs) {
		this.loginQs = loginQs;
	}

	public void run() {
		// The button is disabled and grayed only at the starting count. E.g. max 60 shows (60),
		// (59) … (1), then the plain label.
		if (LoginQSNew.getCountdown(loginQs) == LoginQSNew.getCountdownMax(loginQs)) {
			LoginQSNew.getVerifyButton(loginQs).setEnabled(false);
			LoginQSNew.getVerifyButton(loginQs).setTextColor(Color.GRAY);
		}
		if (LoginQSNew.getCountdown(loginQs) == 0) {
			LoginQSNew.getVerifyButton(loginQs).setText(LoginQSNew.getVerifyButtonText(loginQs));
			LoginQSNew.getVerifyButton(loginQs).setEnabled(true);
			LoginQSNew.getVerifyButton(loginQs).setTextColor(Color.WHITE);
		} else {
			LoginQSNew.getVerifyButton(loginQs).setText(LoginQSNew.getVerifyButtonText(loginQs) + "(" + LoginQSNew.getCountdown(loginQs) + ")");
			LoginQSNew.decreaseCountdown(loginQs);
			LoginQSNew.getHandler(loginQs).postDelayed(this, 1000);
		}
	}
}
