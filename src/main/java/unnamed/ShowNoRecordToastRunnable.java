/*
 * Runnable that shows a long toast telling the user there are no order records.
 */
package unnamed;

import android.widget.Toast;

import com.evtanix.android.weituo.component.rzrq.RzrqJcCd;

public class ShowNoRecordToastRunnable implements Runnable {
   final RzrqJcCd cd;
   public ShowNoRecordToastRunnable(final RzrqJcCd cd) {
      this.cd = cd;
   }
   
   public void run() {
      Toast.makeText(cd.getContext(), "没有委托记录", Toast.LENGTH_LONG)
            .show();
   }
}
