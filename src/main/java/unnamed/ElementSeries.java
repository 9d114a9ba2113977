/*
 * ChartNode under the intraday pages' names; each method forwards to ChartNode's own setter or
 * field.
 */
package unnamed;

/**
 * The intraday pages' name for a chart (see ChartNode).
 */
public class ElementSeries extends ChartNode {

    public ElementSeries(ElementType type, int kind, int period, boolean intraday) {
        // Only Cursor maps to a cursor chart; every other value, Line and null included, becomes a
        // line chart.
        super(type == ElementType.Cursor ? ChartType.Cursor : ChartType.Line, kind, period, intraday);
    }

    public void setCursorEnabled(boolean enabled) {
        // Writes ChartNode's cursorEnabled field directly.
        cursorEnabled = enabled;
    }

    public void addAxisLabel(AxisLabel label) {
        addAxis(label);
    }

    public void setDivider(Divider divider) {
        setVerticalMark(divider);
    }

    public void setBottomDivider(Divider divider) {
        setHorizontalMark(divider);
    }

    public void setLegend(IndicatorLegend legend) {
        setFooter(legend);
    }
}
