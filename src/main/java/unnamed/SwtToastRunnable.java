/*
 * Runnable that shows a long toast of the query_failed resource in the KFSJJlswt owner's context,
 * passing the resource id directly to Toast.makeText.
 */
package unnamed;

import android.widget.Toast;

import com.evtanix.android.weituo.component.kfsjj.KFSJJlswt;

public class SwtToastRunnable implements Runnable {

    public SwtToastRunnable(KFSJJlswt kfsjjlswt) {
        owner = kfsjjlswt;
    }

    public void run() {
        Toast.makeText(owner.getContext(), R.string.query_failed, Toast.LENGTH_LONG).show();
    }

    final KFSJJlswt owner;
}
