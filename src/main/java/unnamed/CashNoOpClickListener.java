/*
 * Dialog button handler with an empty click body. It holds the owner but takes no action when
 * pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.jhlc.JhlcCashContractMaintain;

public class CashNoOpClickListener implements DialogInterface.OnClickListener
{
    final JhlcCashContractMaintain owner;
    
    public CashNoOpClickListener(final JhlcCashContractMaintain owner) {
        this.owner = owner;
    }
    
    public void onClick(final DialogInterface dialog, final int which) {
    }
}
