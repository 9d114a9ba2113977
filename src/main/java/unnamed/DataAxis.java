/*
 * Label node whose setLabelText only forwards to LabelNode's setText.
 */
package unnamed;

/**
 * The intraday pages' name for a label of a panel (element id 1 the shown bar's values, 3 the
 * period).
 */
public class DataAxis extends LabelNode {

    public void setLabelText(String text) {
        setText(text);
    }
}
