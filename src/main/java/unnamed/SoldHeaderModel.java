/*
 * A BaseComponent built on a RzrqZxSecuritySold host, which it also keeps in a field of its own;
 * SoldHeaderUpdater installs it.
 */
package unnamed;

import com.evtanix.android.weituo.component.rzrq.RzrqZxSecuritySold;

public class SoldHeaderModel extends BaseComponent {

    final RzrqZxSecuritySold host;

    public SoldHeaderModel(RzrqZxSecuritySold host) {
        super(host);

        this.host = host;
    }
}
