/*
 * A CheckBox inflated from XML attributes that reports each switch to a ComponentTheme listener,
 * passing itself and the new checked state.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * A check box that tells one listener when it is switched.
 */
public class ToggleCheckBox extends CheckBox {

    public ToggleCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnChangedListener(ComponentTheme listener) {
        // Replaces any earlier listener, because a CheckBox keeps only one; this box is passed as
        // the source.
        setOnCheckedChangeListener((box, isOn) -> listener.onChanged(this, isOn));
    }

    /** Drops the listener. */
    public void clear() {
        setOnCheckedChangeListener(null);
    }

    /** Takes the theme's colours; the app has one theme, set in the layout. */
    public void initTheme() {
    }
}
