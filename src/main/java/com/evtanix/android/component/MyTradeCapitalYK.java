/*
 * Registers with CapitalDataManager each time it comes to the front. It exposes its value, rate
 * and tip views, its context and its tip text through static getters for code outside the class.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.plat.android.R;

import unnamed.CapitalDataManager;
import unnamed.ComponentLifecycle;

/**
 * The day's profit or loss (盈亏) on the capital page: value and rate coloured by sign, and the
 * day before's as a tip.
 */
public class MyTradeCapitalYK extends LinearLayout implements ComponentLifecycle {

    /**
     * Null until setTipText stores a raw value, which getTipText places into
     * capital_previous_profit.
     */
    private String tipText;

    public MyTradeCapitalYK(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onForeground() {
        CapitalDataManager.getInstance().attach(this);
    }

    public static View getTipLayout(MyTradeCapitalYK panel) {
        return panel.findViewById(R.id.yk_tip);
    }

    public static Context getThemeContext(MyTradeCapitalYK panel) {
        return panel.getContext();
    }

    public static TextView getValueView(MyTradeCapitalYK panel) {
        return (TextView) panel.findViewById(R.id.yk_value);
    }

    public static TextView getRateView(MyTradeCapitalYK panel) {
        return (TextView) panel.findViewById(R.id.yk_rate);
    }

    public static TextView getTipTextView(MyTradeCapitalYK panel) {
        return (TextView) panel.findViewById(R.id.yk_tip_text);
    }

    public static String getTipText(MyTradeCapitalYK panel) {
        // Formats on every call, so a later setTipText shows the next time the text is read.
        return panel.getResources().getString(R.string.capital_previous_profit, panel.tipText);
    }

    public static void setTipText(MyTradeCapitalYK panel, String text) {
        panel.tipText = text;
    }
}
