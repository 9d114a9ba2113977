/*
 * Draws one line of text in a chart node, aligned left or right. It uses the chart view's text for
 * the node's id when the view supplies one, and its own text otherwise.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.evtanix.android.component.curve.view.CurveSurfaceView;

/**
 * A line of text in a chart page; the page fills the ones it knows by id (1 the cursor's or the
 * latest bar's values, 3 the period), the others show their own text.
 */
public class LabelNode extends CurveNode {

    private String text = "";
    private int gravity;

    public void setText(String text) {
        this.text = text;
    }

    /** 4 puts the text at the node's right end. */
    public void setTextGravity(int gravity) {
        this.gravity = gravity;
    }

    /** The text the label shows now. */
    public String getText(CurveSurfaceView view) {
        String known = view.labelText(nodeId);
        return known != null ? known : text;
    }

    @Override
    int wrapWidth(Paint paint) {
        paint.setTextSize(dimension);
        // The width measures the node's own text, not any text the view supplies, and adds 4
        // pixels.
        return (int) paint.measureText(text) + 4;
    }

    @Override
    int wrapHeight(Paint paint) {
        // dimension is also the text size, and the height adds 6 pixels to it.
        return dimension + 6;
    }

    @Override
    public void draw(Canvas canvas, Paint paint, CurveSurfaceView view) {
        String shown = getText(view);
        paint.setTextSize(dimension);
        // Gravity 4 ends the text at the right edge; any other gravity starts it at the left edge.
        float x = gravity == 4 ? bounds.right - paint.measureText(shown) : bounds.left;
        // The baseline sits one text size below the top of the bounds.
        text(canvas, paint, shown, x, bounds.top + dimension, dimension, TEXT_COLOR);
    }
}
