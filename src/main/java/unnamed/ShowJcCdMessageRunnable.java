/*
 * Runnable that shows the page's return-message dialog with the code and message the page holds
 * when run executes.
 */
package unnamed;

import com.evtanix.android.weituo.component.rzrq.RzrqJcCd;

public class ShowJcCdMessageRunnable implements Runnable {
   final RzrqJcCd cd;
   public ShowJcCdMessageRunnable(final RzrqJcCd cd) {
      this.cd = cd;
   }
   
   public void run() {
      cd.showRetMsgDialog(RzrqJcCd.getRetCode(cd),
            RzrqJcCd.getRetMessage(cd));
   }
}
