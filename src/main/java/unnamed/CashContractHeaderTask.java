/*
 * Runnable that installs a header on the owner's list. It gives the header the model, fills it
 * with the values against the owner's header ids and attaches it to the list view. It then redraws
 * the adapter if one exists.
 */
package unnamed;

import com.evtanix.android.weituo.component.jhlc.JhlcCashContractMaintain;

public class CashContractHeaderTask implements Runnable
{
    final JhlcCashContractMaintain owner;
    final CashContractModel model;
    final String[] values;
    
    public CashContractHeaderTask(final JhlcCashContractMaintain owner, final CashContractModel model, final String[] values) {
        this.owner = owner;
        this.model = model;
        this.values = values;
    }
    
    @Override
    public void run() {
        this.owner.header.setModel(this.model);
        this.owner.header.setValues(this.values, JhlcCashContractMaintain.getHeaderIds(this.owner));
        this.owner.listview.setListHeader(this.owner.header);
        if (JhlcCashContractMaintain.getListAdapter(this.owner) != null) {
            JhlcCashContractMaintain.getListAdapter(this.owner).notifyDataSetChanged();
        }
    }
}
