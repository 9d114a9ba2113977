/*
 * Behaves as ActivityWebViewClient, except that any SSL certificate error cancels the request
 * instead of letting it go ahead.
 */
package unnamed;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.evtanix.plat.android.WebViewActivity;

public class SslIgnoringWebViewClient extends ActivityWebViewClient {
	WebViewActivity webActivity;
	public SslIgnoringWebViewClient(WebViewActivity webViewActivity) {
		super(webViewActivity);
		this.webActivity = webViewActivity;
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		handler.cancel();
	}
}
