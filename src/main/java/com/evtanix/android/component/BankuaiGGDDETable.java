/*
 * Shows a sector's constituent stocks as a grid of text rows with three fields each.
 * parseRuntimeParam keeps the sector, and request asks frame MarketList.FRAME, page 5, for that
 * sector's rows. receive turns the reply into a GridData and posts show to the UI thread, which
 * rebuilds every row from scratch. The sector must be set before request runs, because the request
 * string reads its code.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.plat.android.R;

import unnamed.AppManager;
import unnamed.ComponentLifecycle;
import unnamed.ComponentRegistry;
import unnamed.ComponentRequestable;
import unnamed.DataStruct;
import unnamed.FundDataMessage;
import unnamed.GridData;
import unnamed.Logger;
import unnamed.NetworkException;
import unnamed.RuntimeParam;
import unnamed.StockInfo;

/**
 * A sector's constituents' money flow as a grid: a title row, then each stock's name, DDE net
 * volume and main net inflow.
 */
public class BankuaiGGDDETable extends LinearLayout implements ComponentLifecycle, ComponentRequestable {

    /**
     * Field ids of the grid's columns, in display order; the title array must have at least this
     * many entries, one per column.
     */
    static final int[] KEYS = {55, 34313, 3240};

    private StockInfo sector;

    public BankuaiGGDDETable(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param != null && param.getValue() instanceof StockInfo) {
            sector = (StockInfo) param.getValue();
        }
    }

    @Override
    public void request() {
        try {
            AppManager.sendRequest(MarketList.FRAME, 5, ComponentRegistry.getInstanceId(this), "stockcode=" + sector.code);
        } catch (NetworkException e) {
            Logger.error("BankuaiGGDDETable", "no instance id: " + e);
        }
    }

    @Override
    public void receive(DataStruct reply) {
        // Replies of any other type leave the grid as it is.
        if (!(reply instanceof FundDataMessage)) {
            return;
        }
        FundDataMessage table = (FundDataMessage) reply;
        GridData data = new GridData(this);
        data.titles = getResources().getStringArray(R.array.bankuai_dde_titles);
        data.columnKeys = KEYS;
        data.cells = table.getTexts(KEYS);
        data.colors = table.getColors(KEYS, getContext());
        data.rowCount = table.getRowCount();
        data.columnCount = KEYS.length;
        // Views are only touched inside the posted task; the grid data itself is assembled before
        // it is posted.
        post(() -> show(data));
    }

    private void show(GridData grid) {
        removeAllViews();
        // Row -1 is the title row and data rows start at 0, so a rowCount of 3 gives four lines.
        // Cells are looked up by field id, not by column position, and only data rows get a
        // colour.
        for (int row = -1; row < grid.rowCount; row++) {
            LinearLayout line = new LinearLayout(getContext());
            for (int column = 0; column < grid.columnCount; column++) {
                TextView cell = new TextView(getContext());
                cell.setText(row < 0 ? grid.titles[column] : grid.getCell(row, KEYS[column]));
                if (row >= 0) {
                    cell.setTextColor(grid.getColor(row, KEYS[column]));
                }
                line.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(line);
        }
    }

    @Override
    public void onRemove() {
        ComponentRegistry.unregister(this);
    }
}
