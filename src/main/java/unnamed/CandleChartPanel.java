package unnamed;

/**
 * A chart page's panel for a market index's candles, with its labels.
 */
public class CandleChartPanel extends LayoutNode {
}
