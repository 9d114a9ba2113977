/*
 * Per-row holder for the financing-mark list that keeps a row's view, its item data and its list
 * position together.
 */
package unnamed;

import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqFinancingMark;

public class FinancingMarkHolder {
   final RzrqFinancingMark page;
   public View view;
   public ItemData item;
   public int position;
   
   public FinancingMarkHolder(final RzrqFinancingMark mark) {
      this.page = mark;
   }
}
