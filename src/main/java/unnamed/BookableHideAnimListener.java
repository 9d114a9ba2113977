package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjeBookableSecurities;

/**
 * Animation callback that hides a panel when its animation finishes and can move focus afterwards.
 */
public class BookableHideAnimListener implements Animation.AnimationListener {
	final RzrqZrtYyjeBookableSecurities securities;
	final LinearLayout layout;
	final boolean visible;

	public BookableHideAnimListener(RzrqZrtYyjeBookableSecurities p1, LinearLayout p2, boolean p3) {
		this.securities = p1;
		this.layout=p2;
		this.visible=p3;
	}

	public void onAnimationEnd(Animation p1) {
		// 8 is View.GONE, so the panel stops taking layout space, not just drawing.
		this.layout.setVisibility(View.GONE);
		// Focus moves only when the flag given at construction was true.
		if (visible) {
			RzrqZrtYyjeBookableSecurities.getFocusView(this.securities).requestFocus();
		}
	}

	public void onAnimationStart(Animation p1) {
	}

	public void onAnimationRepeat(Animation p1) {
	}
}
