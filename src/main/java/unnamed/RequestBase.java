/*
 * Holds a frame id and a parameter; subclasses set frameId, and getFrameId may be overridden to
 * report another frame.
 */
package unnamed;

/**
 * A message to the runtime: the frame to show and the parameter its page gets.
 */
public class RequestBase {

    protected int frameId;
    protected RuntimeParam param;

    public void setParam(RuntimeParam param) {
        this.param = param;
    }

    public int getFrameId() {
        return frameId;
    }

    public RuntimeParam getParam() {
        return param;
    }
}
