/*
 * A MarketList that sorts the stocks on page 3 by one of two money-flow columns. query passes the
 * chosen column as the sort key, show copies the reply's IDS columns into a JiShiDDETableData and
 * posts it to the view for JiShiDDETableUpdater, a tap on the header arrow switches the column and
 * asks again, and a tap on a row opens that stock.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import unnamed.FundDataMessage;
import unnamed.JiShiDDETableAdapter;
import unnamed.JiShiDDETableData;
import unnamed.JiShiDDETableUpdater;

/**
 * The real-time DDE ranking: the stocks ordered by the shown money-flow column, DDE net volume or
 * main net inflow; the arrow switches the column and asks again.
 */
public class JiShiDDETable extends MarketList implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * The columns read from every reply; both sort columns are among them, so either one can be
     * shown.
     */
    static final int[] IDS = {4, 55, 2, 10, 34313, 3240};

    private final JiShiDDETableAdapter adapter = new JiShiDDETableAdapter(this);
    /**
     * Starts on 34313; onClick only ever sets it to 34313 or 3240.
     */
    private int displayField = 34313;

    public JiShiDDETable(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
        setOnItemClickListener(this);
    }

    public static JiShiDDETableAdapter getAdapter(JiShiDDETable table) {
        return table.adapter;
    }

    public static int getDisplayField(JiShiDDETable table) {
        return table.displayField;
    }

    @Override
    int page() {
        return 3;
    }

    @Override
    String query() {
        // For example, with the default column this gives "sort=34313".
        return "sort=" + displayField;
    }

    @Override
    void show(FundDataMessage table) {
        JiShiDDETableData data = new JiShiDDETableData(this);
        data.codes = IDS;
        data.texts = table.getTexts(IDS);
        data.colors = table.getColors(IDS, getContext());
        data.rowCount = table.getRowCount();
        data.columnCount = IDS.length;
        // The data is built on the reply's thread, and View.post makes JiShiDDETableUpdater run on
        // the UI thread.
        post(new JiShiDDETableUpdater(this, data));
    }

    @Override
    public void onClick(View view) {
        // Toggles between the two columns, and any other value falls back to 34313; the new
        // request then sorts by the new column.
        displayField = displayField == 34313 ? 3240 : 34313;
        request();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JiShiDDETableData data = adapter.getData();
        // The stock is opened with the texts of the row's columns 4, 55 and 2, taken from the
        // adapter's current data.
        open(data.getText(position, 4), data.getText(position, 55), data.getText(position, 2));
    }
}
