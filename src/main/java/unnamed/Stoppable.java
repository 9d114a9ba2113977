/*
 * A task whose work can be halted through stop.
 */
package unnamed;

/**
 * A background job that can be stopped.
 */
public interface Stoppable {
    void stop();
}
