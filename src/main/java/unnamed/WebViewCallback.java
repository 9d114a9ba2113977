/*
 * Has a single method, so callers may pass a lambda.
 */
package unnamed;

/**
 * Called back once a web page's request has been carried out.
 */
public interface WebViewCallback {
    void onCallback();
}
