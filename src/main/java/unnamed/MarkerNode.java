/*
 * Draws horizontal grid lines across a chart's plot rectangle in LINE_COLOR, one pixel wide by
 * default.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * A chart's grid: kind 0 lines across at the quarters, kind 1 one line across the middle (for
 * an intraday chart, the previous close).
 */
public class MarkerNode extends CurveNode {

    final int kind;

    public MarkerNode(int kind) {
        this.kind = kind;
        dimension = 1;
    }

    void drawFor(ChartNode chart, Canvas canvas, Paint paint) {
        Rect plot = chart.plot();
        paint.setColor(LINE_COLOR);
        paint.setStrokeWidth(dimension);
        // Kind 0 runs i from 0 to 4, giving lines at the top, each quarter and the bottom; any
        // other kind runs i from 2 to 2, giving one middle line.
        for (int i = kind == 0 ? 0 : 2; i <= (kind == 0 ? 4 : 2); i++) {
            // E.g. plot top 100 and height 200: i 1 gives y 150.
            float y = plot.top + plot.height() * i / 4f;
            canvas.drawLine(plot.left, y, plot.right, y, paint);
        }
    }
}
