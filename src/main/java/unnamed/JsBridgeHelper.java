/*
 * Decides for a web view which URLs the app handles itself. Bridge URLs go to a JsBridgeListener,
 * web URLs load normally, and other schemes open in another app or are reported to a handler. Each
 * bridge request's callback name goes into one of two slots with a pending flag. The caller reads
 * the names and clears the flags through the getters and setters; nothing here clears them.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

/**
 * The bridge from a web page to the app: a link or resource URL jsbridge://type/arg/... goes to
 * the listener instead of loading. A request's callback=name marks a JavaScript function that the
 * next finished load calls with 1 (two can wait at once).
 */
public class JsBridgeHelper {

    static final String SCHEME = "jsbridge";

    private String firstCallback;
    private boolean firstCallbackPending;
    private String secondCallback;
    private boolean secondCallbackPending;

    /**
     * True when the URL is not for the web view: a bridge request, a link that another app takes
     * (only when openOutside), or else one it cannot open, which the handler is told of (23).
     */
    public boolean handleUrlLoading(WebView view, String url, Context context, JsBridgeListener listener,
            Activity activity, Handler handler, boolean openOutside) {
        if (handleResourceLoad(view, context, url, listener)) {
            return true;
        }
        String scheme = Uri.parse(url).getScheme();
        // A URL with no scheme, or with http, https, file, about or javascript, is left to the web
        // view.
        if (scheme == null || scheme.matches("https?|file|about|javascript")) {
            return false;
        }
        if (openOutside) {
            // For example, tel:123 opens the phone app when one is installed. When none is, the
            // failure is logged and the handler still gets 23.
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            } catch (ActivityNotFoundException e) {
                Logger.error("JsBridgeHelper", "no app for " + url);
            }
        }
        // Reached when openOutside is false or after a failed start; the URL is still kept from
        // the web view.
        handler.sendEmptyMessage(23);
        return true;
    }

    /** Hands a bridge request to the listener; false for any other URL. */
    public boolean handleResourceLoad(WebView view, Context context, String url, JsBridgeListener listener) {
        if (url == null || !url.startsWith(SCHEME + "://")) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String callback = uri.getQueryParameter("callback");
        // The first slot is filled when it is free. Otherwise the callback goes to the second
        // slot, replacing any callback already waiting there.
        if (callback != null && !firstCallbackPending) {
            firstCallback = callback;
            firstCallbackPending = true;
        } else if (callback != null) {
            secondCallback = callback;
            secondCallbackPending = true;
        }
        List<String> parts = new ArrayList<>();
        parts.add(uri.getHost());
        parts.addAll(uri.getPathSegments());
        listener.onJsRequest(uri.getHost(), parts.toArray(new String[0]), context);
        return true;
    }

    public boolean isFirstCallbackPending() {
        return firstCallbackPending;
    }

    public void setFirstCallbackPending(boolean pending) {
        firstCallbackPending = pending;
    }

    public String getFirstCallback() {
        return firstCallback;
    }

    public boolean isSecondCallbackPending() {
        return secondCallbackPending;
    }

    public void setSecondCallbackPending(boolean pending) {
        secondCallbackPending = pending;
    }

    public String getSecondCallback() {
        return secondCallback;
    }
}
