/*
 * Components that send a request when shown and later take in the reply.
 */
package unnamed;

/**
 * A component that asks the server for data when shown and receives the reply.
 */
public interface ComponentRequestable {
    void request();

    void receive(DataStruct data);
}
