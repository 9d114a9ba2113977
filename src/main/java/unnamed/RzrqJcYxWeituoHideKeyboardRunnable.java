package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evtanix.android.weituo.component.rzrq.RzrqJcYxWeituo;

public class RzrqJcYxWeituoHideKeyboardRunnable implements Runnable {
    final RzrqJcYxWeituo weituo;
    final View view;

    public RzrqJcYxWeituoHideKeyboardRunnable(final RzrqJcYxWeituo weituo, final View view) {
        this.weituo = weituo;
        this.view = view;
    }

    /**
     * With HIDE_NOT_ALWAYS, a keyboard shown with SHOW_FORCED stays up. The view must be
     * attached to have a window token.
     */
    public void run() {
        ((InputMethodManager) this.weituo.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
