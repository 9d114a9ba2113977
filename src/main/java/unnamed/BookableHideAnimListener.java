/*
 * Animation listener that removes a panel from the layout once its hide animation ends. When its
 * flag is set, it then gives focus to the page's focus view.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjeBookableSecurities;

public class BookableHideAnimListener implements Animation.AnimationListener {
	final RzrqZrtYyjeBookableSecurities securities;
	final LinearLayout layout;
	final boolean visible;

	public BookableHideAnimListener(RzrqZrtYyjeBookableSecurities securities, LinearLayout layout, boolean visible) {
		this.securities = securities;
		this.layout=layout;
		this.visible=visible;
	}

	public void onAnimationEnd(Animation animation) {
		// GONE, so the panel stops taking layout space, not just drawing.
		this.layout.setVisibility(View.GONE);
		// Focus moves only after the panel is GONE, so it cannot stay on a view inside the hidden
		// panel.
		if (visible) {
			RzrqZrtYyjeBookableSecurities.getFocusView(this.securities).requestFocus();
		}
	}

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationRepeat(Animation animation) {
	}
}
