/*
 * Base for the app's Robolectric tests. Each test gets a fresh copy of the server's data files and
 * a StandInServer on a free port, and the app's address preference points at it before any
 * activity starts. The helpers drive the UI as a user does (launching, logging in, picking dates,
 * pressing alert buttons) and then wait. idle runs work already queued on the main looper, while
 * await keeps moving the looper's clock until a condition holds, which covers replies from the
 * server. The chart helpers reach a CurveSurfaceView's private node tree by reflection to find
 * nodes and to check that none is placed twice.
 */
package unnamed;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import android.content.Intent;

import com.evtanix.android.component.curve.view.CurveSurfaceView;
import com.evtanix.plat.android.AndroidLogoActivity;
import com.evtanix.plat.android.LoginAndRegisterActivity;
import com.evtanix.plat.android.MainActivity;
import com.evtanix.plat.android.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** Starts the stand-in server on a copy of its data, points the app at it, and starts the app. */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTestBase {

    /**
     * The Robolectric application, shared with the app under test, so preferences written through
     * it use the same store the app reads.
     */
    protected final Context context = RuntimeEnvironment.getApplication();
    protected StandInServer server;
    /**
     * This test's data directory; tests append to files here to change what the server answers.
     */
    protected Path data;

    @Before
    public void startServer() throws IOException {
        // Only the top level of stubs/server/data is copied, into a new temporary directory each
        // time, so one test's appends never reach another.
        data = Files.createTempDirectory("standin");
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Path.of("stubs/server/data"))) {
            for (Path file : files) {
                Files.copy(file, data.resolve(file.getFileName()));
            }
        }
        // Port 0 lets the server take a free port, which getPort reads back for the stored
        // address.
        server = new StandInServer(0, data);
        // commit writes synchronously, so the address is stored before startHost launches the app.
        context.getSharedPreferences(HttpTransport.PREFS, Context.MODE_PRIVATE).edit()
                .putString(HttpTransport.KEY_ADDRESS, "127.0.0.1:" + server.getPort()).commit();
    }

    /** Closes the test's pages as leaving them does, so that their timers ask nothing of the next test's pages. */
    @After
    public void stopServer() {
        // The container is null when the test never started the host.
        if (AppManager.getContainer() != null) {
            AppManager.getContainer().clear();
        }
        server.stop();
    }

    /** Launches the app as the platform does: the launcher, then the host it starts. */
    protected MainActivity startHost() {
        // The host is built from the intent the logo activity started, so it starts with the
        // launcher's intent; idle then runs work posted during setup.
        AndroidLogoActivity logo = Robolectric.buildActivity(AndroidLogoActivity.class).setup().get();
        MainActivity host = Robolectric.buildActivity(MainActivity.class, shadowOf(logo).getNextStartedActivity()).setup().get();
        idle();
        return host;
    }

    /** Runs the stock-list sync's ticks over every market until the given markets are stored. */
    protected void syncStockLists(String... markets) {
        StockListSyncManager sync = StockListSyncManager.getInstance();
        // Stopping the manager keeps its own schedule from running ticks alongside these. After
        // reset, one tick per entry of marketCodes is run by hand.
        sync.stop();
        sync.reset();
        StockListSyncTask tick = new StockListSyncTask(sync);
        for (int i = 0; i < sync.marketCodes.length; i++) {
            tick.run();
        }
        for (String market : markets) {
            // A version above zero marks a market's list as stored; the ticks' replies arrive
            // asynchronously, so each market is awaited.
            await(() -> AppManager.getStockListVersion(market) > 0);
        }
    }

    /** Logs in to trading through the 交易 tab's form (the branch and account type the server picks first). */
    protected static void tradeLogin(MainActivity host, String account, String password, String fundPassword) {
        // Tab 2 opens the trading login, whose form is ready once the branch name (tv_yyb) has
        // been filled from the server.
        host.getTabWidget().getChildAt(2).performClick();
        await(() -> ((TextView) host.findViewById(R.id.tv_yyb)).length() > 0);
        ((EditText) host.findViewById(R.id.txt_account)).setText(account);
        ((EditText) host.findViewById(R.id.txt_password)).setText(password);
        ((EditText) host.findViewById(R.id.txt_jiaoyipassword)).setText(fundPassword);
        host.findViewById(R.id.btn_login).performClick();
        // Frame 2607 is the one reached after a successful trading login.
        await(() -> AppManager.getContainer().getCurrentFrame().getFrameId() == 2607);
    }

    /** On the margin home: logs in to the credit account 60880001 through the other-account row, keeping the account. */
    protected static void creditLogin(MainActivity host, String password) {
        creditLogin(host, "60880001", password);
    }

    protected static void creditLogin(MainActivity host, String account, String password) {
        ListView accounts = host.findViewById(R.id.rzrq_account_list);
        // The last row of the account list opens the login dialog for another account; checking
        // remember keeps the account.
        accounts.performItemClick(null, accounts.getCount() - 1, 0);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.rzrq_login_remember)).setChecked(true);
        ((EditText) dialog.findViewById(R.id.rzrq_login_account)).setText(account);
        ((EditText) dialog.findViewById(R.id.rzrq_login_password)).setText(password);
        dialog.findViewById(R.id.rzrq_login_ok).performClick();
    }

    /** Logs in to trading and to the credit account, then opens a row of the margin menu (2672). */
    protected static void openMarginRow(MainActivity host, int row) {
        // Row 9 of the trading home list leads to the page where the credit login dialog is
        // opened.
        tradeLogin(host, "10880001", "111111", "222222");
        ((ListView) host.findViewById(R.id.weituo_first_page)).performItemClick(null, 9, 0);
        idle();
        creditLogin(host, "666666");
        await(() -> AppManager.getContainer().getCurrentFrame().getFrameId() == 2672);
        ((ListView) host.findViewById(R.id.rzrq_menu)).performItemClick(null, row, 0);
        idle();
    }

    /** Opens the app's sign-in as the account switch and the trading login open it. */
    protected LoginAndRegisterActivity openSignIn() {
        startHost();
        // This action makes the app start LoginAndRegisterActivity. Robolectric only records the
        // intent, so it is taken from the application and the activity is built here.
        AppManager.dispatch(new ActionRequest(1, 0, false));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LoginAndRegisterActivity activity = Robolectric.buildActivity(LoginAndRegisterActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    protected static void signIn(LoginAndRegisterActivity activity, String name, String password) {
        ((EditText) activity.findViewById(R.id.login_account)).setText(name);
        ((EditText) activity.findViewById(R.id.login_password)).setText(password);
        activity.findViewById(R.id.login_button).performClick();
        idle();
    }

    /** Runs an action, then waits for the stand-in's log line (its SMS and mail) that matches, and returns the match's group. */
    protected static String logged(Runnable action, String pattern) {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Captures everything printed while the action runs, with autoflush so each line reaches
        // the buffer at once; the server prints to the same System.out.
        System.setOut(new PrintStream(log, true));
        Matcher matcher = Pattern.compile(pattern).matcher("");
        try {
            action.run();
            // The matcher is reset on the whole log at each poll, so a line that arrives in pieces
            // across polls is still found.
            await(() -> matcher.reset(log.toString()).find());
        } finally {
            // Restoring in finally means a timeout does not leave output captured for later tests.
            System.setOut(out);
        }
        // The pattern needs a capture group. For example, pattern "code (\\d+)" against a log
        // holding "code 1234" returns "1234".
        return matcher.group(1);
    }

    /** The message of the latest alert dialog, or "" for none. */
    protected static String alertMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returning "" rather than null lets conditions call equals or endsWith before any alert
        // exists.
        return dialog == null ? "" : shadowOf(dialog).getMessage().toString();
    }

    protected static void pressAlert(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // idle runs the click's handlers and any dialog the click opens.
        idle();
    }

    /** Picks a day in the date dialog that a tap on a view opens (month from 1). */
    protected static void pickDate(View view, int year, int month, int day) {
        view.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so a month of 12 passed in becomes 11 here.
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    protected static void idle() {
        // Runs only tasks already due; it does not move the clock, so delayed work needs await.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits, running the main looper and its clock on, until the condition holds. */
    protected static void await(BooleanSupplier condition) {
        // Runs up to 400 rounds, each moving the looper clock 50 ms and sleeping 20 ms of real
        // time so other threads can answer. That allows at most 20 s of looper time and about 8 s
        // of sleep. The condition is checked once more after the loop, so one that turns true in
        // the last round still passes.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        if (!condition.getAsBoolean()) {
            fail("timed out");
        }
    }

    /** The node with an id in a chart view's tree, or null. */
    protected static CurveNode node(CurveSurfaceView view, int id) {
        return find(root(view), id);
    }

    /** Fails when a node stands twice in a chart view's tree, so that it is laid out and drawn twice. */
    protected static void assertNodesPlacedOnce(CurveSurfaceView view) {
        // An identity set keeps two distinct nodes that compare equal from being taken for one; a
        // cycle fails here too, which also ends the walk.
        Set<CurveNode> seen = Collections.newSetFromMap(new IdentityHashMap<>());
        Deque<CurveNode> left = new ArrayDeque<>(List.of(root(view)));
        while (!left.isEmpty()) {
            CurveNode node = left.pop();
            assertTrue("node " + node.nodeId + " has two parents", seen.add(node));
            if (node instanceof ViewGroupNode) {
                left.addAll(((ViewGroupNode) node).children);
            }
        }
    }

    private static CurveNode root(CurveSurfaceView view) {
        try {
            // The root field is private in CurveSurfaceView, so it is read by reflection; a
            // missing or inaccessible field fails the test as an AssertionError.
            Field root = CurveSurfaceView.class.getDeclaredField("root");
            root.setAccessible(true);
            return (CurveNode) root.get(view);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static CurveNode find(CurveNode node, int id) {
        // Searches depth-first in pre-order: the node itself, then each child's subtree in turn.
        // The loop stops at the first match, and a null node gives null.
        if (node == null || node.nodeId == id) {
            return node;
        }
        CurveNode found = null;
        for (int i = 0; found == null && node instanceof ViewGroupNode && i < ((ViewGroupNode) node).children.size(); i++) {
            found = find(((ViewGroupNode) node).children.get(i), id);
        }
        return found;
    }
}
