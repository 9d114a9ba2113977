/*
 * Swaps the navigation bar's single child for a cached page view when message 1 arrives, using the
 * index stored under navi_index in the message's bundle. Views are inflated lazily from the bar's
 * layout ids and stored back into the bar's own array. That shared array decides whether a page is
 * built or reused. All other messages are ignored.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.evtanix.android.component.MultiPageQueueNaviBar;

/**
 * Replaces the bar's content with the page whose index comes in message 1.
 */
public class NaviBarPageHandler extends Handler {
    final MultiPageQueueNaviBar naviBar;

    public NaviBarPageHandler(MultiPageQueueNaviBar multiPageQueueNaviBar) {
        this.naviBar = multiPageQueueNaviBar;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The index must be valid for both page arrays or an
                // ArrayIndexOutOfBoundsException is thrown.
                int pageIndex = msg.getData().getInt("navi_index");
                // Each page is inflated once and cached, so later switches reuse the same view.
                if (MultiPageQueueNaviBar.getPageViews(this.naviBar)[pageIndex] == null) {
                    // The bar's context must be an Activity or this cast fails.
                    LayoutInflater inflater = ((Activity) this.naviBar.getContext()).getLayoutInflater();
                    // Inflated with a null parent, so the layout root's own layout params are
                    // dropped; the match-parent params added below take their place.
                    MultiPageQueueNaviBar.getPageViews(this.naviBar)[pageIndex] = inflater.inflate(MultiPageQueueNaviBar.getPageLayouts(this.naviBar)[pageIndex], null);
                }
                if (MultiPageQueueNaviBar.getPageViews(this.naviBar)[pageIndex] != null) {
                    // All children are removed first, so only one page shows at a time.
                    this.naviBar.removeAllViews();
                    this.naviBar.addView(MultiPageQueueNaviBar.getPageViews(this.naviBar)[pageIndex], new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    return;
                }
                return;
            default:
                return;
        }
    }
}
