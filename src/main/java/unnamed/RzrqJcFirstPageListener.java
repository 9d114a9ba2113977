/*
 * Opens the tapped row's page. The adapter item at the tapped position must be a
 * RzrqJcFirstPageItem, and its type becomes the frame of a mode 1 request.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.evtanix.android.weituo.component.rzrq.RzrqJcFirstPage;

/**
 * Opens the page of a tapped margin menu row: the row's type is its frame.
 */
public class RzrqJcFirstPageListener implements AdapterView.OnItemClickListener {

    final RzrqJcFirstPage page;

    public RzrqJcFirstPageListener(RzrqJcFirstPage page) {
        this.page = page;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppManager.dispatch(new RequestMessage(1, ((RzrqJcFirstPageItem) parent.getItemAtPosition(position)).type));
    }
}
