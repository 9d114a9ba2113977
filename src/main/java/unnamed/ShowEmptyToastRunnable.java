/*
 * Runnable that shows a toast with the rzrq_financing_mark_alert_query4 string, looked up from the
 * page's resources when run executes.
 */
package unnamed;

import android.widget.Toast;

import com.evtanix.android.weituo.component.rzrq.RzrqJcBdq;

public class ShowEmptyToastRunnable implements Runnable {
   final RzrqJcBdq bdq;
   
   public ShowEmptyToastRunnable(final RzrqJcBdq bdq) {
      this.bdq = bdq;
   }
   
   public void run() {
      Toast.makeText(
            bdq.getContext(),
            bdq.getResources().getString(
                  R.string.rzrq_financing_mark_alert_query4), 4000).show();
   }
}
