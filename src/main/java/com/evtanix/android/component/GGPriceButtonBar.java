/*
 * Opens one of four frames for the page's current stock. Inflation makes this bar the click
 * listener of its four buttons. parseRuntimeParam replaces the shared stock field from the runtime
 * parameter, then posts an update task to the view's queue. onClick maps the tapped button's id to
 * a frame number and dispatches a request that carries the stock. updateButtons enables the
 * children only while a stock is set.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evtanix.plat.android.R;

import unnamed.AppManager;
import unnamed.ButtonBarHandler;
import unnamed.ButtonBarUpdateTask;
import unnamed.ComponentLifecycle;
import unnamed.EventData;
import unnamed.QuoteRequest;
import unnamed.RequestMessage;
import unnamed.RuntimeParam;
import unnamed.StockInfo;

/**
 * The button bar under the stock page's price: its buttons open the stock's fundamentals, its
 * price warnings, its messages and its premium data, once the page has a stock.
 */
public class GGPriceButtonBar extends LinearLayout implements ComponentLifecycle, View.OnClickListener {

    /** The fundamentals page's frame. */
    public static final int F10_FRAME = 2210;
    /** The price warning form's frame. */
    public static final int WARNING_FRAME = 2211;
    /** The message centre's frame. */
    public static final int MESSAGE_FRAME = 2213;
    /** The first premium page's frame. */
    public static final int PREMIUM_FRAME = 2216;

    final Handler handler = new ButtonBarHandler(this);
    /**
     * Package-private. It is read by updateButtons and sent in every dispatched request.
     */
    StockInfo stock;

    public GGPriceButtonBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.gg_bar_f10).setOnClickListener(this);
        findViewById(R.id.gg_bar_warning).setOnClickListener(this);
        findViewById(R.id.gg_bar_message).setOnClickListener(this);
        findViewById(R.id.gg_bar_premium).setOnClickListener(this);
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        // The current stock goes in with the parameter, and the result replaces it.
        stock = QuoteRequest.stock(param, stock);
        // Posted rather than run here, so the update runs from the view's message queue after this
        // call returns.
        post(new ButtonBarUpdateTask(this));
    }

    /** The buttons act once the page has a stock. */
    public static void updateButtons(GGPriceButtonBar bar) {
        // Every direct child is toggled, not only the four buttons that have listeners.
        for (int i = 0; i < bar.getChildCount(); i++) {
            bar.getChildAt(i).setEnabled(bar.stock != null);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Any id other than warning, message or premium, the F10 button included, falls through to
        // F10_FRAME. For example, the premium button gives 2216.
        RequestMessage message = new RequestMessage(1, id == R.id.gg_bar_warning ? WARNING_FRAME : id == R.id.gg_bar_message ? MESSAGE_FRAME
                : id == R.id.gg_bar_premium ? PREMIUM_FRAME : F10_FRAME);
        // The request carries the current stock, which is null if no runtime parameter has
        // supplied one yet.
        message.setParam(new EventData(1, stock));
        AppManager.dispatch(message);
    }
}
