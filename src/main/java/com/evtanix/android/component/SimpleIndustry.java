/*
 * Gives QuoteStrip the request page, the four column ids, the labels from simple_industry_labels
 * and the runnable that shows a reply's table and colors. Requesting and receiving stay in
 * QuoteStrip.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.plat.android.R;

import unnamed.SimpleIndustryUpdater;

/**
 * The stock's industry: its name and change rate, and its leading stock with that stock's rate.
 */
public class SimpleIndustry extends QuoteStrip {

    public SimpleIndustry(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    int page() {
        return 1266;
    }

    @Override
    int[] ids() {
        return new int[] {100, 101, 102, 103};
    }

    @Override
    String[] labels() {
        return getResources().getStringArray(R.array.simple_industry_labels);
    }

    @Override
    Runnable updater(String[][] table, int[][] colors) {
        // Takes the reply's text table and color table and returns the runnable that draws them
        // into this strip.
        return new SimpleIndustryUpdater(this, table, colors);
    }
}
