/*
 * Runnable that moves input focus to the given field and unticks the page's remember checkbox, the
 * opposite of FillFieldsRunnable.
 */
package unnamed;

import android.widget.EditText;

import com.evtanix.android.weituo.component.rzrq.RzrqFirstPage;

public class FocusFieldRunnable implements Runnable {
   final RzrqFirstPage page;
   final EditText field;
   public FocusFieldRunnable(final RzrqFirstPage page, final EditText field) {
      this.page = page;
      this.field = field;
   }
   
   public void run() {
      field.requestFocus();
      RzrqFirstPage.getRememberBox(page).setChecked(false);
   }
}
