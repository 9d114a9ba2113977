package com.handmark.pulltorefresh.library.internal;

import android.view.View;

/**
 * Stand-in for the pull-to-refresh library's animation helper: runs a step on the next frame.
 */
public class ViewCompat {

    public static void postOnAnimation(View view, Runnable step) {
        // Always postOnAnimation; the library posts with a short delay below API 16.
        view.postOnAnimation(step);
    }
}
