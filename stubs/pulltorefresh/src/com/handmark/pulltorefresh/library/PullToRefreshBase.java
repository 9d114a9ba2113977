package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import unnamed.PullScrollRunnable;
import unnamed.PullToRefreshLayoutTask;
import unnamed.PullToRefreshListener;
import unnamed.PullToRefreshScroller;

/**
 * Stand-in for the pull-to-refresh library that the app was built with, written from the app's
 * calls: a view holding a refreshable view that, pulled far enough past its start or end in a
 * direction its mode allows, tells its listener and stays pulled until the refresh completes.
 * It draws no indicator.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** The directions a view may be pulled. */
    public enum Mode {
        /**
         * The library's Mode also has BOTH, so a view there can be pulled both ways; here it is
         * one way at most.
         */
        DISABLED, PULL_FROM_START, PULL_FROM_END
    }

    /** The action that follows a smooth scroll. */
    public interface OnSmoothScrollFinishedListener {
        void onSmoothScrollFinished();
    }

    /** How far, in pixels, a pull must go to start a refresh. */
    static final int PULL_THRESHOLD = 64;

    private final T refreshableView;
    private final Interpolator interpolator = new DecelerateInterpolator();
    private Mode mode = Mode.PULL_FROM_START;
    private PullToRefreshListener listener;
    private PullScrollRunnable scroll;
    private boolean refreshing;
    private float downY;

    protected PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the refreshable view shows its first row at the top. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the refreshable view shows its last row. */
    protected abstract boolean isReadyForPullEnd();

    public T getRefreshableView() {
        return refreshableView;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /**
     * Empty here, while the library shows or hides its indicator arrows.
     */
    public void setShowIndicator(boolean show) {
    }

    public void setOnRefreshListener(PullToRefreshListener listener) {
        this.listener = listener;
    }

    /** Ends a refresh: the view scrolls back into place. */
    public void onRefreshComplete() {
        refreshing = false;
        new PullToRefreshScroller(this).onSmoothScrollFinished();
    }

    /** Pulls the view out by a number of pixels (negative past the start, positive past the end). */
    public void setHeaderScroll(int value) {
        scrollTo(0, value);
    }

    public static Interpolator getScrollAnimationInterpolator(PullToRefreshBase view) {
        return view.interpolator;
    }

    /** Scrolls smoothly to a pull value after a delay, then runs the action. */
    public static void smoothScrollTo(PullToRefreshBase view, int value, long duration, long delay, OnSmoothScrollFinishedListener done) {
        if (view.scroll != null) {
            view.scroll.stop();
        }
        view.scroll = new PullScrollRunnable(view, view.getScrollY(), value, duration, done);
        view.postDelayed(view.scroll, delay);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(new PullToRefreshLayoutTask(this));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing) {
            float dy = event.getY() - downY;
            return dy > 0 && (mode == Mode.PULL_FROM_START) && isReadyForPullStart()
                    || dy < 0 && (mode == Mode.PULL_FROM_END) && isReadyForPullEnd();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setHeaderScroll(Math.round((downY - event.getY()) / 2));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int pulled = getScrollY();
                if (mode == (pulled < 0 ? Mode.PULL_FROM_START : Mode.PULL_FROM_END) && Math.abs(pulled) >= PULL_THRESHOLD && listener != null) {
                    refreshing = true;
                    if (pulled < 0) {
                        listener.onPullDown(this);
                    } else {
                        listener.onPullUp(this);
                    }
                } else {
                    smoothScrollTo(this, 0, 200L, 0L, null);
                }
                return true;
            default:
                return event.getActionMasked() == MotionEvent.ACTION_DOWN;
        }
    }
}
