/*
 * Item click listener that reads the clicked FirstPageItem from the adapter. It dispatches a
 * request message with code 1 and that item's type.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.evtanix.android.weituo.component.hbjj.hbjjFirstPage;

/**
 * Opens the page of a tapped money-fund menu row: the row's type is its frame.
 */
public class HbjjFirstPageCallback implements AdapterView.OnItemClickListener {

    final hbjjFirstPage page;

    public HbjjFirstPageCallback(hbjjFirstPage page) {
        this.page = page;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppManager.dispatch(new RequestMessage(1, ((FirstPageItem) parent.getItemAtPosition(position)).type));
    }
}
