/*
 * Asks for a stock's trades of the day and shows each trade as one text row coloured by its side.
 * parseRuntimeParam takes the stock and marks the parent container's layout as pending. request
 * has to follow it, because the query reads stock.stockCode. Replies are copied into trades on the
 * main thread, where the adapter reads them.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.android.component.v14.StockSDMMAndCJTJContainer;

import java.util.ArrayList;

import unnamed.AppManager;
import unnamed.ComponentLifecycle;
import unnamed.ComponentRegistry;
import unnamed.ComponentRequestable;
import unnamed.ComponentUtils;
import unnamed.DataStruct;
import unnamed.FundDataMessage;
import unnamed.Logger;
import unnamed.NetworkException;
import unnamed.QuoteRequest;
import unnamed.RuntimeParam;
import unnamed.StockInfo;

/**
 * Buy/sell tracking, a premium pane (navigation type 1): the stock's trades of the day from the
 * server (2216/1), newest first, bought ones in the rise colour and sold ones in the fall colour.
 * The server gives them to a user who bought the pane; opening it asks its container for the pay
 * flow, which runs for one who did not.
 */
public class PageStockSDMM extends ListView implements ComponentLifecycle, ComponentRequestable {

    /**
     * Backs the adapter directly, and changes only inside the runnable that receive posts, so it
     * never changes off the main thread.
     */
    private final ArrayList<String[]> trades = new ArrayList<>();
    private StockInfo stock;

    public PageStockSDMM(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new ArrayAdapter<String[]>(context, android.R.layout.simple_list_item_1, trades) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                String[] trade = getItem(position);
                row.setText(trade[0] + "  " + trade[1] + "  " + trade[2] + "  " + trade[3]);
                // Side B gives colour code 1 and every other side gives -1, so S and unknown sides
                // share one colour.
                row.setTextColor(ComponentUtils.getThemeColor("B".equals(trade[3]) ? 1 : -1, getContext()));
                return row;
            }
        });
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        stock = QuoteRequest.stock(param, stock);
        // The cast requires the parent to be a StockSDMMAndCJTJContainer, and any other parent
        // type throws ClassCastException.
        StockSDMMAndCJTJContainer.setPendingLayout((StockSDMMAndCJTJContainer) getParent(), true);
    }

    @Override
    public void request() {
        try {
            // The exception is logged, and the list keeps its last trades.
            AppManager.sendRequest(2216, 1, ComponentRegistry.getInstanceId(this), "code=" + stock.stockCode);
        } catch (NetworkException e) {
            Logger.error("PageStockSDMM", e.toString());
        }
    }

    /** The trades: time (1), price (10), volume (13), side (2, B or S). */
    @Override
    public void receive(DataStruct data) {
        if (data instanceof FundDataMessage) {
            FundDataMessage table = (FundDataMessage) data;
            // The table is read inside the posted runnable, so clearing and refilling trades
            // happen on the main thread, where the adapter uses them.
            post(() -> {
                trades.clear();
                for (int i = 0; i < table.getRowCount(); i++) {
                    // Reorders the columns to time, price, volume, side, so getView finds the side
                    // at index 3.
                    trades.add(new String[] {table.getData(1)[i], table.getData(10)[i], table.getData(13)[i], table.getData(2)[i]});
                }
                ((ArrayAdapter<?>) getAdapter()).notifyDataSetChanged();
            });
        }
    }

    @Override
    public void onRemove() {
        ComponentRegistry.unregister(this);
    }
}
