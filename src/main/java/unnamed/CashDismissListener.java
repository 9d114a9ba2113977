/*
 * Dialog button handler that only closes the dialog it was clicked in. The owner is stored but
 * takes no part in the click.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.jhlc.JhlcCashContractMaintain;

public class CashDismissListener implements DialogInterface.OnClickListener
{
    final JhlcCashContractMaintain owner;
    
    public CashDismissListener(final JhlcCashContractMaintain owner) {
        this.owner = owner;
    }
    
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
