/*
 * A LinearLayout with nothing added beyond the inflation constructor; its orientation and children
 * are whatever the inflating layout gives it.
 */
package com.evtanix.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root of the portrait host's layout: title bar, page area and bottom tab bar, top to bottom.
 */
public class HexinBaseLayout extends LinearLayout {

    public HexinBaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
