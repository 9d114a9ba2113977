/*
 * When the popup closes, clears the zjGfdb owner's popupList data and drops the reference; a later
 * dismiss finds it null and does nothing.
 */
package unnamed;

import android.widget.PopupWindow;

import com.evtanix.android.weituo.component.zjGfdb;

public class PopupDismissListener implements PopupWindow.OnDismissListener {
    final zjGfdb owner;

    public PopupDismissListener(zjGfdb owner) {
        this.owner = owner;
    }

    public void onDismiss() {
        if (this.owner.popupList != null) {
            this.owner.popupList.clearData();
            this.owner.popupList = null;
        }
    }
}
