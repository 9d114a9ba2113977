/*
 * A MarketList that requests page 2. show copies the reply's texts and colors for IDS into
 * StockIndexFuturesData and posts StockIndexFuturesRefresher. The adapter reads the name, price
 * and rise columns through the id getters. A click on the trend icon flips showFall and redraws.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.FundDataMessage;
import unnamed.StockIndexFuturesAdapter;
import unnamed.StockIndexFuturesData;
import unnamed.StockIndexFuturesRefresher;

/**
 * The stock-index futures list under its header row: each contract's price and change rate (or
 * change, switched by the trend icon).
 */
public class StockIndexFuturesTable extends MarketList implements View.OnClickListener {

    /**
     * The order fixes the columns in data.texts. The getters name 55, 10, 34821 and 34818 as name,
     * price, rise and rise rate.
     */
    static final int[] IDS = {4, 55, 10, 34818, 34821};

    private final StockIndexFuturesAdapter adapter = new StockIndexFuturesAdapter(this);

    public StockIndexFuturesTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
    }

    public static StockIndexFuturesAdapter getAdapter(StockIndexFuturesTable table) {
        return table.adapter;
    }

    public int getNameId() {
        return 55;
    }

    public int getPriceId() {
        return 10;
    }

    public int getRiseId() {
        return 34821;
    }

    public int getRiseRateId() {
        return 34818;
    }

    /** A value as the list shows it; the server sends them formatted. */
    public String formatValue(String value, int id) {
        return value;
    }

    @Override
    int page() {
        return 2;
    }

    /** The first contract shows above the header row, the others below it. */
    @Override
    void show(FundDataMessage table) {
        StockIndexFuturesData data = new StockIndexFuturesData(this);
        data.fieldIds = IDS;
        data.texts = table.getTexts(IDS);
        data.colors = table.getColors(IDS, getContext());
        data.rowCount = table.getRowCount();
        data.columnCount = IDS.length;
        // One more than the rows for the header item. For example, 5 contracts give 6 list items.
        data.totalCount = data.rowCount + 1;
        post(new StockIndexFuturesRefresher(this, data));
    }

    @Override
    public void onClick(View view) {
        // Only the display switches; no new request is made.
        adapter.showFall = !adapter.showFall;
        adapter.notifyDataSetChanged();
    }
}
