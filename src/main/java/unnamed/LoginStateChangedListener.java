/*
 * One callback per change, with the extra passed through as given.
 */
package unnamed;

/**
 * Hears the trade login's state change: the account, and 1 for logged in.
 */
public interface LoginStateChangedListener {
    void onStateChanged(String account, Object extra, int state);
}
