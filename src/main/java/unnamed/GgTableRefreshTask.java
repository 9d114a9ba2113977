/*
 * Runnable that loads new data into the BankuaiGGTable adapter and redraws it. It then applies,
 * once, a selection saved on the application.
 */
package unnamed;

import com.evtanix.android.component.BankuaiGGTable;
import com.evtanix.plat.android.HexinApplication;

public class GgTableRefreshTask implements Runnable
{
    final BankuaiGGTable owner;
    final GgTableData data;
    
    public GgTableRefreshTask(final BankuaiGGTable owner, final GgTableData data) {
        this.owner = owner;
        this.data = data;
    }
    
    @Override
    public void run() {
        // With no adapter, nothing is set and the saved selection is left in place.
        if (BankuaiGGTable.getListAdapter(this.owner) != null) {
            BankuaiGGTable.getListAdapter(this.owner).setData(this.data);
            BankuaiGGTable.getListAdapter(this.owner).notifyDataSetChanged();
            // The selection is held on the application object. After it is applied it is set to
            // null, so only one refresh uses it.
            final SelectionInfo info = ((HexinApplication)this.owner.getContext().getApplicationContext()).getBankuaiSelection();
            if (info != null && info.selectedIndex != -1) {
                this.owner.setSelection(info.selectedIndex);
                ((HexinApplication)this.owner.getContext().getApplicationContext()).setBankuaiSelection(null);
            }
        }
    }
}
