/*
 * WebView client for the KFSJJkhWeb page that blocks navigation away from the loaded content. When
 * a visible page starts loading, it shows a progress dialog through the component container. When
 * the page finishes, it tells the owner to dismiss its progress bar. It also acts as the cancel
 * listener of that progress dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evtanix.android.weituo.component.kfsjj.KFSJJkhWeb;

public class WebPageClient extends WebViewClient implements
        android.content.DialogInterface.OnCancelListener {

    public WebPageClient(KFSJJkhWeb kfsjjkhweb) {
        web = kfsjjkhweb;
    }

    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Returning true tells the WebView the URL was handled. Nothing else is done, so clicked
        // links do not load.
        return true;
    }

    public void onLoadResource(WebView webView, String url) {
    }

    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        web.dismissProgressBar();
    }

    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        boolean flag = webView.isShown();
        // A load that starts while the view is not shown gets no dialog and leaves the first-load
        // flag unchanged.
        if (flag) {
            try {
                ComponentContainer container = AppManager.getRuntime().getComponentContainer();
                String title = web.getContext().getResources()
                        .getString(R.string.progress_title);
                String message = web.getContext().getResources()
                        .getString(R.string.progress_message);
                if (container != null)
                    container.showProgressDialog(this, title, message);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            // The flag is cleared even when no dialog could be shown.
            KFSJJkhWeb.setFirstLoad(web, false);
            return;
        } else {
            return;
        }
    }

    /**
     * Cancelling the progress dialog does nothing, so the page load is not stopped.
     */
    public void onCancel(DialogInterface dialogInterface) {
    }

    final KFSJJkhWeb web;
}
