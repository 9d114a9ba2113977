/*
 * A BaseComponent bound to its JhlcProductCheDan, held both in the base class and as a typed field
 * here.
 */
package unnamed;

import com.evtanix.android.weituo.component.jhlc.JhlcProductCheDan;

/**
 * The wealth product orders that can be withdrawn.
 */
public class ProductCheDanModel extends BaseComponent {

    final JhlcProductCheDan owner;

    public ProductCheDanModel(JhlcProductCheDan owner) {
        super(owner);
        this.owner = owner;
    }
}
