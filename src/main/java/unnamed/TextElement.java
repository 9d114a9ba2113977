/*
 * Adds nothing to HeaderNode; it only hands the context to its constructor.
 */
package unnamed;

import android.content.Context;

/**
 * The intraday pages' name for a chart's side note (see HeaderNode).
 */
public class TextElement extends HeaderNode {

    public TextElement(Context context) {
        super(context);
    }
}
