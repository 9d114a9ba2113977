/*
 * Confirms the JavaScript alert result when the dialog's button is clicked, which lets the blocked
 * page script continue.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsAlertConfirmListener  implements DialogInterface.OnClickListener {

	JsResult result;
	WebViewChromeClient chromeClient;
	JsAlertConfirmListener(WebViewChromeClient chromeClient,JsResult result){
		this.chromeClient = chromeClient;
		this.result = result;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}

}
