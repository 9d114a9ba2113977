/*
 * Shows the account's NEEQ holdings as a plain text list and hands a tapped one to the enclosing
 * order page. request asks tableType's frame for page 20101, using the instance id this view has
 * in the registry. Each table reply rebuilds the list on the UI thread. A tap walks up the view
 * parents to the first WDMMSelectListener.
 */
package com.evtanix.android.weituo.component.xsb;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppManager;
import unnamed.ComponentRegistry;
import unnamed.ComponentRequestable;
import unnamed.DataStruct;
import unnamed.FundDataMessage;
import unnamed.Logger;
import unnamed.NetworkException;
import unnamed.StockInfo;
import unnamed.WDMMSelectListener;

/**
 * The account's NEEQ holdings on an order page (page 20101 of the page's function id): code,
 * name and amount; a tapped row becomes the page's stock.
 */
public class XinSBChicangList extends ListView implements ComponentRequestable, AdapterView.OnItemClickListener {

    /**
     * Frame 2952 is used until setTableType replaces it; it should be set before request is
     * called.
     */
    private int tableType = 2952;
    /**
     * Kept at the same indexes as the adapter's lines, so a tapped position finds its code, name
     * and amount.
     */
    private final List<String[]> rows = new ArrayList<>();
    private final ArrayAdapter<String> adapter;

    public XinSBChicangList(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        setAdapter(adapter);
        setOnItemClickListener(this);
    }

    public void setTableType(int functionId) {
        tableType = functionId;
    }

    @Override
    public void request() {
        try {
            AppManager.sendRequest(tableType, 20101, ComponentRegistry.getInstanceId(this), "");
        } catch (NetworkException e) {
            Logger.error("XinSBChicangList", "no instance id: " + e);
        }
    }

    @Override
    public void receive(DataStruct data) {
        if (data instanceof FundDataMessage) {
            String[][] texts = ((FundDataMessage) data).getTexts(new int[] {2102, 2103, 2129});
            // Clearing and refilling happen in one posted task, which keeps rows and the adapter
            // in step.
            post(() -> {
                rows.clear();
                adapter.clear();
                for (String[] row : texts) {
                    rows.add(row);
                    // A row {"430001", "A", "100"} shows as "430001  A  持有100股".
                    adapter.add(row[0] + "  " + row[1] + "  持有" + row[2] + "股");
                }
            });
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The nearest ancestor that implements the listener gets the stock. If there is none, the
        // tap does nothing.
        for (ViewParent p = getParent(); p != null; p = p.getParent()) {
            if (p instanceof WDMMSelectListener) {
                ((WDMMSelectListener) p).notifySelectStock(new StockInfo(rows.get(position)[1], rows.get(position)[0]));
                return;
            }
        }
    }
}
