/*
 * Keeps a final reference to the Browser given at construction, with no behaviour of its own.
 */
package unnamed;

import com.evtanix.android.component.Browser;

public class BrowserHolder {

    public BrowserHolder(Browser browser) {
        this.browser = browser;
    }

    final Browser browser;
}
