/*
 * Touch listener that closes the button's popup, if one exists, on any touch event. It always
 * returns true, so the touch is consumed and not passed on.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.evtanix.android.component.GGButton;

public class PopupTouchDismissListener implements View.OnTouchListener {
    final GGButton button;

    public PopupTouchDismissListener(GGButton ggButton) {
        this.button = ggButton;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View v, MotionEvent event) {
        if (GGButton.getPopup(this.button) != null) {
            GGButton.getPopup(this.button).dismiss();
        }
        return true;
    }
}
