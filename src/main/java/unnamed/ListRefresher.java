/*
 * Refreshes the zjGfdb list header with a model and with values matched to the header ids. If an
 * adapter exists, it then redraws the list and restores a selection saved on the application
 * object. The saved selection is cleared after use, so it is applied at most once.
 */
package unnamed;

import com.evtanix.android.weituo.component.zjGfdb;
import com.evtanix.plat.android.HexinApplication;

public class ListRefresher implements Runnable {
    final zjGfdb owner;
    final GfdbModel model;
    final String[] values;

    public ListRefresher(zjGfdb owner, GfdbModel model,
                        String[] values) {
        this.owner = owner;
        this.model = model;
        this.values = values;
    }

    public void run() {
        this.owner.header.setModel(this.model);
        this.owner.header.setValues(this.values, zjGfdb.getHeaderIds(this.owner));
        this.owner.listview.setListHeader(this.owner.header);
        if (this.owner.simpleListAdapter != null) {
            this.owner.simpleListAdapter.notifyDataSetChanged();
            HexinApplication app = (HexinApplication) this.owner.getContext().getApplicationContext();
            SelectionInfo info = app.getSelectionInfo();
            // An index of -1 counts as no saved selection, and it stays stored.
            if ((info != null) && (info.selectedIndex != -1)) {
                this.owner.listview.setSelection(info.selectedIndex);
                app.setSelectionInfo(null);
            }
        }
    }
}
