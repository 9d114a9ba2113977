/*
 * A CheckBox whose setOnChangedListener adapts CompoundButton's checked-change callback to
 * OnChangedListener, passing this button and its new state.
 */
package com.evtanix.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * An on/off switch that tells one listener when the user switches it.
 */
public class HXSwitchButton extends CheckBox {

    /** Hears the switch switched. */
    public interface OnChangedListener {
        void onChanged(HXSwitchButton button, boolean checked);
    }

    public HXSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnChangedListener(OnChangedListener listener) {
        // Replaces any earlier listener, and it fires when setChecked changes the state from code
        // as well as on a user tap.
        setOnCheckedChangeListener((button, checked) -> listener.onChanged(this, checked));
    }

    /** Takes the theme's colours; the app has one theme, set in the layout. */
    public void initTheme() {
    }
}
