/*
 * When the RzrqJcTyzq popup closes, this clears the popup list's data and sets the screen's
 * reference to it to null. A later dismissal then finds null and does nothing.
 */
package unnamed;

import android.widget.PopupWindow;

import com.evtanix.android.weituo.component.rzrq.RzrqJcTyzq;

public class RzrqJcTyzqPopupDismissListener implements PopupWindow.OnDismissListener {
    final RzrqJcTyzq tyzq;

    public RzrqJcTyzqPopupDismissListener(final RzrqJcTyzq tyzq) {
        this.tyzq = tyzq;
    }

    public void onDismiss() {
        if (RzrqJcTyzq.getPopupList(this.tyzq) != null) {
            RzrqJcTyzq.getPopupList(this.tyzq).clearData();
            RzrqJcTyzq.setPopupList(this.tyzq, null);
        }
    }
}
