/*
 * A ProtocolException that carries only a message; getInstanceId throws it in NetworkTask.
 */
package unnamed;

/**
 * A request could not be made because the network layer refused it.
 */
public class NetworkException extends ProtocolException {
    public NetworkException(String message) {
        super(message);
    }
}
