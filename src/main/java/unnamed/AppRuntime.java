package unnamed;

import android.content.Context;

/**
 * The running program's state, built once by the launcher.
 */
public class AppRuntime {

    private boolean initialized;
    private int currentTab;

    public void init(Context context) {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    void setCurrentTab(int tab) {
        currentTab = tab;
    }
}
