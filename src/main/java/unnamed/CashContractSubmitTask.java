/*
 * Runnable that tells the user whether the model holds any rows. It shows the owner's has-record
 * or no-record message in a dialog, tied in both cases to the id of the owner's action button.
 */
package unnamed;

import com.evtanix.android.weituo.component.jhlc.JhlcCashContractMaintain;

public class CashContractSubmitTask implements Runnable
{
    final JhlcCashContractMaintain owner;
    final CashContractModel model;
    
    public CashContractSubmitTask(final JhlcCashContractMaintain owner, final CashContractModel model) {
        this.owner = owner;
        this.model = model;
    }
    
    @Override
    public void run() {
        if (this.model.rowCount > 0) {
            JhlcCashContractMaintain.showMessageDialog(this.owner, JhlcCashContractMaintain.getHasRecordMessage(this.owner), JhlcCashContractMaintain.getActionButton(this.owner).getId());
        }
        else if (this.model.rowCount <= 0) {
            JhlcCashContractMaintain.showMessageDialog(this.owner, JhlcCashContractMaintain.getNoRecordMessage(this.owner), JhlcCashContractMaintain.getActionButton(this.owner).getId());
        }
    }
}
