/*
 * Each recording method and setRunning has an empty body, so calls return at once with no effect.
 */
package unnamed;

/**
 * Stand-in for the usage recorder: it takes the user's keys, menus and pages and keeps nothing.
 */
public class SyncHost {

    public void recordKey(int key) {
    }

    public void recordMenuItem(int itemId) {
    }

    public void recordPageId(int frameId) {
    }

    public void recordAction(int action, String frame) {
    }

    public void setRunning(boolean running) {
    }
}
