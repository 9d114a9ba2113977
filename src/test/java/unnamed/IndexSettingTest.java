/*
 * Drives the indicator settings screen of the hosted app and checks how it affects the K-line
 * chart. openIndexSetting starts the host and navigates to the settings frame, and it also sets
 * the host field that openKline needs, so it runs first in every test. Each test edits the
 * indicator list or a parameter, then opens a stock's K-line and reads the chart node at index 6.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import com.evtanix.android.component.IndexSetting;
import com.evtanix.android.component.IndexSettingParamItem;
import com.evtanix.android.component.curve.view.CurveSurfaceView;
import com.evtanix.plat.android.MainActivity;
import com.evtanix.plat.android.R;

import java.util.Arrays;

import org.junit.Test;

public class IndexSettingTest extends HostTestBase {

    private MainActivity host;

    private static int frame() {
        return AppManager.getContainer().getCurrentFrame().getFrameId();
    }

    /** Opens the indicator settings from the 更多 tab's K-line row. */
    private IndexSetting openIndexSetting() {
        host = startHost();
        host.getTabWidget().getChildAt(3).performClick();
        host.findViewById(R.id.kline_layout).performClick();
        idle();
        assertEquals(1724, frame());
        // The settings view is reached as the parent of one of its children and cast to
        // IndexSetting.
        return (IndexSetting) host.findViewById(R.id.index_tab_scroll).getParent();
    }

    private CurveSurfaceView openKline() {
        RequestMessage message = new RequestMessage(1, 2204);
        message.setParam(new EventData(1, new StockInfo("招商银行", "600036")));
        AppManager.dispatch(message);
        CurveSurfaceView view = host.findViewById(R.id.kline_page);
        await(() -> view.visibleCount() > 0);
        return view;
    }

    @Test
    public void deletingTwoCheckedIndicatorsDropsThemFromTheListAndTheChart() {
        IndexSetting setting = openIndexSetting();
        host.findViewById(R.id.index_edit_list).performClick();
        idle();
        assertEquals(1725, frame());
        ListView list = host.findViewById(R.id.tech_list);
        assertEquals(4, list.getCount());
        // Checks the two middle entries of the four, leaving the first and last, which the list
        // names below as MA and VOL.
        list.performItemClick(list.getChildAt(1), 1, 0);
        list.performItemClick(list.getChildAt(2), 2, 0);
        host.findViewById(R.id.tech_delete).performClick();
        idle();

        assertEquals(1724, frame());
        assertEquals(Arrays.asList("MA", "VOL"), IndexSetting.getIndexNames(setting));
        CurveSurfaceView kline = openKline();
        // Only MA is expected on chart node 6, so VOL, though kept in the list, is not among that
        // node's indicators.
        assertEquals(Arrays.asList("MA"), ((ChartNode) node(kline, 6)).indicators(kline));
    }

    @Test
    public void aTypedParameterMovesTheSeekBarAndOnePastTheMaximumIsHeldThere() {
        IndexSettingParamItem first = IndexSetting.getParamItems(openIndexSetting()).get(0);
        EditText edit = IndexSettingParamItem.getEditText(first);
        edit.setText("30");
        // The seek bar runs one below the typed value: 30 gives progress 29.
        assertEquals(29, IndexSettingParamItem.getSeekBar(first).getProgress());
        // A value over the limit is rewritten to 250 and puts the seek bar at its maximum.
        edit.setText("300");
        assertEquals("250", edit.getText().toString());
        assertEquals(IndexSettingParamItem.getSeekBar(first).getMax(), IndexSettingParamItem.getSeekBar(first).getProgress());
        // A value too large for an int must still end at 250 rather than throwing or being kept.
        edit.setText("99999999999");
        assertEquals("250", edit.getText().toString());
    }

    @Test
    public void theKlineDrawsTheMovingAverageWithTheChangedParameter() {
        IndexSettingParamItem first = IndexSetting.getParamItems(openIndexSetting()).get(0);
        // The changed period must carry over to the K-line opened afterwards.
        IndexSettingParamItem.getEditText(first).setText("3");
        CurveSurfaceView kline = openKline();
        double[] ma = ((ChartNode) node(kline, 6)).indicatorLines(kline).get(0);
        int last = kline.close.length - 1;
        // With a period of 3, index 1 has only two closes up to it, so no average exists there,
        // while the last point averages the last three closes.
        assertTrue(Double.isNaN(ma[1]));
        assertEquals((kline.close[last] + kline.close[last - 1] + kline.close[last - 2]) / 3, ma[last], 1e-9);
    }
}
