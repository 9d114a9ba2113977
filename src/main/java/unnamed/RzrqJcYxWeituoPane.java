/*
 * A BaseComponent built on the intent order page, which it also keeps in its own field.
 */
package unnamed;

import com.evtanix.android.weituo.component.rzrq.RzrqJcYxWeituo;

/**
 * The lending orders of the intent order page.
 */
public class RzrqJcYxWeituoPane extends BaseComponent {

    final RzrqJcYxWeituo weituo;

    public RzrqJcYxWeituoPane(RzrqJcYxWeituo weituo) {
        super(weituo);
        this.weituo = weituo;
    }
}
