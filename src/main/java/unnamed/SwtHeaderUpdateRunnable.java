/*
 * Applies a prepared header model and value row, with the owner's header colours, to the KFSJJlswt
 * owner's header. It then attaches that header to the list view and refreshes the list adapter.
 */
package unnamed;

import com.evtanix.android.weituo.component.kfsjj.KFSJJlswt;

public class SwtHeaderUpdateRunnable implements Runnable {

    public SwtHeaderUpdateRunnable(KFSJJlswt kfsjjlswt, SwtHeaderModel swtHeaderModel,
                                   String as[]) {
        owner = kfsjjlswt;
        model = swtHeaderModel;
        values = as;
    }

    public void run() {
        owner.header.setModel(model);
        owner.header.setValues(values, KFSJJlswt.getHeaderColors(owner));
        owner.listview.setListHeader(owner.header);
        // If the adapter does not exist yet, only the header is updated.
        if (owner.simpleListAdapter != null)
            owner.simpleListAdapter.notifyDataSetChanged();
    }

    final KFSJJlswt owner;
    final SwtHeaderModel model;
    final String values[];
}
