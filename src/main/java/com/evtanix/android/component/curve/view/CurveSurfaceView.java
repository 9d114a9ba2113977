/*
 * Draws a stock's bars on a SurfaceView. request() asks for them, and receive() parses them on the
 * calling thread, then posts one swap of all the arrays to the main thread, which then shows the
 * latest bars. The shown window is start plus slots(), which is the zoom's count on daily pages
 * and 241 on intraday ones. Cursor, scroll and zoom move that window, and every change ends in
 * render(), which draws the node tree on one worker thread.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AppManager;
import unnamed.ComponentLifecycle;
import unnamed.ComponentRegistry;
import unnamed.ComponentRequestable;
import unnamed.DataStruct;
import unnamed.EventData;
import unnamed.FundDataMessage;
import unnamed.Logger;
import unnamed.NetworkException;
import unnamed.QuoteRequest;
import unnamed.RequestMessage;
import unnamed.RuntimeParam;
import unnamed.StockInfo;
import unnamed.ViewGroupNode;

/**
 * Base of the chart pages: a surface that asks for its stock's bars (frame 2207, the page being
 * the period: 1 daily, others the day's minutes), lays out its page's node tree and draws it on a
 * worker thread. A touch goes to the tree (the cursor, the body's scroll, the picture buttons);
 * the zoom shows more or fewer daily bars; the landscape pages switch between each other.
 */
public abstract class CurveSurfaceView extends SurfaceView implements ComponentLifecycle, ComponentRequestable, SurfaceHolder.Callback {

    public static final int FRAME = 2207;
    /** The landscape chart pages. */
    public static final int KLINE_LANDSCAPE_FRAME = 2214;
    public static final int FENSHI_LANDSCAPE_FRAME = 2215;
    /** The numbers of daily bars the zoom steps through. */
    public static final int[] ZOOM_LEVELS = {10, 20, 30, 60};
    /** The slots of a trading day's minutes, 9:30 to 11:30 and 13:00 to 15:00. */
    public static final int DAY_MINUTES = 241;

    protected int pageType;
    protected int curvePeriod = 1;
    protected int subCurveType;
    protected Object curveConfig;

    /**
     * Parallel arrays indexed by bar, the last one being the latest; they start empty so that
     * visibleCount() gives 0 and shownBar() gives -1 before any data arrives.
     */
    public String[] times = {};
    public double[] open = {};
    public double[] high = {};
    public double[] low = {};
    public double[] close = {};
    public double[] volume = {};
    public double[] average = {};
    public double preClose;

    /**
     * A single thread, so queued frames draw one at a time and in order; onRemove shuts it down.
     */
    private final ExecutorService drawer = Executors.newSingleThreadExecutor();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewGroupNode root;
    private StockInfo stock;
    private int zoomIndex;
    private int start;
    private int cursor = -1;

    public CurveSurfaceView(Context context) {
        this(context, null);
    }

    public CurveSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CurveSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getHolder().addCallback(this);
    }

    /** Builds the page's node tree; runs after inflation, once the page's fields exist. */
    public abstract void initView();

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    public void setDefaultKlineZoomIndex() {
        zoomIndex = 2;
    }

    public void setRootView(ViewGroupNode root) {
        this.root = root;
        relayout();
    }

    public int OnNotifyProcess(String text) {
        return 0;
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        stock = QuoteRequest.stock(param, stock);
    }

    @Override
    public void request() {
        // Without a stock nothing is sent. The count is always the largest zoom level, 60, so
        // every zoom step can be filled from one answer without asking again.
        if (stock != null) {
            try {
                AppManager.sendRequest(FRAME, curvePeriod, ComponentRegistry.getInstanceId(this),
                        "stockcode=" + stock.code + "\ncount=" + ZOOM_LEVELS[ZOOM_LEVELS.length - 1]);
            } catch (NetworkException e) {
                Logger.error("CurveSurfaceView", "no instance id: " + e);
            }
        }
    }

    /** Takes the bars (columns 1 time, 7 open, 8 high, 9 low, 10 close, 13 volume, 16 average; ext 6 the previous close). */
    @Override
    public void receive(DataStruct reply) {
        if (!(reply instanceof FundDataMessage)) {
            return;
        }
        FundDataMessage bars = (FundDataMessage) reply;
        // Columns start at zero, so a column the reply lacks (null cells) draws as zeros instead
        // of failing; a cell that is not a number throws NumberFormatException out of receive, and
        // nothing is posted.
        int n = bars.getRowCount();
        double[][] columns = new double[6][n];
        int[] ids = {7, 8, 9, 10, 13, 16};
        for (int c = 0; c < ids.length; c++) {
            String[] cells = bars.getData(ids[c]);
            for (int i = 0; cells != null && i < n; i++) {
                columns[c][i] = Double.parseDouble(cells[i]);
            }
        }
        String[] dates = n == 0 ? new String[0] : bars.getData(1);
        // String.valueOf accepts any ext object, but its text must parse as a number, or
        // NumberFormatException is thrown before anything is posted.
        double pre = Double.parseDouble(String.valueOf(bars.getExtData(6)));
        // Only the swap runs on the main thread, all seven arrays in one step, followed by
        // showLatest so the new data opens at its latest bars with no cursor.
        post(() -> {
            times = dates;
            open = columns[0];
            high = columns[1];
            low = columns[2];
            close = columns[3];
            volume = columns[4];
            average = columns[5];
            preClose = pre;
            showLatest();
        });
    }

    @Override
    public void onRemove() {
        ComponentRegistry.unregister(this);
        drawer.shutdown();
    }

    public boolean isDaily() {
        return curvePeriod == 1;
    }

    private int slots() {
        return isDaily() ? ZOOM_LEVELS[zoomIndex] : DAY_MINUTES;
    }

    /** The first shown bar, and how many are shown. */
    public int first() {
        return start;
    }

    public int visibleCount() {
        // This is the bars left from start, capped at the slot count and never below 0: 60 daily
        // bars, 10 slots and start 50 give 10; 100 intraday minutes, start 0 and 241 slots give
        // 100, leaving the rest of the day empty.
        return Math.max(0, Math.min(close.length - start, slots()));
    }

    public float slotWidth(int width) {
        // Width per slot, not per bar, so an intraday chart keeps a fixed minute scale as the day
        // fills; 482 px over 241 slots gives 2.0.
        return width / (float) slots();
    }

    /** The cursor's place among the shown bars, or -1. */
    public int cursorSlot() {
        return cursor < start || cursor >= start + visibleCount() ? -1 : cursor - start;
    }

    /** The bar whose values the labels show: the cursor's, else the latest; -1 when none. */
    public int shownBar() {
        return cursorSlot() >= 0 ? cursor : close.length - 1;
    }

    public void setCursor(int bar) {
        cursor = bar;
        render();
    }

    /** Moves the shown bars by a number of days, within the data. */
    public void scrollBars(int bars) {
        // The upper clamp applies first and then the lower, so data shorter than the slots stays
        // at 0. With 60 bars and 10 slots, start 50 moved by -15 gives 35, and 35 moved by +20
        // stops at 50. The cursor is left as it is.
        start = Math.max(0, Math.min(start + bars, close.length - slots()));
        render();
    }

    /** The next zoom level: fewer bars, and after the fewest the most. */
    public void zoom() {
        // Steps down one index and wraps. Adding the length first keeps the operand positive,
        // because Java's % of a negative number is negative. From index 2 the levels go 30, 20,
        // 10, then 60. On intraday pages slots() ignores the index, so only the reset to the
        // latest bars shows.
        zoomIndex = (zoomIndex + ZOOM_LEVELS.length - 1) % ZOOM_LEVELS.length;
        showLatest();
    }

    private void showLatest() {
        start = Math.max(0, close.length - slots());
        cursor = -1;
        relayout();
    }

    /** The picture buttons: 13 asks again, 14 zooms, 15 switches the landscape chart (K-line, intraday) for the same stock. */
    public void onImageTap(int id) {
        if (id == 13) {
            request();
        } else if (id == 14) {
            zoom();
        } else if (id == 15) {
            // A daily page opens the intraday landscape chart and an intraday page opens the
            // K-line one, both for the current stock, which may still be null.
            RequestMessage message = new RequestMessage(1, isDaily() ? FENSHI_LANDSCAPE_FRAME : KLINE_LANDSCAPE_FRAME);
            message.setParam(new EventData(1, stock));
            AppManager.dispatch(message);
        }
    }

    public String stockName() {
        return stock == null ? "" : stock.stockName;
    }

    /** The texts the page fills in: 1 the shown bar's values, 3 the period; null for others. */
    public String labelText(int id) {
        if (id == 3) {
            return isDaily() ? "日K" : "分时";
        }
        int bar = shownBar();
        if (id != 1) {
            return null;
        }
        if (bar < 0) {
            return "";
        }
        // The long cast drops the volume's fraction so that %d accepts it; prices show with two
        // decimals.
        return isDaily()
                ? String.format("%s 开%.2f 高%.2f 低%.2f 收%.2f", times[bar], open[bar], high[bar], low[bar], close[bar])
                : String.format("%s 价%.2f 均%.2f 量%d", times[bar], close[bar], average[bar], (long) volume[bar]);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        relayout();
    }

    private void relayout() {
        if (root != null && getWidth() > 0) {
            root.layout(new Rect(0, 0, getWidth(), getHeight()));
        }
        render();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (root != null) {
            // Returning true for every event, ACTION_DOWN included, keeps the rest of the gesture
            // coming to this view, which the cursor and the body's scroll need.
            root.onTouch(event, this);
        }
        return true;
    }

    /** Draws the tree on the drawing thread, when the surface is there. */
    private void render() {
        // Once drawer is shut down, execute would throw RejectedExecutionException, so render
        // stops queueing instead.
        if (root == null || drawer.isShutdown()) {
            return;
        }
        drawer.execute(() -> {
            // lockCanvas gives null while the surface does not exist, so frames queued before
            // surfaceCreated or after surfaceDestroyed draw nothing.
            Canvas canvas = getHolder().lockCanvas();
            if (canvas != null) {
                canvas.drawColor(Color.WHITE);
                root.draw(canvas, paint, this);
                getHolder().unlockCanvasAndPost(canvas);
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        render();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        render();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
