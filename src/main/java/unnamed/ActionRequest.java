/*
 * Carries a mode, an action and a login flag, plus an optional URL: with a URL AppRuntime opens it
 * in WebViewActivity, and without one it opens the sign-in.
 */
package unnamed;

/**
 * An action for the runtime: (1, 0) logs in, (1, 1, url) opens a protocol page.
 */
public class ActionRequest extends RequestMessage {

    /**
     * Null when the three-argument constructor is used.
     */
    private String url;

    public ActionRequest(int mode, int action, boolean needLogin) {
        super(mode, action, needLogin);
    }

    public ActionRequest(int mode, int action, boolean needLogin, String url) {
        this(mode, action, needLogin);
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
