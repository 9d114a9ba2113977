/*
 * Each draw first recomputes the value range of the visible bars. It then maps values to y within
 * the plot rectangle and paints, in order, the marks, bars, indicator lines, cursor, axes and
 * footer. The bars, the visible window and the cursor all live in the CurveSurfaceView passed in,
 * so the node holds no data of its own beyond its range. The range from the last draw stays in min
 * and max for the marker, axis and footer nodes to read.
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
 * A chart of the page's bars: kind 4 the prices (candles for daily bars, a line with its average
 * for the day's minutes), kind 2 the volumes; with the user's indicators over daily bars, its
 * axes, grid and legend. A cursor chart follows a touch on a bar with its cursor.
 */
public class ChartNode extends CurveNode {

    /**
     * A bar rises when its close is at or above the open for daily bars, or at or above the
     * previous close for the day's minutes.
     */
    static final int RISE = 0xffe93030;
    static final int FALL = 0xff13a500;

    /**
     * 2 draws volumes, and any other value draws prices.
     */
    final int kind;
    boolean cursorEnabled;
    private boolean fill;
    private final List<AxisNode> axes = new ArrayList<>();
    private MarkerNode verticalMark;
    private MarkerNode horizontalMark;
    private FooterNode footer;
    /**
     * Rewritten by range() on every draw.
     */
    double min;
    double max;

    public ChartNode(ChartType type, int kind, int period, boolean intraday) {
        // Only a Cursor chart answers touches.
        this.cursorEnabled = type == ChartType.Cursor;
        this.kind = kind;
    }

    /** Whether rising candles are filled; falling ones always are. */
    public void setFillColor(boolean fill) {
        this.fill = fill;
    }

    public void addAxis(AxisNode axis) {
        axes.add(axis);
    }

    public void setVerticalMark(MarkerNode mark) {
        verticalMark = mark;
    }

    public void setHorizontalMark(MarkerNode mark) {
        horizontalMark = mark;
    }

    public void setFooter(FooterNode footer) {
        this.footer = footer;
    }

    /** The value range of the shown bars, as last drawn. */
    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }

    Rect plot() {
        // Padding comes off the left and bottom only; the top and right edges are the node's own
        // bounds.
        return new Rect(bounds.left + params.leftPadding, bounds.top, bounds.right, bounds.bottom - params.bottomPadding);
    }

    /** Works out the range of the shown bars: volumes from 0; daily prices low to high, with their indicators; the day's prices around the previous close. */
    void range(CurveSurfaceView view) {
        int first = view.first();
        int count = view.visibleCount();
        double pre = view.preClose;
        // Volume runs from 0 up to at least 1, so an all-zero window still has a span. Prices
        // start inverted so that the first bar sets both ends.
        min = kind == 2 ? 0 : Double.MAX_VALUE;
        max = kind == 2 ? 1 : -Double.MAX_VALUE;
        // For minutes, the half-range is at least 1% of the previous close and widens to the
        // largest distance of the price or average from it. For example, pre 10.00 with a close at
        // 10.25 gives 9.75 to 10.25.
        double spread = pre * 0.01;
        for (int i = first; i < first + count; i++) {
            if (kind == 2) {
                max = Math.max(max, view.volume[i]);
            } else if (view.isDaily()) {
                min = Math.min(min, view.low[i]);
                max = Math.max(max, view.high[i]);
            } else {
                spread = Math.max(spread, Math.max(Math.abs(view.close[i] - pre), Math.abs(view.average[i] - pre)));
            }
        }
        // Indicator lines can widen the range beyond the bars; NaN points are skipped.
        for (double[] line : indicatorLines(view)) {
            for (int i = first; i < first + count; i++) {
                if (!Double.isNaN(line[i])) {
                    min = Math.min(min, line[i]);
                    max = Math.max(max, line[i]);
                }
            }
        }
        // Minute prices and an empty window both use previous close ± spread, overriding what the
        // loops found. For an empty window the spread is 1% of that close.
        if (kind != 2 && !view.isDaily() || count == 0) {
            min = pre - spread;
            max = pre + spread;
        }
    }

    private float y(Rect plot, double value) {
        // A linear map from min at the plot's bottom to max at its top. For example, range 9.75 to
        // 10.25 with height 200 puts 10.00 at 100 above the bottom. The 1e-9 floor prevents
        // division by zero when all values are equal.
        return (float) (plot.bottom - (value - min) / Math.max(max - min, 1e-9) * plot.height());
    }

    @Override
    public void draw(Canvas canvas, Paint paint, CurveSurfaceView view) {
        range(view);
        Rect plot = plot();
        if (verticalMark != null) {
            verticalMark.drawFor(this, canvas, paint);
        }
        if (horizontalMark != null) {
            horizontalMark.drawFor(this, canvas, paint);
        }
        // Each visible bar gets an equal slot: bar i starts at plot.left + i × slot, and its
        // centre is half a slot further.
        float slot = view.slotWidth(plot.width());
        int first = view.first();
        for (int i = 0; i < view.visibleCount(); i++) {
            int bar = first + i;
            float left = plot.left + i * slot;
            float mid = left + slot / 2;
            boolean rise = view.close[bar] >= (view.isDaily() ? view.open[bar] : view.preClose);
            paint.setColor(rise ? RISE : FALL);
            paint.setStrokeWidth(1);
            if (kind == 2) {
                paint.setStyle(Paint.Style.FILL);
                // Volume bars rise from the plot's bottom, inset one pixel on each side so
                // neighbours don't touch.
                canvas.drawRect(left + 1, y(plot, view.volume[bar]), left + slot - 1, plot.bottom, paint);
            } else if (view.isDaily()) {
                canvas.drawLine(mid, y(plot, view.high[bar]), mid, y(plot, view.low[bar]), paint);
                // Rising bodies are hollow unless fill is set. The extra pixel on the body's
                // bottom keeps a candle whose open equals its close visible.
                paint.setStyle(rise && !fill ? Paint.Style.STROKE : Paint.Style.FILL);
                canvas.drawRect(left + 1, y(plot, Math.max(view.open[bar], view.close[bar])), left + slot - 1,
                        y(plot, Math.min(view.open[bar], view.close[bar])) + 1, paint);
            } else if (i > 0) {
                paint.setColor(0xff1e5aa8);
                canvas.drawLine(mid - slot, y(plot, view.close[bar - 1]), mid, y(plot, view.close[bar]), paint);
                paint.setColor(0xffe08000);
                canvas.drawLine(mid - slot, y(plot, view.average[bar - 1]), mid, y(plot, view.average[bar]), paint);
            }
        }
        // Indicator lines cycle through three colours, so the fourth line reuses the first colour.
        int[] palette = {0xff1e88e5, 0xffe08000, 0xff8e24aa};
        int line = 0;
        for (double[] values : indicatorLines(view)) {
            paint.setColor(palette[line++ % palette.length]);
            // Segments join slot centres and break wherever either end is NaN.
            for (int i = 1; i < view.visibleCount(); i++) {
                double from = values[first + i - 1];
                double to = values[first + i];
                if (!Double.isNaN(from) && !Double.isNaN(to)) {
                    canvas.drawLine(plot.left + (i - 0.5f) * slot, y(plot, from), plot.left + (i + 0.5f) * slot, y(plot, to), paint);
                }
            }
        }
        // Only a slot of 0 or more gets a line, drawn through that slot's centre.
        int cursor = view.cursorSlot();
        if (cursor >= 0) {
            paint.setColor(TEXT_COLOR);
            float x = plot.left + cursor * slot + slot / 2;
            canvas.drawLine(x, plot.top, x, plot.bottom, paint);
        }
        // An empty window passes empty times to the axes instead of reading the times array.
        String firstTime = view.visibleCount() == 0 ? "" : view.times[first];
        String lastTime = view.visibleCount() == 0 ? "" : view.times[first + view.visibleCount() - 1];
        for (AxisNode axis : axes) {
            axis.drawFor(this, canvas, paint, firstTime, lastTime, view.preClose);
        }
        if (footer != null) {
            footer.drawFor(this, canvas, paint, view);
        }
    }

    /** The user's indicators this chart draws over daily bars: the volume ones (VOL) on a volume chart, the others on prices. */
    public List<String> indicators(CurveSurfaceView view) {
        List<String> shown = new ArrayList<>();
        // Minute charts get no indicators.
        for (String code : view.isDaily() ? IndexSettingReader.codes() : new ArrayList<String>()) {
            // The two booleans match when VOL goes on a volume chart or any other code goes on a
            // price chart.
            if (code.equals("VOL") == (kind == 2)) {
                shown.add(code);
            }
        }
        return shown;
    }

    /** The lines of the chart's indicators over the page's bars. */
    public List<double[]> indicatorLines(CurveSurfaceView view) {
        List<double[]> lines = new ArrayList<>();
        for (String code : indicators(view)) {
            // One code can produce several lines; volume charts feed it volumes and price charts
            // feed it closes.
            lines.addAll(IndexSettingReader.lines(code, kind == 2 ? view.volume : view.close));
        }
        return lines;
    }

    /** A cursor chart puts its cursor on the touched bar; a touch past the last bar changes nothing. */
    @Override
    public boolean onTouch(MotionEvent event, CurveSurfaceView view) {
        if (!cursorEnabled) {
            return false;
        }
        Rect plot = plot();
        // The slot is found by integer truncation. The x check is still needed because a touch
        // just left of the plot also truncates to slot 0.
        int slot = (int) ((event.getX() - plot.left) / view.slotWidth(plot.width()));
        if (event.getX() >= plot.left && slot < view.visibleCount()) {
            view.setCursor(view.first() + slot);
        }
        // A cursor chart consumes every touch, including those beyond the last bar.
        return true;
    }
}
