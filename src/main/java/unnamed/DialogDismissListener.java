/*
 * Click listener that dismisses the dialog captured at construction rather than any dialog stored
 * on the page; with a null dialog, a click does nothing.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqFirstPage;

public class DialogDismissListener implements View.OnClickListener {
   final RzrqFirstPage page;
   final Dialog dialog;
   
   public DialogDismissListener(final RzrqFirstPage page,
         final Dialog dialog) {
      this.page = page;
      this.dialog = dialog;
   }
   
   public void onClick(View v) {
      if (dialog != null) {
         dialog.dismiss();
      }
   }
}
