/*
 * Takes a HashMap pay configuration as its runtime parameter and builds the tip from that map's
 * SMS text and number. It then posts an updater, which reads the view and text back through
 * getTipView and getTipText. The button opens the platform's SMS app with the recipient and body
 * from the same map. tip() and updater() are the hooks the three-step page overrides.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.plat.android.R;

import java.util.HashMap;

import unnamed.ComponentLifecycle;
import unnamed.RuntimeParam;
import unnamed.SendSMSPayLevel2TextUpdater;

/**
 * Level-2 bought by SMS in two steps (frame 1719, the pay configuration as its parameter): the
 * steps' tip, and a button that hands the first SMS to the platform's SMS app.
 */
public class SendSMSPayLevel2 extends LinearLayout implements ComponentLifecycle, View.OnClickListener {

    private TextView tipView;
    private String tipText;
    /**
     * Package-private so the subclass's tip() can read it. It stays null until a HashMap parameter
     * arrives, and onClick reads it.
     */
    HashMap config;

    public SendSMSPayLevel2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tipView = (TextView) findViewById(R.id.sms_pay_tip);
        findViewById(R.id.sms_pay_send).setOnClickListener(this);
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        // Any other parameter value is ignored, which keeps the earlier configuration and tip.
        if (param.getValue() instanceof HashMap) {
            config = (HashMap) param.getValue();
            tipText = tip();
            // The text change is posted to the view's queue rather than applied here.
            post(updater());
        }
    }

    /** The steps for the configuration's SMS text and number. */
    String tip() {
        return getResources().getString(R.string.sms_pay_two_steps, config.get(TejiBuyDescriptionDialog.dataIDS[4]),
                config.get(TejiBuyDescriptionDialog.dataIDS[3]));
    }

    Runnable updater() {
        return new SendSMSPayLevel2TextUpdater(this);
    }

    @Override
    public void onClick(View view) {
        // Entry 3 of dataIDS becomes the smsto: recipient and entry 4 the sms_body text, the same
        // two values the tip shows.
        getContext().startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + config.get(TejiBuyDescriptionDialog.dataIDS[3])))
                .putExtra("sms_body", (String) config.get(TejiBuyDescriptionDialog.dataIDS[4])));
    }

    public static TextView getTipView(SendSMSPayLevel2 page) {
        return page.tipView;
    }

    public static String getTipText(SendSMSPayLevel2 page) {
        return page.tipText;
    }
}
