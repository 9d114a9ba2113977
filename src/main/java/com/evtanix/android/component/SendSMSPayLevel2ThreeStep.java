/*
 * Keeps the parent's parameter handling and SMS button, and replaces only the tip's string
 * resource and the runnable that shows it.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.plat.android.R;

import unnamed.SendSMSPayLevel2ThreeStepTextUpdater;

/**
 * Level-2 bought by SMS in three steps (frame 1720): as the two-step page, with the code the
 * platform's answer brings as its middle step.
 */
public class SendSMSPayLevel2ThreeStep extends SendSMSPayLevel2 {

    public SendSMSPayLevel2ThreeStep(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    String tip() {
        // Passes the same two arguments as the parent, body then number, into the three-step
        // string.
        return getResources().getString(R.string.sms_pay_three_steps, config.get(TejiBuyDescriptionDialog.dataIDS[4]),
                config.get(TejiBuyDescriptionDialog.dataIDS[3]));
    }

    @Override
    Runnable updater() {
        return new SendSMSPayLevel2ThreeStepTextUpdater(this);
    }
}
