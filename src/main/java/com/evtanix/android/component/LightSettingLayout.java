/*
 * Sets screen brightness for this window only, never system-wide. The seek bar value is saved and
 * applied on every change, and the checkbox's LightSettingCheckListener chooses between the saved
 * value and the system level; applyLight is shared by both. The context must be an Activity,
 * because applyLight casts it to one to reach the window.
 */
package com.evtanix.android.component;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.R;

import unnamed.LightSettingCheckListener;
import unnamed.SpUtil;

/**
 * The power saving page's brightness: the system's, or a chosen one (0-255, kept in
 * light_setting with the choice) applied to the app's window.
 */
public class LightSettingLayout extends LinearLayout implements SeekBar.OnSeekBarChangeListener {

    public LightSettingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        SeekBar bar = (SeekBar) findViewById(R.id.light_seekbar);
        // The saved value is set before the listener is attached, so this setProgress neither
        // saves nor applies anything.
        bar.setProgress(getCustomLight());
        bar.setOnSeekBarChangeListener(this);
        CheckBox system = (CheckBox) findViewById(R.id.light_system);
        LightSettingCheckListener listener = new LightSettingCheckListener(this);
        // The box defaults to checked, meaning the system's level, when nothing is saved.
        system.setChecked(SpUtil.getBoolean(getContext(), "light_setting", "system_light", true));
        // The listener is called once by hand before it is attached, so the saved choice takes
        // effect right after inflation.
        listener.onCheckedChanged(system, system.isChecked());
        system.setOnCheckedChangeListener(listener);
    }

    public static View getLightSettingView(LightSettingLayout layout) {
        return layout.findViewById(R.id.light_seekbar);
    }

    /** Applies a brightness (0-255) to the window; -1 leaves it to the system. */
    public static void applyLight(LightSettingLayout layout, int light) {
        WindowManager.LayoutParams attributes = ((Activity) layout.getContext()).getWindow().getAttributes();
        // Maps 0..255 onto the window's 0..1 scale. For example, 128 gives about 0.502, and any
        // negative value hands control back to the system.
        attributes.screenBrightness = light < 0 ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE : light / 255f;
        ((Activity) layout.getContext()).getWindow().setAttributes(attributes);
    }

    public static int getSystemLight() {
        // Always -1, which applyLight reads as no override.
        return -1;
    }

    public static int getCustomLight() {
        // Uses the application instance rather than a view's context, so it can be read without a
        // view. The default is 128 when nothing is saved.
        return SpUtil.getInt(HexinApplication.getInstance(), "light_setting", "custom_light", 128);
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Saves and applies on every change, whether it came from the user or not.
        SpUtil.putInt(getContext(), "light_setting", "custom_light", progress);
        applyLight(this, progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }
}
