package com.handmark.pulltorefresh.library;

/**
 * Stand-in for the pull-to-refresh library's over-scroll helper: a fling past an end that the
 * view's mode allows pulls the view out a little and lets it spring back.
 */
public class OverscrollHelper {

    public static void overScrollBy(PullToRefreshBase view, int deltaX, int scrollX, int deltaY, int scrollY, boolean isTouchEvent) {
        boolean allowed = deltaY < 0 ? view.getMode() == PullToRefreshBase.Mode.PULL_FROM_START : view.getMode() == PullToRefreshBase.Mode.PULL_FROM_END;
        if (!isTouchEvent && deltaY != 0 && allowed) {
            view.setHeaderScroll(deltaY / 2);
            PullToRefreshBase.smoothScrollTo(view, 0, 200L, 0L, null);
        }
    }
}
