/*
 * Pull handlers of the branch list: pulling down only ends the refresh indicator, while pulling up
 * advances the page and requests it unless the activity reports no more data.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evtanix.android.weituo.component.SalesDepartmentListActivity;

/**
 * Pulling the branch list up asks for its next page, unless the last page was the end.
 */
public class DepartmentRefreshListener implements PullToRefreshListener {

    final SalesDepartmentListActivity activity;
    final PullToRefreshListView view;

    public DepartmentRefreshListener(SalesDepartmentListActivity activity, PullToRefreshListView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onPullDown(PullToRefreshBase refreshView) {
        view.onRefreshComplete();
    }

    @Override
    public void onPullUp(PullToRefreshBase refreshView) {
        if (SalesDepartmentListActivity.isNoMoreData(activity)) {
            // At the end of the data the indicator is closed at once, because no request is sent
            // whose reply would close it.
            view.onRefreshComplete();
            return;
        }
        // The page is incremented before the request is built, so page 1 becomes 2 and the next
        // page is requested.
        activity.page++;
        SalesDepartmentListActivity.setLoadingMore(activity, true);
        SalesDepartmentListActivity.dispatchBuildRequest(activity);
        SalesDepartmentListActivity.dispatchSendRequest(activity);
    }
}
