/*
 * An index's price table: it replaces only the label array and the seven data ids that the stock
 * table's class reads through labels() and ids().
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.plat.android.R;

/**
 * An index's detailed price table: as a stock's, without the price limits.
 */
public class GZDetailPriceTable extends GGDetailPriceTable {

    public GZDetailPriceTable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    String[] labels() {
        return getResources().getStringArray(R.array.gz_price_table_labels);
    }

    @Override
    int[] ids() {
        return new int[] {6, 7, 8, 9, 13, 19, 34819};
    }
}
