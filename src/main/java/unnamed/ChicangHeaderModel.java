/*
 * A BaseComponent built on a RzrqZxTcChicang host, which it also keeps in a field of its own.
 */
package unnamed;

import com.evtanix.android.weituo.component.rzrq.RzrqZxTcChicang;

public class ChicangHeaderModel extends BaseComponent {

    final RzrqZxTcChicang host;

    public ChicangHeaderModel(RzrqZxTcChicang host) {
        super(host);
        this.host = host;
    }
}
