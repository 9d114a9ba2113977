/*
 * Click listener for a view in the confirm dialog built by ShowConfirmDialogRunnable. A click
 * dismisses that dialog, and the runnable is only stored.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

class JcCdCancelClickListener implements View.OnClickListener {
   final Dialog dialog;
   final ShowConfirmDialogRunnable parent;
   
   JcCdCancelClickListener(final ShowConfirmDialogRunnable runnable, final Dialog dialog) {
      this.parent = runnable;
      this.dialog = dialog;
   }
   
   /**
    * Close button of the confirm dialog. It dismisses without sending anything.
    */
   public void onClick(View v) {
      dialog.dismiss();
   }
}
