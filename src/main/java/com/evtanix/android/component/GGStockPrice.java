/*
 * Shows a stock's name, code and three quoted values, and refreshes them on a timer while in the
 * foreground. onForeground starts a Timer whose task fires every REFRESH_MS. onTimeout asks the
 * current page frame to request, and request marks refreshing and sends a quote query for the
 * stock. receive clears the flag and posts either the quote display or a popup of a notice. A
 * click opens the price table, using the index or the stock layout as chosen by the last shown
 * quote. onBackground and onRemove stop the timer and close the popup and the table.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evtanix.plat.android.R;

import java.util.Timer;

import unnamed.AppManager;
import unnamed.AppointNoticeResult;
import unnamed.ComponentLifecycle;
import unnamed.ComponentRegistry;
import unnamed.ComponentRequestable;
import unnamed.ComponentUtils;
import unnamed.DataStruct;
import unnamed.FundDataMessage;
import unnamed.PageFrame;
import unnamed.PriceTableDialog;
import unnamed.QuoteRequest;
import unnamed.RuntimeParam;
import unnamed.StockInfo;
import unnamed.StockPriceHandler;
import unnamed.StockPriceRefreshTask;
import unnamed.StockPriceTouchListener;

/**
 * The stock page's price header: the stock's name and code, last price, change and rate. Its
 * timer refreshes the page's quotes while it shows; a tap opens the detailed price table; the
 * server's notice for a code it does not know shows in a popup that a touch closes.
 */
public class GGStockPrice extends LinearLayout implements ComponentLifecycle, ComponentRequestable, View.OnClickListener {

    /**
     * Used both as the first delay and as the period, so ticks fall 4000 ms apart from the start.
     */
    static final long REFRESH_MS = 4000;
    /**
     * Data ids for the last, change and rate views, matched by index to the view array in show.
     */
    static final int[] VALUE_IDS = {10, 34318, 34315};

    private final Handler handler = new StockPriceHandler(this);
    private final PriceTableDialog priceTable = new PriceTableDialog();
    /**
     * Created on each onForeground and nulled in onBackground.
     */
    private Timer refreshTimer;
    /**
     * True from request until receive. It is exposed only through the static accessors.
     */
    private boolean refreshing;
    private PopupWindow popup;
    private StockInfo stock;
    /**
     * Set by show from the quote's type field. It picks the table layout on click, and stays false
     * before any quote.
     */
    private boolean index;

    public GGStockPrice(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public static Timer getRefreshTimer(GGStockPrice price) {
        return price.refreshTimer;
    }

    public static Handler getHandler(GGStockPrice price) {
        return price.handler;
    }

    public static boolean isRefreshing(GGStockPrice price) {
        return price.refreshing;
    }

    public static void setRefreshing(GGStockPrice price, boolean refreshing) {
        price.refreshing = refreshing;
    }

    /** The refresh interval is up with no request out: the page asks for fresh quotes. */
    public static void onTimeout(GGStockPrice price) {
        // With no container or no current frame, the tick does nothing.
        PageFrame frame = AppManager.getContainer() == null ? null : AppManager.getContainer().getCurrentFrame();
        if (frame != null) {
            frame.request();
        }
    }

    public static PopupWindow getPopup(GGStockPrice price) {
        return price.popup;
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        stock = QuoteRequest.stock(param, stock);
    }

    @Override
    public void onForeground() {
        // A fresh Timer each time, because a cancelled Timer cannot take new tasks.
        refreshTimer = new Timer("GGStockPrice");
        refreshTimer.schedule(new StockPriceRefreshTask(this), REFRESH_MS, REFRESH_MS);
    }

    @Override
    public void onBackground() {
        // The null check lets this run before any onForeground, or twice in a row.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (popup != null) {
            popup.dismiss();
        }
    }

    @Override
    public void onRemove() {
        // Reuses the background teardown, so the timer and popup end before the component is
        // unregistered.
        onBackground();
        priceTable.dismiss();
        ComponentRegistry.unregister(this);
    }

    @Override
    public void request() {
        // Set before sending, so any check of the flag sees a request outstanding until the reply
        // arrives.
        refreshing = true;
        QuoteRequest.send(this, 1260, stock);
    }

    @Override
    public void receive(DataStruct data) {
        // Cleared on every reply, including replies that show nothing.
        refreshing = false;
        // An empty quote table is ignored, and data of other types is dropped.
        if (data instanceof FundDataMessage && ((FundDataMessage) data).getRowCount() > 0) {
            // Posted, so the view updates run from the view's message queue.
            post(() -> show((FundDataMessage) data));
        } else if (data instanceof AppointNoticeResult) {
            post(() -> showPopup(((AppointNoticeResult) data).getContent()));
        }
    }

    private void show(FundDataMessage quote) {
        // A type field of 16 or 32 marks an index. Any other value leads to the stock table on
        // click.
        index = "16".equals(quote.getData(2)[0]) || "32".equals(quote.getData(2)[0]);
        ((TextView) findViewById(R.id.gg_price_name)).setText(quote.getData(55)[0]);
        ((TextView) findViewById(R.id.gg_price_code)).setText(quote.getData(4)[0]);
        int[] views = {R.id.gg_price_last, R.id.gg_price_change, R.id.gg_price_rate};
        // Each view's text and colour come from the same data id, and the colour code is mapped
        // through the theme.
        for (int i = 0; i < views.length; i++) {
            TextView view = (TextView) findViewById(views[i]);
            view.setText(quote.getData(VALUE_IDS[i])[0]);
            view.setTextColor(ComponentUtils.getThemeColor(quote.getDataColor(VALUE_IDS[i])[0], getContext()));
        }
    }

    private void showPopup(String message) {
        // A notice that arrives after the view has left its window is dropped, since
        // showAsDropDown needs an attached anchor.
        if (!isAttachedToWindow()) {
            return;
        }
        TextView text = new TextView(getContext());
        text.setText(message);
        text.setBackgroundColor(Color.WHITE);
        text.setPadding(16, 16, 16, 16);
        // The listener is given this view, and getPopup exposes the popup through it.
        text.setOnTouchListener(new StockPriceTouchListener(this));
        // The field keeps only the latest popup, and that is the one onBackground dismisses.
        popup = new PopupWindow(text, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        popup.showAsDropDown(this);
    }

    @Override
    public void onClick(View view) {
        // Without a stock, a tap opens nothing.
        if (stock != null) {
            priceTable.show(getContext(), index ? R.layout.gz_price_table : R.layout.gg_price_table, stock);
        }
    }
}
