/*
 * Callback fired once the price table dialog is on screen.
 */
package unnamed;

/**
 * Hears the price table dialog being shown.
 */
public interface ShowListener {
    void onShow();
}
