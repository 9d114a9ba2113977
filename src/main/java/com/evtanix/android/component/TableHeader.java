/*
 * Builds one equal-width TextView per title, replacing any earlier row. setModel forwards a
 * BaseComponent's column names and ids.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.BaseComponent;

/**
 * The header row of a table: the futures list's, and the trading list pages', whose titles
 * come with the columns' model.
 */
public class TableHeader extends LinearLayout {

    public TableHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the model's column titles, when it has them. */
    public void setModel(BaseComponent model) {
        // A model without names leaves the current titles as they are.
        if (model.columnNames != null) {
            setValues(model.columnNames, model.columnIds);
        }
    }

    /** Shows a title per column, the columns given by their ids. */
    public void setValues(String[] values, int[] ids) {
        // The row is rebuilt, so the title count follows values.
        removeAllViews();
        for (String value : values) {
            TextView title = new TextView(getContext());
            title.setText(value);
            title.setPadding(0, 8, 0, 8);
            // Width 0 with weight 1 splits the row evenly; for example, three titles take a third
            // each. The padding is 8 pixels above and below.
            addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
