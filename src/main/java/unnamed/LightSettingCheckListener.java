/*
 * Switches brightness between the system value and a custom one when the check box changes, saves
 * the choice under light_setting/system_light, and shows the custom setting view only when
 * unchecked.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import com.evtanix.android.component.LightSettingLayout;

public class LightSettingCheckListener implements
		CompoundButton.OnCheckedChangeListener {
	final LightSettingLayout layout;

	public LightSettingCheckListener(LightSettingLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SpUtil.putBoolean(layout.getContext(), "light_setting", "system_light", isChecked);
		
		// Checked hides the custom view before applying the system light; unchecked applies the
		// custom light before showing the view.
		if(isChecked) {
			LightSettingLayout.getLightSettingView(layout).setVisibility(View.GONE);
			LightSettingLayout.applyLight(layout, LightSettingLayout.getSystemLight());
		} else {
			LightSettingLayout.applyLight(layout, LightSettingLayout.getCustomLight());
			LightSettingLayout.getLightSettingView(layout).setVisibility(View.VISIBLE);
		}
		
	}

}
