/*
 * Reads the mobile and code fields on each click of its two buttons, and both buttons first
 * require an 11-digit number starting with 1. The send button asks for an SMS code for the
 * signed-in account name and the mobile, then toasts whatever the server answers. The bind button
 * submits the mobile and the code. On success it stores the mobile on the user info and dispatches
 * the trading-login frame with a runtime parameter; on failure it toasts the message.
 */
package com.evtanix.android.weituo.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evtanix.plat.android.R;

import unnamed.AppManager;
import unnamed.NetworkTask;
import unnamed.RequestMessage;
import unnamed.RuntimeParam;
import unnamed.ToastMaker;

/**
 * The phone check before trading (frame 3060): a signed-in user with no mobile has a code sent to
 * a mobile (2054/1002) and binds it with the code (2054/1006); the trading login (2602) then goes
 * on, told that the mobile is verified (2001).
 */
public class VerifyPhoneNum extends LinearLayout implements View.OnClickListener {

    private EditText mobileEdit;
    private EditText codeEdit;

    public VerifyPhoneNum(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mobileEdit = (EditText) findViewById(R.id.verify_mobile);
        codeEdit = (EditText) findViewById(R.id.verify_code);
        findViewById(R.id.verify_send).setOnClickListener(this);
        findViewById(R.id.verify_bind).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String mobile = mobileEdit.getText().toString().trim();
        // E.g. "12345678901" passes, while a 10-digit number, or one starting with 2, gets the
        // bad-phone toast and nothing is sent.
        if (!mobile.matches("1\\d{10}")) {
            toast(getResources().getString(R.string.sms_register_bad_phone));
        } else if (view.getId() == R.id.verify_send) {
            NetworkTask.send(2054, 1002, "username=" + AppManager.getUserInfo().getAccountName() + "\r\nmobile=" + mobile, (ok, message) -> toast(message));
        } else {
            // Request bodies are key=value lines joined by CRLF, and values go in as typed after
            // trimming.
            NetworkTask.send(2054, 1006, "mobile=" + mobile + "\r\nsmscode=" + codeEdit.getText().toString().trim(), (ok, message) -> {
                if (!ok) {
                    toast(message);
                    return;
                }
                AppManager.getUserInfo().setMobile(mobile);
                RequestMessage login = new RequestMessage(0, 2602);
                login.setParam(new RuntimeParam(0, 2001));
                AppManager.dispatch(login);
            });
        }
    }

    private void toast(String text) {
        ToastMaker.makeText(getContext(), text, 2000, 0).show();
    }
}
