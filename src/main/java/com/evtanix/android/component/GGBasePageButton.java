/*
 * Each time it comes to the foreground, a posted task refreshes its label. A click dispatches a
 * request for StockSearch.INDEX_FRAME that carries a StockInfo for MARKET_INDEX.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.evtanix.plat.android.R;

import unnamed.AppManager;
import unnamed.ButtonRefreshTask;
import unnamed.ComponentLifecycle;
import unnamed.EventData;
import unnamed.RequestMessage;
import unnamed.StockInfo;

/**
 * The stock page's button to the market (大盘): it opens the index page for the Shanghai index.
 */
public class GGBasePageButton extends Button implements ComponentLifecycle, View.OnClickListener {

    static final String MARKET_INDEX = "1A0001";

    public GGBasePageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    @Override
    public void onForeground() {
        post(new ButtonRefreshTask(this));
    }

    /** Names the index it opens. */
    public static void refresh(GGBasePageButton button) {
        String name = AppManager.getStockName(MARKET_INDEX);
        // An unknown name becomes an empty string, so the label is never formatted with null.
        button.setText(button.getResources().getString(R.string.gg_base_page, name == null ? "" : name));
    }

    @Override
    public void onClick(View view) {
        RequestMessage message = new RequestMessage(1, StockSearch.INDEX_FRAME);
        // The stock's name is the button's current text, as the last label refresh set it.
        message.setParam(new EventData(1, new StockInfo(getText().toString(), MARKET_INDEX)));
        AppManager.dispatch(message);
    }
}
