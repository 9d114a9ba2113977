/*
 * Refreshes the history adapter, then shows the no_record text for 2000 ms when the page's text
 * array is empty.
 */
package unnamed;

import com.evtanix.android.weituo.component.WeituoHistoryQuery;
import com.evtanix.plat.android.R;

/**
 * Shows the history's new rows; a range without any says so.
 */
public class UpdateTableRunnable implements Runnable {

    final WeituoHistoryQuery query;

    public UpdateTableRunnable(WeituoHistoryQuery query) {
        this.query = query;
    }

    @Override
    public void run() {
        WeituoHistoryQuery.getAdapter(query).notifyDataSetChanged();
        // The adapter has already been refreshed by this point, so the list is cleared before the
        // toast appears.
        if (WeituoHistoryQuery.getTexts(query).length == 0) {
            ToastMaker.makeText(query.getContext(), query.getResources().getString(R.string.no_record), 2000, 0).show();
        }
    }
}
