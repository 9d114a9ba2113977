/*
 * Adds to the base message a mode, a login flag that defaults to true, and a target frame. Once
 * the target is non-zero, it replaces the frame that getFrameId reports.
 */
package unnamed;

/**
 * Asks the runtime to show a frame; mode 1 opens a sub-page, mode 0 a step of a flow.
 */
public class RequestMessage extends RequestBase {

    final int mode;
    private boolean needLogin = true;
    private int targetId;

    public RequestMessage(int mode, int frameId) {
        this.mode = mode;
        this.frameId = frameId;
    }

    public RequestMessage(int mode, int frameId, boolean needLogin) {
        this(mode, frameId);
        this.needLogin = needLogin;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    /** The frame a flow goes on to after this one. */
    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    /** The frame to show: the target (function) when one is set, else the frame. */
    @Override
    public int getFrameId() {
        // Zero means no target. new RequestMessage(1, 2956) reports 2956; after setTargetId(3000)
        // it reports 3000.
        return targetId != 0 ? targetId : frameId;
    }
}
