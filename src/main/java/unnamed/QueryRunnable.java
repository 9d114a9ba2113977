/*
 * Runnable that dispatches request 2672 carrying event data of kind 5 with the page's mode.
 */
package unnamed;

import com.evtanix.android.weituo.component.rzrq.RzrqFirstPage;

public class QueryRunnable implements Runnable {
   final RzrqFirstPage page;
   public QueryRunnable(final RzrqFirstPage page) {
      this.page = page;
   }
   
   public void run() {
      RequestMessage query = new RequestMessage(0, 2672);
      // The mode is read when run executes, not when the runnable is created.
      final EventData event = new EventData(5, Integer.valueOf(RzrqFirstPage.getMode(page)));
      query.setParam(event);
      AppManager.dispatch(query);
   }
}
