package unnamed;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evtanix.android.weituo.component.kfsjj.KFSJJkhWeb;

/**
 * Keeps navigation inside the current page and hides the owner's progress bar when a page
 * finishes. It shows a progress dialog only while the view is visible.
 */
public class WebPageClient extends WebViewClient implements
        android.content.DialogInterface.OnCancelListener {

    public WebPageClient(KFSJJkhWeb kfsjjkhweb) {
        web = kfsjjkhweb;
    }

    /**
     * Returning true consumes every URL load, so links never navigate this WebView.
     */
    public boolean shouldOverrideUrlLoading(WebView webview, String s) {
        return true;
    }

    public void onLoadResource(WebView webview, String s) {
    }

    public void onPageFinished(WebView webview, String s) {
        super.onPageFinished(webview, s);
        web.dismissProgressBar();
    }

    public void onPageStarted(WebView webview, String s, Bitmap bitmap) {
        super.onPageStarted(webview, s, bitmap);
        // A hidden view does nothing here, so the first-load flag clears only when a page starts
        // while the view is shown.
        boolean flag = webview.isShown();
        if (flag) {
            try {
                ComponentContainer componentcontainer = AppManager.getInstance().getComponentContainer();
                String s1 = web.getContext().getResources()
                        .getString(R.string.progress_title);
                String s2 = web.getContext().getResources()
                        .getString(R.string.progress_message);
                if (componentcontainer != null)
                    componentcontainer.showProgressDialog(this, s1, s2);
            } catch (NullPointerException nullpointerexception) {
                nullpointerexception.printStackTrace();
            }
            KFSJJkhWeb.setFirstLoad(web, false);
            return;
        } else {
            return;
        }
    }

    public void onCancel(DialogInterface dialoginterface) {
    }

    final KFSJJkhWeb web;
}
