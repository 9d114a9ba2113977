/*
 * Draws a filled rectangle in the line colour across the node's full width, dimension pixels tall
 * and placed by the alignment code. The default dimension of 1 gives a hairline.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.evtanix.android.component.curve.view.CurveSurfaceView;

/**
 * A divider line across its node, as thick as its dimension; alignment 4 puts it at the bottom,
 * else at the top.
 */
public class SpacerNode extends CurveNode {

    private int alignment;

    public SpacerNode() {
        // Alignment starts at 0, so a new node draws at the top.
        dimension = 1;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    @Override
    public void draw(Canvas canvas, Paint paint, CurveSurfaceView view) {
        paint.setColor(LINE_COLOR);
        paint.setStyle(Paint.Style.FILL);
        // For example, with bounds top 10, bottom 50 and dimension 1, alignment 4 fills from 49 to
        // 50 and any other value fills from 10 to 11.
        int y = alignment == 4 ? bounds.bottom - dimension : bounds.top;
        canvas.drawRect(bounds.left, y, bounds.right, y + dimension, paint);
    }
}
