package unnamed;

import com.evtanix.android.component.Browser;

/**
 * Keeps a fixed Browser reference that never changes after construction.
 */
public class BrowserHolder {

    public BrowserHolder(Browser browser1) {
        browser = browser1;
    }

    final Browser browser;
}
