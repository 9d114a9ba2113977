/*
 * Reloads the activity's page when the callback fires, by calling reload(false, null) on the
 * stored activity.
 */
package unnamed;

import com.evtanix.plat.android.WebViewActivity;

public class WebViewReloadCallback implements WebViewCallback {

	WebViewActivity activity;
	public WebViewReloadCallback(WebViewActivity webViewActivity) {
		this.activity = webViewActivity;
	}

	@Override
	public void onCallback() {
		activity.reload(false ,null);
	}

}
