/*
 * Immutable value object; both fields are set once, in the constructor.
 */
package unnamed;

/**
 * A frame and the parameter its page was shown with.
 */
public class PageParam {

    public final int frameId;
    public final RuntimeParam param;

    public PageParam(int frameId, RuntimeParam param) {
        this.frameId = frameId;
        this.param = param;
    }
}
