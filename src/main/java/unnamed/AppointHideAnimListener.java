/*
 * Animation listener that removes a panel from the layout once its hide animation ends. It can
 * then hand focus to the page's focus view.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjrAppointSecurities;

public class AppointHideAnimListener implements Animation.AnimationListener {
	final RzrqZrtYyjrAppointSecurities securities;
	final LinearLayout layout;
	final boolean visible;

	public AppointHideAnimListener(RzrqZrtYyjrAppointSecurities securities, LinearLayout layout, boolean visible) {
		this.securities = securities;
		this.layout = layout;
		this.visible = visible;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// GONE, so the panel stops taking layout space, not just drawing.
		layout.setVisibility(View.GONE);
		// When the flag is set, focus moves only after the panel is gone, so it does not land
		// inside the hidden panel.
		if (visible) {
			RzrqZrtYyjrAppointSecurities.getFocusView(securities).requestFocus();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
