/*
 * Owns at most one PageFrame at a time for the landscape activity. showPage either creates the
 * frame lazily from event data or replaces it from a PageParam, and reports its page to the
 * listener. onPause sends the frame to the background. onExit or onBack removes the frame but
 * keeps its parameter, so getPageParam can still describe the page afterwards. setPageListener
 * must be called before any showPage that finds a frame, because the listener is used without a
 * null check.
 */
package unnamed;

import android.os.Handler;
import android.view.MenuItem;

import com.evtanix.plat.android.LandscapeActivity;

/**
 * Shows the landscape host's one page: builds it for the frame the host was started with, takes
 * it through its lifecycle and hands it to the host to display.
 */
public class LandscapePageManager {

    private final LandscapeActivity activity;
    private final int frameId;
    private PageChangeListener listener;
    /**
     * Null before the first showPage and after removePage; every public method checks it before
     * use.
     */
    private PageFrame frame;
    /** The page's parameter, kept past onExit for the portrait side. */
    private RuntimeParam exitParam;

    public LandscapePageManager(LandscapeActivity activity, Handler handler, int frameId, String stockCode) {
        this.activity = activity;
        this.frameId = frameId;
    }

    public void setPageListener(PageChangeListener listener) {
        this.listener = listener;
    }

    /** Builds the page with the stock parameter (or none) on the first call, and announces it. */
    public void showPage(EventData data) {
        // Later calls keep the existing frame and only announce it again, so their data is not
        // used.
        if (frame == null) {
            frame = PageFrame.create(activity, frameId, data, null);
        }
        // When create gives null, no page change is reported.
        if (frame != null) {
            listener.onPageChange(frame.getPage());
        }
    }

    /** Brings the page to the foreground; a param first puts that frame in its place. */
    public void showPage(PageParam param) {
        if (param != null) {
            // The old frame is removed first, so two frames never exist at once.
            removePage();
            frame = PageFrame.create(activity, param.frameId, param.param, null);
        }
        if (frame != null) {
            frame.foreground();
            listener.onPageChange(frame.getPage());
        }
    }

    public PageFrame getCurrentFrame() {
        return frame;
    }

    public PageComponent getCurrentPage() {
        return frame == null ? null : frame.getPage();
    }

    /** What the portrait side needs to show the same page: its frame and parameter. */
    public PageParam getPageParam(int frameId) {
        // After onExit the frame is null and the saved parameter is used; the frame id always
        // comes from the argument.
        return new PageParam(frameId, frame == null ? exitParam : frame.param);
    }

    public void onBack() {
        // onExit runs before finish, so the parameter is saved and the page removed before the
        // activity closes.
        onExit();
        activity.finish();
    }

    public void onPause() {
        if (frame != null) {
            frame.background();
        }
    }

    public void onExit() {
        // Saved before removePage clears the frame; otherwise the parameter would be lost.
        exitParam = frame == null ? null : frame.param;
        removePage();
        AppManager.getRuntime().setPageManager(null);
    }

    private void removePage() {
        if (frame != null) {
            frame.remove();
            frame = null;
        }
    }

    public boolean onMenuItemSelected(int menuPageId, MenuItem item) {
        // With no frame the item is reported as not handled.
        return frame != null && frame.onMenuItemSelected(item);
    }
}
