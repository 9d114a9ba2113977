/*
 * Lays out the ticker from an IndexBarModel, with one equal-width TextView per model row that
 * holds that row's text for every id in turn, joined by spaces.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ComponentUtils;
import unnamed.IndexBarModel;

/**
 * The index ticker: each index's name, price and change in a row.
 */
public class IndexBar extends LinearLayout {

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setModel(IndexBarModel model) {
        // The old cells are cleared first, so each call rebuilds the ticker instead of adding to
        // it.
        removeAllViews();
        for (int row = 0; row < model.getRowCount(); row++) {
            TextView cell = new TextView(getContext());
            StringBuilder text = new StringBuilder();
            for (int id : model.getIds()) {
                text.append(model.getText(row, id)).append(' ');
            }
            cell.setText(text.toString().trim());
            // A cell has one color only: the theme color of the row's last id column.
            cell.setTextColor(ComponentUtils.getThemeColor(model.getColors()[row][model.getIds().length - 1], getContext()));
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
