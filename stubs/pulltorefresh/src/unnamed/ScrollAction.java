package unnamed;

/**
 * Stand-in for the pull-to-refresh library's scroll-finished callback: the action that follows a
 * smooth scroll (PullToRefreshScroller scrolls back to the top).
 */
public interface ScrollAction {
    void scrollToTop();

    default void onFinished() {
        scrollToTop();
    }
}
