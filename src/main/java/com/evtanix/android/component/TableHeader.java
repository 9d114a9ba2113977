package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The header row of the futures list.
 */
public class TableHeader extends LinearLayout {

    public TableHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
