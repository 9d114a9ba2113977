/*
 * Reapplies the owner's own model to its list header, reattaches the header and refreshes the
 * adapter, and does nothing while no adapter exists.
 */
package unnamed;

import com.evtanix.android.weituo.component.xsb.XinSBYXDCX;

public class HeaderRefresher implements Runnable {
    final XinSBYXDCX owner;

    public HeaderRefresher(XinSBYXDCX owner) {
        this.owner = owner;
    }

    public void run() {
        if (this.owner.simpleListAdapter == null)
            return;

        this.owner.header.setModel(this.owner.model);
        this.owner.listview.setListHeader(this.owner.header);
        this.owner.simpleListAdapter.notifyDataSetChanged();
    }
}
