/*
 * A FiveGearsTable that an order page drives. setStockInfo feeds a stock in as a type-1 EventData
 * runtime parameter. Price taps fan out to the registered listeners in the order they were added.
 * clearData drops the shown views, and requestStopRealTimeData takes the view out of
 * ComponentRegistry.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import unnamed.ComponentRegistry;
import unnamed.EventData;
import unnamed.StockInfo;
import unnamed.WDMMSelectListener;

/**
 * The five levels (五档) of the stock an order page works on: a tapped price goes to the page.
 */
public class StockWDMMView extends FiveGearsTable {

    private final List<WDMMSelectListener> listeners = new ArrayList<>();

    public StockWDMMView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addStockWDMMSelectChangeListner(WDMMSelectListener listener) {
        // There is no duplicate check, so a listener added twice is told twice.
        listeners.add(listener);
    }

    public void setStockInfo(StockInfo stock) {
        parseRuntimeParam(new EventData(1, stock));
    }

    public void clearData() {
        removeAllViews();
    }

    /** Stops hearing the levels: a reply still on its way is dropped. */
    public void requestStopRealTimeData() {
        ComponentRegistry.unregister(this);
    }

    @Override
    protected void onPriceClick(String price) {
        // Every listener gets the same price string on the thread that delivered the tap.
        for (WDMMSelectListener listener : listeners) {
            listener.notifySelectPrice(price);
        }
    }
}
