/*
 * Applies a prepared header model and value row, with the owner's header colours, to the owner's
 * header. It then attaches that header to the list view and refreshes the list adapter.
 */
package unnamed;

import com.evtanix.android.weituo.component.kfsjj.KFSJJlscj;

public class FundHeaderUpdateRunnable implements Runnable {

    public FundHeaderUpdateRunnable(KFSJJlscj kfsjjlscj, FundHeaderModel fundHeaderModel,
                                    String as[]) {
        owner = kfsjjlscj;
        model = fundHeaderModel;
        values = as;
    }

    public void run() {
        owner.header.setModel(model);
        owner.header.setValues(values, KFSJJlscj.getHeaderColors(owner));
        owner.listview.setListHeader(owner.header);
        // If the adapter does not exist yet, only the header is updated.
        if (owner.simpleListAdapter != null)
            owner.simpleListAdapter.notifyDataSetChanged();
    }

    final KFSJJlscj owner;
    final FundHeaderModel model;
    final String values[];
}
