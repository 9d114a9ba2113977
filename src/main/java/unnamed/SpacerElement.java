package unnamed;

/**
 * The intraday pages' name for a divider (see SpacerNode).
 */
public class SpacerElement extends SpacerNode {
}
