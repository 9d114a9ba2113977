/*
 * Callback for bridge requests; the type is also the first element of the parts array.
 */
package unnamed;

import android.content.Context;

/**
 * Receives a web page's bridge request: its type and the request's parts, the type first.
 */
public interface JsBridgeListener {
    void onJsRequest(String type, String[] URL, Context context);
}
