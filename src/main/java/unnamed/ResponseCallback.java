/*
 * Three outcome methods; RequestSender passes the request URL as the second argument of each.
 */
package unnamed;

/**
 * Hears an HTTP request's outcome: the body, an error or a timeout.
 */
public interface ResponseCallback {
    void onSuccess(byte[] body, String url);

    void onError(Object error, String msg);

    void onTimeout(Object error, String msg);
}
