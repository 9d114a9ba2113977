/*
 * Focus listener for a warning value field that puts the allowed range into the field's hint.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.evtanix.android.component.PrewraningAddCondition;

/**
 * A warning's value field, once focused, hints at the range it may take (lower~upper); without a
 * range it hints nothing.
 */
public class PriceRangeFocusListener implements View.OnFocusChangeListener {

    final PrewraningAddCondition page;
    /**
     * Both bounds stay null when the listener is built with the page alone, and the hint is then
     * never set.
     */
    private final Double upper;
    private final Double lower;

    public PriceRangeFocusListener(PrewraningAddCondition page) {
        this.page = page;
        this.upper = null;
        this.lower = null;
    }

    /**
     * Arguments come upper first, though the hint shows lower first.
     */
    public PriceRangeFocusListener(PrewraningAddCondition page, double upper, double lower) {
        this.page = page;
        this.upper = upper;
        this.lower = lower;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Acts only on gaining focus; losing focus leaves the hint as it is. The view must be an
        // EditText. Both bounds are formatted with the page's percent format and joined by ~.
        if (hasFocus && upper != null) {
            ((EditText) view).setHint(PrewraningAddCondition.getPercentFormat().format(lower) + "~"
                    + PrewraningAddCondition.getPercentFormat().format(upper));
        }
    }
}
