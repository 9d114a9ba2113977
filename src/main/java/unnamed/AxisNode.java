/*
 * Draws one axis's labels for a ChartNode from that chart's plot rectangle and value range.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * A chart's axis labels: upright, the value range from top to bottom in markCount steps (or, for
 * a percent axis, each value's change from the previous close); across, the first and last shown
 * times.
 */
public class AxisNode extends CurveNode {

    final Orientation orientation;
    private final boolean percent;
    int precision = 2;
    private Paint.Align align = Paint.Align.LEFT;
    private float textSize = 18;
    /**
     * Kept at 2 or more by setMarkCount, because drawFor divides by markCount - 1.
     */
    private int markCount = 3;
    boolean axisPadding;

    public AxisNode(int kind, Orientation orientation, boolean b1, boolean percent) {
        this.orientation = orientation;
        this.percent = percent;
    }

    public void setAlign(Paint.Align align) {
        this.align = align;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    /** Whether the times across sit just under the plot rather than on its last line. */
    public void setAxisPadding(boolean padding) {
        axisPadding = padding;
    }

    public void setMarkCount(int count) {
        markCount = Math.max(2, count);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    void drawFor(ChartNode chart, Canvas canvas, Paint paint, String first, String last, double preClose) {
        if (!enabled) {
            return;
        }
        Rect plot = chart.plot();
        paint.setTextAlign(align);
        // Labels sit 2 pixels inside the plot on the aligned side.
        float x = align == Paint.Align.RIGHT ? plot.right - 2 : plot.left + 2;
        if (orientation == Orientation.VERTICAL) {
            for (int i = 0; i < markCount; i++) {
                // Example: max 10, min 8 and markCount 3 give 10, 9 and 8 from top to bottom; on a
                // percent axis with preClose 9 the top label reads 11.11%.
                double value = chart.max - (chart.max - chart.min) * i / (markCount - 1);
                float y = plot.top + plot.height() * i / (float) (markCount - 1);
                // Kind 2 charts show whole numbers; other plain axes use precision digits.
                String label = percent ? String.format("%." + precision + "f%%", (value - preClose) / preClose * 100)
                        : chart.kind == 2 ? String.valueOf(Math.round(value)) : String.format("%." + precision + "f", value);
                // The y is clamped so the top label's baseline sits one textSize into the plot and
                // the bottom label stays 2 pixels above the plot's edge.
                text(canvas, paint, label, x, Math.max(plot.top + textSize, Math.min(plot.bottom - 2, y)), textSize, TEXT_COLOR);
            }
        } else {
            // With padding, the times go one text height plus 2 below the plot; without it, they
            // go 2 pixels above the plot's bottom edge.
            float y = plot.bottom + (axisPadding ? textSize + 2 : -2);
            paint.setTextAlign(Paint.Align.LEFT);
            text(canvas, paint, first, plot.left, y, textSize, TEXT_COLOR);
            paint.setTextAlign(Paint.Align.RIGHT);
            text(canvas, paint, last, plot.right, y, textSize, TEXT_COLOR);
        }
        // Resets the alignment so the next user of the shared paint starts from LEFT.
        paint.setTextAlign(Paint.Align.LEFT);
    }
}
