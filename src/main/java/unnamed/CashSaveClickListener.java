/*
 * Dialog button handler that turns the held contract info into a request string through the owner.
 * It sends that string, then closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.jhlc.JhlcCashContractMaintain;

public class CashSaveClickListener implements DialogInterface.OnClickListener
{
    final JhlcCashContractMaintain owner;
    final CashContractInfo info;
    
    public CashSaveClickListener(final JhlcCashContractMaintain owner, final CashContractInfo info) {
        this.owner = owner;
        this.info = info;
    }
    
    public void onClick(final DialogInterface dialog, final int which) {
        // The request is built at click time, so edits made to the info object after construction
        // are included.
        final String request = JhlcCashContractMaintain.buildRequest(this.owner, this.info);
        JhlcCashContractMaintain.sendRequest(this.owner, request);
        dialog.dismiss();
    }
}
