/*
 * Opens the settings from the fourth tab and checks its rows: switches read back by a new host,
 * the login length and screen timeout choices, server choice, the push setting, about, brightness
 * and switch account. Each test starts its own host in the host field, and openSettings asserts
 * frame 2060 before any row is pressed. Choices are checked where they are stored, in the
 * preferences through SpUtil and in system settings through the content resolver, and not only on
 * screen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evtanix.android.component.v14.SystemSettingLoginLength;
import com.evtanix.plat.android.MainActivity;
import com.evtanix.plat.android.R;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

public class SettingsTest extends HostTestBase {

    /**
     * Assigned by each test through startHost; the helpers read it, so it must be set before any
     * of them runs.
     */
    private MainActivity host;

    private static int frame() {
        return AppManager.getContainer().getCurrentFrame().getFrameId();
    }

    private void openSettings() {
        host.getTabWidget().getChildAt(3).performClick();
        assertEquals(2060, frame());
    }

    private int quitTimeout() {
        // Login length from the preferences, or 30 when none has been stored yet.
        return SpUtil.getInt(context, "_sp_quitweituo_timeout", "quitweituo_timeout", 30);
    }

    private void loginLength(int choice, int button) {
        // The dialog's content holds a SystemSettingLoginLength whose children are the choices;
        // choice picks one by index, and button is either confirm or cancel.
        host.findViewById(R.id.loginlength_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((SystemSettingLoginLength) ((android.view.ViewGroup) dialog.findViewById(R.id.dialog_content)).getChildAt(0))
                .getChildAt(choice).performClick();
        dialog.findViewById(button).performClick();
        idle();
    }

    @Test
    public void moreTabShowsTheRowsAndItsSwitchesAreReadBackAfterARestart() throws Exception {
        host = startHost();
        openSettings();
        assertEquals(View.VISIBLE, host.findViewById(R.id.server_layout).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.app_recommend_layout).getVisibility());
        // The switch shows the state; a tap on it is the row's.
        CheckBox rotate = host.findViewById(R.id.auto_rotate_switcher);
        // Touch events go straight to the switch, a down and then an up 50 ms later at the same
        // point, and the switch ends up checked.
        long t = SystemClock.uptimeMillis();
        rotate.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        rotate.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
        assertTrue(rotate.isChecked());
        // Tapping the rows toggles them: rotate goes back off, so accelerometer_rotation reads 0,
        // and keep alive ends off too, which a new host reads back as unchecked.
        host.findViewById(R.id.auto_rotate_layout).performClick();
        host.findViewById(R.id.keep_alive_layout).performClick();
        assertEquals(0, Settings.System.getInt(context.getContentResolver(), "accelerometer_rotation"));

        host = startHost();
        openSettings();
        assertFalse(((CheckBox) host.findViewById(R.id.auto_rotate_switcher)).isChecked());
        assertFalse(((CheckBox) host.findViewById(R.id.keep_alive_switcher)).isChecked());
    }

    @Test
    public void loginLengthAndScreenTimeoutKeepTheChoiceAndCancelKeepsTheOld() throws Exception {
        host = startHost();
        openSettings();
        // Choice 0 confirmed stores 15; choice 2 then cancelled leaves it at 15.
        loginLength(0, R.id.dialog_confirm);
        assertEquals(15, quitTimeout());
        loginLength(2, R.id.dialog_cancel);
        assertEquals(15, quitTimeout());

        host.findViewById(R.id.screen_off_layout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Screen timeout item 2 writes 60000 to the system's screen_off_timeout.
        shadowOf(dialog).clickOnItem(2);
        idle();
        assertEquals(60000, Settings.System.getInt(context.getContentResolver(), "screen_off_timeout"));
    }

    @Test
    public void choosingAServerPointsTheAppAtItAndTheNextRequestGoesThere() throws Exception {
        // A second server gets copies of the quote files plus one extra trade at 36.00 for 600036,
        // so the last price shows which server answered.
        Path other = Files.createTempDirectory("standin2");
        for (String file : new String[] {"stocks.csv", "bars.csv", "trades.csv", "book.csv", "stockinfo.csv"}) {
            Files.copy(data.resolve(file), other.resolve(file));
        }
        Files.write(other.resolve("trades.csv"), "600036,13:30:00,36.00,100,B\n".getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
        StandInServer second = new StandInServer(0, other);
        try {
            // servers.csv is rewritten so the list names the second server with its port.
            Files.write(data.resolve("servers.csv"), ("备用行情服务器,127.0.0.1:" + second.getPort() + "\n").getBytes(StandardCharsets.UTF_8));
            host = startHost();
            openSettings();
            host.findViewById(R.id.server_layout).performClick();
            assertEquals(2287, frame());
            idle();
            Thread.sleep(300);
            host.findViewById(R.id.server_choose).performClick();
            shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
            // After item 1 is picked, the status shows the name, two spaces and then the address.
            assertEquals("备用行情服务器  127.0.0.1:" + second.getPort(), ((TextView) host.findViewById(R.id.server_status)).getText().toString());

            RequestMessage message = new RequestMessage(1, 2204);
            message.setParam(new EventData(1, new StockInfo("招商银行", "600036")));
            AppManager.dispatch(message);
            await(() -> ((TextView) host.findViewById(R.id.gg_price_last)).getText().toString().equals("36.00"));
        } finally {
            // The second server is stopped even when an assertion fails.
            second.stop();
        }
    }

    @Test
    public void afterPickingADeadServerTheListStillOffersTheOthersAndTheFirstBringsQuotesBack() throws Exception {
        host = startHost();
        openSettings();
        host.findViewById(R.id.server_layout).performClick();
        idle();
        Thread.sleep(300);
        host.findViewById(R.id.server_choose).performClick();
        // Item 1 is picked first. After going back and reopening, the chooser still lists both
        // servers, and item 0 brings quotes back to the stock page.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        AppManager.dispatch(new ActionMessage(1));
        host.findViewById(R.id.server_layout).performClick();
        idle();
        Thread.sleep(300);
        idle();
        host.findViewById(R.id.server_choose).performClick();
        AlertDialog servers = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, servers.getListView().getCount());
        shadowOf(servers).clickOnItem(0);

        RequestMessage message = new RequestMessage(1, 2204);
        message.setParam(new EventData(1, new StockInfo("招商银行", "600036")));
        AppManager.dispatch(message);
        await(() -> ((TextView) host.findViewById(R.id.gg_price_last)).length() > 0);
    }

    @Test
    public void thePushRowTurnsPushOffAndItsCheckShowsOnARowRecycledFromTheNote() {
        host = startHost();
        openSettings();
        host.findViewById(R.id.push_setting_layout).performClick();
        ListView rows = host.findViewById(R.id.push_setting_list);
        // Row 0 turns push off, stored as open_push false, whose default is true.
        rows.performItemClick(null, 0, 0);
        assertFalse(SpUtil.getBoolean(context, "push_setting.dat", "open_push", true));
        // Row 1's view is passed as the recycled view for row 0, and the check must still show on
        // it.
        View push = rows.getAdapter().getView(0, rows.getAdapter().getView(1, null, rows), rows);
        assertEquals(View.VISIBLE, push.findViewById(R.id.checked_tv).getVisibility());
    }

    @Test
    public void aboutShowsTheAppsNameAndVersion() {
        host = startHost();
        openSettings();
        host.findViewById(R.id.about_us_layout).performClick();
        assertEquals(2806, frame());
        View about = ((ViewGroup) AppManager.getContainer().getCurrentFrame().root).getChildAt(0);
        assertEquals("证券行情交易 G037.08.11.1.32", ((TextView) about).getText().toString());
    }

    @Test
    public void chosenBrightnessAppliesToTheWindowIsKeptForTheNextOpeningAndSystemBrightnessRestoresIt() {
        host = startHost();
        openSettings();
        host.findViewById(R.id.power_saving_layout).performClick();
        assertEquals(2284, frame());
        ((CheckBox) host.findViewById(R.id.light_system)).setChecked(false);
        ((SeekBar) host.findViewById(R.id.light_seekbar)).setProgress(204);
        assertEquals(0.8f, host.getWindow().getAttributes().screenBrightness, 0.001);
        AppManager.dispatch(new ActionMessage(1));
        idle();
        host.findViewById(R.id.power_saving_layout).performClick();
        // Reopened, the page keeps system brightness off and the window keeps 0.8.
        assertFalse(((CheckBox) host.findViewById(R.id.light_system)).isChecked());
        assertEquals(0.8f, host.getWindow().getAttributes().screenBrightness, 0.001);
        ((CheckBox) host.findViewById(R.id.light_system)).setChecked(true);
        // Turning system brightness on sets -1, the window value that leaves brightness to the
        // system.
        assertEquals(-1f, host.getWindow().getAttributes().screenBrightness, 0.001);
    }

    @Test
    public void switchAccountLogsOutOfTradingAndOpensTheTradeLogin() {
        host = startHost();
        // Logs in to trading first so there is a session to end; afterwards frame 2602 shows and
        // the user is no longer trade logged in.
        tradeLogin(host, "10880001", "111111", "222222");
        openSettings();
        host.findViewById(R.id.switch_account_layout).performClick();
        idle();
        assertEquals(2602, frame());
        assertFalse(AppManager.getUserInfo().isTradeLoggedIn());
    }
}
