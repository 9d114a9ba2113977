/*
 * Turns horizontal drags into bar scrolls. DOWN stores x, and each MOVE scrolls by the whole
 * number of slots dragged since the last stored x.
 */
package unnamed;

import android.view.MotionEvent;

import com.evtanix.android.component.curve.view.CurveSurfaceView;

/**
 * The K-line page's scrolling body: dragging across it moves the shown bars to earlier or later
 * days.
 */
public class ScrollNode extends ContainerNode {

    private float lastX;

    public ScrollNode(int pageType) {
    }

    @Override
    public boolean onTouch(MotionEvent event, CurveSurfaceView view) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // The slot width is at least 1, so the division never divides by 0. The cast cuts off
            // the fraction: a 25px leftward drag over 10px slots gives 2 bars, and a rightward
            // drag gives a negative count.
            int bars = (int) ((lastX - event.getX()) / Math.max(1f, view.slotWidth(bounds.width())));
            if (bars != 0) {
                view.scrollBars(bars);
                lastX = event.getX();
            }
        }
        return true;
    }
}
