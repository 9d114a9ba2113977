/*
 * All methods default to doing nothing, so a component can implement the interface without writing
 * any of them. Locking, unlocking and runtime parameters are ignored unless a component overrides
 * them.
 */
package unnamed;

/**
 * The lifecycle a page's components go through, called by the frame container; a component
 * overrides the calls it needs.
 */
public interface ComponentLifecycle {
    default void onPageFinishInflate() {
    }

    default void onForeground() {
    }

    default void onBackground() {
    }

    default void onRemove() {
    }

    default void onActivity() {
    }

    default void lock() {
    }

    default void unlock() {
    }

    default void parseRuntimeParam(RuntimeParam param) {
    }
}
