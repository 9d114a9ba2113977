/*
 * Maps the names the intraday pages call onto ContainerNode: layout mode becomes orientation, and
 * a component becomes a registered node.
 */
package unnamed;

/**
 * The intraday pages' name for a chart section: a group laid out in a column (layout mode 1) or
 * a row (2), whose nodes are also registered as its components.
 */
public class LayoutNode extends ContainerNode {

    public void setLayoutMode(int mode) {
        setOrientation(mode);
    }

    public void addComponent(CurveNode node) {
        registerNode(node);
    }

    public void setCurvePeriod(int period) {
    }
}
