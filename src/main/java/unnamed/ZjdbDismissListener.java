/*
 * When the popup closes, clears the zjZjdb owner's popupList data and drops the reference; a later
 * dismiss finds it null and does nothing.
 */
package unnamed;

import android.widget.PopupWindow;

import com.evtanix.android.weituo.component.zjZjdb;

public class ZjdbDismissListener implements PopupWindow.OnDismissListener {
    final zjZjdb owner;

    public ZjdbDismissListener(zjZjdb owner) {
        this.owner = owner;
    }

    public void onDismiss() {
        if (this.owner.popupList != null) {
            this.owner.popupList.clearData();
            this.owner.popupList = null;
        }
    }
}
