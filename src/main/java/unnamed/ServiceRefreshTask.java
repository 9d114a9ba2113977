/*
 * A Runnable wrapper, so the page's refreshItems can be posted to a handler or a view and run
 * later.
 */
package unnamed;

import com.evtanix.android.component.xinan.JDZWdtykXiNan;

/**
 * Shows the service page's rows again from its session's user.
 */
public class ServiceRefreshTask implements Runnable {

    final JDZWdtykXiNan page;

    public ServiceRefreshTask(JDZWdtykXiNan page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.refreshItems();
    }
}
