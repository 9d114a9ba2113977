/*
 * A subclass keeps whatever its request needs, so that request() can send it again.
 */
package unnamed;

/**
 * A request a trading page makes again when asked (a refresh, a delayed query): the instance its
 * reply goes to, and how it is sent.
 */
public abstract class BaseRequest {

    public int instanceId;

    public abstract void request();
}
