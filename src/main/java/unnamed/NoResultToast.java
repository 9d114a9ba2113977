/*
 * Shows a long toast saying that no securities matched the query, for the XinSBYXDCX code search.
 */
package unnamed;

import android.widget.Toast;

import com.evtanix.android.weituo.component.xsb.XinSBYXDCX;

public class NoResultToast implements Runnable {
    final XinSBYXDCX owner;

    public NoResultToast(XinSBYXDCX owner) {
        this.owner = owner;
    }

    public void run() {
        Toast.makeText(this.owner.getContext(), "没有查询到符合条件的证券!", Toast.LENGTH_LONG)
                .show();
    }
}
