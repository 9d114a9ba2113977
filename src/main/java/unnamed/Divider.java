/*
 * Subclass that adds only a constructor passing the kind to MarkerNode.
 */
package unnamed;

/**
 * The intraday pages' name for a chart's grid (see MarkerNode).
 */
public class Divider extends MarkerNode {

    public Divider(int kind) {
        super(kind);
    }
}
