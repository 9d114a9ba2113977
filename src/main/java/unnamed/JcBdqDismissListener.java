/*
 * Holds its page and answers a dialog button by dismissing the dialog, whichever button was
 * pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqJcBdq;

public class JcBdqDismissListener implements DialogInterface.OnClickListener {
   final RzrqJcBdq bdq;
   
   public JcBdqDismissListener(final RzrqJcBdq bdq) {
      this.bdq = bdq;
   }
   
   /**
    * Dialog button handler for the JcBdq page. It only closes the dialog.
    */
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
