package unnamed;

/**
 * A label that a chart panel holds beside its charts (a value label).
 */
public class ChartHost extends LabelNode {
}
