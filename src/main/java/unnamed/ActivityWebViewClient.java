/*
 * Routes the web view's page events back into the owning activity. Page start shows a loading
 * dialog and passes the URL to countUrl with 10001. Page finish passes it with 10002, clears
 * history once after the target URL has loaded, runs JavaScript callbacks that the bridge helper
 * marked pending, and posts message 21 to the activity handler when the activity says the title
 * should be hidden, otherwise 20. Load errors switch to an error page. Link navigation and
 * resource loads go to the bridge helper, which reports JS requests back through onJsRequest.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evtanix.plat.android.WebViewActivity;

public class ActivityWebViewClient extends WebViewClient implements JsBridgeListener{

	WebViewActivity activity;
	/**
	 * Holds the first and second JavaScript callback names and their pending flags, which
	 * onPageFinished reads and clears.
	 */
	private JsBridgeHelper jsHelper = new JsBridgeHelper();
	public ActivityWebViewClient(WebViewActivity webViewActivity) {
		this.activity = webViewActivity;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		// Only codes -1 through -15 (ERROR_UNKNOWN up to -15 in WebViewClient's ERROR_* range) are
		// logged and replaced by the error page; any other code is neither logged nor handled.
		if (errorCode >= -15 && errorCode <= -1) {
			Logger.error("WebViewActivity",
				"WebViewActivity_onReceivedError:errorCode=" + errorCode
						+ "," + failingUrl);
			String errorUrl = activity.getResources().getString(R.string.errorloadurl);
			WebViewActivity.getWebView(activity).loadUrl(errorUrl);
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		Logger.debug("WebViewActivity",
			"WebViewActivity_onPageFinished,url="+url+",isonPageFinishedClearHistory="
					+WebViewActivity.isClearHistoryOnPageFinished(activity));
		super.onPageFinished(view, url);
		activity.onPageLoadFinished();
		// The flag is armed below when the target URL finishes, so history is cleared on the next
		// finished page, not on the target itself; pages before that next one drop out of the back
		// list.
		if (WebViewActivity.isClearHistoryOnPageFinished(activity)) {
			WebViewActivity.setClearHistoryOnPageFinished(activity,false);
			WebViewActivity.getWebView(activity).clearHistory();
		}
		// The comparison ignores case; url must be non-null.
		if (url
			.equalsIgnoreCase(WebViewActivity.getTargetUrl(activity))) {
			// Arms the one-shot history clear for the following page and hands the stored target
			// parameter to the activity.
			WebViewActivity.setClearHistoryOnPageFinished(activity,true);
			activity.onTargetUrlLoaded(WebViewActivity.getTargetUrlParam(activity));
		}
		// Each pending callback is called once with argument 1 and then disarmed; a stored name cb
		// becomes the URL javascript:cb(1).
		if(jsHelper.isFirstCallbackPending()){
			WebViewActivity.getWebView(activity).loadUrl("javascript:"+jsHelper.getFirstCallback()+"(1)");
			jsHelper.setFirstCallbackPending(false);
		}
		if(jsHelper.isSecondCallbackPending()){
			WebViewActivity.getWebView(activity).loadUrl(
					"javascript:"+jsHelper.getSecondCallback()+"(1)");
			jsHelper.setSecondCallbackPending(false);
		}
		// The title bar is not touched here; the change is queued to the activity's handler as a
		// message.
		if(activity.shouldHideTitle(url)){
			activity.handler.obtainMessage(21).sendToTarget();
		}else{
			activity.handler.obtainMessage(20).sendToTarget();
		}
		WebViewActivity.getWebView(activity).countUrl(url, 10002);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		Logger.debug("WebViewActivity", "onPageStarted url=" + url);
		super.onPageStarted(view, url, favicon);
		WebViewActivity.getWebView(activity).countUrl(url, 10001);
		// The loading dialog appears only while the view is on screen. A NullPointerException from
		// resources or the dialog is printed, and the page is still marked as not loaded.
		if (view.isShown()) {
			try {
				String title = activity.getResources().getString(R.string.loading);
				String body = activity.getResources().getString(R.string.loading_body);
				WebViewActivity.showProgressDialog(activity,title, body);
				WebViewActivity.setPageLoaded(activity,false);
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
			WebViewActivity.setPageLoaded(activity,false);
		}

	}

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.debug("WebViewActivity",
                "shouldOverrideUrlLoading url="
                        + url);
        // Returning true makes WebView skip loading url itself, so the helper's answer decides
        // whether navigation goes ahead.
        return jsHelper.handleUrlLoading(view, url,activity, this,activity,activity.handler,true);
    }

	@Override
	public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler,
			String host, String realm) {
		super.onReceivedHttpAuthRequest(view, handler, host, realm);
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		Logger.debug("WebViewActivity", "onLoadResource url=" + url);
		// This client is passed as the listener, so requests the helper raises come back through
		// onJsRequest.
		jsHelper.handleResourceLoad(view,activity,url,this);
	}

	@Override
	public void onJsRequest(String type, String[] URL, Context context) {
		// Passes the type, URL array and context unchanged to the activity's static handler.
		WebViewActivity.handleJsRequest(activity,type,URL,context);
	}
}
