/*
 * Applies the given enter and exit animation resources to the next transition of whichever
 * activity is passed in, not the stored one.
 */
package unnamed;

import android.app.Activity;

import com.evtanix.plat.android.WebViewActivity;

public class ActivityTransitionHelper {

	WebViewActivity activity;
	public ActivityTransitionHelper(WebViewActivity webViewActivity) {
		this.activity = webViewActivity;
	}
	public void applyActivityTransition(Activity activity, int closeIn,int closeOut){
		activity.overridePendingTransition(closeIn, closeOut);
	}
}
