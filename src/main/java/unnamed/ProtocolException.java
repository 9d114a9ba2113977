/*
 * Checked exception that carries only a message and adds no fields.
 */
package unnamed;

/**
 * A request could not be made.
 */
public class ProtocolException extends Exception {
    public ProtocolException(String message) {
        super(message);
    }
}
