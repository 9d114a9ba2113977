/*
 * Dialog click handler with an empty body, for a button that needs no action of its own. The
 * RzrqZxSecuritySold host is stored but never read.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqZxSecuritySold;

public class SoldNoopClickListener implements DialogInterface.OnClickListener {

    final RzrqZxSecuritySold host;

    public SoldNoopClickListener(RzrqZxSecuritySold host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
