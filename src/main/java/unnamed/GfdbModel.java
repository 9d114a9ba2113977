/*
 * A BaseComponent bound to a zjGfdb, keeping a typed owner reference.
 */
package unnamed;

import com.evtanix.android.weituo.component.zjGfdb;

public class GfdbModel extends BaseComponent {
    final zjGfdb owner;

    public GfdbModel(zjGfdb owner) {
        super(owner);
        this.owner = owner;
    }
}
