/*
 * Exposes a window token that dialogs can be attached to.
 */
package unnamed;

import android.os.IBinder;

/**
 * A page that holds a window for the network's dialogs: the container keeps such pages.
 */
public interface NetworkClient {
    IBinder getApplicationWindowToken();
}
