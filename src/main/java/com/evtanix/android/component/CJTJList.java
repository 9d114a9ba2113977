/*
 * Asks the server (2217/1) for a stock's trade statistics and shows them as a summary line and a
 * CJTJView chart. parseRuntimeParam keeps the stock and marks a layout as pending on the parent
 * StockSDMMAndCJTJContainer, so this view must sit directly inside that container. request needs
 * the stock to be set first. receive does all its work in a task posted to the UI thread.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.component.v14.StockSDMMAndCJTJContainer;
import com.evtanix.plat.android.R;

import unnamed.AppManager;
import unnamed.ComponentLifecycle;
import unnamed.ComponentRegistry;
import unnamed.ComponentRequestable;
import unnamed.DataStruct;
import unnamed.FundDataMessage;
import unnamed.Logger;
import unnamed.NetworkException;
import unnamed.QuoteRequest;
import unnamed.RuntimeParam;
import unnamed.StockInfo;

/**
 * Trade statistics, a premium pane (navigation type 2): the volume bought and sold at each price
 * of the day, from the server (2217/1), with their totals and its chart. The server gives them to a
 * user who bought the pane; opening it asks its container for the pay flow, which runs for one who
 * did not.
 */
public class CJTJList extends LinearLayout implements ComponentLifecycle, ComponentRequestable {

    private StockInfo stock;

    public CJTJList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        stock = QuoteRequest.stock(param, stock);
        // The parent is cast without a check, so any other parent type throws here.
        StockSDMMAndCJTJContainer.setPendingLayout((StockSDMMAndCJTJContainer) getParent(), true);
    }

    @Override
    public void request() {
        try {
            AppManager.sendRequest(2217, 1, ComponentRegistry.getInstanceId(this), "code=" + stock.stockCode);
        } catch (NetworkException e) {
            Logger.error("CJTJList", e.toString());
        }
    }

    /** The prices (10) with the volume bought (14) and sold (15) at each. */
    @Override
    public void receive(DataStruct data) {
        if (data instanceof FundDataMessage) {
            FundDataMessage table = (FundDataMessage) data;
            // Totals and views are computed inside the posted task, so views change only on the UI
            // thread.
            post(() -> {
                long bought = 0;
                long sold = 0;
                for (int i = 0; i < table.getRowCount(); i++) {
                    // Columns 14 and 15 hold whole numbers as text; two rows bought at 300 and 200
                    // give a bought total of 500.
                    bought += Long.parseLong(table.getData(14)[i]);
                    sold += Long.parseLong(table.getData(15)[i]);
                }
                ((TextView) findViewById(R.id.cjtj_summary)).setText(getResources().getString(R.string.cjtj_summary, bought, sold));
                ((CJTJView) findViewById(R.id.cjtj_view)).setData(stock.stockName, table.getData(10), table.getData(14), table.getData(15));
            });
        }
    }

    @Override
    public void onRemove() {
        ComponentRegistry.unregister(this);
    }
}
