/*
 * Runs the activity's search for any editor action, whatever its id or key event, and returns true
 * so the action counts as handled.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.evtanix.android.weituo.component.SalesDepartmentListActivity;

/**
 * The branch search box's search key runs the search.
 */
public class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final SalesDepartmentListActivity activity;

    public SearchEditorActionListener(SalesDepartmentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        SalesDepartmentListActivity.dispatchPerformSearch(activity);
        return true;
    }
}
