/*
 * Runnable that rebuilds the JhlcProductCheDan list header from the model and values, then
 * reattaches it to the list. It redraws the adapter and applies any row selection saved on the
 * application.
 */
package unnamed;

import com.evtanix.android.weituo.component.jhlc.JhlcProductCheDan;
import com.evtanix.plat.android.HexinApplication;

public class ProductHeaderTask implements Runnable
{
    final JhlcProductCheDan owner;
    final ProductCheDanModel model;
    final String[] values;
    
    public ProductHeaderTask(final JhlcProductCheDan owner, final ProductCheDanModel model, final String[] values) {
        this.owner = owner;
        this.model = model;
        this.values = values;
    }
    
    @Override
    public void run() {
        this.owner.header.setModel(this.model);
        this.owner.header.setValues(this.values, JhlcProductCheDan.getHeaderIds(this.owner));
        this.owner.listview.setListHeader(this.owner.header);
        // Without an adapter, the saved selection is neither applied nor cleared.
        if (this.owner.simpleListAdapter != null) {
            this.owner.simpleListAdapter.notifyDataSetChanged();
            final SelectionInfo info = ((HexinApplication)this.owner.getContext().getApplicationContext()).getWeituoSelection();
            // An index of -1 means no saved row. After the list scrolls to a real index, the saved
            // selection is set to null so it is used only once.
            if (info != null && info.selectedIndex != -1) {
                this.owner.listview.setSelection(info.selectedIndex);
                ((HexinApplication)this.owner.getContext().getApplicationContext()).setWeituoSelection(null);
            }
        }
    }
}
