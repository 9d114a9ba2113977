/*
 * A mobile number field and a button. A valid number posts a notice dialog task, and an invalid
 * one shows the bad-phone message through the hosting LoginAndRegisterActivity. getSmsTask builds
 * the reset request, reset clears the field and pops the activity's view, and both cast the
 * context to that activity.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evtanix.plat.android.LoginAndRegisterActivity;
import com.evtanix.plat.android.R;

import unnamed.NetworkTask;
import unnamed.SmsDialogTask;
import unnamed.SmsResetTask;

/**
 * Password reset by SMS (2054/1005): after its notice the server sends a new password to the
 * mobile number; the answer shows, and after a reset the form clears and the sign-in goes back to
 * its login view.
 */
public class ForgetPasswordSms extends LinearLayout implements View.OnClickListener {

    private EditText phoneEdit;

    public ForgetPasswordSms(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        phoneEdit = (EditText) findViewById(R.id.forget_sms_phone);
        findViewById(R.id.forget_sms_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Checks for eleven digits starting with 1, after trimming: "1" followed by ten digits
        // passes, while ten digits or a leading 0 fails.
        if (phoneEdit.getText().toString().trim().matches("1\\d{10}")) {
            post(new SmsDialogTask(this, getResources().getString(R.string.tip_title), getResources().getString(R.string.forget_sms_notice)));
        } else {
            ((LoginAndRegisterActivity) getContext()).postStringMessage(getResources().getString(R.string.sms_register_bad_phone));
        }
    }

    public static AsyncTask<Void, Void, Void> getSmsTask(ForgetPasswordSms sms) {
        // The number is read when the task is built. Every answer's message is shown, success or
        // not, and only a success posts SmsResetTask.
        return NetworkTask.sendTask(2054, 1005, "mobile=" + sms.phoneEdit.getText().toString().trim(), (ok, message) -> {
            ((LoginAndRegisterActivity) sms.getContext()).postStringMessage(message);
            if (ok) {
                sms.post(new SmsResetTask(sms));
            }
        });
    }

    public static void reset(ForgetPasswordSms sms) {
        // Clearing before popping leaves the form empty if the view is shown again.
        sms.phoneEdit.setText("");
        ((LoginAndRegisterActivity) sms.getContext()).popView();
    }
}
