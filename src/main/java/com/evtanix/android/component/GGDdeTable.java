/*
 * A MarketList whose show turns each reply into a DdeTableData of the IDS columns and posts it for
 * display. A click cycles the column the adapter reads and redraws the list.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DdeTableAdapter;
import unnamed.DdeTableData;
import unnamed.DdeTableUpdateTask;
import unnamed.FundDataMessage;
import unnamed.QuoteRequest;
import unnamed.RuntimeParam;

/**
 * The stock page's money flow: the stock and its industry's stocks, each with its price and the
 * chosen money-flow column (main net inflow, big buys, big sells); the icon switches the column.
 */
public class GGDdeTable extends MarketList implements View.OnClickListener {

    static final int[] IDS = {55, 10, 3240, 34370, 34371};

    public DdeTableAdapter adapter = new DdeTableAdapter(this);
    public int columnId = 3240;

    public GGDdeTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        subject = QuoteRequest.stock(param, subject);
    }

    @Override
    int page() {
        return 6;
    }

    @Override
    void show(FundDataMessage table) {
        // The update task is handed the values through data rather than through the reply.
        DdeTableData data = new DdeTableData(this);
        data.columnIds = IDS;
        data.cells = table.getTexts(IDS);
        data.colors = table.getColors(IDS, getContext());
        data.rowCount = table.getRowCount();
        data.columnCount = IDS.length;
        post(new DdeTableUpdateTask(this, data));
    }

    @Override
    public void onClick(View view) {
        // Cycles 3240 → 34370 → 34371 → 3240, and any other value restarts at 3240. Only the
        // adapter is told; no new request is sent.
        columnId = columnId == 3240 ? 34370 : columnId == 34370 ? 34371 : 3240;
        adapter.notifyDataSetChanged();
    }
}
