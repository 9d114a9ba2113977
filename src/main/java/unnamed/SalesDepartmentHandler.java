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
        SalesDepartmentListActivity a = activity;
        boolean loadingMore = SalesDepartmentListActivity.isLoadingMore(a);
        if (loadingMore) {
            if (msg.what == 1) {
                List all = new ArrayList(SalesDepartmentListActivity.getAdapter(a).getData());
                all.addAll(a.departments);
                a.departments = all;
            } else {
                a.departments = SalesDepartmentListActivity.getAdapter(a).getData();
                SalesDepartmentListActivity.setNoMoreData(a, true);
            }
            SalesDepartmentListActivity.setLoadingMore(a, false);
            a.onLoadMoreComplete();
        } else if (msg.what == 1) {
            int resultCode = msg.getData().getInt("result_code");
            SalesDepartmentListActivity.getLoadingLayout(a).setVisibility(View.GONE);
            if (SalesDepartmentListActivity.isSearching(a)) {
                SalesDepartmentListActivity.dispatchShowDepartments(a, resultCode);
            } else {
                SalesDepartmentListActivity.dispatchShowDepartmentsList(a, resultCode);
            }
        } else {
            SalesDepartmentListActivity.getLoadingLayout(a).setVisibility(View.VISIBLE);
            SalesDepartmentListActivity.getProgressBar(a).setVisibility(View.INVISIBLE);
            SalesDepartmentListActivity.getLoadingText(a).setText(msg.what == 0 ? R.string.department_none : R.string.request_failed);
            SalesDepartmentListActivity.getRetryButton(a).setVisibility(msg.what == 0 ? View.INVISIBLE : View.VISIBLE);
        }
        SalesDepartmentListActivity.setSearching(a, false);
        int count = a.departments == null || msg.what != 1 && !loadingMore ? 0 : a.departments.size();
        SalesDepartmentListActivity.getResultCountText(a).setText(a.getString(R.string.department_count, count));
    }
}
