/*
 * Per-row holder for the RzrqJcBdq list that keeps a row's view, its item data and its position
 * together.
 */
package unnamed;

import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqJcBdq;

public class JcBdqHolder {
   final RzrqJcBdq page;
   public View view;
   public ItemData item;
   public int position;
   
   public JcBdqHolder(final RzrqJcBdq bdq) {
      this.page = bdq;
   }
}
