/*
 * Dismiss listener with an empty body. It keeps the owner but runs nothing when the dialog closes.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.jhlc.JhlcCashContractMaintain;

public class CashNoOpDismissListener implements DialogInterface.OnDismissListener
{
    final JhlcCashContractMaintain owner;
    
    public CashNoOpDismissListener(final JhlcCashContractMaintain owner) {
        this.owner = owner;
    }
    
    public void onDismiss(final DialogInterface dialog) {
    }
}
