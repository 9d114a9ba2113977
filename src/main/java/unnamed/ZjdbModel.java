/*
 * A BaseComponent bound to a zjZjdb, keeping a typed owner reference.
 */
package unnamed;

import com.evtanix.android.weituo.component.zjZjdb;

public class ZjdbModel extends BaseComponent {
    final zjZjdb owner;

    public ZjdbModel(zjZjdb owner) {
        super(owner);
        this.owner = owner;
    }
}
