/*
 * A BaseComponent bound to a RzrqJcCd host, which it passes to the superclass and also keeps.
 */
package unnamed;

import com.evtanix.android.weituo.component.rzrq.RzrqJcCd;

public class RzrqJcCdPane extends BaseComponent {
    final RzrqJcCd host;

    public RzrqJcCdPane(final RzrqJcCd host) {
        super(host);
        this.host = host;
    }
}
