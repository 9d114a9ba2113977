/*
 * Exercises the advice service by logging in to trading with accounts from the data files and
 * walking the trade home's rows into the service page, the join and upgrade pages and the news
 * list. Each page is recognised by the container's current frame id, and the service page is read
 * as the values of its menu entries by row. Replies arrive asynchronously, so text is awaited
 * before it is asserted. Two tests first append an account to accounts.csv, giving a trading login
 * that the service has no user for.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.android.component.xinan.JDZZXXINAN;
import com.evtanix.plat.android.MainActivity;
import com.evtanix.plat.android.R;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The investment-advice service (金点子) from the trade home: the service, join, upgrade and news. */
public class AdviceTest extends HostTestBase {

    private static int frame() {
        // Pages are told apart by this id rather than by their views.
        return AppManager.getContainer().getCurrentFrame().getFrameId();
    }

    /** Logs in to trading, then opens a row of the trade home (20 the service, 21 the news). */
    private MainActivity open(String account, String password, String fundPassword, int row) {
        MainActivity host = startHost();
        tradeLogin(host, account, password, fundPassword);
        ((ListView) host.findViewById(R.id.weituo_first_page)).performItemClick(null, row, 0);
        idle();
        return host;
    }

    private static String row(MainActivity host, int position) {
        ListView rows = host.findViewById(R.id.tab_comeagain_viewID);
        // Row 0 holds the account, 2 the tier and 3 the dates, as the tests below read them.
        return MenuEntry.getValue((MenuEntry) rows.getAdapter().getItem(position));
    }

    /** On the service page of a user with no tier: its notice's 金点子 button opens the join page. */
    private static void toJoin() {
        await(() -> alertMessage().equals("您尚未开通金点子服务，是否现在加入？"));
        pressAlert(DialogInterface.BUTTON_POSITIVE);
        // 5029 is the join page reached from the notice.
        assertEquals(5029, frame());
    }

    @Test
    public void aUserWithATierSeesItWithItsDatesAndOneWithNoneIsSentToJoin() {
        MainActivity host = open("10880001", "111111", "222222", 20);
        // Row 20 opens the service page, frame 5027.
        assertEquals(5027, frame());
        // The rows fill in only after the service answers, so the account row is awaited before
        // the others are read.
        await(() -> row(host, 0).equals("10880001"));
        assertEquals("金鼎 >", row(host, 2));
        assertEquals("2026.01.01-2026.12.31", row(host, 3));

        // Opening again in the same test logs in as another account; that login without a tier is
        // what brings up the join notice.
        open("10880003", "555555", "666666", 20);
        toJoin();
    }

    @Test
    public void aUserWithNoTierShowsNoExpiryAndTheUpgradePageGivesItsOwnMessage() {
        MainActivity host = open("10880003", "555555", "666666", 20);
        await(() -> row(host, 0).equals("10880003"));
        // For a user with no tier, row 4 holds this status text and no expiry is shown.
        assertEquals("使用中", row(host, 4));
        toJoin();
        host.findViewById(R.id.ystj_check_id).performClick();
        idle();
        // ystj_check_id on the join page leads to the upgrade page, frame 5025.
        assertEquals(5025, frame());
        // The fee text arrives later, so it is awaited before confirming.
        await(() -> ((TextView) host.findViewById(R.id.jinjiu_fee)).length() > 0);
        host.findViewById(R.id.xinan_confirmbtn).performClick();
        // Confirming with no level chosen is refused with a toast.
        assertEquals("请选择要加入的级别！", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the service of 10880001, logs out of trading, logs in as another account and opens its service. */
    private MainActivity switchFromServiceTo(String account, String password, String fundPassword) {
        MainActivity host = open("10880001", "111111", "222222", 20);
        await(() -> row(host, 2).equals("金鼎 >"));
        // Dispatched and idled before the logout click, so its effect on the frames is applied
        // first.
        AppManager.dispatch(new ActionMessage(1));
        idle();
        host.findViewById(R.id.weituo_logout).performClick();
        idle();
        tradeLogin(host, account, password, fundPassword);
        ((ListView) host.findViewById(R.id.weituo_first_page)).performItemClick(null, 20, 0);
        return host;
    }

    @Test
    public void afterAnAccountSwitchTheServiceShowsTheNewUsersOwnTier() {
        MainActivity host = switchFromServiceTo("10880003", "555555", "666666");
        await(() -> alertMessage().equals("您尚未开通金点子服务，是否现在加入？"));
        assertEquals("10880003", row(host, 0));
        // The new user's own account replaces 10880001 and the tier row is empty, so nothing of
        // the previous user survives the switch.
        assertEquals("", row(host, 2));
    }

    /** A trading account that the service has no user for. */
    private void addAccountWithoutService() throws Exception {
        // The line gives account 10880009 the passwords 777777 and 888888 used by the logins
        // below; APPEND keeps the existing accounts in the file.
        Files.write(data.resolve("accounts.csv"), "10880009,上海浦东营业部,Z,资金账号,777777,888888,50000.00\n".getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.APPEND);
    }

    @Test
    public void aNewTradingLoginAsAnotherAccountEndsThePreviousAccountsService() throws Exception {
        addAccountWithoutService();
        MainActivity host = open("10880001", "111111", "222222", 20);
        await(() -> row(host, 2).equals("金鼎 >"));
        // Logging in as 10880009 without logging out still ends the earlier service, so both rows
        // come back empty.
        MainActivity again = open("10880009", "777777", "888888", 20);
        await(() -> alertMessage().equals("该账户未登记金点子服务"));
        assertEquals("", row(again, 0));
        assertEquals("", row(again, 2));
    }

    @Test
    public void withoutAServiceUserTheJoinAndUpgradePagesRefuseTiersAndNames() throws Exception {
        addAccountWithoutService();
        MainActivity host = switchFromServiceTo("10880009", "777777", "888888");
        await(() -> alertMessage().equals("该账户未登记金点子服务"));
        ((ListView) host.findViewById(R.id.tab_comeagain_viewID)).performItemClick(null, 2, 2);
        idle();
        assertEquals(5029, frame());
        // With no service user the join page still opens but shows this failure alert.
        assertEquals("获取用户信息失败", alertMessage());
        host.findViewById(R.id.ystj_jr_m6s_zj).performClick();
        // The higher tier is refused with the same notice on both the join page and, below, the
        // upgrade page.
        assertTrue(alertMessage().startsWith("尊敬的客户，由于您的账户情况未达到参与本套餐的标准"));
        host.findViewById(R.id.ystj_jr_m4s_zj).performClick();
        ((EditText) host.findViewById(R.id.tab_comeagain_searchBtn)).setText("李四");
        host.findViewById(R.id.ystj_communication_id).performClick();
        // A name that does not match the account is rejected by a toast.
        assertEquals("姓名与账户不符", ShadowToast.getTextOfLatestToast());

        host.findViewById(R.id.ystj_check_id).performClick();
        idle();
        assertEquals(5025, frame());
        host.findViewById(R.id.level_btn2).performClick();
        assertTrue(alertMessage().startsWith("尊敬的客户，由于您的账户情况未达到参与本套餐的标准"));
        host.findViewById(R.id.level_btn1).performClick();
        ((EditText) host.findViewById(R.id.xinan_account_input)).setText("李四");
        host.findViewById(R.id.xinan_confirmbtn).performClick();
        assertEquals("姓名与账户不符", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTierWithinTheBalanceIsJoinedAfterTheAgreementWhileOneAboveItIsRefused() {
        MainActivity host = open("10880003", "555555", "666666", 20);
        toJoin();
        host.findViewById(R.id.ystj_jr_m6s_zj).performClick();
        // The m6s option is above what this account qualifies for and is refused; m4s is accepted
        // below.
        assertTrue(alertMessage().startsWith("尊敬的客户，由于您的账户情况未达到参与本套餐的标准"));
        pressAlert(DialogInterface.BUTTON_NEGATIVE);

        host.findViewById(R.id.ystj_jr_m4s_zj).performClick();
        ((EditText) host.findViewById(R.id.tab_comeagain_searchBtn)).setText("李四");
        host.findViewById(R.id.ystj_communication_id).performClick();
        // The agreement box must be checked first; the first confirm only shows this toast.
        assertEquals("请阅读并同意服务协议", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((CheckBox) host.findViewById(R.id.isEdit_suer_checkbox_id)).setChecked(true);
        // With the box checked the same click joins the tier.
        host.findViewById(R.id.ystj_communication_id).performClick();
        await(() -> alertMessage().equals("您已成功加入金久套餐"));
    }

    @Test
    public void levelsUpToTheCurrentAreGreyedAndAHigherOneIsUpgradedTo() {
        MainActivity host = open("10880001", "111111", "222222", 20);
        await(() -> row(host, 2).equals("金鼎 >"));
        ((ListView) host.findViewById(R.id.tab_comeagain_viewID)).performItemClick(null, 2, 2);
        idle();
        host.findViewById(R.id.ystj_check_id).performClick();
        idle();
        assertEquals(5025, frame());
        // Levels up to the current one are disabled once the tier arrives, so level_btn2 is
        // awaited to turn off while level_btn3 stays enabled.
        await(() -> !host.findViewById(R.id.level_btn2).isEnabled());
        assertTrue(host.findViewById(R.id.level_btn3).isEnabled());

        host.findViewById(R.id.level_btn3).performClick();
        ((EditText) host.findViewById(R.id.xinan_account_input)).setText("张三");
        ((CheckBox) host.findViewById(R.id.xinan_idcard_agree)).setChecked(true);
        host.findViewById(R.id.xinan_confirmbtn).performClick();
        await(() -> alertMessage().equals("您已成功加入金钻套餐"));
        // After the upgrade the new level is the current one, so its button is disabled too.
        assertFalse(host.findViewById(R.id.level_btn3).isEnabled());
    }

    private static JDZZXXINAN expandGroup(MainActivity host, int group) {
        ((ListView) host.findViewById(R.id.weituo_first_page)).performItemClick(null, 21, 0);
        idle();
        assertEquals(5026, frame());
        // The news frame's root is the expandable list, so it is cast to JDZZXXINAN to expand a
        // group.
        JDZZXXINAN news = (JDZZXXINAN) AppManager.getContainer().getCurrentFrame().root;
        // Callers await the prompt or items that follow this expansion.
        news.expandGroup(group);
        return news;
    }

    @Test
    public void theNewsPromptsOkOpensTheServiceSignedIn() {
        // With no session left from earlier tests, expanding group 1 shows the permission prompt,
        // and its positive button opens the service page signed in as 10880001.
        SessionManager.getInstance().clearSession();
        MainActivity host = startHost();
        tradeLogin(host, "10880001", "111111", "222222");
        expandGroup(host, 1);
        await(() -> alertMessage().equals(context.getString(R.string.permission_hint)));
        pressAlert(DialogInterface.BUTTON_POSITIVE);
        assertEquals(5027, frame());
        await(() -> row(host, 0).equals("10880001") && row(host, 2).equals("金鼎 >"));
    }

    @Test
    public void aGroupsItemsShowAndAUserWithoutATierGetsTheBuyPrompt() {
        MainActivity host = open("10880001", "111111", "222222", 20);
        await(() -> row(host, 0).equals("10880001"));
        AppManager.dispatch(new ActionMessage(1));
        idle();
        ExpandableListView news = expandGroup(host, 1);
        // Group 1's two items arrive asynchronously; the first is the tier user's news item.
        await(() -> news.getExpandableListAdapter().getChildrenCount(1) == 2);
        assertEquals("金点子提醒：关注银行板块估值修复", ((NewsItem) news.getExpandableListAdapter().getChild(1, 0)).getTitle());

        MainActivity guest = open("10880003", "555555", "666666", 20);
        await(() -> !alertMessage().isEmpty());
        // The guest's service page first shows the join notice, dismissed with its negative button
        // before the news is opened.
        pressAlert(DialogInterface.BUTTON_NEGATIVE);
        AppManager.dispatch(new ActionMessage(1));
        idle();
        expandGroup(guest, 1);
        await(() -> alertMessage().startsWith("您尚未开通此栏目"));
    }
}
