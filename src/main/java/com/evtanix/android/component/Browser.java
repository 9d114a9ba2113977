/*
 * A WebView that resolves every URL through HttpTransport before loading it and reports page
 * events to a BrowserMessageHandler as numbered messages. The WebViewClient forwards starts,
 * finishes and errors to that handler and lets JsBridgeHelper decide how links are handled.
 * Nothing in this class adds to urlHistory; the back key only pops it. The lock, pending URL and
 * touch-focus flag are reached only through the static accessors.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evtanix.plat.android.R;

import java.util.Stack;

import unnamed.BrowserMessageHandler;
import unnamed.BrowserTouchListener;
import unnamed.ComponentLifecycle;
import unnamed.HttpTransport;
import unnamed.JsBridgeHelper;
import unnamed.JsBridgeListener;
import unnamed.RuntimeParam;

/**
 * The app's web view, and the page of frame 2727: it loads the URL handed to it (type 35), a
 * path ("/...") from the server. The URLs of its finished loads are its history (10001 when a
 * load starts, 10002 when it finishes), and back loads the one before. Load errors (3) and links
 * it cannot open (23) show alerts; the page's bridge requests go to the app (8).
 */
public class Browser extends WebView implements ComponentLifecycle, JsBridgeListener {

    /**
     * Public and mutable; its top is the current page.
     */
    public Stack<String> urlHistory = new Stack<>();
    private final Object lock = new Object();
    private final Handler handler = new BrowserMessageHandler(this);
    private final JsBridgeHelper jsHelper = new JsBridgeHelper();
    private String pendingUrl;
    private boolean focusOnTouch = true;
    private boolean goBackEnable = true;

    public Browser(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setOnTouchListener(new BrowserTouchListener(this));
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                countUrl(url, 10001);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                countUrl(url, 10002);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                handler.sendEmptyMessage(3);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The helper's result is returned as is, so when it reports true the WebView does
                // not load the URL itself.
                return jsHelper.handleUrlLoading(view, url, getContext(), Browser.this, null, handler, false);
            }
        });
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param.getValueType() == 35 && param.getValue() instanceof String) {
            loadUrl((String) param.getValue());
        }
    }

    @Override
    public void loadUrl(String url) {
        // Every load passes through here, including the back key's and the feedback page, so
        // server paths become full URLs.
        super.loadUrl(HttpTransport.resolveUrl(getContext(), url));
    }

    @Override
    public void clearHistory() {
        super.clearHistory();
        // Both histories are cleared together, so the back key cannot replay pages the WebView no
        // longer holds.
        urlHistory.clear();
    }

    /** Back, while enabled, loads the URL before the current one when the key comes up. */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Two entries are needed, one to drop and one to load; with only the current page the key
        // falls through to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && goBackEnable && urlHistory.size() > 1) {
            // Both the down and the up event are consumed, but only the up acts, so one press goes
            // back once.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                urlHistory.pop();
                // With history [A, B, C], C is dropped and B is popped and loaded, which leaves
                // [A] until B is recorded again.
                loadUrl(urlHistory.pop());
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onJsRequest(String type, String[] URL, Context context) {
        // The type argument is not passed on; only the URL array travels with message 8.
        handler.obtainMessage(8, URL).sendToTarget();
    }

    /** Tells the handler of a load's start (10001) or finish (10002). */
    public void countUrl(String url, int code) {
        handler.obtainMessage(code, url).sendToTarget();
    }

    public void setGoBackEnable(boolean enable) {
        goBackEnable = enable;
    }

    /** The server's feedback page for a customer's phone number. */
    public void loadCustomerUrlForFeedBack(String phone) {
        // The phone number is appended straight after the resource string, so that string must end
        // where a query parameter can follow.
        loadUrl(getResources().getString(R.string.about_contact) + "phone=" + phone);
    }

    public static void setPendingUrl(Browser browser, String url) {
        browser.pendingUrl = url;
    }

    public static String getPendingUrl(Browser browser) {
        return browser.pendingUrl;
    }

    public static Object getLock(Browser browser) {
        return browser.lock;
    }

    public static boolean isFocusOnTouch(Browser browser) {
        return browser.focusOnTouch;
    }
}
