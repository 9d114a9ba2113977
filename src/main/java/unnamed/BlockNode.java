/*
 * Reports its dimension as its layout width. It draws a filled rectangle that wide in the line
 * colour, from the left edge of its bounds down their full height.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.evtanix.android.component.curve.view.CurveSurfaceView;

/**
 * A short upright divider between the nodes of a row, as wide as its dimension.
 */
public class BlockNode extends CurveNode {

    @Override
    int wrapWidth(Paint paint) {
        return dimension;
    }

    @Override
    public void draw(Canvas canvas, Paint paint, CurveSurfaceView view) {
        paint.setColor(LINE_COLOR);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(bounds.left, bounds.top, bounds.left + dimension, bounds.bottom, paint);
    }
}
