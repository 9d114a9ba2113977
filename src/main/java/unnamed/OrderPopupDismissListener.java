/*
 * Popup dismiss listener that holds the GGButton it was created with, so the button stays
 * reachable from the listener.
 */
package unnamed;

import android.widget.PopupWindow;

import com.evtanix.android.component.GGButton;

public class OrderPopupDismissListener implements PopupWindow.OnDismissListener {
    final GGButton button;

    public OrderPopupDismissListener(GGButton ggButton) {
        this.button = ggButton;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public void onDismiss() {
    }
}
