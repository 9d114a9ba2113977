package unnamed;

/**
 * The intraday pages' name for a volume chart's legend (see FooterNode).
 */
public class IndicatorLegend extends FooterNode {
}
