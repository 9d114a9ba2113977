/*
 * Runnable that tells the page's list adapter its data changed, and does nothing while that
 * adapter is null.
 */
package unnamed;

import com.evtanix.android.weituo.component.rzrq.RzrqJcBdq;

/**
 * 回调，刷新列表显示数据
 */
public class NotifyAdapterRunnable implements Runnable {
   final RzrqJcBdq bdq;
   public NotifyAdapterRunnable(final RzrqJcBdq bdq) {
      this.bdq = bdq;
   }
   
   public void run() {
      if (bdq.simpleListAdapter != null) {
         bdq.simpleListAdapter.notifyDataSetChanged();
      }
   }
}
