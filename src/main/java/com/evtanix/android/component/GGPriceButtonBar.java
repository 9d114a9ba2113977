package com.evtanix.android.component;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evtanix.plat.android.R;

import unnamed.AppManager2;
import unnamed.ButtonBarHandler;
import unnamed.ButtonBarUpdateTask;
import unnamed.ComponentLifecycle;
import unnamed.EventData;
import unnamed.QuoteRequest;
import unnamed.RequestMessage;
import unnamed.RuntimeParam;
import unnamed.StockInfo;

/**
 * The button bar under the stock page's price: its F10 button opens the stock's fundamentals,
 * once the page has a stock.
 */
public class GGPriceButtonBar extends LinearLayout implements ComponentLifecycle, View.OnClickListener {

    /** The fundamentals page's frame. */
    public static final int F10_FRAME = 2210;

    final Handler handler = new ButtonBarHandler(this);
    StockInfo stock;

    public GGPriceButtonBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.gg_bar_f10).setOnClickListener(this);
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        stock = QuoteRequest.stock(param, stock);
        post(new ButtonBarUpdateTask(this));
    }

    /** The buttons act once the page has a stock. */
    public static void updateButtons(GGPriceButtonBar bar) {
        for (int i = 0; i < bar.getChildCount(); i++) {
            bar.getChildAt(i).setEnabled(bar.stock != null);
        }
    }

    @Override
    public void onClick(View view) {
        RequestMessage message = new RequestMessage(1, F10_FRAME);
        message.setParam(new EventData(1, stock));
        AppManager2.dispatch(message);
    }
}
