/*
 * Runnable that gives the page's header a pane model and values, reattaches it to the list, and
 * then refreshes the adapter if there is one. Unlike UpdateHeaderRunnable, it updates the header
 * even when no adapter exists.
 */
package unnamed;

import com.evtanix.android.weituo.component.rzrq.RzrqJcCd;

public class UpdateJcCdHeaderRunnable implements Runnable {
   final RzrqJcCd cd;
   final RzrqJcCdPane model;
   final String[] values;
   public UpdateJcCdHeaderRunnable(final RzrqJcCd cd,
      final RzrqJcCdPane model, final String[] values) {
      this.cd = cd;
      this.model = model;
      this.values = values;
   }
   
   public void run() {
      cd.header.setModel(model);
      cd.header.setValues(values, RzrqJcCd.getHeaderType(cd));
      cd.listview.setListHeader(cd.header);
      if (cd.simpleListAdapter != null) {
         cd.simpleListAdapter.notifyDataSetChanged();
      }
   }
}
