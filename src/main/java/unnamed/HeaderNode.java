/*
 * Chart node that writes the stock name and the text of label 3, two spaces apart. The text starts
 * at the node's left edge, one dimension below its top.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.evtanix.android.component.curve.view.CurveSurfaceView;

/**
 * The chart's side note: the stock's name and the period shown.
 */
public class HeaderNode extends CurveNode {

    public HeaderNode(Context context) {
    }

    @Override
    public void draw(Canvas canvas, Paint paint, CurveSurfaceView view) {
        text(canvas, paint, view.stockName() + "  " + view.labelText(3), bounds.left, bounds.top + dimension, dimension, TEXT_COLOR);
    }
}
