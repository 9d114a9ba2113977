/*
 * Robolectric tests cover the stock page's trade shortcut, its F10 list and the host's index bar
 * against HostTestBase's server. order opens the GGButton popup after a click on the trade button,
 * fills price and amount and presses an action. The calling test then confirms through the
 * positive button of the latest AlertDialog. result reads the result view only while it is
 * visible, so awaiting an exact string also waits for it to be shown. openStock only dispatches
 * the stock page, so each test starts its host first.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.android.component.GGButton;
import com.evtanix.android.component.IndexBar;
import com.evtanix.plat.android.MainActivity;
import com.evtanix.plat.android.R;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class StockTradeTest extends HostTestBase {

    private MainActivity host;

    private void openStock() {
        RequestMessage message = new RequestMessage(1, 2204);
        message.setParam(new EventData(1, new StockInfo("招商银行", "600036")));
        AppManager.dispatch(message);
    }

    /** Opens the trade shortcut's popup, fills it and presses an action; confirms when asked. */
    private void order(int action, String price, String amount) {
        host.findViewById(R.id.gg_button_trade).performClick();
        // The popup exists only after the click above, and it is reached through the GGButton that
        // is the trade button's parent.
        View popup = GGButton.getPopup((GGButton) host.findViewById(R.id.gg_button_trade).getParent()).getContentView();
        ((EditText) popup.findViewById(R.id.gg_button_price)).setText(price);
        ((EditText) popup.findViewById(R.id.gg_button_amount)).setText(amount);
        popup.findViewById(action).performClick();
    }

    private String result() {
        TextView result = host.findViewById(R.id.gg_button_result);
        // A hidden result counts as empty text, so an earlier result cannot satisfy a wait while
        // it is hidden.
        return result.getVisibility() == View.VISIBLE ? result.getText().toString() : "";
    }

    @Test
    public void afterATradeLoginTheShortcutPlacesAnOrderAndCancelsIt() {
        host = startHost();
        // Logging in first is what lets the buy shortcut place an order instead of leaving for the
        // login frame.
        tradeLogin(host, "10880001", "111111", "222222");
        openStock();
        order(R.id.gg_button_buy, "35.40", "100");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Contract number 1001 from the buy is the one the cancel below reports.
        await(() -> result().equals("委托已提交，合同号1001"));

        host.findViewById(R.id.gg_button_result).performClick();
        order(R.id.gg_button_cancel, "35.40", "100");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> result().equals("撤单成功，合同号1001"));
    }

    @Test
    public void withoutATradeLoginTheBuyShortcutGoesToTheTradeLogin() {
        host = startHost();
        openStock();
        order(R.id.gg_button_buy, "35.40", "100");
        // Without a trade login, the buy action switches to frame 2602, the form WeituoLoginTest
        // logs in through.
        assertEquals(2602, AppManager.getContainer().getCurrentFrame().getFrameId());
    }

    @Test
    public void f10ListsTheStocksRowsAndARowOpensItsDetailWhileATitleTakesNoTap() {
        host = startHost();
        openStock();
        host.findViewById(R.id.gg_bar_f10).performClick();
        assertEquals(2210, AppManager.getContainer().getCurrentFrame().getFrameId());
        ListView f10 = host.findViewById(R.id.f10_list);
        // The list holds six rows; row 0 is a title and row 1 a detail row.
        await(() -> f10.getAdapter().getCount() == 6);
        View row = f10.getAdapter().getView(1, null, f10);
        assertEquals("主营业务", ((TextView) row.findViewById(R.id.subtitile_tv)).getText().toString());
        assertEquals("▶零售金融、批发金融", ((TextView) row.findViewById(R.id.subtitle_value_tv)).getText().toString());
        Dialog before = ShadowDialog.getLatestDialog();
        f10.performItemClick(f10.getAdapter().getView(0, null, f10), 0, 0);
        // A tap on the title row opens no dialog, so the latest dialog is the same object as
        // before.
        assertSame(before, ShadowDialog.getLatestDialog());
        f10.performItemClick(row, 1, 1);
        assertEquals("提供零售金融和批发金融服务，经营网点遍布全国。",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void indexBarShowsEachIndexAndRefreshesOnItsTimer() throws Exception {
        host = startHost();
        IndexBar bar = host.findViewById(R.id.index_bar);
        // One child per index; the served data has a single index.
        await(() -> bar.getChildCount() == 1);
        // 2724.88 − 9.88 gives a previous close of 2715.00, and 9.88 / 2715.00 = 0.364% shows as
        // 0.36%.
        assertEquals("上证指数 2724.88 9.88 0.36%", ((TextView) bar.getChildAt(0)).getText().toString());

        // No refresh is forced here, so the bar's own timer must pick up the appended trade before
        // await gives up.
        Files.write(data.resolve("trades.csv"), "1A0001,13:30:00,2700.00,500000,S\n".getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
        // 2700.00 − 2715.00 = −15.00, and −15.00 / 2715.00 = −0.552% shows as −0.55%.
        await(() -> ((TextView) bar.getChildAt(0)).getText().toString().equals("上证指数 2700.00 -15.00 -0.55%"));
    }
}
