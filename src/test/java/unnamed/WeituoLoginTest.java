/*
 * Robolectric tests of the trade login form, frame 2602, reached through the host's third tab.
 * openLogin starts a host only if none exists and waits until the server has filled the branch
 * label. pick clicks a selector, reads WeituoLogin's private spinnerPopup by reflection and clicks
 * a row of its list. login fills account and both passwords and presses login. A successful login
 * reaches frame 2607 and is recorded in AppManager's user info, while failures show AlertDialogs
 * read through dialogMessage. The last tests cover fetching the user's mobile and binding a mobile
 * with an SMS code.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evtanix.android.weituo.component.WeituoLogin;
import com.evtanix.plat.android.LoginAndRegisterActivity;
import com.evtanix.plat.android.MainActivity;

import com.evtanix.plat.android.R;
import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WeituoLoginTest extends HostTestBase {

    private MainActivity host;

    private static int frame() {
        return AppManager.getContainer().getCurrentFrame().getFrameId();
    }

    /** Opens the 交易 tab and waits for the branches the server sends. */
    private void openLogin() {
        // A test may start the host itself and change user info before opening the form, so an
        // existing host is kept.
        if (host == null) {
            host = startHost();
        }
        // Child 2 is the third tab of the host's TabWidget.
        host.getTabWidget().getChildAt(2).performClick();
        assertEquals(2602, frame());
        // The branch label is filled only once the server's branches arrive, so a non-empty label
        // marks the form as ready.
        await(() -> text(R.id.tv_yyb).length() > 0);
    }

    private String text(int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    /** Opens a choice list of the form and picks a row in it. */
    private void pick(int selectId, int row) throws Exception {
        host.findViewById(selectId).performClick();
        // The popup is a private field, so the lookup fails if spinnerPopup is renamed.
        Field field = WeituoLogin.class.getDeclaredField("spinnerPopup");
        field.setAccessible(true);
        // The current frame's content view must be the WeituoLogin form for the field read to
        // work.
        PopupWindow popup = (PopupWindow) field.get(AppManager.getContainer().getCurrentFrame().getContentView());
        ListView list = popup.getContentView().findViewById(R.id.expand_list);
        list.performItemClick(null, row, row);
        idle();
    }

    private void login(String account, String password, String fundPassword) {
        ((EditText) host.findViewById(R.id.txt_account)).setText(account);
        ((EditText) host.findViewById(R.id.txt_password)).setText(password);
        ((EditText) host.findViewById(R.id.txt_jiaoyipassword)).setText(fundPassword);
        host.findViewById(R.id.btn_login).performClick();
    }

    private static String dialogMessage() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // An empty string when no dialog exists lets await poll this without a null check.
        return dialog == null ? "" : shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void loginWithBranchTypeAccountAndPasswordsOpensTheTradeHome() throws Exception {
        openLogin();
        // Picking row 2 and then row 0 shows the label following each pick.
        pick(R.id.layout_yyb_select, 2);
        await(() -> text(R.id.tv_yyb).equals("北京金融街营业部"));
        pick(R.id.layout_yyb_select, 0);
        await(() -> text(R.id.tv_yyb).equals("上海浦东营业部"));
        // The branch's account types come from the server; the second appears once they have.
        await(() -> {
            try {
                pick(R.id.layout_zhlx_select, 1);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return text(R.id.tv_zhlx).equals("客户号");
        });

        login("10880002", "333333", "444444");
        await(() -> frame() == 2607);
        assertTrue(AppManager.getUserInfo().isTradeLoggedIn());
        assertEquals("10880002", AppManager.getUserInfo().getTradeAccount());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndEmptyAccountTheCodesPrompt() {
        openLogin();
        // An empty account is caught before any request and shows the form's own prompt.
        login("", "111111", "222222");
        await(() -> dialogMessage().equals("请输入交易账号"));

        login("10880001", "111111", "999999");
        // The wrong fund password 999999 gets the server's message, and the form and logged-out
        // state stay.
        await(() -> dialogMessage().equals("交易密码或通讯密码错误"));
        assertEquals(2602, frame());
        assertFalse(AppManager.getUserInfo().isTradeLoggedIn());
    }

    @Test
    public void savedAccountIsFilledInOnTheNextVisitAndLogoutReturnsToTheForm() {
        openLogin();
        login("10880001", "111111", "222222");
        await(() -> frame() == 2607);

        host.findViewById(R.id.weituo_logout).performClick();
        assertEquals(2602, frame());
        assertFalse(AppManager.getUserInfo().isTradeLoggedIn());
        // After logout the saved account from the earlier login is filled back into the form.
        await(() -> text(R.id.txt_account).equals("10880001"));
    }

    @Test
    public void phoneCheckAsksTheAuthHostForTheUsersMobile() {
        host = startHost();
        // The user name is set before the form opens so that the mobile lookup runs. The finally
        // block clears the name and mobile because user info is shared with later tests.
        AppManager.getUserInfo().userName = "zhangsan";
        try {
            openLogin();
            assertEquals("13800000001", AppManager.getUserInfo().getMobile());
        } finally {
            AppManager.getUserInfo().userName = null;
            AppManager.getUserInfo().setMobile(null);
        }
    }

    @Test
    public void aSignedInUserWithNoMobileBindsOneWithTheSmsCodeAndLogsInToTrading() {
        LoginAndRegisterActivity signIn = openSignIn();
        signIn(signIn, "lisi", "def456");
        // Signing in finishes the sign-in activity, and the main activity is then taken from the
        // container.
        await(signIn::isFinishing);
        host = (MainActivity) AppManager.getContainer().getActivity();
        host.getTabWidget().getChildAt(2).performClick();
        // A signed-in user with no mobile gets the bind prompt on the trade tab, and accepting it
        // opens frame 3060.
        await(() -> alertMessage().equals(context.getString(R.string.set_bind_mobile_text0)));
        pressAlert(DialogInterface.BUTTON_POSITIVE);
        assertEquals(3060, frame());
        EditText mobile = host.findViewById(R.id.verify_mobile);
        // A seven-digit number is refused with a toast before any code is sent.
        mobile.setText("1390000");
        host.findViewById(R.id.verify_send).performClick();
        assertEquals(context.getString(R.string.sms_register_bad_phone), ShadowToast.getTextOfLatestToast());

        mobile.setText("13900000003");
        // logged runs the click and returns the six digits captured from the log line of the SMS
        // sent to the number.
        String code = logged(() -> host.findViewById(R.id.verify_send).performClick(), "SMS to 13900000003: 验证码 (\\d{6})");
        ((EditText) host.findViewById(R.id.verify_code)).setText(code);
        host.findViewById(R.id.verify_bind).performClick();
        // Binding returns to the login form, records the mobile, and a trade login then works as
        // usual.
        await(() -> frame() == 2602);
        assertEquals("13900000003", AppManager.getUserInfo().getMobile());
        tradeLogin(host, "10880001", "111111", "222222");
    }
}
