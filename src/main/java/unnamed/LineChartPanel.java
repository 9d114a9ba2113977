package unnamed;

/**
 * A chart page's panel for the day's price line, with its labels.
 */
public class LineChartPanel extends LayoutNode {
}
