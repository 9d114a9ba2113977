/*
 * When an animation ends, removes the given layout from view with GONE, so it takes no space. If
 * built with requestFocus true, it then moves focus to the component's focus view; start and
 * repeat do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.evtanix.android.weituo.component.rzrq.RzrqZxMqhq;

public class ZxMqhqAnimationListener implements Animation.AnimationListener {

	final RzrqZxMqhq mqhq;
	final LinearLayout layout;
	final boolean requestFocus;

	public ZxMqhqAnimationListener(
			RzrqZxMqhq parent, LinearLayout layout, boolean flag) {
		mqhq = parent;
		this.layout = layout;
		requestFocus = flag;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		layout.setVisibility(View.GONE);
		if (requestFocus) {
			RzrqZxMqhq.getFocusView(mqhq).requestFocus();
		}
	}

}
