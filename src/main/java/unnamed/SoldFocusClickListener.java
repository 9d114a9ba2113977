/*
 * Dialog button handler that moves focus according to target. It clears the host's focus, then
 * focuses the price input when target is 1 or the amount input when target is 2. Any other target
 * value does nothing.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqZxSecuritySold;

public class SoldFocusClickListener implements DialogInterface.OnClickListener {

    final RzrqZxSecuritySold host;
    final int target;

    public SoldFocusClickListener(RzrqZxSecuritySold host, int target) {
        this.host = host;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        switch (target) {

            case 1:
                host.clearFocus();
                RzrqZxSecuritySold.getPriceInput(host).requestFocus();
                break;

            case 2:
                host.clearFocus();
                RzrqZxSecuritySold.getAmountInput(host).requestFocus();
                break;
        }
    }
}
