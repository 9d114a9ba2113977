/*
 * Adds buy and sell buttons to the price bar. Inflation gives them the same listener, and each
 * runtime parameter posts a trading update task after the base one. onClick handles only those two
 * ids and passes the rest to the base class. A trade click records the side with the runtime, then
 * clicks the root view's trade shortcut if the user is logged in to trading and the shortcut
 * exists.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.plat.android.R;

import unnamed.AppManager;
import unnamed.RuntimeParam;
import unnamed.WeiTuoButtonBarHandler;
import unnamed.WeiTuoButtonBarUpdateTask;

/**
 * The price button bar with trading buttons beside F10: buy and sell open the page's trade
 * shortcut, after the trading login when there is none.
 */
public class GGPriceButtonBarWeiTuo extends GGPriceButtonBar {

    final Handler weituoHandler = new WeiTuoButtonBarHandler(this);

    public GGPriceButtonBarWeiTuo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.gg_bar_buy).setOnClickListener(this);
        findViewById(R.id.gg_bar_sale).setOnClickListener(this);
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        // The base runs first, so the stock is set and the base task is posted before this one.
        // Both tasks run in posting order.
        super.parseRuntimeParam(param);
        post(new WeiTuoButtonBarUpdateTask(this));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.gg_bar_buy && view.getId() != R.id.gg_bar_sale) {
            super.onClick(view);
            return;
        }
        // The side is recorded even when no shortcut click follows.
        AppManager.getRuntime().sendTrade(view.getId() == R.id.gg_bar_buy ? "buy" : "sale");
        View shortcut = getRootView().findViewById(R.id.gg_button_trade);
        // With no trading login or no shortcut in the root view, nothing more happens here.
        if (AppManager.getUserInfo().isTradeLoggedIn() && shortcut != null) {
            shortcut.performClick();
        }
    }
}
