/*
 * Hosts one server page in a Browser view: onCreate resolves the "url" extra through
 * HttpTransport, installs the view and chrome clients, and loads it. The clients and helper
 * classes in the unnamed package call back in through the public callbacks and reach the private
 * fields through the static accessors. Work for the UI is posted to handler as numbered messages.
 * targetUrl is fixed once in onCreate, and every reload goes back to it.
 */
package com.evtanix.plat.android;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.evtanix.android.component.Browser;

import unnamed.DialogHelper;
import unnamed.HttpTransport;
import unnamed.SslIgnoringWebViewClient;
import unnamed.WebViewChromeClient;
import unnamed.WebViewMessageHandler;
import unnamed.WebViewReloadCallback;

/**
 * A full-screen web page that the runtime starts for a URL (extra "url", a path from the server),
 * under a title bar with the page's title or the one its opener gives (extra "title"). A progress
 * dialog shows while a page loads, a failed load shows the error page, the page's alerts show as
 * dialogs, and its bridge requests are carried out by the app. Once the URL has loaded, the pages
 * before it leave the history.
 */
public class WebViewActivity extends Activity {

    /**
     * Public so the clients and the static request helpers can post to it; as a field initializer
     * it exists before onCreate runs.
     */
    public final Handler handler = new WebViewMessageHandler(this);
    private Browser webView;
    private View titleBar;
    private TextView titleView;
    private View loadingView;
    /**
     * Resolved once in onCreate; reload and getTargetUrl always return to this address, whatever
     * pages were followed since.
     */
    private String targetUrl;
    /**
     * Null until the page or the opener sets a title; getTitleText then falls back to the page's
     * own title.
     */
    private String titleText;
    private boolean clearHistoryOnPageFinished;
    private boolean pageLoaded;
    private Dialog messageDialog;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        titleBar = findViewById(R.id.webview_title_bar);
        titleView = (TextView) findViewById(R.id.webview_title);
        loadingView = findViewById(R.id.webview_loading);
        webView = (Browser) findViewById(R.id.browser);
        webView.setWebViewClient(new SslIgnoringWebViewClient(this));
        webView.setWebChromeClient(new WebViewChromeClient(this));
        // The extra may be a server path; resolveUrl turns it into the address that is loaded now
        // and on every reload.
        targetUrl = HttpTransport.resolveUrl(this, getIntent().getStringExtra("url"));
        // Loaded only after both clients are set, so the first load's callbacks already reach
        // them.
        webView.loadUrl(targetUrl);
    }

    @Override
    protected void onDestroy() {
        // Dialogs are dismissed before super.onDestroy so none outlives this window; either field
        // is null when that dialog was never set.
        DialogHelper.dismiss(messageDialog);
        DialogHelper.dismiss(progressDialog);
        super.onDestroy();
    }

    public void onPageLoadFinished() {
        pageLoaded = true;
        handler.sendEmptyMessage(15);
    }

    /** The target URL has loaded: the title its opener gave, if any, replaces the page's. */
    public void onTargetUrlLoaded(String title) {
        if (title != null) {
            // A null title leaves any earlier one in place, so the page's own title shows only
            // while none was ever set.
            titleText = title;
        }
    }

    /** A page asks for no title bar with hidetitle=1 in its URL. */
    public boolean shouldHideTitle(String url) {
        // A plain substring test on the whole URL, so "hidetitle=1" in any parameter or in the
        // fragment also counts; a null url throws.
        return url.contains("hidetitle=1");
    }

    /** Loads the target URL again, with the history cleared first if asked; title is a new one, or null. */
    public void reload(boolean clearHistory, Object title) {
        if (clearHistory) {
            // Cleared before the load so the reloaded target becomes the first history entry.
            webView.clearHistory();
        }
        if (title != null) {
            titleText = title.toString();
        }
        webView.loadUrl(targetUrl);
    }

    /** "title/<text>" sets the title, "reload" loads the target again; others go to the app (8). */
    public static void handleJsRequest(WebViewActivity activity, String type, String[] request, Context context) {
        // "title" without text fails the length test and falls through to message 8, where
        // ActionDispatcher ignores it because its type is neither "back" nor "frame".
        if ("title".equals(type) && request.length > 1) {
            activity.titleText = request[1];
            activity.handler.sendEmptyMessage(22);
        } else if ("reload".equals(type)) {
            new WebViewReloadCallback(activity).onCallback();
        } else {
            // The whole split request goes as obj, type first, which is the shape
            // ActionDispatcher.dispatch reads.
            activity.handler.obtainMessage(8, request).sendToTarget();
        }
    }

    public static void showProgressDialog(WebViewActivity activity, String title, String body) {
        Message message = activity.handler.obtainMessage(13);
        message.getData().putString("progressDialigTitle", title);
        message.getData().putString("progressDialigBody", body);
        message.sendToTarget();
    }

    public static Browser getWebView(WebViewActivity activity) {
        return activity.webView;
    }

    public static boolean isClearHistoryOnPageFinished(WebViewActivity activity) {
        return activity.clearHistoryOnPageFinished;
    }

    public static void setClearHistoryOnPageFinished(WebViewActivity activity, boolean clear) {
        activity.clearHistoryOnPageFinished = clear;
    }

    public static String getTargetUrl(WebViewActivity activity) {
        return activity.targetUrl;
    }

    public static String getTargetUrlParam(WebViewActivity activity) {
        return activity.getIntent().getStringExtra("title");
    }

    public static void setPageLoaded(WebViewActivity activity, boolean loaded) {
        activity.pageLoaded = loaded;
    }

    /** The title set by the page or its opener, else the page's own. */
    public static String getTitleText(WebViewActivity activity) {
        // Example: with titleText null and the page titled "News", "News" is returned; after a
        // "title/Quotes" request, "Quotes".
        return activity.titleText != null ? activity.titleText : activity.webView.getTitle();
    }

    public static TextView getTitleView(WebViewActivity activity) {
        return activity.titleView;
    }

    public static View getTitleBar(WebViewActivity activity) {
        return activity.titleBar;
    }

    public static Dialog getMessageDialog(WebViewActivity activity) {
        return activity.messageDialog;
    }

    public static void setMessageDialog(WebViewActivity activity, Dialog dialog) {
        activity.messageDialog = dialog;
    }

    public static ProgressDialog getProgressDialog(WebViewActivity activity) {
        return activity.progressDialog;
    }

    public static void setProgressDialog(WebViewActivity activity, ProgressDialog dialog) {
        activity.progressDialog = dialog;
    }

    public static boolean isContentShown(WebViewActivity activity) {
        // True once the cover is GONE or INVISIBLE, not only after showContent.
        return activity.loadingView.getVisibility() != View.VISIBLE;
    }

    /** Takes away the cover that hides the page until it starts to show. */
    public static void showContent(WebViewActivity activity) {
        activity.loadingView.setVisibility(View.GONE);
    }
}
