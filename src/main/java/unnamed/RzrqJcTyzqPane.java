/*
 * A BaseComponent bound to a RzrqJcTyzq host, which it passes up and keeps.
 */
package unnamed;

import com.evtanix.android.weituo.component.rzrq.RzrqJcTyzq;

public class RzrqJcTyzqPane extends BaseComponent {
    final RzrqJcTyzq tyzq;

    public RzrqJcTyzqPane(final RzrqJcTyzq tyzq) {
        super(tyzq);
        this.tyzq = tyzq;
    }
}
