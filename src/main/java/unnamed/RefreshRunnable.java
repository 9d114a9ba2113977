/*
 * Wraps the upgrade page's refresh in a Runnable, so the refresh can be posted or scheduled to run
 * later.
 */
package unnamed;

import com.evtanix.android.component.xinan.JDZWysjXiNan;

/**
 * Shows the upgrade page's levels and rates again for its user.
 */
public class RefreshRunnable implements Runnable {

    final JDZWysjXiNan page;

    public RefreshRunnable(JDZWysjXiNan page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.refresh();
    }
}
