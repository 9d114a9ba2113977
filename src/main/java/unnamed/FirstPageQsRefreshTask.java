/*
 * Runnable wrapper around FirstPageQS.refresh, so that a refresh can be posted to run later.
 */
package unnamed;

import com.evtanix.android.component.FirstPageQS;

public class FirstPageQsRefreshTask implements Runnable {
    final FirstPageQS qs;

    public FirstPageQsRefreshTask(FirstPageQS firstPageQS) {
        this.qs = firstPageQS;
    }

    @Override
    public void run() {
        FirstPageQS.refresh(qs);
    }

}
