/*
 * Runnable that carries an activity and a page until it runs, then has the activity display that
 * page.
 */
package unnamed;

import com.evtanix.plat.android.LandscapeActivity;

/**
 * Displays a changed page in the landscape host, posted so that it runs after the change.
 */
public class PageChangeTask implements Runnable {

    private final LandscapeActivity activity;
    private final PageComponent page;

    public PageChangeTask(LandscapeActivity activity, PageComponent page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void run() {
        // This task always displays with argument 0.
        activity.displayPage(page, 0);
    }
}
