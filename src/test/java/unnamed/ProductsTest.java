/*
 * Opens the service's product pages from the trade home and checks the my-products list, removal
 * and upgrade through a row's buttons, the trial application form and the product details.
 * openProducts logs in to trading, opens the service from row 20 of the trade home and waits until
 * the service shows the account. It then closes the notice for a user with no tier, goes back and
 * opens my products from row 22. The row buttons are taken from the page held as the frame's root,
 * and each test first renders the row with getView before pressing them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evtanix.android.component.xinan.JDZWdjdzXiNan;
import com.evtanix.plat.android.MainActivity;
import com.evtanix.plat.android.R;

import org.junit.Test;

/** The service's products from the trade home: my products, the trial application and the details. */
public class ProductsTest extends HostTestBase {

    private static int frame() {
        return AppManager.getContainer().getCurrentFrame().getFrameId();
    }

    /** Logs in to trading and to the service (a user with no tier closes its notice), then opens my products. */
    private MainActivity openProducts(String account, String password, String fundPassword, boolean hasTier) {
        MainActivity host = startHost();
        tradeLogin(host, account, password, fundPassword);
        ListView home = host.findViewById(R.id.weituo_first_page);
        // Row 20 of the trade home opens the service, whose first menu entry shows the account
        // once the service login has gone through.
        home.performItemClick(null, 20, 0);
        idle();
        ListView service = host.findViewById(R.id.tab_comeagain_viewID);
        await(() -> MenuEntry.getValue((MenuEntry) service.getAdapter().getItem(0)).equals(account));
        // A user with no tier first gets a notice, which the negative button closes.
        if (!hasTier) {
            await(() -> !alertMessage().isEmpty());
            pressAlert(DialogInterface.BUTTON_NEGATIVE);
        }
        // ActionMessage(1) goes back to the trade home, where row 22 opens my products at frame
        // 5011.
        AppManager.dispatch(new ActionMessage(1));
        idle();
        ((ListView) host.findViewById(R.id.weituo_first_page)).performItemClick(null, 22, 0);
        idle();
        assertEquals(5011, frame());
        return host;
    }

    /** My products' page, whose button row's buttons it keeps. */
    private static JDZWdjdzXiNan page() {
        // The frame's root is cast to the page class, so this holds only while frame 5011 is
        // shown.
        return (JDZWdjdzXiNan) AppManager.getContainer().getCurrentFrame().root;
    }

    private static ListView rows(MainActivity host) {
        return host.findViewById(R.id.wdjdz_list);
    }

    @Test
    public void myProductsListTheProductAndRemovingItAfterTheConfirmTakesItOff() {
        MainActivity host = openProducts("10880001", "111111", "222222", true);
        await(() -> rows(host).getAdapter().getCount() == 4);
        // Renders row 1 without a recycled view to read the product name it shows.
        View product = rows(host).getAdapter().getView(1, null, rows(host));
        assertEquals("金鼎", ((TextView) product.findViewById(R.id.content)).getText().toString());

        // Row 3 is rendered before its remove button is pressed. The confirm alert comes first,
        // and after the positive button the list is empty and the no-products alert shows.
        rows(host).getAdapter().getView(3, null, rows(host));
        JDZWdjdzXiNan.getRemoveButton(page()).performClick();
        idle();
        assertEquals("确定要退订该产品吗？", alertMessage());
        pressAlert(DialogInterface.BUTTON_POSITIVE);
        await(() -> alertMessage().equals("您还没有申请或者签约任何产品！"));
        assertEquals(0, rows(host).getAdapter().getCount());
    }

    @Test
    public void modifyingAProductThatMayChangeOpensTheUpgradeForTheUsersProduct() {
        MainActivity host = openProducts("10880001", "111111", "222222", true);
        await(() -> rows(host).getAdapter().getCount() == 4);
        rows(host).getAdapter().getView(3, null, rows(host));
        // Modify on row 3 opens the upgrade at frame 5003, where level_btn2 ends disabled while
        // level_btn3 stays enabled.
        JDZWdjdzXiNan.getModifyButton(page()).performClick();
        idle();
        assertEquals(5003, frame());
        await(() -> !host.findViewById(R.id.level_btn2).isEnabled());
        assertTrue(host.findViewById(R.id.level_btn3).isEnabled());
    }

    @Test
    public void afterALogoutAndLoginTheUpgradeShowsTheUserFetchedAgain() {
        MainActivity host = openProducts("10880001", "111111", "222222", true);
        // Goes back, logs out of trading and logs in again, then reopens my products without the
        // service step, so the upgrade page must fetch the user again to show the name.
        AppManager.dispatch(new ActionMessage(1));
        idle();
        host.findViewById(R.id.weituo_logout).performClick();
        idle();
        tradeLogin(host, "10880001", "111111", "222222");
        ((ListView) host.findViewById(R.id.weituo_first_page)).performItemClick(null, 22, 0);
        await(() -> rows(host).getAdapter().getCount() == 4);
        rows(host).getAdapter().getView(3, null, rows(host));
        JDZWdjdzXiNan.getModifyButton(page()).performClick();
        idle();
        assertEquals(5003, frame());
        await(() -> ((TextView) host.findViewById(R.id.name)).getText().toString().equals("张三"));
        await(() -> !host.findViewById(R.id.level_btn2).isEnabled());
    }

    @Test
    public void myProductsOpenedBeforeTheServiceShowTheServersMessage() {
        MainActivity host = startHost();
        tradeLogin(host, "10880001", "111111", "222222");
        ((ListView) host.findViewById(R.id.weituo_first_page)).performItemClick(null, 22, 0);
        // Without the service login from row 20, my products shows the server's message asking for
        // that login and no list.
        await(() -> alertMessage().equals("请先登录金点子服务"));
    }

    @Test
    public void aTrialApplicationIsRecordedWhileTheStandInDownShowsTheFailure() {
        // An account with no tier lists two rows; modify on row 1 opens the trial form at frame
        // 5001, filled in with the account.
        MainActivity host = openProducts("10880003", "555555", "666666", false);
        await(() -> rows(host).getAdapter().getCount() == 2);
        rows(host).getAdapter().getView(1, null, rows(host));
        JDZWdjdzXiNan.getModifyButton(page()).performClick();
        idle();
        assertEquals(5001, frame());
        TextView customer = host.findViewById(R.id.tysq_customer);
        await(() -> customer.getText().toString().equals("10880003"));

        // Submitting shows the accepted alert; the positive button returns to 5011, where the list
        // grows from 2 to 4 rows.
        host.findViewById(R.id.tysq_submit).performClick();
        await(() -> alertMessage().equals("您的申请书已提交审核，审核无误将于2个工作日内生效。"));
        pressAlert(DialogInterface.BUTTON_POSITIVE);
        assertEquals(5011, frame());
        await(() -> rows(host).getAdapter().getCount() == 4);

        AppManager.dispatch(new RequestMessage(1, 5001));
        idle();
        // The form is opened again and the stored transport address is set to port 1 on the local
        // host, where the test expects the submit to fail and show the error alert.
        context.getSharedPreferences(HttpTransport.PREFS, Context.MODE_PRIVATE).edit().putString(HttpTransport.KEY_ADDRESS, "127.0.0.1:1").commit();
        host.findViewById(R.id.tysq_submit).performClick();
        await(() -> alertMessage().equals("提交申请信息出错！"));
    }

    @Test
    public void detailRowsShowTheirRatingAndExpandToTheirText() {
        MainActivity host = openProducts("10880001", "111111", "222222", true);
        host.findViewById(R.id.wdjdz_details_button).performClick();
        idle();
        assertEquals(5002, frame());
        // The details frame 5002 has a ListView as its root, and the wait checks for a null
        // adapter because the adapter may be set only after loading.
        ListView details = (ListView) AppManager.getContainer().getCurrentFrame().root;
        await(() -> details.getAdapter() != null && details.getAdapter().getCount() == 5);
        View jinding = details.getAdapter().getView(2, null, details);
        // Ratings of rows 2, 1 and 4 must be exactly 4, 3.5 and 2.5, with a tolerance of 0.
        assertEquals(4f, ((RatingBar) jinding.findViewById(R.id.right_ratingbar)).getRating(), 0f);
        assertEquals(3.5f, ((RatingBar) details.getAdapter().getView(1, null, details).findViewById(R.id.right_ratingbar)).getRating(), 0f);
        assertEquals(2.5f, ((RatingBar) details.getAdapter().getView(4, null, details).findViewById(R.id.right_ratingbar)).getRating(), 0f);
        TextView intro = jinding.findViewById(R.id.product_intro);
        assertEquals(View.GONE, intro.getVisibility());
        // The row's clickable area expands the intro from GONE to VISIBLE, and the intro text
        // keeps its line breaks.
        jinding.findViewById(R.id.listview_clickable_area).performClick();
        assertEquals(View.VISIBLE, intro.getVisibility());
        assertTrue(intro.getText().toString().contains("周度组合\n营业部精选"));
        // The expanded row's view recycled for a row with no text leaves that row expanded.
        details.getAdapter().getView(4, jinding, details);
        assertEquals(View.VISIBLE, details.getAdapter().getView(2, null, details).findViewById(R.id.product_intro).getVisibility());
    }
}
