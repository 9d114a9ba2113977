/*
 * Runnable that shows the page's notice text as a toast, reading the text when run executes rather
 * than at construction.
 */
package unnamed;

import android.widget.Toast;

import com.evtanix.android.weituo.component.rzrq.RzrqJcBdq;

public class ShowMessageToastRunnable implements Runnable {
   final RzrqJcBdq bdq;
   
   public ShowMessageToastRunnable(final RzrqJcBdq bdq) {
      this.bdq = bdq;
   }
   
   public void run() {
      Toast.makeText(bdq.getContext(),
            RzrqJcBdq.getNoticeText(bdq), 4000)
            .show();
   }
}
