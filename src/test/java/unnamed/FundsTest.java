/*
 * Drives the funds pages of the trading menu through the UI against the server that HostTestBase
 * starts. The pages covered are opening fund accounts with a company, showing the agreement,
 * converting a held fund into a target, and listing deals, orders and the statement over a date
 * range. Each test first calls open, which starts the host, logs in to trading, picks a row of the
 * funds menu and checks the frame that row shows. open also sets the host field that every later
 * helper reads, so it must run first. Some tests append lines to the copied data files before
 * opening, so the server answers from them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.plat.android.MainActivity;
import com.evtanix.plat.android.R;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FundsTest extends HostTestBase {

    private MainActivity host;

    /**
     * Frame id of the container's current frame, compared with the id each page is expected to
     * show.
     */
    private static int frame() {
        return AppManager.getContainer().getCurrentFrame().getFrameId();
    }

    /** Logs in to trading and opens a row of the funds menu. */
    private void open(int row, int frame) {
        host = startHost();
        tradeLogin(host, "10880001", "111111", "222222");
        ((ListView) host.findViewById(R.id.weituo_first_page)).performItemClick(null, 14, 0);
        idle();
        ((ListView) host.findViewById(R.id.kfsjj_menu)).performItemClick(null, row, 0);
        idle();
        // Fails here, before any page step, when the row led somewhere else.
        assertEquals(frame, frame());
    }

    /**
     * The field is looked up in the dialog rather than the activity, since the form lives in the
     * dialog's own window.
     */
    private static void fill(AlertDialog form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private void searchCompany(String name) {
        ((EditText) host.findViewById(R.id.rzrq_code)).setText(name);
        // The query goes to the server, so callers wait on the company list instead of reading it
        // at once.
        host.findViewById(R.id.rzrq_query).performClick();
    }

    private ListView companies() {
        return host.findViewById(R.id.kfsjj_company_list);
    }

    /** Checks the one company a search finds and opens its fund form. */
    private AlertDialog openFundForm(String company) {
        searchCompany(company);
        // The wait needs exactly one row and a title starting with the searched name, so a list
        // left from an earlier search, such as the previous company's row, does not pass.
        await(() -> companies().getCount() == 1 && ((TextView) companies().getChildAt(0).findViewById(R.id.list_item_title)).getText().toString()
                .startsWith(company));
        ((CheckBox) companies().getChildAt(0).findViewById(R.id.list_item_check)).performClick();
        // Submitting with the row checked shows the fund form, which is the newest alert dialog
        // once the looper idles.
        host.findViewById(R.id.rzrq_submit).performClick();
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Fills the fund form, then the contact form, and confirms the opening. */
    private void commitOpening(AlertDialog fundForm, String fund, String code, String success) {
        fill(fundForm, R.id.kfsjj_name, fund);
        fill(fundForm, R.id.kfsjj_code, code);
        fill(fundForm, R.id.kfsjj_type, "混合型");
        // Each positive click opens the next dialog, so the latest alert dialog is read right
        // after idle. The chain is fund form, contact form, a confirmation whose message ends with
        // the question, then the success alert.
        fundForm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        AlertDialog contactForm = ShadowAlertDialog.getLatestAlertDialog();
        fill(contactForm, R.id.kfsjj_phone, "021-55550000");
        contactForm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> alertMessage().endsWith("是否确认？"));
        // Confirms the opening; the success message comes back from the server, so it is awaited
        // rather than read.
        pressAlert(DialogInterface.BUTTON_POSITIVE);
        await(() -> alertMessage().equals(success));
    }

    @Test
    public void openingAFundAccountWithTheFormGivesTheCompanyAnAccountAndAMissingFieldGetsItsAlert() {
        // Row 0 of the funds menu opens the account-opening page, frame 2651.
        open(0, 2651);
        AlertDialog fundForm = openFundForm("南方");
        // Submitting the form empty shows the fund_name_empty toast and keeps the dialog open, so
        // the same form is filled and sent afterwards.
        fundForm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(context.getString(R.string.fund_name_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(fundForm.isShowing());
        commitOpening(fundForm, "南方稳健成长", "202001", "南方基金基金账户开户成功");

        // Searching again shows that the company's row detail changed to the opened status text.
        searchCompany("南方");
        await(() -> companies().getCount() == 1
                && "已开户".equals(((TextView) companies().getChildAt(0).findViewById(R.id.list_item_detail)).getText().toString()));
        // A second opening on the same visit takes the forms out of their first dialogs.
        commitOpening(openFundForm("易方达"), "易方达蓝筹", "005827", "易方达基金基金账户开户成功");
    }

    @Test
    public void theAgreementTextShowsInTheWebView() {
        open(0, 2651);
        // The agreement row switches to frame 3067, whose web view gets HTML through
        // loadDataWithBaseURL. The shadow records the last such call, so it stays null until the
        // page has loaded data.
        host.findViewById(R.id.kfsjj_agreement).performClick();
        await(() -> frame() == 3067);
        WebView web = host.findViewById(R.id.kfsjj_web);
        await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("开放式基金开户协议"));
    }

    /** On the conversion page, a held fund's code with its net value shown, then its targets' list. */
    private ListView conversionTargets(String code, String netValue) {
        // Row 1 of the funds menu opens the conversion page, frame 2655.
        open(1, 2655);
        ((EditText) host.findViewById(R.id.rzrq_code)).setText(code);
        // Typing the code makes the page fetch the fund; the shown net value, such as 1.2500,
        // marks that the reply has arrived.
        await(() -> netValue.equals(((TextView) host.findViewById(R.id.kfsjj_net_value)).getText().toString()));
        // Tapping the target field opens an alert dialog of target funds. It stays the latest
        // alert dialog, so pressAlert can close it later.
        host.findViewById(R.id.kfsjj_type_name).performClick();
        idle();
        return ShadowAlertDialog.getLatestAlertDialog().getListView();
    }

    @Test
    public void aHeldFundConvertsIntoTheChosenTargetByItsNetValues() {
        ListView targets = conversionTargets("000001", "1.2500");
        assertEquals("华夏成长混合", ((TextView) host.findViewById(R.id.rzrq_name)).getText().toString());
        // Picking the first target fills its fee mode on the page.
        targets.performItemClick(targets.getChildAt(0), 0, 0);
        idle();
        assertEquals("前端收费", ((TextView) host.findViewById(R.id.kfsjj_fee_mode)).getText().toString());
        ((EditText) host.findViewById(R.id.rzrq_amount)).setText("1000");
        ((CheckBox) host.findViewById(R.id.rzrq_confirm)).setChecked(true);
        host.findViewById(R.id.rzrq_submit).performClick();
        // The confirmation is a plain Dialog with its own ok button, not an AlertDialog, so it is
        // reached through ShadowDialog and awaited until it shows that button.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok).performClick();
        // The success alert names the target fund and the units it received.
        await(() -> alertMessage().equals("基金转换成功，转入华夏大盘精选 500份"));
        // The cleared page looks the same code up again.
        ((EditText) host.findViewById(R.id.rzrq_code)).setText("000001");
        await(() -> "1.2500".equals(((TextView) host.findViewById(R.id.kfsjj_net_value)).getText().toString()));
    }

    @Test
    public void aTargetWhoseFeeOptionsHoldOnePartIsChosen() throws Exception {
        // Appends to this test's copy of funds.csv, so the server sees one more fund and
        // stubs/server/data stays unchanged. It has to happen before the page asks for targets.
        Files.write(data.resolve("funds.csv"), "000021,华夏回报,80000001,1.1000,A\n".getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
        ListView targets = conversionTargets("000001", "1.2500");
        // The third row (index 2) is the appended fund, and its code fills kfsjj_type_code.
        targets.performItemClick(targets.getChildAt(2), 2, 2);
        idle();
        assertEquals("000021", ((TextView) host.findViewById(R.id.kfsjj_type_code)).getText().toString());
    }

    @Test
    public void aCodeNotHeldAfterAHeldOneLeavesNoFundAndSubmittingGetsThePagesMessage() {
        ListView targets = conversionTargets("000001", "1.2500");
        targets.performItemClick(targets.getChildAt(0), 0, 0);
        ((EditText) host.findViewById(R.id.rzrq_amount)).setText("1000");
        ((CheckBox) host.findViewById(R.id.rzrq_confirm)).setChecked(true);
        ((EditText) host.findViewById(R.id.rzrq_code)).setText("000011");
        // With a target and an amount already set, switching to a code the account does not hold
        // raises the kfsjj_not_held alert.
        await(() -> alertMessage().equals(context.getString(R.string.kfsjj_not_held)));
        pressAlert(DialogInterface.BUTTON_POSITIVE);
        // Submitting after the alert gets fund_code_empty, which shows the page dropped the fund
        // it had loaded.
        host.findViewById(R.id.rzrq_submit).performClick();
        idle();
        assertEquals(context.getString(R.string.fund_code_empty), alertMessage());
    }

    @Test
    public void aHeldFundWithNoOtherFundAtItsCompanyOffersNoTargetAndSubmittingGetsThePagesMessage() throws Exception {
        // Adds a holding of 500 units of 202001 for the logged-in account, a fund whose target
        // list then comes back empty.
        Files.write(data.resolve("fund_holdings.csv"), "10880001,202001,500\n".getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
        assertEquals(0, conversionTargets("202001", "1.6000").getCount());
        // The negative button closes the empty targets dialog before submitting.
        pressAlert(DialogInterface.BUTTON_NEGATIVE);
        host.findViewById(R.id.rzrq_submit).performClick();
        idle();
        // With no target chosen, the page reports fund_name_empty.
        assertEquals(context.getString(R.string.fund_name_empty), alertMessage());
    }

    @Test
    public void dealsOrdersAndTheStatementListARangeAndAnEmptyRangeGetsTheNoDataDialog() {
        // Each entry is {menu row, expected frame, expected row count}; for example {3, 2653, 3}
        // means row 3 opens frame 2653 and lists 3 rows for the range.
        int[][] pages = {{2, 2652, 2}, {3, 2653, 3}, {4, 2654, 2}};
        for (int[] page : pages) {
            // open starts a new host for every page, so each page begins from a fresh login.
            open(page[0], page[1]);
            pickDate(host.findViewById(R.id.rzrq_start_date), 2026, 12, 1);
            pickDate(host.findViewById(R.id.rzrq_end_date), 2026, 12, 31);
            host.findViewById(R.id.rzrq_query).performClick();
            // Rows are counted through the TablePage that holds table_list, using its adapter.
            TablePage list = (TablePage) host.findViewById(R.id.table_list).getParent();
            await(() -> list.simpleListAdapter.getCount() == page[2]);
        }
        // The second, shorter range holds nothing, so the page answers with the no-data alert
        // instead of rows.
        open(2, 2652);
        pickDate(host.findViewById(R.id.rzrq_start_date), 2026, 11, 1);
        pickDate(host.findViewById(R.id.rzrq_end_date), 2026, 11, 2);
        host.findViewById(R.id.rzrq_query).performClick();
        await(() -> alertMessage().equals("没有符合条件的历史成交数据"));
    }
}
