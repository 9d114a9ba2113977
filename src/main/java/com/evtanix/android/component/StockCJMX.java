/*
 * request sends page 1262 for the stock taken from the runtime parameter. receive rebuilds the row
 * lists under the lock and signals StockCjmxHandler with message 1. The handler and the adapter
 * reach the lists and the lock through the static getters. onRemove unregisters the list from
 * ComponentRegistry.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ComponentLifecycle;
import unnamed.ComponentRegistry;
import unnamed.ComponentRequestable;
import unnamed.DataStruct;
import unnamed.FundDataMessage;
import unnamed.QuoteRequest;
import unnamed.RuntimeParam;
import unnamed.StockCjmxAdapter;
import unnamed.StockCjmxHandler;
import unnamed.StockInfo;

/**
 * The tick list (成交明细): each trade's time, price and volume, the latest last.
 */
public class StockCJMX extends ListView implements ComponentLifecycle, ComponentRequestable {

    /**
     * The columns kept per row, stored under these ids as strings, such as "10".
     */
    private static final int[] DATA_IDS = {1, 10, 12};

    /**
     * Guards both lists. receive replaces them together under it, so a reader holding it sees
     * values and colors from the same reply.
     */
    private final Object lock = new Object();
    private final Handler handler = new StockCjmxHandler(this);
    private final StockCjmxAdapter adapter;
    private List<Map<String, String>> valueList = new ArrayList<>();
    private List<Map<String, Integer>> colorList = new ArrayList<>();
    private StockInfo stock;

    public StockCJMX(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new StockCjmxAdapter(this);
        setAdapter(adapter);
    }

    public static Object getLock(StockCJMX list) {
        return list.lock;
    }

    public static StockCjmxAdapter getAdapter(StockCJMX list) {
        return list.adapter;
    }

    public static List getValueList(StockCJMX list) {
        return list.valueList;
    }

    public static List getColorList(StockCJMX list) {
        return list.colorList;
    }

    public static int[] getDataIds() {
        return DATA_IDS;
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        stock = QuoteRequest.stock(param, stock);
    }

    @Override
    public void request() {
        QuoteRequest.send(this, 1262, stock);
    }

    /** Keeps the ticks by column id, under the lock, and has the handler show them. */
    @Override
    public void receive(DataStruct reply) {
        if (!(reply instanceof FundDataMessage)) {
            return;
        }
        FundDataMessage ticks = (FundDataMessage) reply;
        synchronized (lock) {
            // New lists are built rather than cleared, so a reference fetched earlier keeps the
            // previous rows.
            valueList = new ArrayList<>();
            colorList = new ArrayList<>();
            for (int row = 0; row < ticks.getRowCount(); row++) {
                Map<String, String> values = new HashMap<>();
                Map<String, Integer> colors = new HashMap<>();
                for (int id : DATA_IDS) {
                    // getData(id) must have at least getRowCount() entries for each id in
                    // DATA_IDS.
                    values.put("" + id, ticks.getData(id)[row]);
                    int[] codes = ticks.getDataColor(id);
                    // A column without a color array gets 0 for every row.
                    colors.put("" + id, codes == null ? 0 : codes[row]);
                }
                valueList.add(values);
                colorList.add(colors);
            }
        }
        // The handler is signalled after the lock is released, so it can take the lock to read.
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onRemove() {
        ComponentRegistry.unregister(this);
    }
}
