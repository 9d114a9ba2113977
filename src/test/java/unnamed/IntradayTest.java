/*
 * Checks the intraday minute chart on a stock page, its landscape counterpart, and an index page's
 * mini chart. open starts the host and dispatches a frame request carrying the stock, which also
 * sets the host field the tests use. Each test then waits until the chart shows its expected point
 * count before it reads the time and close arrays or a chart node.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

public class IntradayTest extends HostTestBase {

    private MainActivity host;

    private void open(int frame, String code, String name) {
        host = startHost();
        RequestMessage message = new RequestMessage(1, frame);
        message.setParam(new EventData(1, new StockInfo(name, code)));
        AppManager.dispatch(message);
    }

    @Test
    public void stockPageIntradayDrawsAMinuteAPointAroundThePreviousClose() {
        open(2204, "600036", "招商银行");
        CurveSurfaceView fenshi = host.findViewById(R.id.fenshi_page);
        // 93 points, one per minute, so the last one sits at index 92.
        await(() -> fenshi.visibleCount() == 93);
        assertEquals("11:02", fenshi.times[92]);
        assertEquals(35.41, fenshi.close[92], 0.001);
        ChartNode prices = (ChartNode) node(fenshi, 6);
        // range must run before getMin and getMax are read; the test asserts the price node's
        // midpoint, so its span is centred on 35.18.
        prices.range(fenshi);
        assertEquals(35.18, (prices.getMin() + prices.getMax()) / 2, 0.001);
        ChartNode volumes = (ChartNode) node(fenshi, 4);
        volumes.range(fenshi);
        // The volume node's top must match the largest minute volume exactly.
        assertEquals(1500, volumes.getMax(), 0.001);
    }

    @Test
    public void landscapeIntradayShowsTheSameDayFullScreenAndReturnsUpright() {
        open(2204, "600036", "招商银行");
        RuntimeEnvironment.setQualifiers("+land");
        // The new configuration is handed to the host directly, and the host answers by starting
        // an activity whose intent then builds the LandscapeActivity.
        host.onConfigurationChanged(host.getResources().getConfiguration());
        Intent intent = shadowOf(host).getNextStartedActivity();
        ActivityController<LandscapeActivity> controller = Robolectric.buildActivity(LandscapeActivity.class, intent).setup();
        idle();
        CurveSurfaceView kline = controller.get().findViewById(R.id.kline_land_page);
        await(() -> kline.visibleCount() > 0);
        Rect switchIcon = node(kline, 15).bounds;
        long t = SystemClock.uptimeMillis();
        // An ACTION_UP at the centre of node 15 switches the landscape page from the K-line to the
        // intraday chart, which must keep the same stock and lay out every node once.
        kline.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, switchIcon.centerX(), switchIcon.centerY(), 0));
        idle();
        CurveSurfaceView fenshi = controller.get().findViewById(R.id.fenshi_land_page);
        await(() -> fenshi.visibleCount() == 93);
        assertEquals("招商银行", fenshi.stockName());
        assertNodesPlacedOnce(fenshi);

        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange(controller.get().getResources().getConfiguration());
        // Going upright, the landscape activity's result intent is delivered to the host under
        // request code 1, and the host must come back to frame 2204.
        shadowOf(host).receiveResult(intent, 1, shadowOf(controller.get()).getResultIntent());
        assertEquals(2204, AppManager.getContainer().getCurrentFrame().getFrameId());
    }

    @Test
    public void indexMiniChartShowsTheIndexsDay() {
        open(2208, "1A0001", "上证指数");
        CurveSurfaceView mini = host.findViewById(R.id.index_fenshi_page);
        await(() -> mini.visibleCount() == 121);
        // Index 120 is the last of the 121 points.
        assertEquals(2724.88, mini.close[120], 0.001);
    }
}
