/*
 * Click listener for the confirm button of the dialog built by ShowConfirmDialogRunnable. It sends
 * the page's two values to the server through AppManager and then closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqJcCd;

class JcCdConfirmClickListener implements View.OnClickListener {
   final Dialog dialog;
   final ShowConfirmDialogRunnable parent;
   
   JcCdConfirmClickListener(final ShowConfirmDialogRunnable runnable, final Dialog dialog) {
      this.parent = runnable;
      this.dialog = dialog;
   }
   
   public void onClick(View v) {
      // Both values are read from the page at click time, not when the dialog was built. Controls
      // 36760 and 36761 carry them.
      String content = String.format(
            "ctrlcount=2\nctrlid_0=36760\nctrlvalue_0=%s\nctrlid_1=36761\nctrlvalue_1=%s",
            RzrqJcCd.getFirstValue(parent.cd), RzrqJcCd.getSecondValue(parent.cd));
      // The page supplies the request id and the instance id. The body is the
      // ctrlcount/ctrlid/ctrlvalue text built above, with one id line and one value line per
      // control.
      AppManager.sendRequest(RzrqJcCd.getRequestId(parent.cd), 20396, RzrqJcCd.getPageInstanceId(parent.cd), content);
      // The dialog closes after the request is handed off.
      dialog.dismiss();
   }
}
