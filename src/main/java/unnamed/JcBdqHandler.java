/*
 * Handler for the RzrqJcBdq page that marks the page ready for codes 6 and 8 and ignores all other
 * codes.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.rzrq.RzrqJcBdq;

public class JcBdqHandler extends Handler {
   final RzrqJcBdq bdq;

   public JcBdqHandler(final RzrqJcBdq bdq) {
      this.bdq = bdq;
   }

   public void handleMessage(Message msg) {
      switch (msg.what) {
      case 6: {
         RzrqJcBdq.setReady(bdq, true);
         // For code 6 the code field is cleared and unfocused, then re-enabled and filled with
         // msg.obj.
         RzrqJcBdq.getCodeField(bdq).setText(null);
         RzrqJcBdq.getCodeField(bdq).clearFocus();
         if (RzrqJcBdq.getCodeField(bdq) != null) {
            RzrqJcBdq.setCodeEnabled(bdq, true);
            RzrqJcBdq.getCodeField(bdq).setText((String) msg.obj);
         }
      }
         break;
      case 8: {
         // For code 8, msg.obj goes to the page's notice display.
         RzrqJcBdq.setReady(bdq, true);
         RzrqJcBdq.showNotice(bdq, (String) msg.obj);
      }
         break;
      }
   }
}
