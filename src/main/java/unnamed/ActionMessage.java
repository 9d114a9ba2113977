/*
 * Passes its value as the mode with frame 0, and AppRuntime.dispatch treats every ActionMessage as
 * back, whatever that value is.
 */
package unnamed;

/**
 * ActionMessage(1) takes the user back to the page below.
 */
public class ActionMessage extends RequestMessage {

    public ActionMessage(int action) {
        super(action, 0);
    }
}
