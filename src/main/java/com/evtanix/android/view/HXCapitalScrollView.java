/*
 * A ScrollView with nothing added beyond the constructor that layout inflation calls.
 */
package com.evtanix.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scrolling frame of the positions table.
 */
public class HXCapitalScrollView extends ScrollView {

    public HXCapitalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
