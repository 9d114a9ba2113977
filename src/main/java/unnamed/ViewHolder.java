/*
 * Holds one list row's view, its position and its ItemData, tied to its XinSBYXDCX owner.
 */
package unnamed;

import android.view.View;

import com.evtanix.android.weituo.component.xsb.XinSBYXDCX;

public class ViewHolder {
    public View itemView;
    public int position;
    public ItemData data;
    final XinSBYXDCX owner;

    public ViewHolder(XinSBYXDCX owner) {
        this.owner = owner;
    }

}
