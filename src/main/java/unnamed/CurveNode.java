/*
 * Base of chart layout nodes. A page sets the node's parameters and id, calls layout with an area
 * that the node keeps as its bounds, then calls draw and onTouch. Subclasses override wrapWidth,
 * wrapHeight, draw and onTouch; by default a node draws nothing, takes no touches, and wraps to
 * zero width and a height equal to its dimension.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.evtanix.android.component.curve.view.CurveSurfaceView;

/**
 * A node of a chart page's layout tree: its layout parameters and place, its size when it wraps,
 * how it draws and which touches it takes. The page redraws the whole tree on every change, so a
 * node needs no parent, host, data source or change listener of its own. The intraday pages call
 * the same things by other names (element id, host, data source, text size).
 */
public abstract class CurveNode {

    /**
     * Package-wide ARGB colours for text and lines.
     */
    static final int TEXT_COLOR = 0xff333333;
    static final int LINE_COLOR = 0xffd9d9d9;

    LayoutParams params = new LayoutParams();
    final Rect bounds = new Rect();
    int nodeId;
    /**
     * Starts at 20 and is written by both setDimension and setTextSize, so a text node's font size
     * and a line's thickness share this one field.
     */
    int dimension = 20;
    boolean enabled = true;

    public void setLayoutParams(LayoutParams params) {
        this.params = params;
    }

    public void setNodeId(int id) {
        nodeId = id;
    }

    public void setParentRef(Object parent) {
    }

    public void setChangeListener(Object listener) {
    }

    /**
     * Writes the same id field as setNodeId.
     */
    public void setElementId(int id) {
        nodeId = id;
    }

    public void setHost(Object host) {
    }

    public void setDataSource(Object source) {
    }

    public void setTextSize(int size) {
        dimension = size;
    }

    /** The size the node's kind reads: a text size, a line's thickness. */
    public void setDimension(int dimension) {
        this.dimension = dimension;
    }

    int wrapWidth(Paint paint) {
        return 0;
    }

    int wrapHeight(Paint paint) {
        return dimension;
    }

    public void layout(Rect area) {
        // Copies the area into the node's own Rect, so later changes to the caller's Rect do not
        // move the node.
        bounds.set(area);
    }

    public void draw(Canvas canvas, Paint paint, CurveSurfaceView view) {
    }

    /** A touch inside the node; true when the node took it. */
    public boolean onTouch(MotionEvent event, CurveSurfaceView view) {
        return false;
    }

    static void text(Canvas canvas, Paint paint, String text, float x, float y, float size, int color) {
        // Sets size, colour and fill style on the shared paint before drawing and leaves them
        // changed for the caller.
        paint.setTextSize(size);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText(text, x, y, paint);
    }
}
