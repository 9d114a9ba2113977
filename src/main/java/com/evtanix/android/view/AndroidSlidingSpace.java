/*
 * A FrameLayout that only stores the padding mode its host sets; it lays out its children exactly
 * as FrameLayout does.
 */
package com.evtanix.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The page area, shared by the page content and the slide drawer above it.
 */
public class AndroidSlidingSpace extends FrameLayout {

    private int paddingMode;

    public AndroidSlidingSpace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Mode 2 while the drawer is shown, mode 1 otherwise. */
    public void setPaddingMode(int mode) {
        paddingMode = mode;
    }
}
