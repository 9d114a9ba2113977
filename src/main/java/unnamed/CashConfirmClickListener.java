/*
 * Dialog button handler that acts only when it was built with code 3004. It then clears the
 * owner's input and reloads its data. With any other code the click does nothing.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.jhlc.JhlcCashContractMaintain;

public class CashConfirmClickListener implements DialogInterface.OnClickListener
{
    final JhlcCashContractMaintain owner;
    final int code;
    
    public CashConfirmClickListener(final JhlcCashContractMaintain owner, final int code) {
        this.owner = owner;
        this.code = code;
    }
    
    public void onClick(final DialogInterface dialog, final int which) {
        if (this.code == 3004) {
            JhlcCashContractMaintain.clearInput(this.owner);
            JhlcCashContractMaintain.refreshData(this.owner);
        }
    }
}
