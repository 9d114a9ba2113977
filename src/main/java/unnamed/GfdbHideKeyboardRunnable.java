/*
 * Runnable that hides the soft keyboard for the given view's window. The input method service is
 * looked up through the owner's context, and the task can be posted to run later.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evtanix.android.weituo.component.zjGfdb;

public class GfdbHideKeyboardRunnable implements Runnable {
    final View view;
    final zjGfdb owner;

    public GfdbHideKeyboardRunnable(zjGfdb owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    /**
     * Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS, so a keyboard the user opened explicitly stays
     * up. The view needs a window token.
     */
    public void run() {
        ((InputMethodManager) this.owner.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(this.view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
