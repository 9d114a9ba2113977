/*
 * Passes the login page, a title and a content string straight to ShowDialogRunnable, which does
 * all the showing.
 */
package unnamed;

import com.evtanix.android.weituo.component.WeituoLogin;

/**
 * Shows a server notice of the trade login (a failed login's reason) as its message dialog.
 */
public class TextDialogRunnable extends ShowDialogRunnable {

    public TextDialogRunnable(WeituoLogin login, String title, String content) {
        super(login, title, content);
    }
}
