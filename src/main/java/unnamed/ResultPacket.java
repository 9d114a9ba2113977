/*
 * A Packet whose subclasses supply the notice's three text fields.
 */
package unnamed;

/**
 * A result notice: its code, title and content.
 */
public abstract class ResultPacket extends Packet {

    public abstract String getCode();

    public abstract String getTitle();

    public abstract String getContent();
}
