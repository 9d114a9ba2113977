/*
 * Shows one SelfcodeItem's name and code in the row's two text views.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.plat.android.R;

import unnamed.SelfcodeItem;

/**
 * One row of the self-stock settings: the stock's name and code.
 */
public class SelfstockSettingItemView extends LinearLayout {

    public SelfstockSettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The text views are looked up on every call, so this needs the row already inflated.
     * Otherwise findViewById returns null and setText fails.
     */
    public void setEqModel(SelfcodeItem item) {
        ((TextView) findViewById(R.id.selfcode_name)).setText(item.getName());
        ((TextView) findViewById(R.id.selfcode_code)).setText(item.getCode());
    }
}
