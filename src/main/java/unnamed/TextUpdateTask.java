/*
 * When run, shows the server text in a toast raised by the page's OFFSET, then asks the page to
 * schedule its refresh.
 */
package unnamed;

import com.evtanix.android.component.PrewraningAddCondition;

/**
 * Shows the server's answer to a warning's submission; the user's warning list opens shortly after.
 */
public class TextUpdateTask implements Runnable {

    final PrewraningAddCondition page;
    final String text;

    public TextUpdateTask(PrewraningAddCondition page, String text) {
        this.page = page;
        this.text = text;
    }

    @Override
    public void run() {
        // 2000 ms is under 3500, so ToastMaker picks the short toast length.
        ToastMaker.makeText(page.getContext(), text, 2000, 0, PrewraningAddCondition.OFFSET).show();
        // show() only queues the toast, so the refresh is scheduled while the toast is still up.
        PrewraningAddCondition.accessScheduleRefresh(page);
    }
}
