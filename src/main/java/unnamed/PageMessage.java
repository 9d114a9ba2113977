/*
 * A RequestMessage made from an action alone; its second value is always 0.
 */
package unnamed;

/**
 * PageMessage(1) takes the user back to the page below.
 */
public class PageMessage extends RequestMessage {

    public PageMessage(int action) {
        super(action, 0);
    }
}
