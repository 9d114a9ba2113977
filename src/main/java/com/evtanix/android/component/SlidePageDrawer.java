/*
 * Keeps a foreground flag set by the lifecycle calls. checkSlideDrawerOpenedAndForground counts
 * the drawer as open only when it is both visible and in the foreground.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A page that slides in over the portrait host's content.
 */
public class SlidePageDrawer extends FrameLayout {

    private boolean foreground;

    public SlidePageDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Redraws the drawer's title after a theme change. */
    public void checkTitle() {
        invalidate();
    }

    public void onForeground() {
        foreground = true;
    }

    public void onBackground() {
        foreground = false;
    }

    public void onRemove() {
        // Clearing the flag along with the children makes later checks report closed, even if the
        // drawer is still visible.
        foreground = false;
        removeAllViews();
    }

    public boolean checkSlideDrawerOpenedAndForground() {
        return getVisibility() == VISIBLE && foreground;
    }
}
