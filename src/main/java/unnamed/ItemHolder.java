/*
 * Mutable bundle of a list position, its view and its ItemData, tied to an hbJJjjsh screen.
 */
package unnamed;

import android.view.View;

import com.evtanix.android.weituo.component.hbjj.hbJJjjsh;

public class ItemHolder
{
    final hbJJjjsh owner;
    public int position;
    public View view;
    public ItemData item;
    
    public ItemHolder(final hbJJjjsh owner) {
        this.owner = owner;
    }
    
}
