/*
 * Holds one list row's view, its position and its ItemData, tied to its zjZjdb owner.
 */
package unnamed;

import android.view.View;

import com.evtanix.android.weituo.component.zjZjdb;

public class ZjdbViewHolder {
    public View itemView;
    public int position;
    public ItemData data;
    final zjZjdb owner;

    public ZjdbViewHolder(zjZjdb owner) {
        this.owner = owner;
    }

}
