/*
 * Runnable that calls notifyDataSetChanged on the FirstPageQS adapter, making its attached view
 * read the count and cells again.
 */
package unnamed;

import com.evtanix.android.component.FirstPageQS;

public class FirstPageQsNotifyTask implements Runnable {
    final FirstPageQS qs;

    public FirstPageQsNotifyTask(FirstPageQS firstPageQS) {
        this.qs = firstPageQS;
    }

    @Override
    public void run() {
        FirstPageQS.getAdapter(qs).notifyDataSetChanged();
    }

}
