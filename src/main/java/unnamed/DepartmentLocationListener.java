/*
 * Location callback of the branch list activity. Both outcomes first stop the locating animation
 * and clear the loading-more flag. A position stores the coordinates, resets paging to the first
 * page, then builds and sends the branch request. A failure swaps the progress bar for the failure
 * text and a retry button.
 */
package unnamed;

import android.view.View;

import com.baidu.location.LocationListener;
import com.evtanix.android.weituo.component.SalesDepartmentListActivity;
import com.evtanix.plat.android.R;

/**
 * The branch list's location: a position asks for the nearby branches; none shows the failure
 * with its retry.
 */
public class DepartmentLocationListener implements LocationListener {

    final SalesDepartmentListActivity activity;

    public DepartmentLocationListener(SalesDepartmentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocation(double latitude, double longitude) {
        stopLocating();
        activity.latitude = latitude;
        activity.longitude = longitude;
        // Resetting position and page makes a new location restart the list from page 1 rather
        // than continue an earlier search.
        activity.position = 0;
        activity.page = 1;
        // Builds the request from the fields just set, then sends it.
        SalesDepartmentListActivity.dispatchBuildRequest(activity);
        SalesDepartmentListActivity.dispatchSendRequest(activity);
    }

    @Override
    public void onLocationFailed() {
        stopLocating();
        SalesDepartmentListActivity.getProgressBar(activity).setVisibility(View.INVISIBLE);
        SalesDepartmentListActivity.getLoadingText(activity).setText(R.string.locate_failed);
        SalesDepartmentListActivity.getRetryButton(activity).setVisibility(View.VISIBLE);
    }

    private void stopLocating() {
        SalesDepartmentListActivity.getLocateIcon(activity).clearAnimation();
        SalesDepartmentListActivity.setLoadingMore(activity, false);
    }
}
