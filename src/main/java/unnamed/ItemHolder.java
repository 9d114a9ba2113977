package unnamed;

import android.view.View;

import com.evtanix.android.weituo.component.hbjj.hbJJjjsh;

public class ItemHolder
{
    final hbJJjjsh owner;
    public int position;
    public View view;
    public ItemData item;
    
    private ItemHolder(final hbJJjjsh owner) {
        this.owner = owner;
    }
    
    /**
     * Passes only the owner on. The public fields are filled in by whoever uses the holder.
     */
    public ItemHolder(final hbJJjjsh owner, final CodeInputWatcher watcher) {
        this(owner);
    }
}
