/*
 * Refreshes the zjZjdb list header with a model and with values matched to the header ids. It then
 * redraws the list and restores a selection saved on the application object, clearing that
 * selection after use. Finally, if the owner's pending-query flag is set, it sends message 8 to
 * the owner's handler and clears the flag, so the follow-up runs once.
 */
package unnamed;

import android.os.Message;

import com.evtanix.android.weituo.component.zjZjdb;
import com.evtanix.plat.android.HexinApplication;

public class ZjdbListRefresher implements Runnable {
    final zjZjdb owner;
    final ZjdbModel model;
    final String[] values;

    public ZjdbListRefresher(zjZjdb owner, ZjdbModel model,
                             String[] values) {
        this.owner = owner;
        this.model = model;
        this.values = values;
    }

    public void run() {
        owner.header.setModel(this.model);
        owner.header.setValues(this.values, zjZjdb.getHeaderIds(this.owner));
        owner.listview.setListHeader(owner.header);
        Message message;
        if (owner.simpleListAdapter != null) {
            owner.simpleListAdapter.notifyDataSetChanged();
            HexinApplication app = (HexinApplication) owner.getContext().getApplicationContext();
            SelectionInfo info = app.getSelectionInfo();
            // An index of -1 counts as no saved selection, and it stays stored.
            if ((info != null) && (info.selectedIndex != -1)) {
                owner.listview.setSelection(info.selectedIndex);
                app.setSelectionInfo(null);
            }
        }
        // The pending-query check runs even when no adapter is set yet.
        if (zjZjdb.isPendingQuery(owner)) {
            message = new Message();
            message.what = 8;
            zjZjdb.getMessageHandler(owner).sendMessage(message);
            zjZjdb.setPendingQuery(owner, false);
        }
    }
}
