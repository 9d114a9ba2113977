/*
 * Lists a sector's constituents through MarketList, which calls page and show. show fills a
 * GgTableData and posts a GgTableRefreshTask with it. A tap records the row's position in the
 * application so the list can come back to that row. It then opens that stock from the adapter's
 * current data.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.evtanix.plat.android.HexinApplication;

import unnamed.FundDataMessage;
import unnamed.GgTableAdapter;
import unnamed.GgTableData;
import unnamed.GgTableRefreshTask;
import unnamed.SelectionInfo;

/**
 * A sector's constituent stocks by change rate; a row opens the stock's page, and the list comes
 * back to that row.
 */
public class BankuaiGGTable extends MarketList implements AdapterView.OnItemClickListener {

    /**
     * Field ids of the columns; 4 and 55 are also the ids a tap reads the code and name from.
     */
    static final int[] IDS = {4, 55, 10, 34818};

    private final GgTableAdapter adapter = new GgTableAdapter(this);

    public BankuaiGGTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
        setOnItemClickListener(this);
    }

    public static GgTableAdapter getListAdapter(BankuaiGGTable table) {
        return table.adapter;
    }

    @Override
    int page() {
        return 4;
    }

    @Override
    void show(FundDataMessage table) {
        GgTableData data = new GgTableData(this);
        data.fieldIds = IDS;
        data.texts = table.getTexts(IDS);
        data.colors = table.getColors(IDS, getContext());
        data.rowCount = table.getRowCount();
        data.columnCount = IDS.length;
        post(new GgTableRefreshTask(this, data));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SelectionInfo selection = new SelectionInfo();
        selection.selectedIndex = position;
        ((HexinApplication) getContext().getApplicationContext()).setBankuaiSelection(selection);
        GgTableData data = adapter.getData();
        // Cells are read by field id, not column index: field 4 gives the first argument and field
        // 55 the second.
        open(data.getCellText(position, 4), data.getCellText(position, 55), "");
    }
}
