/*
 * Gives QuoteStrip the request page, the four column ids, the labels from stock_bottom_labels and
 * the runnable that draws the reply. Requesting and receiving stay in QuoteStrip.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.plat.android.R;

import unnamed.StockBottomUpdater;

/**
 * The stock page's bottom strip: volume bought and sold, average price and range.
 */
public class StockBottom extends QuoteStrip {

    public StockBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    int page() {
        return 1265;
    }

    @Override
    int[] ids() {
        return new int[] {14, 15, 16, 34819};
    }

    @Override
    String[] labels() {
        return getResources().getStringArray(R.array.stock_bottom_labels);
    }

    @Override
    Runnable updater(String[][] table, int[][] colors) {
        // Takes the reply's text and color tables and returns the runnable that shows them in the
        // strip.
        return new StockBottomUpdater(this, table, colors);
    }
}
