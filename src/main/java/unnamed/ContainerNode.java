/*
 * Group node of a chart page whose page-type, registration and listener setters keep nothing,
 * leaving all other behaviour to ViewGroupNode.
 */
package unnamed;

/**
 * A section of a K-line page (its header or body): a group whose nodes the page addresses by
 * id. The page redraws the whole tree on every change, so registrations and change listeners
 * need no list here.
 */
public class ContainerNode extends ViewGroupNode {

    public void setPageType(int pageType) {
    }

    public void registerNode(CurveNode node) {
    }

    public void addChangeListener(SpacerNode listener) {
    }
}
