/*
 * Adds a code field and a code button to Login. The button's tap sends the code request, and
 * LoginQSNewCountdownTask, posted to this view's handler, counts the countdown down through
 * decreaseCountdown while the button stays blocked. requestExtras adds the typed code to the
 * sign-in request, and every other tap goes to Login.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evtanix.plat.android.R;

import unnamed.LoginQSNewClearFocusTask;
import unnamed.LoginQSNewCountdownTask;
import unnamed.NetworkTask;

/**
 * The sign-in with a code: the code button has the server send a code by SMS to the user's
 * mobile (2054/1002) and, once it is sent, counts down a minute before it can be used again; while the code is
 * asked for or counted down, a tap sends nothing. The code goes with the name and password.
 */
public class LoginQSNew extends Login {

    private static final int COUNTDOWN_MAX = 60;

    private final Handler handler = new Handler();
    private Button verifyButton;
    private EditText codeEdit;
    private String verifyButtonText;
    /**
     * Above 0 while a code is being requested or counted down; taps on the code button are ignored
     * during that time.
     */
    private int countdown;

    public LoginQSNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        codeEdit = (EditText) findViewById(R.id.login_verify_code);
        verifyButton = (Button) findViewById(R.id.login_verify);
        // The button's label from the layout is kept, so it can be put back once the countdown
        // ends.
        verifyButtonText = verifyButton.getText().toString();
        verifyButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The sign-in button and link buttons go through Login's handling.
        if (view != verifyButton) {
            super.onClick(view);
            return;
        }
        if (countdown > 0) {
            return;
        }
        String name = getAccountEdit(this).getText().toString().trim();
        if (name.isEmpty()) {
            prompt(getResources().getString(R.string.login_empty_name));
            return;
        }
        // The countdown is set before the request is sent, so repeated taps during the request
        // send nothing more.
        countdown = COUNTDOWN_MAX;
        NetworkTask.send(2054, 1002, "username=" + name, (ok, message) -> {
            prompt(message);
            if (ok) {
                // Only a sent code starts the countdown task; the server's message is shown in
                // both cases.
                handler.post(new LoginQSNewCountdownTask(this));
            } else {
                countdown = 0;
            }
        }, () -> countdown = 0);
    }

    @Override
    Runnable clearFocusTask() {
        return new LoginQSNewClearFocusTask(this);
    }

    @Override
    String requestExtras() {
        // For example, a code of " 1234 " adds the line "smscode=1234" after the password.
        return "\r\nsmscode=" + codeEdit.getText().toString().trim();
    }

    public static int getCountdown(LoginQSNew login) {
        return login.countdown;
    }

    public static int getCountdownMax(LoginQSNew login) {
        return COUNTDOWN_MAX;
    }

    public static void decreaseCountdown(LoginQSNew login) {
        login.countdown--;
    }

    public static Button getVerifyButton(LoginQSNew login) {
        return login.verifyButton;
    }

    public static String getVerifyButtonText(LoginQSNew login) {
        return login.verifyButtonText;
    }

    public static Handler getHandler(LoginQSNew login) {
        return login.handler;
    }
}
