/*
 * Table model for the list header of an hbJJjjsh screen. It adds only the owner reference to
 * BaseComponent.
 */
package unnamed;

import com.evtanix.android.weituo.component.hbjj.hbJJjjsh;

public class HeaderModel extends BaseComponent
{
    final hbJJjjsh owner;
    
    public HeaderModel(final hbJJjjsh owner) {
        super(owner);
        this.owner = owner;
    }
}
