/*
 * Record that ties one input view of the order page to its ItemData keyboard binding and to its
 * index in the field order, for the owning page.
 */
package unnamed;

import android.view.View;

import com.evtanix.android.weituo.component.xsb.XinSBTransaction;

/**
 * One input field of the NEEQ order page with its keyboard binding and its place in the field
 * order (0 code, 1 price, 2 amount, 3 serial, 4 contract).
 */
public class InputBinding {

    final XinSBTransaction owner;
    public View view;
    public ItemData item;
    public int index;

    public InputBinding(XinSBTransaction owner) {
        this.owner = owner;
    }
}
