/*
 * Signs a user in, opens the premium data of 600036 from its stock page and checks what the
 * purchase state decides. Unpaid panes show an SMS pay page or dialog, and the SENDTO intents they
 * start carry the number and the body; paid panes list the data instead. openPremium gives each
 * test the same starting point, and sentSms takes the next started activity after checking its
 * action.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.android.component.TejiBuyDescriptionDialog;
import com.evtanix.plat.android.LoginAndRegisterActivity;
import com.evtanix.plat.android.MainActivity;
import com.evtanix.plat.android.R;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The stock page's premium data, behind the purchase check, and Level-2 bought by SMS. */
public class PremiumTest extends HostTestBase {

    private static int frame() {
        return AppManager.getContainer().getCurrentFrame().getFrameId();
    }

    /** Signs zhangsan in, then opens the premium data of 600036 from its stock page. */
    private MainActivity openPremium() {
        // The sign-in must finish before the host is read; then request 2204 with the stock opens
        // its page, and the premium button is pressed on that page.
        LoginAndRegisterActivity signIn = openSignIn();
        signIn(signIn, "zhangsan", "abc123");
        await(signIn::isFinishing);
        MainActivity host = (MainActivity) AppManager.getContainer().getActivity();
        RequestMessage message = new RequestMessage(1, 2204);
        message.setParam(new EventData(1, new StockInfo("招商银行", "600036")));
        AppManager.dispatch(message);
        idle();
        host.findViewById(R.id.gg_bar_premium).performClick();
        idle();
        return host;
    }

    private static Intent sentSms() {
        // Takes the next started intent off the queue, so each call checks a newer one; its action
        // must be ACTION_SENDTO.
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        return sms;
    }

    @Test
    public void unpaidTrackingShowsTheTwoStepSmsPayPageNotTheData() {
        MainActivity host = openPremium();
        ListView trades = host.findViewById(R.id.stock_dingshiding_zhuiji);
        // Unpaid, the premium button ends on frame 1719 with an empty trades list and a two-step
        // tip naming the SMS body and number.
        await(() -> frame() == 1719);
        assertEquals(0, trades.getAdapter().getCount());
        TextView tip = host.findViewById(R.id.sms_pay_tip);
        assertTrue(tip.getText().toString().startsWith("第一步：发送短信“MMZZ”到10658888"));
        host.findViewById(R.id.sms_pay_send).performClick();
        Intent sms = sentSms();
        // The send button builds an smsto: uri from the tip's number and puts the body under
        // sms_body.
        assertEquals("smsto:10658888", sms.getDataString());
        assertEquals("MMZZ", sms.getStringExtra("sms_body"));
    }

    @Test
    public void unpaidStatisticsOfferTheOneSmsPayDialog() {
        MainActivity host = openPremium();
        await(() -> frame() == 1719);
        // ActionMessage(1) leaves the pay page, after which the action bar's button tagged 2217
        // can be pressed.
        AppManager.dispatch(new ActionMessage(1));
        idle();
        host.findViewById(R.id.ggactionbar).findViewWithTag(2217).performClick();
        await(() -> !alertMessage().isEmpty());
        // The statistics pane offers a one-step dialog with its monthly price, and the positive
        // button sends the CJTJ body.
        assertEquals("价格：3元/月", alertMessage());
        pressAlert(DialogInterface.BUTTON_POSITIVE);
        assertEquals("CJTJ", sentSms().getStringExtra("sms_body"));
    }

    @Test
    public void boughtPanesShowTheTrackingAndTheTradeStatistics() {
        // Two purchases for the user make both panes show data: the tracking list fills with five
        // rows, the first timed 11:02:55, and tag 2217 opens frame 2217 with the buy and sell
        // totals.
        server.purchase("zhangsan", 1);
        server.purchase("zhangsan", 2);
        MainActivity host = openPremium();
        ListView trades = host.findViewById(R.id.stock_dingshiding_zhuiji);
        await(() -> trades.getAdapter().getCount() == 5);
        assertEquals("11:02:55", ((String[]) trades.getAdapter().getItem(0))[0]);

        host.findViewById(R.id.ggactionbar).findViewWithTag(2217).performClick();
        idle();
        assertEquals(2217, frame());
        TextView summary = host.findViewById(R.id.cjtj_summary);
        await(() -> summary.getText().length() > 0);
        assertEquals("买入 2600股　卖出 2400股", summary.getText().toString());
        // The frame is read again after the summary loads, showing that loading it does not move
        // away from 2217.
        assertEquals(2217, frame());
    }

    @Test
    public void threeStepLevel2PageShowsItsStepsAndSendsTheSms() {
        MainActivity host = startHost();
        HashMap<String, Object> config = new HashMap<>();
        // Keys come from dataIDS: index 2 takes the three-step mode, 3 the number and 4 the body.
        // Request 1720 with this config opens the pay page directly, with no user signed in.
        config.put(TejiBuyDescriptionDialog.dataIDS[2], TejiBuyDescriptionDialog.THREESENDSMS);
        config.put(TejiBuyDescriptionDialog.dataIDS[3], "10658888");
        config.put(TejiBuyDescriptionDialog.dataIDS[4], "L2");
        RequestBase request = new RequestMessage(1, 1720);
        request.setParam(new EventData(0, config));
        RequestSender.dispatch(request);
        idle();
        TextView tip = host.findViewById(R.id.sms_pay_tip);
        assertTrue(tip.getText().toString().contains("第三步：回复验证码完成购买"));
        host.findViewById(R.id.sms_pay_send).performClick();
        assertEquals("L2", sentSms().getStringExtra("sms_body"));
    }
}
