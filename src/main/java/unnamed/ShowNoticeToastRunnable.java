/*
 * Runnable that shows the rzrq_first_page_login_success string through ToastMaker with extra
 * arguments 4000 and 1, using the RzrqJcBdq page's context.
 */
package unnamed;

import com.evtanix.android.weituo.component.rzrq.RzrqJcBdq;

public class ShowNoticeToastRunnable implements Runnable {
   final RzrqJcBdq bdq;
   
   public ShowNoticeToastRunnable(final RzrqJcBdq bdq) {
      this.bdq = bdq;
   }
   
   public void run() {
      ToastMaker
            .makeText(
                  bdq.getContext(),
                  bdq.getContext().getResources()
                        .getString(R.string.rzrq_first_page_login_success),
                  4000, 1).show();
   }
}
