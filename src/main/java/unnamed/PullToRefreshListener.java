/*
 * Callbacks for a pull-to-refresh view when pulled down or up.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public interface PullToRefreshListener {

	public abstract void onPullDown(PullToRefreshBase view);

	public abstract void onPullUp(PullToRefreshBase view);
}
