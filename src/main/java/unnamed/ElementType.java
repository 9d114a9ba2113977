/*
 * Two kinds: ElementSeries maps Cursor to a cursor chart and Line to a line chart.
 */
package unnamed;

/**
 * The intraday pages' name for a chart's kind (see ChartType).
 */
public enum ElementType {
    Cursor, Line
}
