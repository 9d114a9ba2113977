/*
 * Runnable that holds the page so the static refreshRates can be posted and later run with it.
 */
package unnamed;

import com.evtanix.android.component.xinan.JDZWyjrDzxysXiNan;

/**
 * Shows the join page's tier rates again for its user.
 */
public class PostRefreshTask implements Runnable {

    final JDZWyjrDzxysXiNan page;

    public PostRefreshTask(JDZWyjrDzxysXiNan page) {
        this.page = page;
    }

    @Override
    public void run() {
        JDZWyjrDzxysXiNan.refreshRates(page);
    }
}
