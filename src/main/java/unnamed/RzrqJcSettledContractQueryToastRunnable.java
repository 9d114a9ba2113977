/*
 * Runnable that shows the request_failed string as a toast in the query's context. It passes 4000
 * and 1 to ToastMaker.makeText, as the handlers' failure cases do.
 */
package unnamed;

import com.evtanix.android.weituo.component.rzrq.RzrqJcSettledContractQuery;

public class RzrqJcSettledContractQueryToastRunnable implements Runnable {
    final RzrqJcSettledContractQuery query;

    public RzrqJcSettledContractQueryToastRunnable(final RzrqJcSettledContractQuery query) {
        this.query = query;
    }

    public void run() {
        ToastMaker.makeText(this.query.getContext(), this.query.getContext().getResources().getString(R.string.request_failed), 4000, 1).show();
    }
}
