/*
 * Binds a BaseComponent to the RzrqZxZjhq host: it passes the host to the superclass and keeps its
 * own typed reference.
 */
package unnamed;

import com.evtanix.android.weituo.component.rzrq.RzrqZxZjhq;

/**
 * The security debts of the direct return page.
 */
public class ZjhqHeaderModel extends BaseComponent {

    final RzrqZxZjhq host;

    public ZjhqHeaderModel(RzrqZxZjhq host) {
        super(host);
        this.host = host;
    }
}
