/*
 * Loads and shows the credit account's positions. request asks frame 3140 with kind 0, and each
 * table that arrives replaces the rows through showRows.
 */
package com.evtanix.android.weituo.component.rzrq;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.ChicangHeaderModel;
import unnamed.ChicangRefresher;
import unnamed.ComponentLifecycle;
import unnamed.ComponentRegistry;
import unnamed.ComponentRequestable;
import unnamed.DataStruct;
import unnamed.FundDataMessage;
import unnamed.TablePage;

/**
 * The credit account's positions (frame 3140): code, name and amount of each holding.
 */
public class RzrqZxTcChicang extends TablePage implements ComponentLifecycle, ComponentRequestable {

    /**
     * Pairs by index with COLUMN_NAMES; the three fields are code, name and amount held.
     */
    private static final int[] COLUMN_IDS = {2102, 2103, 2129};
    private static final String[] COLUMN_NAMES = {"代码", "名称", "持仓数量"};

    public RzrqZxTcChicang(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void request() {
        send(3140, 0, "");
    }

    @Override
    public void receive(DataStruct data) {
        // Only tables are used, and any other reply is ignored.
        if (data instanceof FundDataMessage) {
            ChicangHeaderModel rows = new ChicangHeaderModel(this);
            fill(rows, (FundDataMessage) data, COLUMN_IDS, COLUMN_NAMES);
            // showRows receives the new model together with a refresher that rebuilds the header
            // from COLUMN_NAMES.
            showRows(rows, new ChicangRefresher(this, rows, COLUMN_NAMES));
        }
    }

    @Override
    public void onRemove() {
        ComponentRegistry.unregister(this);
    }

    public static int[] getColumnIds(RzrqZxTcChicang page) {
        return COLUMN_IDS;
    }
}
