/*
 * Runnable that shows the rzrq_first_page_login_success string through ToastMaker with arguments
 * 4000 and 1, using the financing-mark page's context. The string is looked up when run executes.
 */
package unnamed;

import com.evtanix.android.weituo.component.rzrq.RzrqFinancingMark;

public class ShowToastRunnable implements Runnable {
   final RzrqFinancingMark mark;
   
   public ShowToastRunnable(final RzrqFinancingMark mark) {
      this.mark = mark;
   }
   
   @Override
   public void run() {
      ToastMaker
            .makeText(
                  mark.getContext(),
                  mark.getContext().getResources()
                        .getString(R.string.rzrq_first_page_login_success),
                  4000, 1).show();
   }
}
