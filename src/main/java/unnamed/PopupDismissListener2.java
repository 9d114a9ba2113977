package unnamed;

import android.widget.PopupWindow;

import com.evtanix.android.component.GGButton;

public class PopupDismissListener2 implements PopupWindow.OnDismissListener {
    final GGButton button;

    public PopupDismissListener2(GGButton ggButton) {
        this.button = ggButton;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public void onDismiss() {
    }
}
