/*
 * Implementers decide for each MotionEvent; true means the touch belongs to them.
 */
package unnamed;

import android.view.MotionEvent;

/**
 * A view that tells its container whether a touch is its own.
 */
public interface TouchInterceptor {
    boolean isNeedInterceptTouchEvent(MotionEvent event);
}
