/*
 * Checks the daily K-line on stock and index pages, the touch read-out of a bar, and zooming on
 * the landscape page. open starts the host, requests a frame for a stock and waits until the chart
 * with the given id has bars. touch and touchSlot synthesize events aimed at the rectangles that
 * node returns for chart nodes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.evtanix.android.component.curve.view.CurveSurfaceView;
import com.evtanix.plat.android.LandscapeActivity;
import com.evtanix.plat.android.MainActivity;
import com.evtanix.plat.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class KlineTest extends HostTestBase {

    private MainActivity host;

    private CurveSurfaceView open(int frame, String code, String name, int chartId) {
        host = startHost();
        RequestMessage message = new RequestMessage(1, frame);
        message.setParam(new EventData(1, new StockInfo(name, code)));
        AppManager.dispatch(message);
        CurveSurfaceView view = host.findViewById(chartId);
        await(() -> view.visibleCount() > 0);
        return view;
    }

    private static void touch(CurveSurfaceView view, int action, float x, float y) {
        // Down time and event time share one uptime value, and the event is dispatched straight to
        // the view.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /** Touches the middle of a shown slot of the chart with an id. */
    private static void touchSlot(CurveSurfaceView view, int chartId, int slot) {
        Rect plot = ((ChartNode) node(view, chartId)).plot();
        // The x lands in the middle of the slot: for slot 4 it is plot.left plus 4.5 slot widths.
        // y is the plot's vertical centre, so the touch falls on that bar rather than on a
        // boundary.
        touch(view, MotionEvent.ACTION_DOWN, plot.left + view.slotWidth(plot.width()) * (slot + 0.5f), plot.centerY());
    }

    @Test
    public void stockPageKlineShowsACandlePerDailyBarWithTheLastCloseInRange() {
        CurveSurfaceView kline = open(2204, "600036", "招商银行", R.id.kline_page);
        assertEquals(20, kline.visibleCount());
        ChartNode candles = (ChartNode) node(kline, 6);
        candles.range(kline);
        assertTrue(candles.getMin() <= 35.18 && 35.18 <= candles.getMax());
        // With no touch, label node 1 shows the last bar's date followed by its open, high, low
        // and close.
        assertEquals("20261211 开35.21 高35.56 低34.97 收35.18", ((LabelNode) node(kline, 1)).getText(kline));
        assertNodesPlacedOnce(kline);
    }

    @Test
    public void touchingABarShowsItsValuesAndTouchingPastTheBarsChangesNothing() {
        CurveSurfaceView kline = open(2204, "600036", "招商银行", R.id.kline_page);
        LabelNode label = (LabelNode) node(kline, 1);
        touchSlot(kline, 6, 4);
        assertTrue(label.getText(kline), label.getText(kline).startsWith(kline.times[4] + " 开"));
        String shown = label.getText(kline);
        // Slot 25 lies beyond the 20 bars shown, so the label must keep the text of the last bar
        // touched.
        touchSlot(kline, 6, 25);
        assertEquals(shown, label.getText(kline));
    }

    @Test
    public void landscapeKlineZoomsWithinItsBoundsAndTurningUprightReturnsToTheStock() {
        host = startHost();
        RequestMessage message = new RequestMessage(1, 2204);
        message.setParam(new EventData(1, new StockInfo("招商银行", "600036")));
        AppManager.dispatch(message);
        RuntimeEnvironment.setQualifiers("+land");
        Configuration land = host.getResources().getConfiguration();
        host.onConfigurationChanged(land);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // The host names the landscape frame to open in the intent extra landscapeFrameId.
        assertEquals(2214, intent.getIntExtra("landscapeFrameId", 0));
        ActivityController<LandscapeActivity> controller = Robolectric.buildActivity(LandscapeActivity.class, intent).setup();
        idle();
        CurveSurfaceView kline = controller.get().findViewById(R.id.kline_land_page);
        await(() -> kline.visibleCount() == 20);
        assertNodesPlacedOnce(kline);

        int[] shown = new int[4];
        // Each tap on zoom node 14 records the visible count, with the node's bounds read again on
        // every pass. The expected sequence stays within 10 to 20 and ends with 20 twice, so a tap
        // at that bound leaves the count unchanged.
        for (int i = 0; i < shown.length; i++) {
            Rect zoom = node(kline, 14).bounds;
            touch(kline, MotionEvent.ACTION_UP, zoom.centerX(), zoom.centerY());
            shown[i] = kline.visibleCount();
        }
        assertEquals("[20, 10, 20, 20]", java.util.Arrays.toString(shown));

        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange(controller.get().getResources().getConfiguration());
        // Delivering the landscape activity's result to the host under request code 1 must bring
        // back frame 2204 with the same stock code.
        shadowOf(host).receiveResult(intent, 1, shadowOf(controller.get()).getResultIntent());
        assertEquals(2204, AppManager.getContainer().getCurrentFrame().getFrameId());
        assertEquals("600036", ((StockInfo) AppManager.getContainer().getCurrentFrame().getParam().getValue()).code);
        // The stock page took the landscape page's place: one back key leaves it.
        host.onBackPressed();
        assertEquals(2300, AppManager.getContainer().getCurrentFrame().getFrameId());
    }

    @Test
    public void indexKlineShowsCandlesOverVolume() {
        CurveSurfaceView kline = open(2208, "1A0001", "上证指数", R.id.dp_kline_page);
        assertEquals(20, kline.visibleCount());
        ChartNode volumes = (ChartNode) node(kline, 4);
        volumes.range(kline);
        // The largest volume is found by a scan starting from 0, and the volume node's range must
        // reach it exactly.
        double most = 0;
        for (double v : kline.volume) {
            most = Math.max(most, v);
        }
        assertEquals(most, volumes.getMax(), 0.001);
        ChartNode candles = (ChartNode) node(kline, 6);
        candles.range(kline);
        assertTrue(candles.getMin() <= 2715.00 && 2715.00 <= candles.getMax());
    }
}
