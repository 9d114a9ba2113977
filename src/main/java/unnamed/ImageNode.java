/*
 * Draws a bitmap scaled into the node's bounds and reports a finished tap to the chart view with
 * the node's id. A missing bitmap gives a zero-sized node that draws nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.evtanix.android.component.curve.view.CurveSurfaceView;

/**
 * A picture in a chart page that acts as a button: the page does what its id names (13 refresh,
 * 14 zoom, 15 back to the latest bars).
 */
public class ImageNode extends CurveNode {

    private final Bitmap bitmap;

    public ImageNode(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    int wrapWidth(Paint paint) {
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    @Override
    int wrapHeight(Paint paint) {
        return bitmap == null ? 0 : bitmap.getHeight();
    }

    @Override
    public void draw(Canvas canvas, Paint paint, CurveSurfaceView view) {
        if (bitmap != null) {
            // With a null source rectangle the whole bitmap is stretched to fill bounds.
            canvas.drawBitmap(bitmap, null, bounds, paint);
        }
    }

    @Override
    public boolean onTouch(MotionEvent event, CurveSurfaceView view) {
        // Every touch is consumed so the view doesn't handle it further, but only the finger's
        // lift counts, so one press gives one onImageTap call.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            view.onImageTap(nodeId);
        }
        return true;
    }
}
