/*
 * Lays out and draws a list of CurveNode children inside one Rect. layout measures the children,
 * splits the leftover space among fill children and gives each child its Rect; draw paints in two
 * layer passes; touches go to children from last to first. Insertion order therefore sets stacking
 * position, paint order and touch priority.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.evtanix.android.component.curve.view.CurveSurfaceView;

import java.util.ArrayList;
import java.util.List;

/**
 * A node that lays its children out in a column (orientation 1) or a row (2): fixed and wrapping
 * children take their size, filling children share the rest by their weights, overlays cover the
 * whole area.
 */
public class ViewGroupNode extends CurveNode {

    final List<CurveNode> children = new ArrayList<>();
    /**
     * 1 means column; any value other than 2 is also laid out as a column.
     */
    int orientation = 1;

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void addChild(CurveNode child) {
        children.add(child);
    }

    private boolean column() {
        return orientation != 2;
    }

    /** A child's size along an axis: pixels, its wrap size, or -1 to fill. */
    private static int size(CurveNode child, boolean height, Paint paint) {
        // Reads the spec along the requested axis: -2 is measured, and anything else, including
        // -1, is passed through.
        int spec = height ? child.params.height : child.params.width;
        return spec == -2 ? (height ? child.wrapHeight(paint) : child.wrapWidth(paint)) : spec;
    }

    @Override
    int wrapHeight(Paint paint) {
        return wrap(true, paint);
    }

    @Override
    int wrapWidth(Paint paint) {
        return wrap(false, paint);
    }

    private int wrap(boolean height, Paint paint) {
        int size = 0;
        for (CurveNode child : children) {
            LayoutParams p = child.params;
            // Fill children count as 0 here, but their margins still add.
            int s = Math.max(0, size(child, height, paint)) + (height ? p.topMargin + p.bottomMargin : p.leftMargin + p.rightMargin);
            // Sizes add up along the main axis and the largest wins across it. Example: a column
            // of children 20 and 30 high with no margins wraps to 50 high, as wide as its wider
            // child.
            size = column() == height ? size + s : Math.max(size, s);
        }
        return size;
    }

    @Override
    public void layout(Rect area) {
        super.layout(area);
        // A default Paint, used only to measure wrap sizes.
        Paint paint = new Paint();
        boolean column = column();
        int free = column ? area.height() : area.width();
        int shares = 0;
        for (CurveNode child : children) {
            LayoutParams p = child.params;
            // Overlays take no space and get no share of the leftover.
            if (p.overlay) {
                continue;
            }
            int s = size(child, column, paint);
            free -= (column ? p.topMargin + p.bottomMargin : p.leftMargin + p.rightMargin) + Math.max(0, s);
            // Only fill children add their share; fixed and wrapped children add nothing.
            shares += s == -1 ? p.share() : 0;
        }
        // Clamped so that fixed children overflowing the area leave fill children 0, not a
        // negative size.
        free = Math.max(0, free);
        int pos = column ? area.top : area.left;
        int end = column ? area.bottom : area.right;
        for (CurveNode child : children) {
            LayoutParams p = child.params;
            Rect r = new Rect(area.left + p.leftMargin, area.top + p.topMargin, area.right - p.rightMargin, area.bottom - p.bottomMargin);
            if (!p.overlay) {
                int main = size(child, column, paint);
                // Integer division can leave a few pixels unassigned. Example: a column 300 high
                // with A fixed at 100 and margins of 10 top and bottom, fill B with share 1 and
                // fill C with share 2: free is 180 and shares 3, so B gets 60 and C 120, placed
                // 120 and 180 below the top.
                main = main == -1 ? free * p.share() / Math.max(1, shares) : main;
                int cross = size(child, !column, paint);
                if (column) {
                    r.top = pos + p.topMargin;
                    r.bottom = r.top + main;
                    // -1 across keeps the area's width less margins; otherwise the child is that
                    // wide from its left margin.
                    r.right = cross == -1 ? r.right : r.left + cross;
                    pos = r.bottom + p.bottomMargin;
                } else if (p.alignWithParent) {
                    r.right = end - p.rightMargin;
                    r.left = r.right - main;
                    r.bottom = cross == -1 ? r.bottom : r.top + cross;
                } else {
                    r.left = pos + p.leftMargin;
                    r.right = r.left + main;
                    r.bottom = cross == -1 ? r.bottom : r.top + cross;
                    pos = r.right + p.rightMargin;
                }
            }
            child.layout(r);
        }
    }

    @Override
    public void draw(Canvas canvas, Paint paint, CurveSurfaceView view) {
        // Layer 0 is drawn first, then layers 1 and above together, so they paint over layer 0;
        // within a pass, list order decides.
        for (int layer = 0; layer <= 1; layer++) {
            for (CurveNode child : children) {
                if (child.params.layer == layer || layer == 1 && child.params.layer > 1) {
                    child.draw(canvas, paint, view);
                }
            }
        }
    }

    @Override
    public boolean onTouch(MotionEvent event, CurveSurfaceView view) {
        // Last child first, matching what is drawn on top within a layer; the first child that
        // contains the point and returns true ends the search.
        for (int i = children.size() - 1; i >= 0; i--) {
            CurveNode child = children.get(i);
            if (child.bounds.contains((int) event.getX(), (int) event.getY()) && child.onTouch(event, view)) {
                return true;
            }
        }
        return false;
    }
}
