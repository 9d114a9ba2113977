/*
 * On a tap, reads the tapped row from the adapter and sends AppManager a RequestMessage with code
 * 1 and the row's type, which opens that frame.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjrFirstPage;

/**
 * Opens the page of a tapped borrowing menu row: the row's type is its frame.
 */
public class ZrtFirstPageItemClickListener implements AdapterView.OnItemClickListener {

    final RzrqZrtYyjrFirstPage page;

    public ZrtFirstPageItemClickListener(RzrqZrtYyjrFirstPage page) {
        this.page = page;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Caption rows never reach this point, because the adapter reports them as disabled and
        // the ListView delivers no clicks for them.
        AppManager.dispatch(new RequestMessage(1, ((ZrtFirstPageItem) parent.getItemAtPosition(position)).type));
    }
}
