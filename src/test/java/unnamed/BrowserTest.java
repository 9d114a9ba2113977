/*
 * Drives the browser pages by calling their WebViewClient directly, since the shadow web view
 * records loads instead of loading, and reads the shadow's last loaded URL to see what a page
 * asked for. Pages are opened by a frame request carrying a URL, by the home page's entry or by
 * the link grid, and frame ids show where back leads. The full-screen page is a separate activity,
 * built from the intent the host starts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.android.component.Browser;
import com.evtanix.plat.android.MainActivity;
import com.evtanix.plat.android.R;
import com.evtanix.plat.android.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The web pages: the browser page (2727), the full-screen page and the link list (2729). */
public class BrowserTest extends HostTestBase {

    private static int frame() {
        return AppManager.getContainer().getCurrentFrame().getFrameId();
    }

    private String page(String path) {
        // Pages are given relative paths; this builds the absolute URL they are expected to load
        // on the server's port.
        return "http://127.0.0.1:" + server.getPort() + path;
    }

    /** A load as the platform reports it: started, then finished. */
    private static void load(WebViewClient client, Browser browser, String url) {
        client.onPageStarted(browser, url, null);
        client.onPageFinished(browser, url);
        idle();
    }

    /** Back as the platform delivers it to the page that has the focus (Robolectric's web view can take none), then to the host if the page leaves it. */
    private static void pressBack(MainActivity host, Browser browser) {
        // The non-short-circuit | always sends the up event even when the down event is unhandled,
        // so the browser sees a whole key press; the host gets back if either event is unhandled.
        if (!browser.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
                | !browser.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))) {
            host.onBackPressed();
        }
        idle();
    }

    private Browser openBrowserPage(MainActivity host, String url) {
        // Requests frame 2727 with the URL carried in an EventData tagged 35.
        RequestMessage open = new RequestMessage(1, 2727);
        open.setParam(new EventData(35, url));
        AppManager.dispatch(open);
        idle();
        return host.findViewById(R.id.browser);
    }

    @Test
    public void browserPageLoadsALinkAndBackLoadsThePreviousPage() {
        MainActivity host = startHost();
        Browser browser = openBrowserPage(host, "/about");
        assertEquals(page("/about"), shadowOf(browser).getLastLoadedUrl());
        WebViewClient client = shadowOf(browser).getWebViewClient();
        load(client, browser, page("/about"));

        // An http link on the same server is left to the web view (false); its load is then
        // reported so the history holds two finished pages.
        assertFalse(client.shouldOverrideUrlLoading(browser, page("/juece")));
        load(client, browser, page("/juece"));
        // With history, back goes back inside the browser and the frame stays 2727.
        pressBack(host, browser);
        assertEquals(2727, frame());
        assertEquals(page("/about"), shadowOf(browser).getLastLoadedUrl());
    }

    @Test
    public void browserKeepsOnlyLoadsThatFinishAsStartedAndRefusesLinksItCannotOpen() {
        MainActivity host = startHost();
        Browser browser = openBrowserPage(host, "/about");
        WebViewClient client = shadowOf(browser).getWebViewClient();
        load(client, browser, page("/about"));
        client.onPageStarted(browser, page("/juece"), null);
        // This load finishes at a different URL than it started, so it is not kept and the history
        // holds only /about.
        client.onPageFinished(browser, page("/cfxf"));
        idle();
        pressBack(host, browser);
        // With no earlier page to go back to, back leaves the browser frame.
        assertEquals(2300, frame());

        browser = openBrowserPage(host, "/about");
        // A tel: link is taken over (true) and answered with the unsupported-link dialog instead
        // of a load.
        assertTrue(shadowOf(browser).getWebViewClient().shouldOverrideUrlLoading(browser, "tel:95555"));
        idle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_content);
        assertEquals(context.getString(R.string.browser_unsupported_message), message.getText().toString());
    }

    /** The home page's 财富资讯 entry opens its page full screen. */
    private WebViewActivity openWebPage(MainActivity host) {
        host.findViewById(R.id.cfxf_entry).performClick();
        idle();
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(host.getApplication()).getNextStartedActivity()).setup().get();
        // The page must have loaded the server's /cfxf when the activity was set up.
        assertEquals(page("/cfxf"), shadowOf(WebViewActivity.getWebView(activity)).getLastLoadedUrl());
        return activity;
    }

    @Test
    public void webPageShowsThePagesTitle() {
        WebViewActivity activity = openWebPage(startHost());
        Browser view = WebViewActivity.getWebView(activity);
        load(shadowOf(view).getWebViewClient(), view, page("/cfxf"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.webview_title_bar).getVisibility());
        // After a finished load the title bar shows the web view's own title.
        assertEquals(view.getTitle(), ((TextView) activity.findViewById(R.id.webview_title)).getText().toString());
    }

    @Test
    public void webPageShowsTheErrorPageWhenALoadFails() {
        WebViewActivity activity = openWebPage(startHost());
        Browser view = WebViewActivity.getWebView(activity);
        shadowOf(view).getWebViewClient().onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, "", page("/cfxf"));
        // On a load error the web view is sent to the URL held in the errorloadurl string.
        assertEquals(activity.getString(R.string.errorloadurl), shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void webPageBridgeRequestReachesItsHandlerInsteadOfLoading() {
        WebViewActivity activity = openWebPage(startHost());
        Browser view = WebViewActivity.getWebView(activity);
        // jsbridge URLs go to the page's handlers and are never loaded: title sets the title text
        // while the last loaded URL stays /cfxf.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "jsbridge://title/行情"));
        idle();
        assertEquals("行情", ((TextView) activity.findViewById(R.id.webview_title)).getText().toString());
        assertEquals(page("/cfxf"), shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void errorPageReloadsTheTargetAndAPageClosesItselfOnlyToLeave() {
        WebViewActivity activity = openWebPage(startHost());
        Browser view = WebViewActivity.getWebView(activity);
        WebViewClient client = shadowOf(view).getWebViewClient();
        client.onReceivedError(view, WebViewClient.ERROR_CONNECT, "", page("/cfxf"));
        // reload loads the URL that failed, not the error page.
        assertTrue(client.shouldOverrideUrlLoading(view, "jsbridge://reload"));
        assertEquals(page("/cfxf"), shadowOf(view).getLastLoadedUrl());

        assertTrue(client.shouldOverrideUrlLoading(view, "jsbridge://share/weixin"));
        idle();
        // share leaves the page open; only back, below, finishes the activity.
        assertFalse(activity.isFinishing());
        assertTrue(client.shouldOverrideUrlLoading(view, "jsbridge://back"));
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linkListRowOpensItsLinkAndBackReturns() {
        MainActivity host = startHost();
        GridView grid = host.findViewById(R.id.first_page_qs_grid);
        // Grid position 4 opens the link list, frame 2729.
        grid.performItemClick(null, 4, 4);
        idle();
        assertEquals(2729, frame());
        ListView links = host.findViewById(R.id.simple_browser_links);
        // Row 1 shows the browser with its link, /juece.
        links.performItemClick(null, 1, 1);
        Browser browser = host.findViewById(R.id.browser);
        assertEquals(View.VISIBLE, browser.getVisibility());
        assertEquals(page("/juece"), shadowOf(browser).getLastLoadedUrl());

        // This button returns from the browser to the list; simple_browser_back then leaves the
        // page.
        host.findViewById(R.id.simple_browser_button).performClick();
        assertEquals(View.VISIBLE, links.getVisibility());
        host.findViewById(R.id.simple_browser_back).performClick();
        idle();
        assertEquals(2300, frame());
    }
}
