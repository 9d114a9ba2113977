/*
 * Writes the volume chart's caption at the top-left of the chart's bounds.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.evtanix.android.component.curve.view.CurveSurfaceView;

/**
 * The volume chart's legend: the volume of the cursor's bar, or of the latest one.
 */
public class FooterNode extends CurveNode {

    void drawFor(ChartNode chart, Canvas canvas, Paint paint, CurveSurfaceView view) {
        int bar = view.shownBar();
        // A negative bar index means no bar is shown, which gives "--". Otherwise the volume is
        // truncated to a whole number, so 1234.9 prints as 1234.
        String volume = bar < 0 ? "--" : String.valueOf((long) view.volume[bar]);
        text(canvas, paint, "VOL " + volume, chart.bounds.left + 4, chart.bounds.top + dimension, dimension, TEXT_COLOR);
    }
}
