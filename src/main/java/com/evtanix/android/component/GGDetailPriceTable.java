/*
 * A four-column grid of label and value pairs, filled from the last quote. request sends request
 * 1260 at once and starts a named Timer that resends it every GGStockPrice.REFRESH_MS. receive
 * keeps a non-empty reply and sends message 1 to its handler, and refreshPrices redraws from that
 * kept quote. onRemove stops the timer and unregisters the table.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.GridLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.plat.android.R;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.ComponentLifecycle;
import unnamed.ComponentRegistry;
import unnamed.ComponentRequestable;
import unnamed.ComponentUtils;
import unnamed.DataStruct;
import unnamed.FundDataMessage;
import unnamed.PriceTableHandler;
import unnamed.QuoteRequest;
import unnamed.RuntimeParam;
import unnamed.StockInfo;

/**
 * A stock's detailed price table in the price table dialog: its quote's values under their
 * labels, asked for again every few seconds until the dialog closes.
 */
public class GGDetailPriceTable extends RelativeLayout implements ComponentLifecycle, ComponentRequestable {

    private final Handler handler = new PriceTableHandler(this);
    private final GridLayout grid;
    private StockInfo stock;
    private Timer timer;
    private FundDataMessage quote;

    public GGDetailPriceTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        grid = new GridLayout(context);
        // Four columns hold two label and value pairs per row, so the ten ids make five rows.
        grid.setColumnCount(4);
        addView(grid);
    }

    /** The labels of the table's values and their column ids. */
    String[] labels() {
        return getResources().getStringArray(R.array.gg_price_table_labels);
    }

    /**
     * Label i names id i, so the label array needs at least as many entries as this one.
     */
    int[] ids() {
        return new int[] {6, 7, 8, 9, 69, 70, 13, 19, 16, 34819};
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        stock = QuoteRequest.stock(param, stock);
    }

    @Override
    public void request() {
        QuoteRequest.send(this, 1260, stock);
        // Only the first call starts the timer, so repeated requests do not stack timers; the
        // first resend comes one period after this call.
        if (timer == null) {
            timer = new Timer("PriceTable");
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the timer's own thread, not the UI thread.
                    QuoteRequest.send(GGDetailPriceTable.this, 1260, stock);
                }
            }, GGStockPrice.REFRESH_MS, GGStockPrice.REFRESH_MS);
        }
    }

    @Override
    public void receive(DataStruct data) {
        if (data instanceof FundDataMessage && ((FundDataMessage) data).getRowCount() > 0) {
            // Stored for refreshPrices, which must not run before a quote has arrived.
            quote = (FundDataMessage) data;
            handler.sendEmptyMessage(1);
        }
    }

    /** Shows the last quote's values. */
    public void refreshPrices() {
        grid.removeAllViews();
        String[] labels = labels();
        int[] ids = ids();
        for (int i = 0; i < ids.length; i++) {
            TextView label = new TextView(getContext());
            label.setText(labels[i]);
            TextView value = new TextView(getContext());
            // Only the first entry of the data and colour arrays is used, and no colours means
            // colour 0.
            value.setText(quote.getData(ids[i])[0]);
            int[] colors = quote.getDataColor(ids[i]);
            value.setTextColor(ComponentUtils.getThemeColor(colors == null ? 0 : colors[0], getContext()));
            value.setPadding(8, 4, 24, 4);
            grid.addView(label);
            grid.addView(value);
        }
    }

    /** The dialog closed: no more requests. */
    @Override
    public void onRemove() {
        if (timer != null) {
            timer.cancel();
            // Cleared so that a later request starts a new timer instead of relying on a cancelled
            // one.
            timer = null;
        }
        ComponentRegistry.unregister(this);
    }
}
