/*
 * Runnable that calls requestLayout on a PullToRefreshBase view, so that a layout request can be
 * posted to run later.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class PullToRefreshLayoutTask implements Runnable {
    final PullToRefreshBase view;

    public PullToRefreshLayoutTask(PullToRefreshBase pullToRefreshBase) {
        this.view = pullToRefreshBase;
    }

    @Override
    public void run() {
        view.requestLayout();
    }

}
