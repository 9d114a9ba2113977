/*
 * A click checks the typed number and posts SmsRegisterRunner. sendMessage sends the number
 * through NetworkTask, and its callback records the outcome and shows the answer through
 * showResult as a dialog. onDialogClosed then leaves the view only after a success. registered is
 * package-private so SmsRegisterSp shares it.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evtanix.plat.android.LoginAndRegisterActivity;
import com.evtanix.plat.android.R;

import unnamed.NetworkTask;
import unnamed.SmsRegisterDialogRunner;
import unnamed.SmsRegisterRunner;

/**
 * Registration by SMS: the server registers a mobile number, which is the user name, and sends
 * its password by SMS (2054/1003). The answer shows in a dialog; once it closes after a
 * registration, the sign-in goes back to its login view.
 */
public class SmsRegister extends LinearLayout implements View.OnClickListener {

    private EditText phoneEdit;
    boolean registered;

    public SmsRegister(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        phoneEdit = (EditText) findViewById(R.id.sms_register_phone);
        findViewById(R.id.sms_register_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only 11 digits starting with 1 pass, after trimming. "10000000000" passes, while the
        // ten-digit "1000000000" gets the bad-number message.
        if (phoneEdit.getText().toString().trim().matches("1\\d{10}")) {
            post(new SmsRegisterRunner(this));
        } else {
            ((LoginAndRegisterActivity) getContext()).postStringMessage(getResources().getString(R.string.sms_register_bad_phone));
        }
    }

    public static void sendMessage(SmsRegister register) {
        // The field is read and trimmed again here. The callback stores the result before showing
        // it, so onDialogClosed sees the outcome of this request.
        NetworkTask.send(2054, 1003, "mobile=" + register.phoneEdit.getText().toString().trim(), (ok, message) -> {
            register.registered = ok;
            register.showResult(message);
        });
    }

    void showResult(String message) {
        // The dialog is posted to the view's queue, so the network callback's thread does not
        // matter here.
        post(new SmsRegisterDialogRunner(this, getResources().getString(R.string.tip_title), message));
    }

    public static SmsRegister getDialogListener(SmsRegister register) {
        return register;
    }

    public void onDialogClosed() {
        // After a failed registration, closing the dialog leaves the form in place for another
        // try.
        if (registered) {
            ((LoginAndRegisterActivity) getContext()).popView();
        }
    }
}
