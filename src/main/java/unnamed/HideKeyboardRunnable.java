/*
 * Runnable that closes the soft keyboard for the window that holds the given view. It looks up the
 * input method service through the page's context.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evtanix.android.weituo.component.rzrq.RzrqJcBdq;

public class HideKeyboardRunnable implements Runnable {
   final RzrqJcBdq bdq;
   final View view;
   
   public HideKeyboardRunnable(final RzrqJcBdq bdq, final View view) {
      this.bdq = bdq;
      this.view = view;
   }
   
   public void run() {
      InputMethodManager inputManager = (InputMethodManager) bdq.getContext()
            .getSystemService(Context.INPUT_METHOD_SERVICE);
      // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
      inputManager.hideSoftInputFromWindow(view.getWindowToken(),
            InputMethodManager.HIDE_NOT_ALWAYS);
   }
}
