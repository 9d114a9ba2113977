/*
 * A FrameLayout with nothing added beyond the inflation constructor, so it stacks its children as
 * FrameLayout does.
 */
package com.evtanix.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Root of the landscape host's layout, holding the one page it shows.
 */
public class HexinLandBaseLayout extends FrameLayout {

    public HexinLandBaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
