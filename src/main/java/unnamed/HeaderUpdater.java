/*
 * Pushes a given model and value row into the XinSBYXDCX list header, pairing the values with the
 * owner's header ids. It then reattaches the header and refreshes the list.
 */
package unnamed;

import com.evtanix.android.weituo.component.xsb.XinSBYXDCX;

public class HeaderUpdater implements Runnable {
    final XinSBYXDCX owner;
    final SbyxModel model;
    final String[] values;

    public HeaderUpdater(XinSBYXDCX owner, SbyxModel model, String[] values) {
        this.owner = owner;
        this.model = model;
        this.values = values;
    }

    public void run() {
        // The whole update is skipped while no adapter is set.
        if (this.owner.simpleListAdapter != null) {
            this.owner.header.setModel(this.model);
            this.owner.header.setValues(this.values, XinSBYXDCX.getHeaderIds(this.owner));
            this.owner.listview.setListHeader(this.owner.header);
            this.owner.simpleListAdapter.notifyDataSetChanged();
        }
    }
}
