/*
 * A horizontal row of equally weighted text cells whose TextViews are reused from one call to the
 * next.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tick of the tick list: its cells side by side in their colours.
 */
public class CJMXTextView extends LinearLayout {

    public CJMXTextView(Context context) {
        super(context);
    }

    public void setValueAndDraw(String[] values, int[] colors) {
        // Only missing cells are added; cells beyond values.length keep their old text, and colors
        // must be at least as long as values.
        while (getChildCount() < values.length) {
            addView(new TextView(getContext()), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        for (int i = 0; i < values.length; i++) {
            TextView cell = (TextView) getChildAt(i);
            cell.setText(values[i]);
            cell.setTextColor(colors[i]);
        }
    }
}
