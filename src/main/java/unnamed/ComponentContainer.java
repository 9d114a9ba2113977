/*
 * Treats a list of PageFrames as a stack whose last entry is the only frame attached as a child
 * view. Pushing backgrounds and detaches the old top, and popping removes the top and attaches the
 * next one. Each frame that reaches the top is foregrounded and sets the activity's title bar and
 * bottom bar. The container also holds at most one progress dialog, and it sends orders directly
 * once the user is trade-logged-in.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;

import com.evtanix.android.view.TitleBar;
import com.evtanix.plat.android.R;

import java.util.ArrayList;

/**
 * The portrait host's page area: a stack of frames, the top one shown.
 */
public class ComponentContainer extends FrameLayout {

    /** The trading login's frame. */
    public static final int TRADE_LOGIN_FRAME = 2602;

    private final Activity activity;
    private final ArrayList<PageFrame> frames = new ArrayList<>();
    private ProgressDialog progressDialog;
    private final ArrayList<NetworkClient> clients = new ArrayList<>();

    public ComponentContainer(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    /** The registry of the pages that hold a window for the network (the trade login). */
    public ComponentContainer getClientRegistry() {
        return this;
    }

    public void addClient(NetworkClient client) {
        clients.add(client);
    }

    public void removeClient(NetworkClient client) {
        clients.remove(client);
    }

    /** Sends an order to the trading side, which first needs a trading login. */
    public void submitOrder(OrderRequest order) {
        if (AppManager.getUserInfo().isTradeLoggedIn()) {
            order.request();
        } else {
            // The order is not kept, so it has to be submitted again after the login.
            AppManager.dispatch(new RequestMessage(1, TRADE_LOGIN_FRAME));
        }
    }

    /** A progress dialog while a page loads; cancelling it tells the listener. */
    public void showProgressDialog(DialogInterface.OnCancelListener listener, String title, String message) {
        // Any open dialog is dismissed first. The new one is indeterminate and cancelable.
        dismissProgressDialog();
        progressDialog = ProgressDialog.show(getContext(), title, message, true, true, listener);
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public PageFrame getCurrentFrame() {
        // Null when the stack is empty.
        return frames.isEmpty() ? null : frames.get(frames.size() - 1);
    }

    public boolean show(int frameId, RuntimeParam param) {
        return show(frameId, param, false);
    }

    /**
     * Shows a frame's page above the current one, or in its place; an undefined frame id changes
     * nothing.
     */
    public boolean show(int frameId, RuntimeParam param, boolean replace) {
        PageFrame frame = PageFrame.create(getContext(), frameId, param, this);
        // The stack is left unchanged.
        if (frame == null) {
            return false;
        }
        PageFrame old = getCurrentFrame();
        if (old != null && replace) {
            // Replacing pops the old top and removes it fully, so back() cannot return to it.
            remove(frames.remove(frames.size() - 1));
        } else if (old != null) {
            // Otherwise the old top is backgrounded and detached, but it stays in the stack for
            // back().
            old.background();
            removeView(old.root);
        }
        frames.add(frame);
        foreground(frame);
        return true;
    }

    /** Removes the top frame and brings the one below back; false when there is none below. */
    public boolean back() {
        // The bottom frame is never popped here; only clear() empties the stack.
        if (frames.size() < 2) {
            return false;
        }
        remove(frames.remove(frames.size() - 1));
        foreground(getCurrentFrame());
        return true;
    }

    /** Removes every frame, as when the user switches tabs. */
    public void clear() {
        while (!frames.isEmpty()) {
            // Frames are removed from the top down, and none is foregrounded, so the container
            // ends empty.
            remove(frames.remove(frames.size() - 1));
        }
    }

    private void remove(PageFrame frame) {
        // Only the attached top needs backgrounding and detaching, since the frames below were
        // backgrounded when they were covered.
        if (frame.root.getParent() == this) {
            frame.background();
            removeView(frame.root);
        }
        frame.remove();
    }

    private void foreground(PageFrame frame) {
        addView(frame.root);
        frame.foreground();
        TitleBar titleBar = (TitleBar) activity.findViewById(R.id.title_bar);
        if (titleBar != null) {
            // The title text comes from the frame's PageDefinitions entry.
            titleBar.setTitle(frame.getTitleStruct(), getResources().getString(PageDefinitions.get(frame.frameId).title));
        }
        View bottomBar = activity.findViewById(R.id.bottom_bar);
        if (bottomBar != null) {
            // The bottom bar shows when the frame asks for it, and always on the stack's only
            // frame.
            bottomBar.setVisibility(frame.isBottomVisible() || frames.size() == 1 ? VISIBLE : GONE);
        }
    }
}
