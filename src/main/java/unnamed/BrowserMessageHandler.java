/*
 * Routes Browser messages by their what code. Some codes show alerts built from resource strings,
 * code 8 forwards the whole message to the action dispatcher, and two codes work together on the
 * URL history. Code 10001 records a pending URL on the browser. Code 10002 pushes a URL onto the
 * browser's history only when it equals that pending value, and clears the pending value first.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.evtanix.android.component.Browser;

public class BrowserMessageHandler extends Handler {

    public BrowserMessageHandler(Browser browser) {
        this.browser = browser;
    }

    public void handleMessage(Message message) {
        // A null message is ignored here and is not passed on to the superclass.
        if (message == null)
            return;
        switch (message.what) {
            default:
                super.handleMessage(message);
                break;

            case 23:
                DialogHelper.showAlert(browser.getContext(), browser.getContext().getResources()
                                .getString(R.string.browser_unsupported_title),
                        browser.getContext().getResources().getString(R.string.browser_unsupported_message));
                break;

            case 3:
                DialogHelper.showAlert(browser.getContext(), browser.getContext().getResources()
                                .getString(R.string.tip_title),
                        browser.getContext().getResources().getString(R.string.browser_load_failed));
                break;

            case 8:
                // When the app has no current container, the message is dropped and nothing is
                // dispatched.
                ComponentContainer componentContainer = AppManager.getContainer();
                if (componentContainer != null)
                    ActionDispatcher.getInstance().dispatch(message, componentContainer.getActivity());
                break;

            case 10001:
                Browser.setPendingUrl(browser, (String) message.obj);
                break;

            case 10002:
                // push the URL to the history once it matches the pending one
                String url = (String) message.obj;
                // Example: after 10001 with "u", a 10002 with "u" pushes "u" once and clears the
                // pending value. A repeated 10002 with "u" no longer matches, so it is not pushed
                // a second time.
                if (TextUtils.equals(url, Browser.getPendingUrl(browser))) {
                    // TextUtils.equals counts two nulls as equal, so this check stops a null URL
                    // from being pushed when nothing is pending. Without a history, the pending
                    // value is kept.
                    if (url != null && browser.urlHistory != null) {
                        Browser.setPendingUrl(browser, null);
                        browser.urlHistory.push(url);
                    }
                }
                break;
        }
    }

    final Browser browser;
}
