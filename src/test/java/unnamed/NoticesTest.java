/*
 * Drives the signed-in and guest host through the stock page's warning form, the warning list, the
 * message list and the home page's letters. Each test checks frames, list contents, toasts,
 * started activities and stored values. Every test starts its own host, and signedIn and
 * stockButton bring it to the stock page of 600036 before a bar button is pressed. addWarnings
 * builds on these helpers and leaves two warnings saved. Each click is followed by idle() or await
 * so the queued work runs before the next check, and the letter tests read a per-user maximum
 * letter id from the preferences.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.plat.android.LoginAndRegisterActivity;
import com.evtanix.plat.android.MainActivity;
import com.evtanix.plat.android.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Price warnings and messages from the stock page, letters from the home page. */
public class NoticesTest extends HostTestBase {

    /**
     * Id of the frame the container shows now; the tests compare it with the frame a click should
     * lead to.
     */
    private static int frame() {
        return AppManager.getContainer().getCurrentFrame().getFrameId();
    }

    /** Signs a user in, then returns the app's host. */
    private MainActivity signedIn(String name, String password) {
        // Waits for the sign-in activity to finish before reading the container's activity, so the
        // cast gets the host and not the sign-in screen.
        LoginAndRegisterActivity signIn = openSignIn();
        signIn(signIn, name, password);
        await(signIn::isFinishing);
        return (MainActivity) AppManager.getContainer().getActivity();
    }

    /** The stock page of 600036, then one of its bar's buttons. */
    private static void stockButton(MainActivity host, int button) {
        // Request 2204 with the stock as its parameter opens the stock page of 600036; idle() lets
        // the page build its bar before the button is looked up.
        RequestMessage message = new RequestMessage(1, 2204);
        message.setParam(new EventData(1, new StockInfo("招商银行", "600036")));
        AppManager.dispatch(message);
        idle();
        host.findViewById(button).performClick();
        idle();
    }

    /** The warning form's value in a condition row (0 price above ... 3 fall %). */
    private static void condition(MainActivity host, int row, String value) {
        // Rows are the children of condition_ll in order, so row must be below its child count;
        // each row keeps its value in input_et.
        LinearLayout rows = host.findViewById(R.id.condition_ll);
        ((EditText) rows.getChildAt(row).findViewById(R.id.input_et)).setText(value);
    }

    private static double price(MainActivity host) {
        TextView price = host.findViewById(R.id.first_value);
        // The price reads "--" until the quote arrives, and parsing that would throw, so the wait
        // must come first.
        await(() -> !price.getText().toString().equals("--"));
        return Double.parseDouble(price.getText().toString());
    }

    /** Sets a price-above and a fall warning on 600036 through the stock page's form. */
    private static void addWarnings(MainActivity host) {
        stockButton(host, R.id.gg_bar_warning);
        assertEquals(2211, frame());
        // Row 0 is set a little above the current price: for 35.27, floor gives 35.0, and adding 2
        // gives "37.0", which the form accepts where the price itself is refused.
        condition(host, 0, String.valueOf(Math.floor(price(host)) + 2));
        condition(host, 3, "5");
        host.findViewById(R.id.push_warning_layout).performClick();
        // The push button saves the form, and the method returns only once the success toast is
        // the latest toast.
        await(() -> "预警设置成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void warningsWithinTheirRangesAreSavedThenListed() {
        MainActivity host = signedIn("zhangsan", "abc123");
        addWarnings(host);
        // Saving also starts an activity whose url extra carries the signed-in account; the peek
        // only waits, while the get takes that intent off the queue for the check.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url")
                .startsWith("/warnings?account=zhangsan"));

        // Request 2212 opens the warning list. Its count of 2 is the two conditions set above, and
        // the fall condition, typed as "5", is listed second with 5.0 in its label.
        AppManager.dispatch(new RequestMessage(1, 2212));
        ListView list = host.findViewById(R.id.prewarning_list);
        await(() -> list.getAdapter().getCount() == 2);
        assertEquals("日跌幅超过5.0%", ((StockItem) list.getAdapter().getItem(1)).label);
    }

    @Test
    public void aLoneDecimalPointIsOutsideTheConditionsRange() {
        MainActivity host = signedIn("zhangsan", "abc123");
        stockButton(host, R.id.gg_bar_warning);
        price(host);
        // A lone "." counts as out of range, so the push button shows the toast that starts with
        // the range instead of saving.
        condition(host, 3, ".");
        host.findViewById(R.id.push_warning_layout).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("输入数据范围为"));
    }

    @Test
    public void smsWarningsOfAUserWithNoMobileOpenTheSmsSettingsWithTheAccountOnce() {
        MainActivity host = signedIn("lisi", "def456");
        stockButton(host, R.id.gg_bar_warning);
        price(host);
        condition(host, 3, "5");
        // For a user with no mobile, the SMS button starts one activity whose url holds the
        // account and the platform.
        host.findViewById(R.id.sms_warning_layout).performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("/smssettings?account=lisi&platform=gphone",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void warningListShowsTheStocksAndARowOpensItsForm() {
        MainActivity host = signedIn("zhangsan", "abc123");
        addWarnings(host);
        AppManager.dispatch(new RequestMessage(1, 2212));
        idle();
        // The stocks tab lists one row per stock, so two warnings on 600036 give a count of 1;
        // clicking that row returns to the form (2211), titled with the stock.
        host.findViewById(R.id.prewarning_tab_stocks).performClick();
        ListView list = host.findViewById(R.id.prewarning_list);
        await(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        idle();
        assertEquals(2211, frame());
        assertEquals("招商银行 600036", ((TextView) host.findViewById(R.id.title_view)).getText().toString());
    }

    @Test
    public void aValueOutOfRangeShowsItsRangeAndAGuestGetsTheLoginDialog() {
        MainActivity host = signedIn("zhangsan", "abc123");
        stockButton(host, R.id.gg_bar_warning);
        double price = price(host);
        // A price-above value equal to the current price is outside the range and gets the range
        // toast.
        condition(host, 0, String.valueOf(price));
        host.findViewById(R.id.push_warning_layout).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("输入数据范围为"));

        // A second host with nobody signed in: the same push button shows the login dialog, and
        // its ll_1 entry starts an activity.
        MainActivity guest = startHost();
        stockButton(guest, R.id.gg_bar_warning);
        guest.findViewById(R.id.push_warning_layout).performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        login.findViewById(R.id.ll_1).performClick();
        idle();
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A pull up past the list's end, as the platform delivers it once the list shows its last row. */
    private static void pullUp(PullToRefreshListView pull) {
        // All three events share one timestamp. The down goes through onInterceptTouchEvent as the
        // platform sends it first, then the move from y 500 to y 300 drags 200 pixels upward and
        // the up ends the pull.
        long now = SystemClock.uptimeMillis();
        pull.onInterceptTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 500, 0));
        pull.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 300, 0));
        pull.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 300, 0));
    }

    @Test
    public void messagesShowNewestFirstAndPullingUpLoadsOlderOnesUntilNoneAreLeft() {
        MainActivity host = startHost();
        stockButton(host, R.id.gg_bar_message);
        // The message button leads to frame 2213, whose pull list first shows three messages with
        // the newest at index 0.
        assertEquals(2213, frame());
        PullToRefreshListView pull = host.findViewById(R.id.message_list);
        ListView list = pull.getRefreshableView();
        await(() -> list.getAdapter().getCount() == 3);
        assertEquals("招商银行今日大宗交易成交", ((MessageEntry) list.getAdapter().getItem(0)).text);
        // Each pull loads older messages. The first adds three (3 to 6), the second only one (6 to
        // 7), with the oldest at index 6, and the third finds none and shows message_no_more.
        pullUp(pull);
        await(() -> list.getAdapter().getCount() == 6);
        pullUp(pull);
        await(() -> list.getAdapter().getCount() == 7);
        assertEquals("招商银行发布11月经营数据", ((MessageEntry) list.getAdapter().getItem(6)).text);
        pullUp(pull);
        await(() -> host.findViewById(R.id.message_no_more).getVisibility() == View.VISIBLE);
    }

    private static void openLetters(MainActivity host) {
        GridView grid = host.findViewById(R.id.first_page_qs_grid);
        // Tab 0 is the home page; the grid is looked up again after the click and idle() so the
        // item click goes to the grid that page shows.
        host.getTabWidget().getChildAt(0).performClick();
        idle();
        grid = host.findViewById(R.id.first_page_qs_grid);
        // Grid position 6 opens the letters.
        grid.performItemClick(null, 6, 6);
        idle();
    }

    @Test
    public void lettersListTheUsersLettersAndOpeningOneMarksItReadWhileTheOthersStayUnread() throws Exception {
        MainActivity host = signedIn("zhangsan", "abc123");
        openLetters(host);
        // Frame 2726 is the letter list: the first of the user's three letters starts unread, and
        // the user's stored letter_maxid is still its default 0.
        assertEquals(2726, frame());
        ListView list = host.findViewById(R.id.letter_list);
        await(() -> list.getAdapter().getCount() == 3);
        LetterItem first = (LetterItem) list.getAdapter().getItem(0);
        assertEquals(false, first.isRead());
        assertEquals(0, SpUtil.getInt(context, "zhangsan", "letter_maxid", 0));

        // Opening the first letter marks it read, stores 1 as letter_maxid and moves to frame 2727
        // with the letter's path as the frame's parameter.
        list.performItemClick(null, 0, 0);
        idle();
        assertTrue(first.isRead());
        assertEquals(1, SpUtil.getInt(context, "zhangsan", "letter_maxid", 0));
        assertEquals(2727, frame());
        assertEquals("/letter1", AppManager.getContainer().getCurrentFrame().getParam().getValue());

        // When the list is opened again, the opened letter still shows as read and the second
        // letter stays unread.
        openLetters(host);
        ListView again = host.findViewById(R.id.letter_list);
        await(() -> again.getAdapter().getCount() == 3);
        assertTrue(((LetterItem) again.getAdapter().getItem(0)).isRead());
        assertEquals(false, ((LetterItem) again.getAdapter().getItem(1)).isRead());

        // Back from a letter once the user's letters are gone, the list shows none.
        again.performItemClick(null, 0, 0);
        idle();
        // The letters file now holds a single row for the other account, id 4, so the signed-in
        // user has no letters when ActionMessage(1) brings the list back.
        Files.write(data.resolve("letters.csv"), "lisi,4,系统通知,欢迎使用证券行情交易,/letter1\n".getBytes(StandardCharsets.UTF_8));
        AppManager.dispatch(new ActionMessage(1));
        await(() -> again.getCount() == 0);
    }

    @Test
    public void aLoneLetterOpensAtOnce() {
        MainActivity host = signedIn("lisi", "def456");
        openLetters(host);
        // With one letter the list goes straight to frame 2727, and letter_maxid becomes that
        // letter's id, 4.
        await(() -> frame() == 2727);
        assertEquals(4, SpUtil.getInt(context, "lisi", "letter_maxid", 0));
    }
}
