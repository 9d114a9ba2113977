/*
 * A BaseComponent bound to a XinSBYXDCX, keeping a typed owner reference.
 */
package unnamed;

import com.evtanix.android.weituo.component.xsb.XinSBYXDCX;

public class SbyxModel extends BaseComponent {
    final XinSBYXDCX owner;

    public SbyxModel(XinSBYXDCX owner) {
        super(owner);
        this.owner = owner;
    }
}
