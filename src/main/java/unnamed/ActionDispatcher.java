/*
 * A shared singleton that turns a web page's split request into runtime messages through
 * AppManager.dispatch.
 */
package unnamed;

import android.app.Activity;
import android.os.Message;

import com.evtanix.plat.android.WebViewActivity;

/**
 * Carries out a web page's request in the app (message 8, its parts in obj, the type first):
 * "frame/<id>" opens a frame and "back" leaves the page; a full-screen web page closes first for
 * either, and stays for any other.
 */
public class ActionDispatcher {

    private static final ActionDispatcher instance = new ActionDispatcher();

    public static ActionDispatcher getInstance() {
        return instance;
    }

    public void dispatch(Message message, Activity activity) {
        String[] request = (String[]) message.obj;
        // Inside WebViewActivity, closing the activity is the whole "back" step; elsewhere
        // ActionMessage(1) makes the runtime pop its current page.
        if (activity instanceof WebViewActivity && ("back".equals(request[0]) || "frame".equals(request[0]))) {
            activity.finish();
        } else if ("back".equals(request[0])) {
            AppManager.dispatch(new ActionMessage(1));
        }
        // A non-numeric id such as "frame/abc" opens nothing; a digit string too long for an int
        // still throws from parseInt.
        if ("frame".equals(request[0]) && request.length > 1 && request[1].matches("\\d+")) {
            AppManager.dispatch(new RequestMessage(1, Integer.parseInt(request[1])));
        }
    }
}
