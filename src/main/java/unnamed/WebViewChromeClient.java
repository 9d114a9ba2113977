/*
 * Handles page JavaScript alerts with a native dialog that cannot be cancelled, and shows the
 * activity's content once loading passes 10 percent.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.evtanix.plat.android.WebViewActivity;

public class WebViewChromeClient extends WebChromeClient {

	WebViewActivity activity;
	public WebViewChromeClient(WebViewActivity webViewActivity) {
		this.activity = webViewActivity;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		Dialog dialog = new AlertDialog.Builder(activity)
			.setTitle(R.string.proxy_auth)
			.setMessage(message)
			.setPositiveButton(android.R.string.ok,
					new JsAlertConfirmListener(this,result))
			.setCancelable(false).create();
		// The dialog shows only while the activity is still running; otherwise the result is
		// cancelled so the page script is not left waiting. Returning true tells WebView the alert
		// is handled here.
		if(activity!=null&& !activity.isFinishing()&&dialog!=null){
			dialog.show();
		} else {
			result.cancel();
		}
		return true;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		// Content is shown when it is not shown yet and progress exceeds 10, for example at 11.
		if (!WebViewActivity.isContentShown(activity)) {
			if (newProgress > 10) {
				WebViewActivity.showContent(activity);
			}
		}

	}

}
