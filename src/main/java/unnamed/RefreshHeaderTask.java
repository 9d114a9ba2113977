/*
 * Runnable that sets the given model and values on the hbJJjjsh list header, using the owner's
 * header ids. It attaches the header to the list and redraws the adapter.
 */
package unnamed;

import com.evtanix.android.weituo.component.hbjj.hbJJjjsh;
import com.evtanix.plat.android.HexinApplication;

public class RefreshHeaderTask implements Runnable
{
    final hbJJjjsh owner;
    final HeaderModel model;
    final String[] values;
    
    public RefreshHeaderTask(final hbJJjjsh owner, final HeaderModel model, final String[] values) {
        this.owner = owner;
        this.model = model;
        this.values = values;
    }
    
    @Override
    public void run() {
        this.owner.header.setModel(this.model);
        this.owner.header.setValues(this.values, hbJJjjsh.getHeaderIds(this.owner));
        this.owner.listview.setListHeader(this.owner.header);
        if (this.owner.simpleListAdapter != null) {
            this.owner.simpleListAdapter.notifyDataSetChanged();
            // Reads the weituo selection shared on the application object. A non-null entry with
            // an index other than -1 scrolls the list there, and the entry is then cleared so only
            // one refresh uses it.
            final SelectionInfo info = ((HexinApplication)this.owner.getContext().getApplicationContext()).getWeituoSelection();
            if (info != null && info.selectedIndex != -1) {
                this.owner.listview.setSelection(info.selectedIndex);
                ((HexinApplication)this.owner.getContext().getApplicationContext()).setWeituoSelection(null);
            }
        }
    }
}
