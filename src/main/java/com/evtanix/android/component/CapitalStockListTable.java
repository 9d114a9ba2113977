/*
 * A vertical table of text lines fed by the capital data manager. onForeground attaches the table
 * to the CapitalDataManager singleton. The adapter, reached through getAdapter, then takes a
 * TableDataHolder and rebuilds one line per row. The handler field and the static accessors are
 * how code outside the class reaches the table.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.CapitalDataManager;
import unnamed.CapitalStockListHandler;
import unnamed.ComponentLifecycle;
import unnamed.TableDataHolder;

/**
 * The positions (持仓, frame 2252): the capital site's holdings, a line each, in their scroll
 * view, which goes back to the top the first time data comes.
 */
public class CapitalStockListTable extends LinearLayout implements ComponentLifecycle {

    /** Code, name, amount, price, value, profit. */
    public static final int[] COLUMN_IDS = {2102, 2103, 36619, 10, 36628, 36630};

    public final CapitalStockListHandler handler = new CapitalStockListHandler(this);
    private final Adapter adapter = new Adapter();
    private TableDataHolder data;

    /** Fills the table with a holder's lines. */
    public class Adapter {
        public void setData(TableDataHolder holder) {
            data = holder;
            // Every call replaces all lines; nothing is kept from the previous data.
            removeAllViews();
            for (int row = 0; row < getCount(); row++) {
                LinearLayout line = new LinearLayout(getContext());
                line.setPadding(0, 12, 0, 12);
                // Each cell gets an equal share of the width, so a row with more cells has
                // narrower columns.
                for (String cell : getRow(row)) {
                    TextView text = new TextView(getContext());
                    text.setText(cell);
                    line.addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                }
                addView(line);
            }
        }

        public int getCount() {
            // Before any holder arrives there are no rows.
            return data == null ? 0 : data.getCells().length;
        }

        public String[] getRow(int row) {
            return data.getCells()[row];
        }
    }

    public CapitalStockListTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public void onForeground() {
        CapitalDataManager.getInstance().attach(this);
    }

    public static View getTableView(CapitalStockListTable table) {
        return table;
    }

    public static Adapter getAdapter(CapitalStockListTable table) {
        return table.adapter;
    }
}
