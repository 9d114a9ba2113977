/*
 * Adapts AxisNode to the intraday pages' label calls, mapping a side to a text alignment.
 */
package unnamed;

import android.graphics.Paint;

/**
 * The intraday pages' name for a chart's axis labels (see AxisNode).
 */
public class AxisLabel extends AxisNode {

    public AxisLabel(int kind, Orientation orientation, boolean b1, boolean percent) {
        super(kind, orientation, b1, percent);
    }

    public void setTextAlign(Paint.Align align) {
        setAlign(align);
    }

    public void setSide(Side side) {
        // Any side other than RIGHT, null included, aligns left.
        setAlign(side == Side.RIGHT ? Paint.Align.RIGHT : Paint.Align.LEFT);
    }

    public void setPrecision(int precision) {
        // The number of digits after the point in the upright labels; a percent axis uses it too.
        this.precision = precision;
    }

    /** How the labels look (highlighted, with a unit, drawn inside, spaced); one way here. */
    public void setHighlight(boolean highlight) {
    }

    public void setShowUnit(boolean show) {
    }

    public void setDrawInside(boolean inside) {
    }

    public void setLabelSpacing(int spacing) {
    }
}
