/*
 * Click listener for the financing-mark page that dismisses the dialog given at construction; if
 * that dialog is null, a click has no effect.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqFinancingMark;

public class DismissDialogListener implements View.OnClickListener {
   final RzrqFinancingMark mark;
   final Dialog dialog;
   
   public DismissDialogListener(final RzrqFinancingMark mark,
         final Dialog dialog) {
      this.mark = mark;
      this.dialog = dialog;
   }
   
   public void onClick(View view) {
      if (dialog != null) {
         dialog.dismiss();
      }
   }
}
