/*
 * Animates a PullToRefreshBase header scroll from one offset to another over a duration. Each run
 * reposts itself through ViewCompat.postOnAnimation while running and short of the target offset;
 * when that offset is reached, the finish listener is called if one was given.
 */
package unnamed;

import android.view.animation.Interpolator;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.internal.ViewCompat;

public final class PullScrollRunnable implements Runnable {
    final PullToRefreshBase target;
    
    private PullToRefreshBase.OnSmoothScrollFinishedListener listener;
    private final int from;
    private final int to;
    private boolean running;
    private long startTime;
    private int currentValue;
    private final Interpolator interpolator;
    private final long duration;

    public PullScrollRunnable(PullToRefreshBase target, int from, int to, long duration, PullToRefreshBase.OnSmoothScrollFinishedListener action) {
        this.target = target;
        this.running = true;
        // -1 means not started: the first run only records the clock, so movement begins on the
        // next frame.
        this.startTime = -1L;
        this.currentValue = -1;
        this.from = from;
        this.to = to;
        this.interpolator = PullToRefreshBase.getScrollAnimationInterpolator(target);
        this.duration = duration;
        this.listener = action;
    }

    @Override
    public void run() {
        if (this.startTime == -1L) {
            this.startTime = System.currentTimeMillis();
        } else {
            // Progress is in thousandths, clamped to 0..1000. With duration 200 and 100 ms elapsed
            // it is 500; a linear interpolator gives 0.5, and a scroll from 0 to -100 gives delta
            // 50, so the header moves to -50.
            long elapsed = Math.max(Math.min((System.currentTimeMillis() - this.startTime) * 1000L / this.duration, 1000L), 0L);
            int range = this.from - this.to;
            int delta = Math.round(this.interpolator.getInterpolation((float) elapsed / 1000.0f) * range);
            this.currentValue = this.from - delta;
            this.target.setHeaderScroll(this.currentValue);
        }
        if (this.running && this.to != this.currentValue) {
            ViewCompat.postOnAnimation(this.target, this);
        } else if (this.listener != null) {
            this.listener.onSmoothScrollFinished();
        }
    }

    /**
     * Stops by clearing running and removing any pending post; the finish listener is not called
     * from here.
     */
    public void stop() {
        this.running = false;
        this.target.removeCallbacks(this);
    }
}
