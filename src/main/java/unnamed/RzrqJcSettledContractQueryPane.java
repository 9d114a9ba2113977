/*
 * A BaseComponent tied to a RzrqJcSettledContractQuery. RzrqJcSettledContractQueryHeaderUpdater
 * uses instances of it as the header model.
 */
package unnamed;

import com.evtanix.android.weituo.component.rzrq.RzrqJcSettledContractQuery;

public class RzrqJcSettledContractQueryPane extends BaseComponent {
    final RzrqJcSettledContractQuery query;

    public RzrqJcSettledContractQueryPane(final RzrqJcSettledContractQuery query) {
        super(query);
        this.query = query;
    }
}
