/*
 * A Runnable, so the hide can be posted and run once the view is attached to its window. The input
 * method manager is read from the host's context at run time.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evtanix.android.weituo.component.rzrq.RzrqZxSecuritySold;

/**
 * Hides the soft keyboard for the view's window with HIDE_NOT_ALWAYS, which keeps a keyboard
 * shown with SHOW_FORCED.
 */
public class SoldHideKeyboardTask implements Runnable {

    final RzrqZxSecuritySold host;
    final View view;

    public SoldHideKeyboardTask(RzrqZxSecuritySold host, View view) {
        this.host = host;
        this.view = view;
    }

    @Override
    public void run() {
        ((InputMethodManager) host.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
