/*
 * Reuses SmsRegister's number check and request. On inflation it reads config "sp" and posts a tip
 * naming the matching operator from sms_register_operators. It also puts the server's answer in
 * that tip before the dialog shows. After a registration, closing the dialog shows login_normal
 * instead of popping the view.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evtanix.plat.android.LoginAndRegisterActivity;
import com.evtanix.plat.android.R;

import unnamed.ConfigParser;
import unnamed.SmsRegisterSpTextSizeUpdater;
import unnamed.SmsRegisterSpTextUpdater;

/**
 * The operator's registration by SMS, the first view of the sign-in when config "sp" names an
 * operator: its tip names the operator and then shows the server's answer; after a registration
 * the login view opens.
 */
public class SmsRegisterSp extends SmsRegister {

    private TextView tipView;

    public SmsRegisterSp(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tipView = (TextView) findViewById(R.id.sms_register_tip);
        String operator = new ConfigParser(getContext()).getValue("sp");
        for (String row : getResources().getStringArray(R.array.sms_register_operators)) {
            // Rows are "key|name", and the bar in the match keeps key "a" from matching row
            // "ab|x". Every matching row posts its text, so the last one posted stays.
            if (row.startsWith(operator + "|")) {
                post(new SmsRegisterSpTextUpdater(this, getResources().getString(R.string.sms_register_tip, row.split("\\|")[1])));
            }
        }
    }

    @Override
    void showResult(String message) {
        // Both runnables are posted in order: the tip text first, then the dialog.
        post(new SmsRegisterSpTextSizeUpdater(this, message));
        super.showResult(message);
    }

    @Override
    public void onDialogClosed() {
        if (registered) {
            ((LoginAndRegisterActivity) getContext()).showLayout(R.layout.login_normal, 0);
        }
    }

    public static TextView getTipView(SmsRegisterSp register) {
        return register.tipView;
    }
}
