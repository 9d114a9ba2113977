/*
 * Runnable that puts a given value into a target field, moves focus to a second field and ticks
 * the page's remember checkbox. It touches views, so it must run on the UI thread.
 */
package unnamed;

import android.widget.EditText;

import com.evtanix.android.weituo.component.rzrq.RzrqFirstPage;

public class FillFieldsRunnable implements Runnable {
   final RzrqFirstPage page;
   final EditText target;
   final String value;
   final EditText secondField;
   
   public FillFieldsRunnable(final RzrqFirstPage page,
         final EditText target, final String value, final EditText secondField) {
      this.page = page;
      this.target = target;
      this.value = value;
      this.secondField = secondField;
   }
   
   public void run() {
      target.setText(value);
      secondField.requestFocus();
      // The checkbox is ticked here, while FocusFieldRunnable unticks it.
      RzrqFirstPage.getRememberBox(page).setChecked(true);
   }
}
