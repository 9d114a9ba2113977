/*
 * Declares stopRequest, through which the owning page ends its table's ongoing requests.
 */
package unnamed;

/**
 * A page whose table keeps requesting data until it is stopped.
 */
public interface ScrollTableOwner {
    void stopRequest();
}
