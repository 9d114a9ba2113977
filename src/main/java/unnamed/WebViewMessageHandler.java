/*
 * Carries out UI work for the web view activity on this handler's thread, chosen by message code.
 * Code 8 goes to ActionDispatcher; 20 and 22 set the title text, and 20 also shows the title bar;
 * 21 hides the bar. Codes 3 and 23 replace the message dialog with a proxy-auth or load-error
 * dialog, 13 shows a progress dialog and 15 cancels it. Other codes are ignored.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evtanix.plat.android.WebViewActivity;

public class WebViewMessageHandler extends Handler {


	WebViewActivity activity;
	public WebViewMessageHandler(WebViewActivity webViewActivity) {
		this.activity = webViewActivity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 8:
			if (msg != null) {
				ActionDispatcher.getInstance().dispatch(msg, activity);
			}
			break;
		case 20:
			String title20 = WebViewActivity.getTitleText(activity);
			WebViewActivity.getTitleView(activity).setText(title20);
			if (WebViewActivity.getTitleBar(activity).getVisibility() != View.VISIBLE) {
				 WebViewActivity.getTitleBar(activity).setVisibility(View.VISIBLE);
			}
			break;
		case 21:
			if (WebViewActivity.getTitleBar(activity).getVisibility() != View.GONE) {
				 WebViewActivity.getTitleBar(activity).setVisibility(View.GONE);
			}
			break;	
		case 3:
			// The current message dialog is passed to DialogHelper.dismiss first; a new one is
			// built only while the activity is not finishing.
			DialogHelper.dismiss(WebViewActivity.getMessageDialog(activity));
			if (!activity.isFinishing()) {
				WebViewActivity.setMessageDialog(activity,
						DialogHelper.createMessageDialog(activity, activity.getResources().getString(R.string.proxy_auth),
										activity.getResources().getString(R.string.error_proxy_auth)));
			}
			break;
		case 23:
			DialogHelper.dismiss(WebViewActivity.getMessageDialog(activity));
			if (!activity.isFinishing()) {
				WebViewActivity.setMessageDialog(activity,
						DialogHelper.createMessageDialog(activity, activity.getResources().getString(R.string.loaderror),
										activity.getResources().getString(R.string.error_load_faile)));
			}
			break;
		case 22:
			String title22 = WebViewActivity.getTitleText(activity);
			WebViewActivity.getTitleView(activity).setText(title22);
			break;
		case 13:
			DialogInterface.OnCancelListener listener = null;
			// A new progress dialog is made only when none is showing; its title and body come
			// from the data bundle keys progressDialigTitle and progressDialigBody.
			if (WebViewActivity.getProgressDialog(activity) == null|| !WebViewActivity.getProgressDialog(activity).isShowing()) {
				if (msg.obj != null) {
					// When set, msg.obj must be an OnCancelListener, or the cast throws
					// ClassCastException.
					listener = (DialogInterface.OnCancelListener) msg.obj;
				}
				Bundle b = msg.getData();
				b = msg.getData();
				String progressDialigBody = b.getString("progressDialigBody");
				String progressDialigTitle = b.getString("progressDialigTitle");
				if (!activity.isFinishing()) {
					// The two true arguments make the dialog indeterminate and cancelable.
					WebViewActivity.setProgressDialog(activity,
							ProgressDialog.show(activity, progressDialigTitle,	progressDialigBody, true, true));
				}
			}
			// listener stays null when a dialog was already showing, so that dialog keeps its
			// current cancel listener.
			if (listener != null	&& WebViewActivity.getProgressDialog(activity) != null) {
				WebViewActivity.getProgressDialog(activity).setOnCancelListener(listener);
			}
			break;
		case 15:
			// Cancelling rather than dismissing also runs any cancel listener that message 13
			// attached.
			if (!activity.isFinishing()	&& WebViewActivity.getProgressDialog(activity) != null&& WebViewActivity.getProgressDialog(activity).isShowing()) {
				WebViewActivity.getProgressDialog(activity).cancel();
			}
			break;
		default:
			break;
		}

	}
}
