/*
 * Chained after a smooth scroll: when that scroll finishes, a second smooth scroll of the same
 * view to offset 0 starts with the values 200 and 225 and no further listener.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class PullToRefreshScroller implements PullToRefreshBase.OnSmoothScrollFinishedListener {
    final PullToRefreshBase base;

    public PullToRefreshScroller(PullToRefreshBase pullToRefreshBase) {
        this.base = pullToRefreshBase;
    }

    @Override
    public void onSmoothScrollFinished() {
        PullToRefreshBase.smoothScrollTo(this.base, 0, 200L, 225L, null);
    }
}
