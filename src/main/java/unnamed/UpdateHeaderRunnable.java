/*
 * Runnable that gives the page's header a component and values, reattaches the header to the list,
 * and notifies the adapter. Nothing happens while the adapter is null.
 */
package unnamed;

import com.evtanix.android.weituo.component.rzrq.RzrqJcBdq;

public class UpdateHeaderRunnable implements Runnable {
   final RzrqJcBdq bdq;
   final JcBdqComponent model;
   final String[] values;
   
   public UpdateHeaderRunnable(final RzrqJcBdq bdq,
         final JcBdqComponent model, final String[] values) {
      this.bdq = bdq;
      this.model = model;
      this.values = values;
   }
   
   public void run() {
      if (bdq.simpleListAdapter != null) {
         bdq.header.setModel(model);
         // The header type is read from the page when run executes.
         bdq.header.setValues(values, RzrqJcBdq.getHeaderType(bdq));
         bdq.listview.setListHeader(bdq.header);
         if (bdq.simpleListAdapter != null) {
            bdq.simpleListAdapter.notifyDataSetChanged();
         }
      }
   }
}
