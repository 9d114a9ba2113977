/*
 * A MarketList that requests page 1. show copies the reply's texts and colors for IDS into
 * StockIndexTableData and posts StockIndexTableUpdater. A row tap stores its position in the
 * application's SelectionInfo and opens the row's page with columns 4, 55 and 2. The trend icon
 * flips showFall.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.evtanix.plat.android.HexinApplication;

import unnamed.FundDataMessage;
import unnamed.SelectionInfo;
import unnamed.StockIndexTableAdapter;
import unnamed.StockIndexTableData;
import unnamed.StockIndexTableUpdater;

/**
 * The 行情 tab's list: the indices, the sectors and the stocks by change rate, each with its
 * price and change; a row opens its page, and the list comes back to that row; the trend icon
 * switches between change rate and change.
 */
public class StockIndexTable extends MarketList implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Like the futures ids with 2 added. onItemClick passes columns 4, 55 and 2 of the tapped row
     * to open.
     */
    static final int[] IDS = {4, 55, 2, 10, 34818, 34821};

    private final StockIndexTableAdapter adapter = new StockIndexTableAdapter(this);

    public StockIndexTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
        setOnItemClickListener(this);
    }

    public static StockIndexTableAdapter getAdapter(StockIndexTable table) {
        return table.adapter;
    }

    @Override
    int page() {
        return 1;
    }

    @Override
    void show(FundDataMessage table) {
        StockIndexTableData data = new StockIndexTableData(this);
        data.fieldIds = IDS;
        data.texts = table.getTexts(IDS);
        data.colors = table.getColors(IDS, getContext());
        data.rowCount = table.getRowCount();
        data.columnCount = IDS.length;
        post(new StockIndexTableUpdater(this, data));
    }

    @Override
    public void onClick(View view) {
        adapter.showFall = !adapter.showFall;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SelectionInfo selection = new SelectionInfo();
        // Kept on the application so the list can come back to this row.
        selection.selectedIndex = position;
        ((HexinApplication) getContext().getApplicationContext()).setSelectionInfo(selection);
        StockIndexTableData data = adapter.getData();
        // The list position is used directly as the data row.
        open(data.getCellText(position, 4), data.getCellText(position, 55), data.getCellText(position, 2));
    }
}
