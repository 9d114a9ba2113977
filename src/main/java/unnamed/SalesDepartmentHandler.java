/*
 * Handles the branch list's replies on the main thread, using the activity's static accessors and
 * its departments field. While a next page loads, a reply either merges the page or ends paging.
 * Otherwise a list reply hides the loading area and passes its result code to the search or list
 * display, and any other reply shows a message there. Every reply clears the searching flag and
 * updates the count.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evtanix.android.weituo.component.SalesDepartmentListActivity;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The branch list's replies on the main thread: 1 a list (a new list, or the next page added to
 * the shown one), 0 none, 2 an error, 3 a timeout; a next page that brings none keeps the shown one.
 */
public class SalesDepartmentHandler extends Handler {

    final SalesDepartmentListActivity activity;

    public SalesDepartmentHandler(SalesDepartmentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        boolean loadingMore = SalesDepartmentListActivity.isLoadingMore(activity);
        if (loadingMore) {
            if (msg.what == 1) {
                // The shown items come first, then the new page from activity.departments, all in
                // a new list, so the adapter's own list is not modified.
                List all = new ArrayList(SalesDepartmentListActivity.getAdapter(activity).getData());
                all.addAll(activity.departments);
                activity.departments = all;
            } else {
                // Any non-list reply during paging keeps the shown list and stops further paging.
                activity.departments = SalesDepartmentListActivity.getAdapter(activity).getData();
                SalesDepartmentListActivity.setNoMoreData(activity, true);
            }
            SalesDepartmentListActivity.setLoadingMore(activity, false);
            activity.onLoadMoreComplete();
        } else if (msg.what == 1) {
            int resultCode = msg.getData().getInt("result_code");
            SalesDepartmentListActivity.getLoadingLayout(activity).setVisibility(View.GONE);
            if (SalesDepartmentListActivity.isSearching(activity)) {
                SalesDepartmentListActivity.dispatchShowDepartments(activity, resultCode);
            } else {
                SalesDepartmentListActivity.dispatchShowDepartmentsList(activity, resultCode);
            }
        } else {
            SalesDepartmentListActivity.getLoadingLayout(activity).setVisibility(View.VISIBLE);
            SalesDepartmentListActivity.getProgressBar(activity).setVisibility(View.INVISIBLE);
            SalesDepartmentListActivity.getLoadingText(activity).setText(msg.what == 0 ? R.string.department_none : R.string.request_failed);
            SalesDepartmentListActivity.getRetryButton(activity).setVisibility(msg.what == 0 ? View.INVISIBLE : View.VISIBLE);
        }
        SalesDepartmentListActivity.setSearching(activity, false);
        // && binds tighter than ||. The count is 0 when there is no list, or when a first-page
        // reply is not a list. A paging reply always counts the list, so 20 shown rows plus a
        // failed page still show 20.
        int count = activity.departments == null || msg.what != 1 && !loadingMore ? 0 : activity.departments.size();
        SalesDepartmentListActivity.getResultCountText(activity).setText(activity.getString(R.string.department_count, count));
    }
}
