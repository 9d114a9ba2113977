/*
 * Handles KFSJJkhWeb results by message code. Code 1 renders the owner's HTML string in its web
 * view, code 2 shows a request_failed toast, and any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.kfsjj.KFSJJkhWeb;

public class WebMessageHandler extends Handler {

    public WebMessageHandler(KFSJJkhWeb kfsjjkhweb) {
        web = kfsjjkhweb;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // The HTML is loaded as text/html in UTF-8, with no base URL and no history URL.
                KFSJJkhWeb.getWebView(web).loadDataWithBaseURL(null,
                        KFSJJkhWeb.getHtmlData(web), "text/html", "utf-8", null);
                break;

            case 2:
                String s = web.getContext().getResources()
                        .getString(R.string.request_failed);
                // ToastMaker gets a duration argument of 4000 and a final argument of 1.
                ToastMaker.makeText(web.getContext(), s, 4000, 1).show();
                break;

            default:
                break;
        }
    }

    final KFSJJkhWeb web;
}
