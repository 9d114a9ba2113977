/*
 * Runnable that refreshes the owner's list adapter. For list type 1, it also records whether the
 * data has rows, resets the selected index to 0 and refreshes the check states. If the adapter is
 * missing, nothing happens.
 */
package unnamed;

import com.evtanix.android.weituo.component.kfsjj.KFSJJkh;

public class ListRefreshTask
        implements Runnable {

    final KFSJJkh owner;

    public ListRefreshTask(KFSJJkh kfsjjkh) {
        owner = kfsjjkh;
    }

    public void run() {
        if (KFSJJkh.getListAdapter(owner) != null) {
            KFSJJkh.getListAdapter(owner).notifyDataSetChanged();
            if (KFSJJkh.getListType(owner) == 1) {
                boolean flag;
                // Example: data with three rows gives true, and an empty array gives false.
                if (KFSJJkh.getListData(owner).length > 0)
                    flag = true;
                else
                    flag = false;
                KFSJJkh.setHasData(owner, Boolean.valueOf(flag));
                KFSJJkh.setSelectedIndex(owner, 0);
                KFSJJkh.refreshCheckState(owner);
            } else if (KFSJJkh.getListType(owner) == 2) {
            }
        }
    }
}
