/*
 * Dialog button handler that dispatches exactly one message through MessageDispatcher, chosen by
 * whether a frame id was given.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

/**
 * A service page's dialog: OK shows the frame it names (the service's sign-in, join or products),
 * or, naming none, goes back from the page.
 */
public class ConfirmListener implements DialogInterface.OnClickListener {

    final View page;
    private final int frameId;

    public ConfirmListener(View page) {
        this(page, 0);
    }

    public ConfirmListener(View page, int frameId) {
        this.page = page;
        this.frameId = frameId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Frame id 0 means none was given and sends a PageMessage(1); any other id sends a
        // RequestMessage carrying that frame id.
        MessageDispatcher.dispatch(frameId == 0 ? new PageMessage(1) : new RequestMessage(0, frameId));
    }
}
