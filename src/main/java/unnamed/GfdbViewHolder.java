/*
 * Holds one list row's view, its position and its ItemData, tied to its zjGfdb owner.
 */
package unnamed;

import android.view.View;

import com.evtanix.android.weituo.component.zjGfdb;

public class GfdbViewHolder {
    public View itemView;
    public int position;
    public ItemData data;
    final zjGfdb owner;

    public GfdbViewHolder(zjGfdb owner) {
        this.owner = owner;
    }

}
