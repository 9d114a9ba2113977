package unnamed;

import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqZxSecuritySold;

/**
 * Holds one row's model, position and view.
 */
public class SoldRowHolder {
    public ItemData rowModel;
    public int position;
    public View view;

    final RzrqZxSecuritySold host;

    private SoldRowHolder(RzrqZxSecuritySold host) {
        this.host = host;
    }

    /**
     * The watcher argument is accepted but not stored.
     */
    public SoldRowHolder(RzrqZxSecuritySold host, SoldInputWatcher watcher) {
        this(host);
    }
}
