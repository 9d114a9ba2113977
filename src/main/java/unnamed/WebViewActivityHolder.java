/*
 * Holds a reference to one web view activity, set at construction.
 */
package unnamed;

import com.evtanix.plat.android.WebViewActivity;

public class WebViewActivityHolder {
	public WebViewActivityHolder(WebViewActivity activity) {
		this.activity = activity;
	}
	WebViewActivity activity;
}
