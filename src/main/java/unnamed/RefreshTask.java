/*
 * When run, it hands the warning list request to page.post, so the request runs later from the
 * page's own message queue instead of inline.
 */
package unnamed;

import com.evtanix.android.component.PrewraningAddCondition;

/**
 * The warning page's delayed step after an answer: its list of the user's warnings opens.
 */
public class RefreshTask implements Runnable {

    final PrewraningAddCondition page;

    public RefreshTask(PrewraningAddCondition page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.post(() -> PrewraningAddCondition.accessRequestWarningList(page));
    }
}
