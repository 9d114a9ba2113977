/*
 * Holder for one row of a RzrqZxSecuritySold list. It groups the row's item data, its position and
 * its view in public fields.
 */
package unnamed;

import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqZxSecuritySold;

public class SoldRowHolder {
    public ItemData rowModel;
    public int position;
    public View view;

    final RzrqZxSecuritySold host;

    public SoldRowHolder(RzrqZxSecuritySold host) {
        this.host = host;
    }

}
