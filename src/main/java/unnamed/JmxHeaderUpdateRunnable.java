/*
 * Applies a prepared header model and value row, with the owner's header colours, to the KFSJJmx
 * owner's header. It then attaches the header to the list view and refreshes the adapter.
 */
package unnamed;

import com.evtanix.android.weituo.component.kfsjj.KFSJJmx;

public class JmxHeaderUpdateRunnable implements Runnable {

    public JmxHeaderUpdateRunnable(KFSJJmx kfsjjmx, JmxHeaderModel jmxHeaderModel,
                                   String as[]) {
        owner = kfsjjmx;
        model = jmxHeaderModel;
        values = as;
    }

    public void run() {
        owner.header.setModel(model);
        owner.header.setValues(values, KFSJJmx.getHeaderColors(owner));
        owner.listview.setListHeader(owner.header);
        // If no adapter exists yet, only the header changes.
        if (owner.simpleListAdapter != null)
            owner.simpleListAdapter.notifyDataSetChanged();
    }

    final KFSJJmx owner;
    final JmxHeaderModel model;
    final String values[];
}
