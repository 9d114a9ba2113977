/*
 * Shows HTML handed in as a runtime parameter in a web view. parseRuntimeParam stores the text and
 * sends WebMessageHandler message 1, or message 2 when the parameter is not of type 5 or not a
 * String. WebPageClient is attached in onFinishInflate. The static getters and setFirstLoad give
 * outside code the view, the stored text and the first-load flag.
 */
package com.evtanix.android.weituo.component.kfsjj;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.evtanix.plat.android.R;

import unnamed.AppManager;
import unnamed.ComponentLifecycle;
import unnamed.EmptyClickListener;
import unnamed.RuntimeParam;
import unnamed.WebMessageHandler;
import unnamed.WebPageClient;

/**
 * The fund account agreement (frame 3067): the HTML text handed to the page (type 5) in a web
 * view, with a progress dialog while it loads.
 */
public class KFSJJkhWeb extends LinearLayout implements ComponentLifecycle {

    private final WebMessageHandler handler = new WebMessageHandler(this);
    private WebView webView;
    private String htmlData;
    /**
     * Starts true; only setFirstLoad changes it.
     */
    private boolean firstLoad = true;

    public KFSJJkhWeb(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        webView = (WebView) findViewById(R.id.kfsjj_web);
        webView.setWebViewClient(new WebPageClient(this));
    }

    /** The agreement's HTML, or a notice that there is none. */
    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        // Both the type and the runtime class are checked, so a type-5 value that is not a String
        // still takes the else branch.
        if (param.getValueType() == 5 && param.getValue() instanceof String) {
            // Stored before the message is sent, so the handling of message 1 can read it.
            htmlData = (String) param.getValue();
            handler.sendEmptyMessage(1);
        } else {
            handler.sendEmptyMessage(2);
        }
    }

    public void dismissProgressBar() {
        // Closes the progress dialog on the app container, not on this view.
        AppManager.getContainer().dismissProgressDialog();
    }

    public static WebView getWebView(KFSJJkhWeb page) {
        return page.webView;
    }

    public static String getHtmlData(KFSJJkhWeb page) {
        return page.htmlData;
    }

    public static void setFirstLoad(KFSJJkhWeb page, boolean firstLoad) {
        page.firstLoad = firstLoad;
    }
}
