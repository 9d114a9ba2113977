package unnamed;

/**
 * The lifecycle a page's components go through, called by the frame container.
 */
public interface ComponentLifecycle {
    void onPageFinishInflate();

    void onForeground();

    void onBackground();

    void onRemove();

    void onActivity();

    void lock();

    void unlock();

    void parseRuntimeParam(RuntimeParam param);
}
