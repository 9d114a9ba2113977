/*
 * Only Cursor makes a ChartNode answer touches.
 */
package unnamed;

/**
 * A chart's kind: the one that follows a touch with its cursor, or a plain one.
 */
public enum ChartType {
    Cursor, Line
}
